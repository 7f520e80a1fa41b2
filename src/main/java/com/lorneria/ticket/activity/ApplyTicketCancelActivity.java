/*
 * Lets the user pick the invoice lines to void or reverse for one invoice, mData, which ARouter
 * injects from the intent. It then forwards that choice to the reason screen. initView picks the
 * wording from whether the invoice is electric, and initList installs one of three adapters: a
 * checklist of added entries when a checklist file exists, a selectable grouped list for checklist
 * invoices without a file, or a selectable detail list otherwise. In checklist mode, entries
 * arrive through EventBus events from the add screen, and calAmt totals them against the limit
 * requested in initData. controlBotLayout shows the bottom bar only while the installed adapter
 * has data.
 */
package com.lorneria.ticket.activity;

import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.base.adapter.BaseRecyclerAdapter;
import com.base.mvp.activity.MVPBaseActivity;
import com.base.utils.ActivityUtils;
import com.base.utils.ResourcesUtil;
import com.base.utils.StringUtil;
import com.base.utils.TextStyleUtil;
import com.base.utils.toast.ToastUtils;
import com.lorneria.R;
import com.lorneria.common.enums.InvoiceSetTypeEnum;
import com.lorneria.common.enums.UstaxTicketTypeEnum;
import com.lorneria.home.handle.HomeHandle;
import com.lorneria.ticket.adapter.CheckListTicketDetailInfoAdapter;
import com.lorneria.ticket.adapter.TicketDetailInfosAdapter;
import com.lorneria.ticket.adapter.TicketDetailListInfosAdapter;
import com.lorneria.ticket.bean.InvoiceDtlBean;
import com.lorneria.ticket.bean.InvoiceNullifyListBean;
import com.lorneria.ticket.bean.TicketInfosBean;
import com.lorneria.ticket.contract.ApplyTicketCancelContract;
import com.lorneria.ticket.event.EventApplyCancelMsg;
import com.lorneria.ticket.presenter.ApplyTicketCancelPresenter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ApplyTicketCancelActivity extends MVPBaseActivity<ApplyTicketCancelContract.ApplyTicketCancelView,
        ApplyTicketCancelPresenter> implements ApplyTicketCancelContract.ApplyTicketCancelView {

    /**
     * Read directly by initView and initList, so it has to be injected before they run.
     */
    @Autowired
    protected InvoiceDtlBean mData;
    @BindView(R.id.tv_top_tip)
    protected TextView mTvTopTip;
    @BindView(R.id.recycler)
    protected RecyclerView mRecycler;
    @BindView(R.id.tv_bot_tip)
    protected TextView mTvBotTip;
    @BindView(R.id.tv_bot_tip2)
    protected TextView mTvBotTip2;
    private TicketDetailInfosAdapter mAdapter;
    private CheckListTicketDetailInfoAdapter mListAdapter;
    private TicketDetailListInfosAdapter mListGAdapter;
    /**
     * True when the invoice's type tag equals the ELECTRIC key. The flag is also passed to the add
     * screen and to the checklist adapter.
     */
    private boolean mIsElectric = false;
    /**
     * Set by initList. initData, goCancelReason and the options menu read it to choose checklist
     * behaviour.
     */
    private boolean isNormalCheckList = false;//正常清单列表

    /**
     * Sum of every checklist entry's flush amount, recomputed by calAmt. It stays null until the
     * first add, edit or delete.
     */
    private BigDecimal mTotalCancelAmt;
    /**
     * Limit delivered through setCancelAmt. It is requested only in checklist mode, so it stays
     * null otherwise.
     */
    private BigDecimal mLimitCancelAmt;

    /**
     * "冲红" for electric invoices and "作废/冲红" otherwise. The value is inserted into the title, the
     * tips and the toasts.
     */
    private String mKeyWords;


    @Override
    public void initView() {
        mIsElectric = mData.getInvoiceApplyInfo().getInvoiceTypeTag().getValue()
                .equals(UstaxTicketTypeEnum.ELECTRIC.getKey());
        mKeyWords = mIsElectric ? "冲红" : "作废/冲红";
        setMidTitle("申请发票" + mKeyWords);
        mTvTopTip.setText(mData.getInvoiceApplyInfo().getEntpName() + "发票" + mKeyWords + "申请");

        //设置底部tip
        SpannableString spannableString;
        // Starts the bottom tip with a count of "0" and an amount of "0.00". The two setMoreSpan
        // calls are given the count and then the amount to style in main_color.
        spannableString = TextStyleUtil.setMoreSpan("0", new SpannableString(ResourcesUtil.getString(R.string.nullify_bot_tip,
                "0", "0.00")), R.color.main_color, 0, false);
        mTvBotTip.setText(TextStyleUtil.setMoreSpan("0.00", spannableString, R.color.main_color, 0, false));


        //初始化列表
        initList();


    }

    private void initList() {
        // Checklist mode needs both a checklist file and the CHECKLIST set type. With only the set
        // type, the else branch installs the grouped selectable list instead.
        if (mData.getChecklistFile() != null && mData.getInvoiceSetType() != null &&
                mData.getInvoiceSetType().getValue().equals(InvoiceSetTypeEnum.CHECKLIST.getKey())) {
            isNormalCheckList = true;
            mTvBotTip2.setVisibility(View.VISIBLE);
            int count = mData.getTicketCount();
            // The remaining count is the ticket count minus flushNum when cancel info with a
            // flushNum exists, and the full count otherwise. For example, 10 tickets with a
            // flushNum of 3 shows "7".
            String bot2Text = ResourcesUtil.getString(R.string.nullify_bot_tip2, "" +
                    (mData.getInvoiceChecklistCancelInfo() == null || mData.getInvoiceChecklistCancelInfo().getFlushNum() == null ? count :
                            count - mData.getInvoiceChecklistCancelInfo().getFlushNum()));
            // The resource text contains "作废/冲红", so this replacement makes electric invoices read
            // "冲红".
            bot2Text = bot2Text.replace("作废/冲红", mKeyWords);
            mTvBotTip2.setText(bot2Text);

            mListAdapter = new CheckListTicketDetailInfoAdapter(mRecycler, new ArrayList<>());
            // The select-all checkbox is hidden here because entries are added one by one rather
            // than selected.
            findViewById(R.id.checkbox).setVisibility(View.GONE);
            View emptyView = HomeHandle.getCompanyEmptyView(getContext(), "暂无发票" + mKeyWords + "信息",
                    "添加一张", v -> {
                        goToAdd();
                    });
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
            LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(-1, -2);
            ll.topMargin = ResourcesUtil.dip2px(200);
            emptyView.setLayoutParams(ll);
            mListAdapter.setEmpty(emptyView);
            mListAdapter.setElectric(mIsElectric);
            mListAdapter.setListener(new CheckListTicketDetailInfoAdapter.OnActionListener() {
                @Override
                public void onEdit(InvoiceNullifyListBean listBean, int position) {
                    // Editing reopens the add screen with the entry and its position. The result
                    // returns as a TYPE_LIST_EDIT event, which onEvent handles.
                    ActivityUtils.jumpActivityWith("/app/ticket/nullify/list/add")
                            .withBoolean("mIsElectric", mIsElectric)
                            .withObject("mListBean", listBean).withInt("mPos", position).navigation();
                }

                @Override
                public void onDelete(InvoiceNullifyListBean listBean, int position) {
                    // After a delete, the total, the menu's add item and the bottom bar are
                    // refreshed together, as they are after an add or an edit.
                    calAmt();
                    invalidateOptionsMenu();
                    controlBotLayout();
                }
            });
            mRecycler.setAdapter(mListAdapter);
            mRecycler.setPadding(0, 0, 0, 0);
            mRecycler.setBackgroundColor(ResourcesUtil.getColor(R.color.background));

        } else {
            isNormalCheckList = false;
            mTvBotTip2.setVisibility(View.GONE);
            if (mData.getInvoiceSetType() != null && mData.getInvoiceSetType().getValue().equals(InvoiceSetTypeEnum.CHECKLIST.getKey())) {
                mListGAdapter = new TicketDetailListInfosAdapter(mRecycler, mData.getInvoiceContents());
                mListGAdapter.setTopHeight(ResourcesUtil.dip2px(30));
                // The callback's allUnSelect and totalMoney fill the two placeholders of the
                // bottom tip, and both values are then styled.
                mListGAdapter.setSupportSelect(true, (allUnSelect, totalMoney) -> {
                    SpannableString spannableString = null;
                    spannableString = TextStyleUtil.setMoreSpan("" + allUnSelect, new SpannableString(ResourcesUtil.getString(R.string.nullify_bot_tip,
                            "" + allUnSelect, totalMoney)), R.color.main_color, 0, false);
                    mTvBotTip.setText(TextStyleUtil.setMoreSpan(totalMoney, spannableString, R.color.main_color, 0, false));
                });
                mRecycler.setAdapter(mListGAdapter);
            } else {
                mAdapter = new TicketDetailInfosAdapter(mRecycler, mData.getInvoiceContents());
                mAdapter.setTopHeight(ResourcesUtil.dip2px(30));
                mAdapter.setSupportSelect(true, (allUnSelect, totalMoney) -> {
                    SpannableString spannableString = null;
                    spannableString = TextStyleUtil.setMoreSpan("" + allUnSelect, new SpannableString(ResourcesUtil.getString(R.string.nullify_bot_tip,
                            "" + allUnSelect, totalMoney)), R.color.main_color, 0, false);
                    mTvBotTip.setText(TextStyleUtil.setMoreSpan(totalMoney, spannableString, R.color.main_color, 0, false));
                });
                mRecycler.setAdapter(mAdapter);
            }

            // The selectable lists get side padding and a white background. The checklist branch
            // uses no padding and the background colour instead.
            mRecycler.setPadding(ResourcesUtil.dip2px(20), 0, ResourcesUtil.dip2px(20), 0);
            mRecycler.setBackgroundColor(ResourcesUtil.getColor(R.color.white));
        }
        // Runs after the adapter is chosen, so the bottom bar starts hidden when the list is
        // empty.
        controlBotLayout();
    }

    @Override
    public void initData() {
        // Only checklist mode needs the allowed amount. The first argument is passed as an empty
        // string.
        if (isNormalCheckList) {
            mPresenter.getCancelAmt("", mData.getInvoiceId());
        }
    }

    @Override
    public void setData(List<TicketInfosBean> data) {
        // Sends the data to whichever of the two selectable adapters is installed, comparing by
        // reference.
        if (mRecycler.getAdapter() == mListGAdapter) {
            mListGAdapter.refreshDatas(data);
        } else {
            mAdapter.refreshDatas(data);
        }
    }

    @Override
    public void setCancelAmt(BigDecimal cancelAmt) {
        this.mLimitCancelAmt = cancelAmt;
    }

    @OnClick({R.id.btn_confirm})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                goCancelReason();
                break;
        }
    }

    private void goCancelReason() {
        if (isNormalCheckList) {
            if (mListAdapter.getDataCount() > 0) {
                try {
                    // Blocks submission when the summed entries exceed the limit. For example,
                    // 1200.00 against a limit of 1000.00 gives compareTo 1 and shows the toast. If
                    // either amount is null, this check is skipped.
                    if (mTotalCancelAmt != null && mLimitCancelAmt != null && mTotalCancelAmt.compareTo(mLimitCancelAmt) > 0) {
                        ToastUtils.show("申请" + mKeyWords + "金额不能大于可" + mKeyWords + "金额");
                        return;
                    }

                } catch (Exception e) {
                    return;
                }
                // Compares every pair of entries by a "code/num" key. Two entries with code A and
                // num 1 both give "A/1", which stops the submission.
                if (mListAdapter.getDataCount() > 1) {
                    for (int i = 0; i < mListAdapter.getDataCount() - 1; i++) {
                        int j = i + 1;
                        for (; j < mListAdapter.getDataCount(); j++) {

                            if (TextUtils.equals(mListAdapter.getDatas().get(i).getCode() + "/" + mListAdapter.getDatas().get(i).getNum(),
                                    mListAdapter.getDatas().get(j).getCode() + "/" + mListAdapter.getDatas().get(j).getNum())) {
                                ToastUtils.show("单张发票不得重复提交" + mKeyWords + "申请");
                                return;
                            }
                        }
                    }
                }
                // Checklist mode passes the whole entry list as mListTicketData, while the other
                // modes pass only the selected items as mTicketData.
                ActivityUtils.jumpActivityWith("/app/ticket/nullify/reason")
                        .withObject("mData", mData)
                        .withObject("mListTicketData", mListAdapter.getDatas())
                        .navigation();
            } else {
                ToastUtils.show("请添加发票" + mKeyWords + "信息");
            }
        } else {
            List<TicketInfosBean> mTicketData;
            if (mRecycler.getAdapter() == mListGAdapter) {
                mTicketData = mListGAdapter.getSelectData();
            } else {
                mTicketData = mAdapter.getSelectData();
            }

            // Both selectable modes require at least one selected item before navigating.
            if (mTicketData == null || mTicketData.size() == 0) {
                ToastUtils.show("请选择" + mKeyWords + "的发票项");
                return;
            }
            ActivityUtils.jumpActivityWith("/app/ticket/nullify/reason")
                    .withObject("mData", mData)
                    .withObject("mTicketData", mTicketData)
                    .navigation();
        }
    }

    @OnCheckedChanged({R.id.checkbox})
    protected void onCheckedChanged(CompoundButton view, boolean isChecked) {
        // Select-all applies to whichever selectable adapter is installed. In checklist mode
        // neither of them exists, so the null checks make this do nothing.
        if (mRecycler.getAdapter() == mListGAdapter) {
            if (mListGAdapter != null) {
                mListGAdapter.setAllDataSelect(isChecked);
            }
        } else {
            if (mAdapter != null) {
                mAdapter.setAllDataSelect(isChecked);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Shows the add item only in checklist mode, and only while there are fewer entries than
        // the invoice's ticket count. For example, 3 tickets with 3 entries hides it.
        // invalidateOptionsMenu after each change re-runs this check.
        if (isNormalCheckList && mData != null && mListAdapter.getDataCount() < mData.getTicketCount()) {
            getMenuInflater().inflate(R.menu.menu_add_text, menu);
            SpannableString modify = new SpannableString("添加");
            modify.setSpan(new ForegroundColorSpan(ResourcesUtil.getColor(R.color.colorAccent)), 0, modify.length(), 0);
            menu.findItem(R.id.action_add).setTitle(modify);
        }
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public int initLayoutView() {
        return R.layout.activity_apply_ticket_cancel;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_add) {
            // Returns false without navigating when not in checklist mode.
            if (mListAdapter == null) return false;
            goToAdd();
        }
        return super.onOptionsItemSelected(item);
    }

    public void goToAdd() {
        ActivityUtils.jumpActivityWith("/app/ticket/nullify/list/add").withBoolean("mIsElectric",
                mIsElectric).navigation();
    }

    @Override
    public boolean hasEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventApplyCancelMsg message) {
        // A cancel or a success event closes this screen. The list events act only in checklist
        // mode, where mListAdapter exists.
        switch (message.getType()) {
            case EventApplyCancelMsg.TYPE_CANCEL:
            case EventApplyCancelMsg.TYPE_SUCCESS:
                finish();
                break;
            case EventApplyCancelMsg.TYPE_LIST_ADD:
                if (mListAdapter != null) {
                    mListAdapter.loadOneData(message.getListBean());
                    calAmt();
                    invalidateOptionsMenu();
                    controlBotLayout();
                }
                break;
            case EventApplyCancelMsg.TYPE_LIST_EDIT:
                if (mListAdapter != null) {
                    mListAdapter.replaceOneData(message.getPosition(), message.getListBean());
                    calAmt();
                    invalidateOptionsMenu();
                    controlBotLayout();
                }
                break;

        }
    }

    private void calAmt() {
        // The sum is built in a local variable and stored in the field once. For example, entries
        // of 100.00 and 50.50 give 150.50, which is shown with a count of 2.
        BigDecimal mTotalCancelAmt = new BigDecimal(0);
        for (InvoiceNullifyListBean bean : mListAdapter.getDatas()) {
            mTotalCancelAmt = mTotalCancelAmt.add(bean.getFlushAmt());
        }
        this.mTotalCancelAmt = mTotalCancelAmt;
        String totalMoney = StringUtil.moneyToString(mTotalCancelAmt);

        SpannableString spannableString = TextStyleUtil.setMoreSpan("" + mListAdapter.getDataCount(),
                new SpannableString(ResourcesUtil.getString(R.string.nullify_bot_tip,
                        "" + mListAdapter.getDataCount(), totalMoney)), R.color.main_color, 0, false);
        mTvBotTip.setText(TextStyleUtil.setMoreSpan(totalMoney, spannableString, R.color.main_color, 0, false));
    }

    private void controlBotLayout() {
        // Checks mAdapter, then mListAdapter, then mListGAdapter. initList creates only one of
        // them, so this picks the installed adapter.
        BaseRecyclerAdapter adapter = mAdapter != null ? mAdapter : (mListAdapter != null ? mListAdapter :
                (mListGAdapter != null ? mListGAdapter : null));
        if (adapter != null && adapter.getDataCount() > 0) {
            findViewById(R.id.ll_bot_container).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.ll_bot_container).setVisibility(View.GONE);
        }
    }
}
