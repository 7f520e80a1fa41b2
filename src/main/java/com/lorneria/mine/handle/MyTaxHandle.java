/*
 * Builds the content view of a pop-up selection list. The options are a
 * List<ValueLabelBean<Integer>> read from SPUtils under a key the caller gives. A SelectPopAdapter
 * shows them with selectId marked as chosen, and item clicks go to the caller's listener.
 */
package com.lorneria.mine.handle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.base.adapter.BaseRecyclerAdapter;
import com.base.adapter.ListSpacingItemDecoration;
import com.base.utils.ResourcesUtil;
import com.base.utils.SPUtils;
import com.google.gson.reflect.TypeToken;
import com.lorneria.R;
import com.lorneria.common.bean.ValueLabelBean;
import com.lorneria.common.widget.pop.SelectPopAdapter;

import java.util.List;

public class MyTaxHandle {
    /**
     * 获取进入弹框列表的view
     */
    public static View getVlBeanPopView(Context mContext, String spKey, String selectId, BaseRecyclerAdapter.OnItemClickListener listener) {
        // Inflated with a null parent, so the caller must attach the returned view itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_pop_list, null);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerview);
        List<ValueLabelBean<Integer>> datas = (List<ValueLabelBean<Integer>>) SPUtils.getObject(spKey, new TypeToken<List<ValueLabelBean<Integer>>>() {
        }.getType());
        // A 全部 entry with no value is prepended only when the stored list has entries. Two stored
        // options give three rows, while a missing or empty list gets no 全部 row.
        if (datas != null && datas.size() > 0) {
            ValueLabelBean<Integer> labelBean = new ValueLabelBean<>();
            labelBean.setLabel("全部");
            datas.add(0, labelBean);
        }
        SelectPopAdapter adapter = new SelectPopAdapter(recyclerView, datas);
        adapter.setChooseId(selectId);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new ListSpacingItemDecoration(ResourcesUtil.getDimensionPixelOffset(R.dimen.x_10dp),
                ResourcesUtil.getDimensionPixelOffset(R.dimen.x_1dp), ResourcesUtil.getDimensionPixelOffset(R.dimen.x_10dp), 0));
        adapter.setOnItemClickListener(listener);
        return view;
    }
}
