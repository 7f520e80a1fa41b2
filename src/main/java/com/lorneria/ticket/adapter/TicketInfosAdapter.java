/*
 * Binds a list of invoices, each with its own nested list of detail rows held by a
 * TicketInfosChildAdapter stored in mChildAdapters at the same index as the invoice in mDatas.
 * bindData records each row's header, remark and add-detail views in maps keyed by position,
 * reuses or creates the row's child adapter, wires the listeners and applies the fold state. Taps
 * on a detail row or on the add area open the "/app/ticket/infos/new" route. Changes arrive as
 * EventTicketChildMsg objects passed to addChildItem, reduceChildItem, setRemark and
 * refreshChildList, which adjust the invoice total and update whichever recorded views still show
 * that invoice. getDatas copies the child lists back into the invoices before handing them out.
 */
package com.lorneria.ticket.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.base.adapter.BaseRecyclerAdapter;
import com.base.adapter.ListSpacingItemDecoration;
import com.base.utils.ResourcesUtil;
import com.base.utils.StringUtil;
import com.base.utils.TextStyleUtil;
import com.base.utils.toast.ToastUtils;
import com.lorneria.R;
import com.lorneria.common.bean.ValueLabelBean;
import com.lorneria.common.enums.BooleanFlagEnum;
import com.lorneria.common.enums.InvoicedStatusEnum;
import com.lorneria.ticket.bean.TicketInfoChildBean;
import com.lorneria.ticket.bean.TicketInfosBean;
import com.lorneria.ticket.event.EventTicketChildMsg;
import com.widget.dialog.CommonDialog;
import com.widget.dialog.DialogUtil;

