/*
 * Lists TaxDateBean entries in the shared entry layout: the date as the label, the total amount as
 * the hint, and a visible arrow. The total is formatted by StringUtil.moneyToString. Tapping a row
 * passes its bean to the listener from setItemClickListener, which must be set before any tap.
 */
package com.lorneria.resicoentp.tax_reward.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorneria.resicoentp.R;
import com.lorneria.resicoentp.base.adapter.BaseRvAdapter;
import com.lorneria.resicoentp.tax_reward.bean.TaxDateBean;
import com.lorneria.resicoentp.utils.StringUtil;

import java.util.List;

public class TaxManagemetnMonthAdapter extends BaseRvAdapter<TaxDateBean> {
	
	public TaxManagemetnMonthAdapter(Context context, List<TaxDateBean> list) {
		super(context, list);
	}
	
	@NonNull
	@Override
	public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View itemView = mInflater.inflate(R.layout.base_layout_entry, parent, false);
		return new ViewHolder(itemView);
	}
	
	@Override
	public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holderParent, final int position) {
		ViewHolder holder = (ViewHolder) holderParent;
		holder.tv_entry_info.setText(list.get(position).getDate());
		holder.tv_entry_hint.setText(StringUtil.moneyToString(list.get(position).getTotalMoney()));
		// The arrow is set visible on every bind, so a recycled row always shows it.
		holder.iv_entry_arrows.setVisibility(View.VISIBLE);
		// The holder keeps the bean its row currently shows.
		holder.TaxDateBean = list.get(position);
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The listener is called without a null check, using the position captured at bind
				// time.
				mItemClickListener.onItemClick(v, list.get(position));
			}
		});
	}
	
	class ViewHolder extends RecyclerView.ViewHolder {
		LinearLayout base_layout_entry;
		ImageView iv_entry_arrows;
		TextView tv_entry_info, tv_entry_hint;
		TaxDateBean TaxDateBean;
		
		ViewHolder(View itemView) {
			super(itemView);
			base_layout_entry = (LinearLayout) itemView.findViewById(R.id.base_layout_entry);
			tv_entry_info = (TextView) itemView
					.findViewById(R.id.tv_entry_info);
			tv_entry_hint = (TextView) itemView
					.findViewById(R.id.tv_entry_hint);
			iv_entry_arrows = (ImageView) itemView.findViewById(R.id.iv_entry_arrows);
			// The hint is made visible once per holder, when the row view is first built, not on
			// each bind.
			tv_entry_hint.setVisibility(View.VISIBLE);
		}
	}
	
	private OnItemClickListener<TaxDateBean> mItemClickListener;
	
	public void setItemClickListener(OnItemClickListener<TaxDateBean> itemClickListener) {
		mItemClickListener = itemClickListener;
	}
}
