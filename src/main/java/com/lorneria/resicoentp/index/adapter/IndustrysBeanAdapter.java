/*
 * Shows an industry tree as a list in which each entry is either a tappable row or a disabled
 * heading that hosts a nested list of its children, built with another IndustrysBeanAdapter. Rows
 * with a non-empty pid pass the tapped bean to the listener. Nested adapters forward their taps to
 * the parent adapter's listener, so one listener on the top adapter receives taps from any depth.
 * getPosition flags the entries whose code matches, and the stored bean is handed to each nested
 * adapter when its heading is bound, so the highlight reaches every level.
 */
package com.lorneria.resicoentp.index.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorneria.resicoentp.R;
import com.lorneria.resicoentp.base.adapter.BaseRvAdapter;
import com.lorneria.resicoentp.index.bean.IndustrysBean;

import java.util.List;

public class IndustrysBeanAdapter extends BaseRvAdapter<IndustrysBean> {
    private BaseRvAdapter.OnItemClickListener<IndustrysBean> mItemClickListener;
    /**
     * The last bean passed to getPosition; it is handed to nested adapters so their rows can be
     * matched against it.
     */
    private IndustrysBean mIndustrysBean;

    public IndustrysBeanAdapter(Context context, List<IndustrysBean> list) {
        super(context, list);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = mInflater.inflate(R.layout.item_industry_select, parent, false);

        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        final IndustrysBean industrysBean = list.get(position);
        viewHolder.tvSelect.setText(industrysBean.getLabel());
        // A null or empty pid makes the entry a disabled heading, and any other pid makes it a
        // tappable row; e.g. pid "" is a heading.
        if (industrysBean.getPid() != null && !"".equals(industrysBean.getPid())){//没有子类直接选中true
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewHolder.tvSelect.getLayoutParams();
            layoutParams.height= (int) context.getResources().getDimension(R.dimen.y33);
            viewHolder.tvSelect.setLayoutParams(layoutParams);
            viewHolder.tvSelect.setTextColor(context.getResources().getColor(R.color.text_333));
            viewHolder.tvSelect.setBackgroundColor(context.getResources().getColor(R.color.white));
            viewHolder.tvSelect.setEnabled(true);
            viewHolder.tvSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // No null check here: setItemClickListener must be called before any row can
                    // be tapped.
                    mItemClickListener.onItemClick(view,industrysBean);
                }
            });
            // Selection changes only the background; the text colour stays text_333 either way.
            if (list.get(position).isSelect()){
                viewHolder.tvSelect.setBackgroundColor(context.getResources().getColor(R.color.bg_fff5eb));
            }else {
                viewHolder.tvSelect.setTextColor(context.getResources().getColor(R.color.text_333));
                viewHolder.tvSelect.setBackgroundColor(context.getResources().getColor(R.color.white));
            }
        }else {//有子类false
            viewHolder.tvSelect.setTextColor(context.getResources().getColor(R.color.text_7e7));
            viewHolder.tvSelect.setBackgroundColor(context.getResources().getColor(R.color.bg_f4f));
            viewHolder.tvSelect.setEnabled(false);
            // Each child's pLabel is set to this heading's label on every bind, so a child carries
            // its parent's label when it is tapped.
            if (industrysBean.getChildren() != null ){
                for (int i = 0; i < industrysBean.getChildren().size(); i++) {
                    industrysBean.getChildren().get(i).setpLabel(industrysBean.getLabel());
                }
                viewHolder.rvIndustryChildrenList.setLayoutManager(new LinearLayoutManager(context));
                // A fresh nested adapter is created each time a heading is bound, and it receives
                // the stored selection through getPosition.
                IndustrysBeanAdapter  mIndustrysBeanAdapter = new IndustrysBeanAdapter(context,industrysBean.getChildren());
                viewHolder.rvIndustryChildrenList.setNestedScrollingEnabled(false);
                viewHolder.rvIndustryChildrenList.setAdapter(mIndustrysBeanAdapter);
                mIndustrysBeanAdapter.getPosition(mIndustrysBean);
                mIndustrysBeanAdapter.setItemClickListener(new OnItemClickListener<IndustrysBean>() {
                    @Override
                    public void onItemClick(View view, IndustrysBean itemData) {
                        mItemClickListener.onItemClick(view,itemData);
                    }
                });
                viewHolder.rvIndustryChildrenList.setVisibility(View.VISIBLE);
            }else {
                viewHolder.rvIndustryChildrenList.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A null argument clears the stored bean but leaves the existing select flags unchanged.
     * Otherwise, entries whose code equals the given code are flagged, all others are unflagged,
     * and the whole list is redrawn. Every entry's code must be non-null.
     */
    public void getPosition(IndustrysBean mIndustrysBean){
        this.mIndustrysBean = mIndustrysBean;
        if (mIndustrysBean == null)
            return;
        for (int i=0;i<list.size();i++){
            if (list.get(i).getCode().equals(mIndustrysBean.getCode())){
                list.get(i).setSelect(true);
            }else {
                list.get(i).setSelect(false);
            }
        }
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private View viewLine;
        private TextView tvSelect;
        private RecyclerView rvIndustryChildrenList;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            viewLine = itemView.findViewById(R.id.view_line);
            tvSelect = (TextView) itemView.findViewById(R.id.tv_select);
            rvIndustryChildrenList = (RecyclerView) itemView.findViewById(R.id.rv_industry_children_list);
        }
    }
    /**
     * Set this on the top adapter; nested adapters forward taps to whatever this field holds at
     * click time.
     */
    public void setItemClickListener(BaseRvAdapter.OnItemClickListener<IndustrysBean> itemClickListener) {
        mItemClickListener = itemClickListener;
    }

}