import org.greenrobot.eventbus.EventBus;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TicketInfosAdapter extends BaseRecyclerAdapter<TicketInfosBean> {

    /**
     * One child adapter per invoice, kept parallel to mDatas: index i serves invoice i. Deleting
     * an invoice removes from both lists at the same index so later invoices keep matching
     * adapters.
     */
    List<TicketInfosChildAdapter> mChildAdapters = new ArrayList<>();

    private Context mContext;

    private RecyclerView mRecycler;

    /**
     * These maps go from invoice position to the view last bound for it. The view's tag holds the
     * position it currently shows. Recycled views get a new tag and a new entry, so an older entry
     * may point at a view now showing another invoice; boundView filters those out.
     */
    private Map<Integer, TextView> mTvMap = new HashMap<>();
    private Map<Integer, TextView> mRemarkMap = new HashMap<>();
    private Map<Integer, TextView> mRemarkBtnMap = new HashMap<>();
    private Map<Integer, View> mViewAddDtl = new HashMap<>();

    /**
     * Passed to the detail screen as "isTaxDiscount". Set here by the constructor and later by
     * setIsDiscount.
     */
    private boolean mIsDiscount = false;

    public TicketInfosAdapter(RecyclerView recycler, List<TicketInfosBean> datas, boolean isDiscount) {
        super(recycler, datas);
        mRecycler = recycler;
        mContext = mRecycler.getContext();
        mIsDiscount = isDiscount;
    }

    /**
     * Enterprise id forwarded as the "mEntpId" extra on every navigation to the detail screen. It
     * can be set directly or through setEntpId.
     */
    public String mEntpId;

    @Override
    public void bindData(ItemViewHolder holder, TicketInfosBean data, int pos) {
        TextView tvTip = (TextView) holder.getView(R.id.info_tip);

        TextStyleUtil.setNumberFont(tvTip);

        // The header index is 1-based. For example, position 0 shows "1" next to the formatted
        // total.
        setTip(tvTip, pos + 1 + "", data.getTotalAmt());

        // A fresh view has no tag and is simply registered. A recycled view is re-registered only
        // when it now shows a different position, so the map entry follows the view to its new
        // row.
        if (null == tvTip.getTag()) {
            tvTip.setTag(pos);
            mTvMap.put(pos, tvTip);
        } else {
            if (pos != (int) tvTip.getTag()) {
                tvTip.setTag(pos);
                mTvMap.put(pos, tvTip);
            }
        }

        View addView = holder.getView(R.id.fl_add_detail);

        if (null == addView.getTag()) {
            addView.setTag(pos);
            mViewAddDtl.put(pos, addView);
        } else {
            if (pos != (int) addView.getTag()) {
                addView.setTag(pos);
                mViewAddDtl.put(pos, addView);
            }
        }

        TextView mTvRemark = ((TextView) holder.getView(R.id.tv_remark));

        if (null == mTvRemark.getTag()) {
            mTvRemark.setTag(pos);
            mRemarkMap.put(pos, mTvRemark);
        } else {
            if (pos != (int) mTvRemark.getTag()) {
                mTvRemark.setTag(pos);
                mRemarkMap.put(pos, mTvRemark);
            }
        }

        TextView mBtnAddRemark = ((TextView) holder.getView(R.id.info_add_remark));

        if (null == mBtnAddRemark.getTag()) {
            mBtnAddRemark.setTag(pos);
            mRemarkBtnMap.put(pos, mBtnAddRemark);
        } else {
            if (pos != (int) mBtnAddRemark.getTag()) {
                mBtnAddRemark.setTag(pos);
                mRemarkBtnMap.put(pos, mBtnAddRemark);
            }
        }

        // Sets the remark text and the button label from the bound data, so a recycled view never
        // keeps the previous invoice's remark.
        initRemarkViewStyle(mTvRemark, data.getRemark(), mBtnAddRemark);

        // The order matters here. initRecyclerView attaches or creates the child adapter before
        // initListener and handleItemFold use it and read mChildAdapters at this position.
        initRecyclerView((RecyclerView) holder.getView(R.id.recycler), pos, holder);
        initListener(holder, data, pos, (RecyclerView) holder.getView(R.id.recycler));
        handleItemFold(tvTip, holder, data, (RecyclerView) holder.getView(R.id.recycler), pos);
    }

    /**
     * Makes sure the row shows its own child adapter, then sets the arrow icon and visibility from
     * data.isFold(). Called from bindData and again on each header tap.
     */
    private void handleItemFold(TextView tvTip, ItemViewHolder holder, TicketInfosBean data, RecyclerView recyclerView, int pos) {
        TicketInfosChildAdapter adapter;
        // If no adapter exists yet for this position, a new one is built and appended. Its index
        // equals pos only when every lower position already has an adapter.
        if (pos < mChildAdapters.size() && mChildAdapters.size() > 0) {
            adapter = mChildAdapters.get(pos);
            if (recyclerView.getAdapter() != adapter) {
                recyclerView.setAdapter(adapter);
            }
        } else {
            adapter = new TicketInfosChildAdapter(recyclerView,
                    mDatas.get(pos).getInvoiceItems(),
                    mDatas.get(pos).getIncludingTaxFlag() == null ?
                            true :
                            mDatas.get(pos).getIncludingTaxFlag().getValue()
                                    == BooleanFlagEnum.YES.getKey());

            mChildAdapters.add(adapter);

            recyclerView.setAdapter(adapter);
        }
        // A null tax flag counts as tax-included, the same default used everywhere else in this
        // adapter.
        adapter.setContainTax(mDatas.get(pos).getIncludingTaxFlag() == null ?
                true :
                mDatas.get(pos).getIncludingTaxFlag().getValue()
                        == BooleanFlagEnum.YES.getKey());
        adapter.setFunctionVal(false, pos);
        // Folded rows hide the details, the remark and the add area. Expanded rows show the remark
        // only when it is non-empty, and show the add area only while getDisCount is below 8.
        if (data.isFold()) {
            tvTip.setCompoundDrawablesRelativeWithIntrinsicBounds(ResourcesUtil.getDrawable(R.mipmap.icon_arrow_right_fill), null, null, null);
            holder.getView(R.id.recycler).setVisibility(View.GONE);
            holder.getView(R.id.tv_remark).setVisibility(View.GONE);
            holder.getView(R.id.fl_add_detail).setVisibility(View.GONE);
        } else {
            tvTip.setCompoundDrawablesRelativeWithIntrinsicBounds(ResourcesUtil.getDrawable(R.mipmap.icon_arrow_down_fill), null, null, null);
            BaseRecyclerAdapter itemAdapter = (BaseRecyclerAdapter) ((RecyclerView) holder.getView(R.id.recycler)).getAdapter();
            holder.getView(R.id.recycler).setVisibility(View.VISIBLE);
            holder.getView(R.id.tv_remark).setVisibility(TextUtils.isEmpty(data.getRemark()) ? View.GONE : View.VISIBLE);
            holder.getView(R.id.fl_add_detail).setVisibility(itemAdapter != null && getDisCount(adapter) >= 8 ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Counts one slot per detail row, plus one more for each row with a positive discount. For
     * example, 5 rows with 2 of them discounted give 7. A list that is null or empty gives 0.
     */
    private int getDisCount(TicketInfosChildAdapter adapter) {
        int disCount = 0;
        if (adapter.getDatas() != null && adapter.getDatas().size() > 0) {
            disCount = adapter.getDatas().size();
            for (TicketInfoChildBean item : adapter.getDatas()) {
                if (item != null && item.getDiscountAmt() != null && item.getDiscountAmt().doubleValue() > 0) {
                    disCount++;
                }
            }
        }
        return disCount;
    }

    private void initRecyclerView(RecyclerView recyclerView, final int position, ItemViewHolder holder) {

        TicketInfosChildAdapter adapter;
        if (position < mChildAdapters.size() && mChildAdapters.size() > 0) {
            adapter = mChildAdapters.get(position);
            if (recyclerView.getAdapter() != adapter) {
                recyclerView.setAdapter(adapter);
            }
        } else {
            adapter = new TicketInfosChildAdapter(recyclerView,
                    mDatas.get(position).getInvoiceItems(),
                    mDatas.get(position).getIncludingTaxFlag() == null ?
                            true :
                            mDatas.get(position).getIncludingTaxFlag().getValue()
                                    == BooleanFlagEnum.YES.getKey());

            mChildAdapters.add(adapter);

            recyclerView.setAdapter(adapter);
        }
        adapter.setContainTax(mDatas.get(position).getIncludingTaxFlag() == null ?
                true :
                mDatas.get(position).getIncludingTaxFlag().getValue()
                        == BooleanFlagEnum.YES.getKey());

        adapter.setFunctionVal(false, position);

        // Recycled rows keep their decorations, so the spacing decoration is added only once.
        // Adding it on every bind would stack the 10dp gaps.
        if (recyclerView.getItemDecorationCount() == 0) {
            ListSpacingItemDecoration dividerItem = new ListSpacingItemDecoration(0,
                    ResourcesUtil.getDimensionPixelOffset(R.dimen.x_10dp),
                    0, 0);
            // Alpha 0 makes the divider invisible, so it only adds spacing.
            dividerItem.setAlpha(0);
            recyclerView.addItemDecoration(dividerItem);
        }

        TicketInfosChildAdapter finalAdapter = adapter;

        // position is the invoice index captured at bind time, and pos is the tapped detail row.
        // Editing is refused when the invoice has InvoicedStatus STATUS_2 (the toast says it was
        // already issued) or when the tapped row carries a positive discount.
        adapter.setOnItemClickListener((data, pos) -> {
            if (mDatas.get(position).getInvoicedStatus() != null && mDatas.get(position).getInvoicedStatus().getValue() == InvoicedStatusEnum.STATUS_2.getKey()) {
                ToastUtils.show("此票已开成功，不可修改");
                return;
            }

            if (finalAdapter != null && finalAdapter.getDatas() != null && finalAdapter.getDatas().size() > 0) {
                TicketInfoChildBean childItem = finalAdapter.getDatas().get(pos);
                if (childItem.getDiscountAmt() != null && childItem.getDiscountAmt().doubleValue() > 0) {
                    ToastUtils.show("此票已有折扣，不可修改");
                    return;
                }
            }

            // Opens the editor for an existing row. mPos and mPosChild let the returned edit be
            // matched to this invoice and detail row.
            ARouter.getInstance().build("/app/ticket/infos/new")
                    .withString("mEntpId", mEntpId)
                    .withInt("mPos", position)
                    .withInt("mPosChild", pos)
                    .withObject("mEditData", data)
                    .withBoolean("isTaxDiscount", mIsDiscount)
                    .withDouble("mSplitVersion", mSplitVersion)
                    .withBoolean("isContainTax", mDatas.get(position).getIncludingTaxFlag() == null ?
                            true : mDatas.get(position).getIncludingTaxFlag().getValue() == BooleanFlagEnum.YES.getKey())
                    .navigation();
        });

        FrameLayout fl_add_detail = (FrameLayout) holder.getView(R.id.fl_add_detail);

        // The same limit of 8 slots as in handleItemFold. With discounts counted twice, fewer than
        // 8 rows can already hide the add area.
        if (getDisCount(adapter) >= 8) {
            fl_add_detail.setVisibility(View.GONE);
        } else {
            fl_add_detail.setVisibility(View.VISIBLE);
        }

        //设置控制添加
        controlAddStyle(adapter, holder.getView(R.id.fl_add_detail));

    }

    /**
     * All click, dialog and radio listeners capture pos and data from this bind. They stay correct
     * because any change to positions triggers a full notifyDataSetChanged and rebinds.
     */
    private void initListener(ItemViewHolder holder, TicketInfosBean data, int pos, RecyclerView recyclerView) {
        holder.getView(R.id.info_delete).setOnClickListener(v -> {
            DialogUtil.show(mContext, "确认删除这张发票吗？", new CommonDialog.DialogActionCallback() {
                @Override
                public boolean doPositiveAction() {
                    // The issued-status check runs only after the user confirms. Returning true in
                    // either branch closes the dialog.
                    if (data.getInvoicedStatus() != null && data.getInvoicedStatus().getValue() == InvoicedStatusEnum.STATUS_2.getKey()) {
                        ToastUtils.show("此票已开成功，不可修改");
                        return true;
                    }

                    // The event is posted before the removal, so setParentBean still gets this
                    // invoice and setLastOne reflects whether it is the only one left.
                    EventTicketChildMsg eventTicketChildMsg = new EventTicketChildMsg();
                    eventTicketChildMsg.setType(EventTicketChildMsg.TYPE_PARENT_CONTROL_HEADER);
                    eventTicketChildMsg.setParentBean(mDatas.get(pos));
                    eventTicketChildMsg.setLastOne(mDatas.size() == 1);
                    EventBus.getDefault().post(eventTicketChildMsg);
                    mDatas.remove(pos);
                    // Removing the child adapter at the same index keeps mChildAdapters parallel
                    // to mDatas. notifyDataSetChanged then rebinds every row with its shifted
                    // position.
                    mChildAdapters.remove(pos);
                    notifyDataSetChanged();
                    return true;
                }

                @Override
                public boolean doNegativeAction() {
                    return true;
                }
            });
        });
        holder.getView(R.id.fl_add_detail).setOnClickListener(v -> {
            if (data.getInvoicedStatus() != null && data.getInvoicedStatus().getValue() == InvoicedStatusEnum.STATUS_2.getKey()) {
                ToastUtils.show("此票已开成功，不可修改");
                return;
            }

            TicketInfosChildAdapter adapter;
            if (pos < mChildAdapters.size() && mChildAdapters.size() > 0) {
                adapter = mChildAdapters.get(pos);
                if (recyclerView.getAdapter() != adapter) {
                    recyclerView.setAdapter(adapter);
                }
            } else {
                adapter = new TicketInfosChildAdapter(recyclerView,
                        mDatas.get(pos).getInvoiceItems(),
                        mDatas.get(pos).getIncludingTaxFlag() == null ?
                                true :
                                mDatas.get(pos).getIncludingTaxFlag().getValue()
                                        == BooleanFlagEnum.YES.getKey());

                mChildAdapters.add(adapter);

                recyclerView.setAdapter(adapter);
            }
            adapter.setContainTax(mDatas.get(pos).getIncludingTaxFlag() == null ?
                    true :
                    mDatas.get(pos).getIncludingTaxFlag().getValue()
                            == BooleanFlagEnum.YES.getKey());

            adapter.setFunctionVal(false, pos);

            // isLastOn is true when the current count is 7 or more, meaning one more row would
            // reach the limit of 8 slots that hides the add area.
            boolean isLast_one = getDisCount(adapter) >= 7;

            // Opens the editor without mPosChild or mEditData, so it creates a new detail row for
            // invoice pos.
            ARouter.getInstance().build("/app/ticket/infos/new")
                    .withString("mEntpId", mEntpId)
                    .withInt("mPos", pos)
                    .withBoolean("isLastOn", isLast_one)
                    .withBoolean("isTaxDiscount", mIsDiscount)
                    .withDouble("mSplitVersion", mSplitVersion)
                    .withBoolean("isContainTax", data.getIncludingTaxFlag() == null ?
                            true : data.getIncludingTaxFlag().getValue() == BooleanFlagEnum.YES.getKey())
                    .navigation();
        });
        holder.getView(R.id.info_add_remark).setOnClickListener(v -> {
            if (mRemarkListener != null) {
                mRemarkListener.onEditRemark(data, pos);
            }
        });

        // Tapping the header flips the fold flag on the bean and re-applies it directly, without
        // waiting for a rebind.
        holder.getView(R.id.info_tip).setOnClickListener(v -> {
            data.setFold(!data.isFold());
            handleItemFold((TextView) holder.getView(R.id.info_tip), holder, data, (RecyclerView) holder.getView(R.id.recycler), pos);
        });
        RadioGroup radioGroup = (RadioGroup) holder.getView(R.id.radio_group);
        // The old listener is cleared before the programmatic check. Otherwise restoring the state
        // of a recycled view would fire the previous row's listener and change its tax flag.
        radioGroup.setOnCheckedChangeListener(null);
        radioGroup.check(data.getIncludingTaxFlag() == null ?
                R.id.radio1 :
                data.getIncludingTaxFlag().getValue() == BooleanFlagEnum.YES.getKey() ?
                        R.id.radio1 : R.id.radio2);
        // Switching between radio1 (tax included) and radio2 (tax excluded) stores a new flag,
        // passes it to the child adapter and lets that adapter recompute the total before the row
        // is rebound.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.radio1) {
                data.setIncludingTaxFlag(new ValueLabelBean<>(BooleanFlagEnum.YES.getKey(), ""));
            } else {
                data.setIncludingTaxFlag(new ValueLabelBean<>(BooleanFlagEnum.NO.getKey(), ""));
            }
            mChildAdapters.get(pos).setContainTax(data.getIncludingTaxFlag().getValue() == BooleanFlagEnum.YES.getKey());
            //重新计算顶部总金额
            data.setTotalAmt(mChildAdapters.get(pos).getTicketTotalAmt(data.getIncludingTaxFlag().getValue() == BooleanFlagEnum.YES.getKey()));
            notifyItemChanged(pos);
        });
    }

    /**
     * Appends a new detail row to the child list of the invoice at the event's position and adds
     * its amount to that invoice's total. The child adapter must already exist at that index.
     */
    public void addChildItem(EventTicketChildMsg eventTicketChildMsg) {
        //刷新子列表
        TicketInfosChildAdapter adapter = mChildAdapters.get(eventTicketChildMsg.getPosition());
        adapter.addData(eventTicketChildMsg.getBean());
        TicketInfosBean bean = mDatas.get(eventTicketChildMsg.getPosition());
        //重新计算顶部总金额
        if (bean.getTotalAmt() == null) {
            // Only an explicit non-YES flag counts as tax-excluded, so money plus tax is added. A
            // null or YES flag adds money alone. For example, a total of 100 with money 50 and tax
            // 6.5 becomes 156.5 when tax is excluded, and 150 otherwise.
            bean.setTotalAmt(
                    bean.getIncludingTaxFlag() != null
                            && bean.getIncludingTaxFlag().getValue() != BooleanFlagEnum.YES.getKey() ?
                            eventTicketChildMsg.getBean().getMoney().add(eventTicketChildMsg.getBean().getTaxAmt()) :
                            eventTicketChildMsg.getBean().getMoney()
            );
        } else {
            bean.setTotalAmt(
                    bean.getIncludingTaxFlag() != null
                            && bean.getIncludingTaxFlag().getValue() != BooleanFlagEnum.YES.getKey() ?
                            bean.getTotalAmt().add(eventTicketChildMsg.getBean().getMoney().add(eventTicketChildMsg.getBean().getTaxAmt())) :
                            bean.getTotalAmt().add(eventTicketChildMsg.getBean().getMoney())
            );
        }
        // Header index is 1-based; a row that is not bound yet, or whose view now shows another
        // invoice, has no view here, and setTip then does nothing.
        setTip(boundView(mTvMap, eventTicketChildMsg.getPosition()), "" + (eventTicketChildMsg.getPosition() + 1), bean.getTotalAmt());

        // Refreshes the add area's height and background now that the child list is non-empty.
        controlAddStyle(adapter, boundView(mViewAddDtl, eventTicketChildMsg.getPosition()));

    }

    /**
     * Returns the recorded view only while its tag still equals position. Otherwise it returns
     * null, and callers that accept null skip the update.
     */
    private <V extends View> V boundView(Map<Integer, V> map, int position) {
        V view = map.get(position);
        return view != null && Integer.valueOf(position).equals(view.getTag()) ? view : null;
    }

    /**
     * An empty child list gets a 100dp filled placeholder; a non-empty one gets a 40dp dashed
     * button. The height is written into the existing layout params and takes effect at the next
     * layout pass.
     */
    private void controlAddStyle(TicketInfosChildAdapter adapter, View view) {
        if (view == null) return;

        if (adapter.getItemCount() == 0) {
            view.setBackgroundResource(R.drawable.shp_bg_bgcolor_cor_5);
            view.getLayoutParams().height = ResourcesUtil.dip2px(100);
        } else {
            view.setBackgroundResource(R.drawable.shp_bg_white_cor_5_ske_dash);
            view.getLayoutParams().height = ResourcesUtil.dip2px(40);
        }
    }

    /**
     * Stores the remark on the bean and updates the recorded views. It then expands the invoice
     * and rebinds it, so the remark is visible.
     */
    public void setRemark(EventTicketChildMsg eventTicketChildMsg) {
        if (eventTicketChildMsg == null) return;

        TicketInfosBean bean = mDatas.get(eventTicketChildMsg.getPosition());
        bean.setRemark(eventTicketChildMsg.getRemark());

        // This plain text is replaced right away by initRemarkViewStyle, which adds the "备注："
        // prefix.
        mRemarkMap.get(eventTicketChildMsg.getPosition()).setText(eventTicketChildMsg.getRemark());
        if (TextUtils.isEmpty(eventTicketChildMsg.getRemark())) {
            mRemarkMap.get(eventTicketChildMsg.getPosition()).setVisibility(View.GONE);
        } else {
            mRemarkMap.get(eventTicketChildMsg.getPosition()).setVisibility(View.VISIBLE);
        }
        initRemarkViewStyle(mRemarkMap.get(eventTicketChildMsg.getPosition()), eventTicketChildMsg.getRemark(), mRemarkBtnMap.get(eventTicketChildMsg.getPosition()));
        bean.setFold(false);
        notifyItemChanged(eventTicketChildMsg.getPosition());
    }

    /**
     * Both views may be null and are then skipped. An empty or null remark hides the text and
     * labels the button "添加备注" (add remark). Otherwise the text is shown and the button reads
     * "编辑备注" (edit remark).
     */
    private void initRemarkViewStyle(TextView mTvRemark, String remark, TextView mRemarkBtn) {
        if (mTvRemark != null) mTvRemark.setText("备注：" + remark);
        if (TextUtils.isEmpty(remark)) {
            if (mTvRemark != null) mTvRemark.setVisibility(View.GONE);
            if (mRemarkBtn != null) mRemarkBtn.setText("添加备注");
        } else {
            if (mTvRemark != null) mTvRemark.setVisibility(View.VISIBLE);
            if (mRemarkBtn != null) mRemarkBtn.setText("编辑备注");
        }
    }

    /**
     * Subtracts a removed detail row from its invoice total, using the same tax rule as
     * addChildItem. It does not touch the child list itself, and it returns without change when
     * the event has no bean.
     */
    public void reduceChildItem(EventTicketChildMsg eventTicketChildMsg) {
        if (eventTicketChildMsg.getBean() == null) return;
        //重新计算顶部总金额
        TicketInfosBean bean = mDatas.get(eventTicketChildMsg.getPosition());

        if (bean.getTotalAmt() == null) {
            // With no total yet, the result is the negated amount. For example, money 20 with tax
            // excluded and tax 2 gives -22.
            bean.setTotalAmt(
                    bean.getIncludingTaxFlag() != null
                            && bean.getIncludingTaxFlag().getValue() != BooleanFlagEnum.YES.getKey() ?
                            eventTicketChildMsg.getBean().getMoney().add(eventTicketChildMsg.getBean().getTaxAmt()).negate() :
                            eventTicketChildMsg.getBean().getMoney().negate()
            );
        } else {
            bean.setTotalAmt(
                    bean.getIncludingTaxFlag() != null
                            && bean.getIncludingTaxFlag().getValue() != BooleanFlagEnum.YES.getKey() ?
                            bean.getTotalAmt().subtract(eventTicketChildMsg.getBean().getMoney().add(eventTicketChildMsg.getBean().getTaxAmt())) :
                            bean.getTotalAmt().subtract(eventTicketChildMsg.getBean().getMoney())
            );
        }

        setTip(boundView(mTvMap, eventTicketChildMsg.getPosition()), "" + (eventTicketChildMsg.getPosition() + 1), bean.getTotalAmt());
    }

    /**
     * Returns 0 for a position whose child adapter has not been created yet.
     */
    public int getChildSize(int position) {
        if (mChildAdapters != null && position < mChildAdapters.size()) {
            return mChildAdapters.get(position).getItemCount();
        }

        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_ticket_infos;
    }

    @Override
    public List<TicketInfosBean> getDatas() {
        // Before the list is handed out, each invoice gets its 1-based page number and, once it has
        // a child adapter, the current detail list from it. Edits made in the nested lists are only
        // written back here.
        if (mDatas != null && mDatas.size() > 0) {
            //发整体数据，页面调整的数据
            for (int i = 0; i < mDatas.size(); i++) {
                // Page numbers follow the current list order, so after a deletion the remaining
                // invoices are renumbered 1..n.
                mDatas.get(i).setPageNum(i + 1);
                if (i < mChildAdapters.size()) {
                    mDatas.get(i).setInvoiceItems(mChildAdapters.get(i).getDatas());
                }
            }
        }

        return mDatas;
    }

    /**
     * Returns the list as held, without the page numbers and child lists that getDatas writes
     * back.
     */
    public List<TicketInfosBean> getSourceDatas() {
        return mDatas;
    }

    /**
     * 重新计算顶部总金额
     */
    private void calTopMoney(int position) {
        //重新计算顶部总金额
        TicketInfosBean bean = mDatas.get(position);
        // Rebuilds the total from scratch instead of adjusting it. For example, rows with money
        // 100 and 50 and tax 13 and 6.5 sum to 169.5 when tax is excluded and to 150 otherwise. An
        // empty or null list gives 0.
        List<TicketInfoChildBean> beans = mChildAdapters.get(position).getDatas();
        if (beans != null && beans.size() != 0) {
            bean.setTotalAmt(new BigDecimal(0));
            for (TicketInfoChildBean ticketInfoChildBean : beans) {
                if (bean.getIncludingTaxFlag() != null
                        && bean.getIncludingTaxFlag().getValue() != BooleanFlagEnum.YES.getKey()) {
                    bean.setTotalAmt(bean.getTotalAmt().add(ticketInfoChildBean.getMoney().add(ticketInfoChildBean.getTaxAmt())));
                } else {
                    bean.setTotalAmt(bean.getTotalAmt().add(ticketInfoChildBean.getMoney()));
                }
            }
        } else {
            bean.setTotalAmt(new BigDecimal(0));
        }
        setTip(boundView(mTvMap, position), "" + (position + 1), bean.getTotalAmt());
    }

    /**
     * Fills the ticket_info_tip_1 string with the index and the formatted amount. It then styles
     * the index with main_color and the amount with text_black through TextStyleUtil.setMoreSpan.
     * A null view is ignored.
     */
    private void setTip(TextView view, String pos, BigDecimal amount) {
        if (view == null) return;
        SpannableString addSpan = new SpannableString(ResourcesUtil.getString(
                R.string.ticket_info_tip_1,
                pos,
                StringUtil.moneyToString(amount)));

        view.setText(
                TextStyleUtil.setMoreSpan(StringUtil.moneyToString(amount),
                        TextStyleUtil.setMoreSpan(pos, addSpan, R.color.main_color, 0, false),
                        R.color.text_black, 0, false));
    }


    /**
     * Called after a child row changed. An empty list is reset through refreshDatas(null);
     * otherwise the child adapter is just notified. The add area and the invoice total are then
     * recomputed for that position.
     */
    public void refreshChildList(int position) {
        if (mChildAdapters.get(position).getDataCount() == 0) {
            mChildAdapters.get(position).refreshDatas(null);
        } else {
            mChildAdapters.get(position).notifyDataSetChanged();
        }
        controlAddStyle(mChildAdapters.get(position), boundView(mViewAddDtl, position));
        calTopMoney(position);
    }

    public void setEntpId(String entpId) {
        mEntpId = entpId;
    }

    private OnRemarkActionListener mRemarkListener;
    private double mSplitVersion;

    public void setRemarkListener(OnRemarkActionListener remarkListener) {
        mRemarkListener = remarkListener;
    }

    public interface OnRemarkActionListener {
        void onEditRemark(TicketInfosBean parentBean, int position);
    }

    /**
     * After replacing the invoice list, isRefresh_1 also reloads the first invoice's detail rows.
     * This expects a child adapter to exist already at index 0.
     */
    public void refreshDatas(List<TicketInfosBean> datas, boolean isRefresh_1) {
        refreshDatas(datas);
        if (isRefresh_1) {
            if (datas != null && datas.size() > 0) {
                mChildAdapters.get(0).refreshDatas(datas.get(0).getInvoiceItems());
            }
        }
    }

    /**
     * Forwarded as the "mSplitVersion" extra whenever the detail screen is opened.
     */
    public void setSplitVersion(double isSplitVersion) {
        mSplitVersion = isSplitVersion;
    }

    public void setIsDiscount(boolean isDk) {
        mIsDiscount = isDk;
    }
}
