/*
 * Shows tax reward rows grouped by month, with a collapsible month header above the first row of
 * each run of equal months. onBindViewHolder compares each row's month with the previous row's
 * month to decide whether to show the header and divider. It then applies the expand state kept in
 * mIsOpenData, keyed by month, and fills the row's detail fields. Tapping a header toggles that
 * month's state and rebinds every row. setmIsOpenData clears all stored states, and removeOpenMap
 * drops one.
 */
package com.lorneria.resicoentp.tax_reward.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorneria.resicoentp.R;
import com.lorneria.resicoentp.base.adapter.BaseRvAdapter;
import com.lorneria.resicoentp.tax_reward.bean.TaxManagemetnBean;
import com.lorneria.resicoentp.utils.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TaxManagemetnCompanyAndMonthAdapter extends BaseRvAdapter<TaxManagemetnBean> {
	
	/**
	 * Maps a month string to an expanded flag. A month with no entry counts as expanded, and every
	 * row with that month shares the one flag.
	 */
	private Map<String, Boolean> mIsOpenData = new HashMap<>();
	
	public TaxManagemetnCompanyAndMonthAdapter(Context context, List<TaxManagemetnBean> list) {
		super(context, list);
	}
	
	@NonNull
	@Override
	public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View itemView = mInflater.inflate(R.layout.item_tax_managemetn_company_and_month, parent, false);
		return new ViewHolder(itemView);
	}
	
	@Override
	public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holderParent, final int position) {
		ViewHolder holder = (ViewHolder) holderParent;
		// The first row always starts a group, so it gets a header but no divider above it.
		if (position == 0) {
			holder.vw_time.setVisibility(View.GONE);
			holder.tv_time.setText(list.get(position).getMonth() + "月");
			holder.tv_time_count_money.setText(StringUtil.moneyToString(list.get(position).getMoney()));
			// The header block is shown only for rows whose type is "year". getType() must not
			// return null here or in the branches below.
			if (list.get(position).getType().equals("year")) {//年、月的分割
				holder.ll_tv_time.setVisibility(View.VISIBLE);
			} else {
				holder.ll_tv_time.setVisibility(View.GONE);
			}
		} else {
			if (list.get(position).getType().equals("year")) {//年、月的分割
				holder.vw_time.setVisibility(View.VISIBLE);
			} else {
				holder.vw_time.setVisibility(View.GONE);
			}
			// Groups form only from adjacent rows. For months 3, 3, 4, the second row hides its
			// header and divider, while the third shows the divider and "4月". Rows must therefore
			// be ordered by month for each month to form a single group.
			if (list.get(position).getMonth().equals(list.get(position - 1).getMonth())) {
				holder.ll_tv_time.setVisibility(View.GONE);
				holder.vw_time.setVisibility(View.GONE);
			} else {
				holder.vw_time.setVisibility(View.VISIBLE);
				holder.tv_time.setText(list.get(position).getMonth() + "月");
				holder.tv_time_count_money.setText(StringUtil.moneyToString(list.get(position).getMoney()));
				if (list.get(position).getType().equals("year")) {
					holder.ll_tv_time.setVisibility(View.VISIBLE);
				} else {
					holder.ll_tv_time.setVisibility(View.GONE);
				}
			}
		}
		//折叠展开
		String key = list.get(position).getMonth();
		if (mIsOpenData.get(key) != null) {
			if (mIsOpenData.get(key)) {
				holder.ll_details_item.setVisibility(View.VISIBLE);
				// When expanded, the details are visible and the arrow turns from 90 to 0 degrees.
				// When collapsed, the details are hidden and the arrow turns from 0 to 90.
				rotateImageView(holder.iv_arrow, 90, 0);
			} else {
				holder.ll_details_item.setVisibility(View.GONE);
				rotateImageView(holder.iv_arrow, 0, 90);
			}
		} else {//默认展开
			holder.ll_details_item.setVisibility(View.VISIBLE);
			rotateImageView(holder.iv_arrow, 90, 0);
		}
		
		holder.tv_company_name.setText(list.get(position).getEntpName());
		holder.tv_tax_type.setText(list.get(position).getTaxCodeName());
		holder.tv_payment_tax.setText(StringUtil.moneyToString(list.get(position).getPayMoney()));
		holder.tv_reward_money.setText(StringUtil.moneyToString(list.get(position).getEntpMoney()));
		holder.tv_completion_tax_time.setText("完税时间："+list.get(position).getTaxTime());
		
		// The state changes from no entry to false, from false to true, and from true to false.
		// The listener is called only when a month collapses, and it receives a null view.
		holder.ll_tv_time.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String isMonthData = list.get(position).getMonth();
				if (mIsOpenData.get(isMonthData) != null) {
					if (!mIsOpenData.get(isMonthData)) {
						mIsOpenData.put(isMonthData, true);
					} else {
						mIsOpenData.put(isMonthData, false);
						if (mItemClickListener != null) {
							mItemClickListener.onItemClick(null, list.get(position));
						}
					}
				} else {
					mIsOpenData.put(isMonthData, false);
					if (mItemClickListener != null) {
						mItemClickListener.onItemClick(null, list.get(position));
					}
				}
				// Rebinding every row applies the new state to all rows of that month and restarts
				// each row's arrow animation.
				notifyDataSetChanged();
			}
		});
	}
	
	class ViewHolder extends RecyclerView.ViewHolder {
		TextView tv_company_name, tv_tax_type, tv_payment_tax, tv_reward_money, tv_completion_tax_time, tv_time_count_money, tv_time;
		ImageView iv_arrow;
		LinearLayout ll_details_item, ll_tv_time;
		View vw_time;
		
		ViewHolder(View itemView) {
			super(itemView);
			iv_arrow = (ImageView) itemView.findViewById(R.id.iv_arrow);
			ll_details_item = (LinearLayout) itemView.findViewById(R.id.ll_details_item);
			ll_tv_time = (LinearLayout) itemView.findViewById(R.id.ll_tv_time);
			vw_time = itemView.findViewById(R.id.vw_time);
			tv_time_count_money = (TextView) itemView.findViewById(R.id.tv_time_count_money);
			tv_time = (TextView) itemView.findViewById(R.id.tv_time);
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
	
	/**
	 * 箭头动画
	 */
	public void rotateImageView(ImageView imageView, float oldPhoto, float ewPhoto) {
		// The image rotates about its own centre. fillAfter keeps the end angle after the 50 ms
		// run ends.
		Animation animation = new RotateAnimation(oldPhoto, ewPhoto, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		animation.setFillAfter(true);
		animation.setDuration(50);// 时间
		animation.setRepeatCount(0);// 不重复
		animation.setInterpolator(new LinearInterpolator());// 均速
		imageView.startAnimation(animation);// 开始动画
	}
	
	//清空展开状态
	public void setmIsOpenData() {
		// A fresh map returns every month to the default expanded state.
		this.mIsOpenData = new HashMap<>();
	}
	
	public void removeOpenMap() {
		// Drops the stored state of the last row's month. On an empty list, list.get(-1) throws.
		this.mIsOpenData.remove(list.get(list.size() - 1).getMonth());
	}
}
