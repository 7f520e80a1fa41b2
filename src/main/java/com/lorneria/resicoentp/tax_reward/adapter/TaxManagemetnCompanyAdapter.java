/*
 * Shows one row per TaxManagemetnBean: company name, tax type name, tax paid, reward amount and a
 * labelled payment time. The two amounts are formatted by StringUtil.moneyToString. Row taps go to
 * the listener given to setItemClickListener, which must be set before the first tap.
 */
package com.lorneria.resicoentp.tax_reward.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorneria.resicoentp.R;
import com.lorneria.resicoentp.base.adapter.BaseRvAdapter;
import com.lorneria.resicoentp.tax_reward.bean.TaxManagemetnBean;
import com.lorneria.resicoentp.utils.StringUtil;

import java.util.List;

public class TaxManagemetnCompanyAdapter extends BaseRvAdapter<TaxManagemetnBean> {
	
	public TaxManagemetnCompanyAdapter(Context context, List<TaxManagemetnBean> list) {
		super(context, list);
	}
	
	@NonNull
	@Override
	public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		// With attachToRoot false, RecyclerView adds the row itself while the parent's layout
		// params still apply.
		View itemView = mInflater.inflate(R.layout.item_tax_managemetn_company, parent, false);
		return new ViewHolder(itemView);
	}
	
	@Override
	public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holderParent, final int position) {
		ViewHolder holder = (ViewHolder) holderParent;
		holder.tv_company_name.setText(list.get(position).getEntpName());
		holder.tv_tax_type.setText(list.get(position).getTaxCodeName());
		holder.tv_payment_tax.setText(StringUtil.moneyToString(list.get(position).getPayMoney()));
		holder.tv_reward_money.setText(StringUtil.moneyToString(list.get(position).getEntpMoney()));
		// The time is joined to a fixed label by string concatenation, so a null time shows as
		// "null".
		holder.tv_completion_tax_time.setText("完税时间："+list.get(position).getTaxTime());
		// A new listener is attached on every bind. It captures the bind-time position and reads
		// list.get(position) when the tap happens.
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// There is no null check, so a tap before setItemClickListener throws
				// NullPointerException.
				mItemClickListener.onItemClick(v, list.get(position));
			}
		});
	}
	
	/**
	 * The five text views are looked up once per inflated row, so each bind only sets text.
	 */
	class ViewHolder extends RecyclerView.ViewHolder {
		TextView tv_company_name ,tv_tax_type ,tv_payment_tax ,tv_reward_money ,tv_completion_tax_time ;
		ViewHolder(View itemView) {
			super(itemView);
			tv_company_name = (TextView) itemView.findViewById(R.id.tv_company_name);
			tv_tax_type = (TextView) itemView.findViewById(R.id.tv_tax_type); 
			tv_payment_tax = (TextView) itemView.findViewById(R.id.tv_payment_tax); 
			tv_reward_money = (TextView) itemView.findViewById(R.id.tv_reward_money);
			tv_completion_tax_time = (TextView) itemView.findViewById(R.id.tv_completion_tax_time);
		} 
	}
	
	private OnItemClickListener<TaxManagemetnBean> mItemClickListener;
	
	public void setItemClickListener(OnItemClickListener<TaxManagemetnBean> itemClickListener) {
		mItemClickListener = itemClickListener;
	}
}
