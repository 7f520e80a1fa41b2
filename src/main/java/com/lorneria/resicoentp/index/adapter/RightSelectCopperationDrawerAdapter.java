/*
 * Shows value/label beans as rows, marking selected ones with a check icon and a tinted
 * background, and passes row taps to an optional listener. Selection lives on the beans' own
 * select flag, so the initList overloads rewrite those flags in place. One overload selects a
 * single bean by equality, one clears all flags, and one selects by matching values. A tap with no
 * listener set does nothing.
 */
package com.lorneria.resicoentp.index.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorneria.resicoentp.R;
import com.lorneria.resicoentp.base.adapter.BaseRvAdapter;
import com.lorneria.resicoentp.base.bean.ValueLabelStrBean;

import java.util.List;

public class RightSelectCopperationDrawerAdapter extends BaseRvAdapter<ValueLabelStrBean> {

    public RightSelectCopperationDrawerAdapter(Context context, List<ValueLabelStrBean> list) {
        super(context, list);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_blue_text_hook, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        final ValueLabelStrBean valueLabelBean = list.get(position);
        holder.mTvText.setText(valueLabelBean.getLabel());
        if(valueLabelBean.isSelect()){
            holder.mIvHook.setImageResource(R.mipmap.icon_select_ok);
            // A recycled holder may still show a previous row's state, so both branches set the
            // icon and the background.
            holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.bg_fff5eb));
        }else{
            holder.mIvHook.setImageDrawable(null);
            holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.white));
        }
        // A new listener is attached on every bind, so a recycled row reports the bean it
        // currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mItemClickListener != null){
                    mItemClickListener.onItemClick(v,valueLabelBean);
                }
            }
        });
    }

    private BaseRvAdapter.OnItemClickListener<ValueLabelStrBean> mItemClickListener;

    public void setItemClickListener(BaseRvAdapter.OnItemClickListener<ValueLabelStrBean> listener) {
        mItemClickListener = listener;
    }

    /**
     * Single selection: each item becomes selected only if it equals the argument under the bean's
     * equals; every other item is cleared.
     */
    public void initList(ValueLabelStrBean valueLabelBean){
        for (ValueLabelStrBean bean:list){
            if(bean.equals(valueLabelBean)){
                bean.setSelect(true);
            }else{
                bean.setSelect(false);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Clears every flag without calling notifyDataSetChanged, so rows show the change only after a
     * later refresh.
     */
    public void initList(){
        for (ValueLabelStrBean bean:list){
            bean.setSelect(false);
        }
    }

    /**
     * Multi-selection by value. For example, list values A, B, C with selection [C, A] leave A and
     * C selected and B cleared. A null list or null selection leaves all flags unchanged.
     */
    public void initList(List<ValueLabelStrBean> selectBeanList){
        if(this.list==null||selectBeanList==null)
            return;
        // mark every item whose value appears in the selection
        for (int i = 0;i<this.list.size();i++){
            this.list.get(i).setSelect(false);
            for (int j=0;j<selectBeanList.size();j++){
                if(this.list.get(i).getValue().equals(selectBeanList.get(j).getValue())){
                    this.list.get(i).setSelect(true);
                }
            }
        }
        notifyDataSetChanged();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView mIvHook;
        private TextView mTvText;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mIvHook = (ImageView) itemView.findViewById(R.id.iv_hook);
            mTvText = (TextView) itemView.findViewById(R.id.tv_text);
        }
    }
}
