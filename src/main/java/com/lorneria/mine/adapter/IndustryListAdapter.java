/*
 * Shows industry entries as a two-level list: each row shows a name, and a level-1 entry with
 * children gets its own nested IndustryListAdapter in the row's recycler view. The selected code
 * is copied into each nested adapter at bind time, and setSelectId triggers no redraw, so a new
 * selection shows only on rows bound later. Clicks inside nested lists go to the listener set by
 * setOnChildDataListener.
 */
package com.lorneria.mine.adapter;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.adapter.BaseRecyclerAdapter;
import com.base.utils.ResourcesUtil;
import com.lorneria.R;
import com.lorneria.mine.bean.IndustryListBean;

import java.util.List;

public class IndustryListAdapter extends BaseRecyclerAdapter<IndustryListBean> {
    private String mSelectId; //选中的营业范围ID
    /**
     * Receives clicks from the nested child lists, not from this adapter's own rows.
     */
    private BaseRecyclerAdapter.OnItemClickListener<IndustryListBean> mListener;

    public IndustryListAdapter(RecyclerView parent, List<IndustryListBean> datas, String selectIndustryId) {
        super(parent, datas);
        mSelectId = selectIndustryId;
    }

    public void setSelectId(String selectId) {
        mSelectId = selectId;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_industry;
    }

    @Override
    public void bindData(ItemViewHolder holder, IndustryListBean data, int pos) {
        TextView tvName = holder.getView(R.id.name);
        tvName.setText(data.getName());
        // Styles are checked in priority order, so a selected code wins even on a level-1 row.
        // Otherwise level 1 gets the grey header style with no foreground drawable, and every
        // other row gets the black style with one.
        if(!TextUtils.isEmpty(mSelectId) && TextUtils.equals(mSelectId, data.getCode())){
            tvName.setTextColor(ResourcesUtil.getColor(R.color.main_color));
            tvName.setBackgroundColor(ResourcesUtil.getColor(R.color.white));
            setForground(tvName,true);
        }else if(data.getLevel()!=null && data.getLevel() == 1){
            tvName.setTextColor(ResourcesUtil.getColor(R.color.text_gray_light));
            tvName.setBackgroundColor(ResourcesUtil.getColor(R.color.gray_white));
            setForground(tvName,false);
        }else{
            tvName.setTextColor(ResourcesUtil.getColor(R.color.text_black));
            tvName.setBackgroundColor(ResourcesUtil.getColor(R.color.white));
            setForground(tvName,true);
        }
        if (data.getLevel() != null && data.getLevel() == 1 && data.getChildren() != null && data.getChildren().size() > 0) {
            RecyclerView rv = holder.getView(R.id.recycler);
            rv.setVisibility(View.VISIBLE);
            rv.setTag(pos);
            // A new child adapter is built on every bind, so a recycled row never keeps children
            // from an earlier entry.
            IndustryListAdapter adapter = new IndustryListAdapter(rv, data.getChildren(),mSelectId);
            rv.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<IndustryListBean>() {
                @Override
                public void onClick(IndustryListBean mData, int mPos) {
                    if(mListener !=null){
                        // mPos is an index inside the child list, so -1 is passed instead of a
                        // position in this list.
                        mListener.onClick(mData,-1);
                    }

                }
            });
        } else {
            holder.getView(R.id.recycler).setVisibility(View.GONE);
        }
    }

    public void setOnChildDataListener(BaseRecyclerAdapter.OnItemClickListener<IndustryListBean> listener){
        this.mListener = listener;
    }

    public void queryKey(String selectIndustryId){

    }

    private void setForground(TextView tv,boolean flag){
        // View.setForeground needs API 23 (M), so older devices skip the foreground change.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if(flag){
                tv.setForeground(ResourcesUtil.getDrawable(R.drawable.rip_fg_white));
            }else{
                tv.setForeground(null);
            }
        }
    }
}
