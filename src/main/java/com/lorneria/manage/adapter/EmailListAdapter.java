/*
 * Shows each string, such as an email address, in a single bolded text row.
 */
package com.lorneria.manage.adapter;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.adapter.BaseRecyclerAdapter;
import com.base.utils.TextStyleUtil;
import com.lorneria.R;

import java.util.List;

public class EmailListAdapter extends BaseRecyclerAdapter<String> {
    public EmailListAdapter(RecyclerView recyclerView, List<String> datas) {
        super(recyclerView, datas);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_choose_email;
    }

    @Override
    public void bindData(ItemViewHolder holder, String data, int position) {
        TextView tvEmail= (TextView) holder.getView(R.id.tv_email);
        tvEmail.setText(data);
        // Bolding is applied after setText, so it styles the text just set.
        TextStyleUtil.setTextSpanBold(tvEmail);


    }
}
