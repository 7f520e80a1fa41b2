/*
 * Lets the user review, edit, add and split invoices before applying for them. It starts from
 * injected extras: the selected invoices, a version bean that sets the split threshold, and
 * warning limits. A TicketInfosAdapter holds the invoice list. Child-row changes arrive as
 * EventTicketChildMsg events, and onEvent applies each change as a delta through calTotalMoney,
 * keeping mTotalAmt and the money label in step. A single invoice with a single large item can be
 * offered for splitting into threshold-sized invoices. Saving checks that every invoice has items,
 * then checks the warning limits, then posts EventApplyTicketMsg and finishes.
 */
package com.lorneria.ticket.activity;

import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.base.adapter.ListSpacingItemDecoration;
import com.base.mvp.activity.MVPBaseActivity;
import com.base.utils.ResourcesUtil;
import com.base.utils.StringUtil;
import com.base.utils.TextStyleUtil;
import com.base.utils.keyboard.KeyBoardUtils;
import com.base.utils.toast.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorneria.R;
import com.lorneria.common.bean.ValueLabelBean;
import com.lorneria.common.enums.BooleanFlagEnum;
import com.lorneria.common.enums.InvoicedStatusEnum;
import com.lorneria.ticket.adapter.TicketInfosAdapter;
import com.lorneria.ticket.adapter.TicketInfosChildAdapter;
import com.lorneria.ticket.bean.TicketInfoChildBean;
import com.lorneria.ticket.bean.TicketInfosBean;
import com.lorneria.ticket.bean.WarnInfoBean;
import com.lorneria.ticket.contract.TicketInfosContract;
import com.lorneria.ticket.event.EventApplyTicketMsg;
import com.lorneria.ticket.event.EventNewTicketBtnMsg;
import com.lorneria.ticket.event.EventTicketChildMsg;
import com.lorneria.ticket.presenter.TicketInfosPresenter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.widget.dialog.CommonDialog;
import com.widget.dialog.DialogUtil;
import com.widget.layout.RefreshRecyclerView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description: 发票信息页
 */
public class TicketInfosActivity extends MVPBaseActivity<TicketInfosContract.TicketInfosView, TicketInfosPresenter>
                                    implements TicketInfosContract.TicketInfosView {

    @BindView(R.id.refersh_recycler)
    protected RefreshRecyclerView mRefreshRecycler;

    /**
     * Shows the running total. calTotalMoney parses this text back, with commas removed, as the
     * base for each change, so its format matters as well as mTotalAmt.
     */
    @BindView(R.id.tv_money)
    protected TextView mTvMoney;

    //企业ID
    @Autowired
    public String mEntpId;

    //传入参数类型为TicketInfosBean
    @Autowired
    protected List<TicketInfosBean> mSelectDatas;

    /**
     * Its value picks the split threshold in initView: 2 gives 1,000,000, 3 gives 10,000, and
     * anything else, including null, gives 100,000.
     */
    @Autowired
    protected ValueLabelBean<Integer> mTicketVersion;

    /**
     * Each entry is checked by verifyWarningInfo against mTotalAmt before saving.
     */
    @Autowired
    protected List<WarnInfoBean> mWarning; //预警信息

    private TicketInfosAdapter mAdapter;
    /**
     * Passed to the adapter both in its constructor and through setIsDiscount.
     */
    @Autowired
    public boolean isTaxDiscount = false;

    /**
     * Running total of all invoices. It stays null until initList sums passed-in invoices or
     * calTotalMoney first runs. realSaveData posts this value and verifyWarningInfo compares
     * against it.
     */
    private BigDecimal mTotalAmt;
    /**
     * Stored split candidate. initView sets it for a single-item start, checkSplit updates it,
     * TYPE_CHECK_SPLIT re-checks it, and doSplit clears it.
     */
    private EventTicketChildMsg mMsg;
    /**
     * Amount per split invoice. checkSplit offers a split only for amounts above this and at most
     * 200 times it, so a split never yields more than 200 invoices, matching the limit in
     * addOneItem.
     */
    private double mSplitVersion = 100000; //默认拆分阈值十万
    /**
     * Index of the warning dialog currently showing in the chain built by verifyWarningInfo.
     */
    private int mDialogCount = 0; //弹窗计数器

    @Override
    public void initView() {
        setMidTitle("发票信息");

        TextStyleUtil.setNumberFont(mTvMoney);
        initList();

        //初始化底部工具栏
        initBotTool();

        // The threshold has to be set here, before the adapter receives it and before the startup
        // checkSplit call below uses it.
        if(mTicketVersion != null && mTicketVersion.getValue() == 2) {
            mSplitVersion = 1000000;
        }
        else if(mTicketVersion != null && mTicketVersion.getValue() == 3) {
            mSplitVersion = 10000;
        }
        else {
            mSplitVersion = 100000;
        }
        mAdapter.setSplitVersion(mSplitVersion);

        //单条发票可拆分版本判断
        if(mSelectDatas != null && mSelectDatas.size() == 1
           && mSelectDatas.get(0).getInvoiceItems() != null
           && mSelectDatas.get(0).getInvoiceItems().size() == 1) {
            // Only a start with exactly one invoice holding exactly one item triggers a split
            // offer. Setting continueAdd to false means the dialog is not suppressed.
            mMsg = new EventTicketChildMsg();
            mMsg.setContinueAdd(false);
            mMsg.setBean(mSelectDatas.get(0).getInvoiceItems().get(0));
            checkSplit(mMsg, 1);
        }
    }

    /**
     * 初始化底部工具栏
     */
    private void initBotTool() {
        findViewById(R.id.img_delete).setVisibility(View.GONE);
        ((Button)findViewById(R.id.btn_save)).setText("确定");
    }

    /**
     * 初始化列表
     */
    private void initList() {
        // A null injected list becomes an empty list, so the adapter always has a list to work
        // with.
        mAdapter = new TicketInfosAdapter(mRefreshRecycler.getRecyclerView(),
                mSelectDatas == null ? new ArrayList<>() : mSelectDatas, isTaxDiscount);
        mAdapter.setIsDiscount(isTaxDiscount);
        mAdapter.setEntpId(mEntpId);

        //空布局
        LinearLayout mEmptyLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.layout_error, null);
        mEmptyLayout.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        int height = ResourcesUtil.getDimensionPixelOffset(R.dimen.x_100dp);
        mEmptyLayout.setPadding(0, height, 0, 0);
        ((TextView)mEmptyLayout.findViewById(R.id.error_msg)).setText("暂无发票信息");
        ((TextView)mEmptyLayout.findViewById(R.id.btn_reload)).setText("添加发票");
        // The empty-state button adds the first invoice, the same way the menu's add action does.
        mEmptyLayout.findViewById(R.id.btn_reload).setOnClickListener((v)-> {
            addOneItem();
        });
        mEmptyLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        mAdapter.setEmpty(mEmptyLayout);

        // The page-load callback does nothing, and refresh and load-more are turned off, because
        // the list is edited only locally.
        mRefreshRecycler.initWidget(mAdapter,
                new ListSpacingItemDecoration(0, ResourcesUtil.getDimensionPixelOffset(R.dimen.x_10dp),0, 0),
                new RefreshRecyclerView.onRefreshRecyclerListener() {

                    @Override
                    public void getData(RefreshLayout refershlayout, int curPage, int pageSize) {

                    }
                });
        mRefreshRecycler.setEnableRefresh(false);
        mRefreshRecycler.setEnableLoadMore(false);
        //计算总金额
        controlHeader();
        // Every passed-in invoice must carry a non-null total for this sum to work. For example,
        // totals of 1200.50 and 300 give mTotalAmt 1500.50.
        if(mSelectDatas != null && mSelectDatas.size() > 0) {
            BigDecimal totalAmt = new BigDecimal(0);
            for(int i = 0; i < mSelectDatas.size(); i++) {
                totalAmt = totalAmt.add(mSelectDatas.get(i).getTotalAmt());
            }
            mTotalAmt = totalAmt;
            mTvMoney.setText(StringUtil.moneyToString(totalAmt));
        }
    }

    @Override
    public void initOnClickListener() {
        // Remark editing is refused only when the invoice's status equals STATUS_2's key; a null
        // status allows editing. The row position travels along as mDefaultInt.
        mAdapter.setRemarkListener((bean, position )-> {
            if(bean.getInvoicedStatus() == null ||
               bean.getInvoicedStatus().getValue() != InvoicedStatusEnum.STATUS_2.getKey()) {
                ARouter.getInstance().build("/app/mine/input/content")
                        .withString("mTitle", "新增备注信息")
                        .withString("mContent", bean.getRemark())
                        .withString("mType", "type_remark")
                        .withInt("mDefaultInt", position)
                        .navigation();
            }
            else {
                ToastUtils.show("此票已开成功，不可修改");
            }

        });
    }

    @Override
    public void setData() {

    }

    @OnClick({R.id.btn_save})
    protected void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_save:
                saveData();
                break;

            default:
                break;
        }
    }

    /**
     * 保存数据
     */
    private void saveData() {
        // Saving requires at least one invoice, items in every invoice, and a passing warning
        // check. When verifyWarningInfo returns false, saving can still happen later from its
        // confirmation dialogs.
        if(mAdapter.getDataCount() > 0) {
            KeyBoardUtils.closeKeyboard(mTvMoney, getContext());
            if(verifyData(mAdapter.getDatas())) {
                if(verifyWarningInfo()) {
                    realSaveData();
                }
            }
        }
        else {
            ToastUtils.show("请先添加开票信息");
        }
    }

    /**
     * 保存数据实现
     */
    private void realSaveData() {
        // Reached either directly from saveData or from the last confirmed warning dialog. It
        // hands the adapter's list and mTotalAmt to subscribers, then closes the page.
        EventApplyTicketMsg msg = new EventApplyTicketMsg();
        msg.setType(EventApplyTicketMsg.TYPE_CHOOSE_TICKETS);
        msg.setTicketBeans(mAdapter.getDatas());
        msg.setTotalAmt(mTotalAmt);
        EventBus.getDefault().post(msg);
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_add_text, menu);
        MenuItem item = menu.findItem(R.id.action_add);
        SpannableString sb = new SpannableString("添加发票");
        // Colours the whole "添加发票" title in the main colour.
        sb.setSpan(new ForegroundColorSpan(ResourcesUtil.getColor(R.color.main_color)),
                0, sb.length(), 0);
        item.setTitle(sb);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button and the system back button both go through goBack's
        // confirmation.
        if(item.getItemId() == android.R.id.home) {
            goBack();
            return true;
        }
        else if(item.getItemId() == R.id.action_add){
            addOneItem();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 添加一条发票信息
     */
    private void addOneItem() {
        TicketInfosBean bean;
        // The first invoice starts blank. Later invoices copy the last invoice unless one of its
        // items has a discount.
        if(mAdapter.getDataCount() == 0) {
            bean = new TicketInfosBean();
        }
        else {
            // This cap matches the 200-invoice upper bound used by splitting.
            if(mAdapter.getDataCount() >= 200) { //最大200条限制
                ToastUtils.show("单次开票申请只能申请200张");
                return;
            }
            //验证数据的完整性
            List<TicketInfosBean> beans = mAdapter.getDatas();
            // Adding stops if any invoice has no items; verifyData shows a toast naming it.
            if(!verifyData(beans)) return;

            // The JSON round trip makes a deep copy, so the new invoice's items are separate
            // objects from the last invoice's items.
            Gson gson = new Gson();
            TicketInfosBean infosBean = beans.get(mAdapter.getDataCount() - 1);
            boolean flag = false;
            if(infosBean != null && infosBean.getInvoiceItems() != null && infosBean.getInvoiceItems().size() > 0) {
                for(TicketInfoChildBean childBean : infosBean.getInvoiceItems()) {
                    // A single item with a positive discount is enough to make the new invoice
                    // blank.
                    if(childBean != null && childBean.getDiscountAmt() != null && childBean.getDiscountAmt().doubleValue() > 0) {
                        flag = true; //有折扣时直接空信息
                    }
                }
            }
            bean = new TicketInfosBean();
            if(!flag) {
                bean.setInvoiceItems(gson.fromJson(gson.toJson(infosBean.getInvoiceItems()), new TypeToken<List<TicketInfoChildBean>>(){}.getType()));
                bean.setTotalAmt(infosBean.getTotalAmt());
                bean.setRemark(infosBean.getRemark());
                // Only the tax flag's value is copied; its label is left empty.
                bean.setIncludingTaxFlag(infosBean.getIncludingTaxFlag() == null ?
                        null : new ValueLabelBean<>(infosBean.getIncludingTaxFlag().getValue(), ""));
            }

        }
        mAdapter.loadOneData(bean);
        controlHeader();
        // A blank invoice has a null total, so the sum stays unchanged. A copied invoice adds the
        // total of the invoice it copied.
        if(bean.getTotalAmt() != null) {
            calTotalMoney(bean.getTotalAmt(), true);
        }
        // Scrolls toward the end so the new invoice comes into view.
        mRefreshRecycler.getRecyclerView().smoothScrollToPosition(mAdapter.getDataCount()); //滚动至底部查看
    }

    /**
     * 验证数据的完整性
     * @param beans 数据列表
     */
    private boolean verifyData(List<TicketInfosBean> beans) {
        // Stops at the first invoice with no items and shows its 1-based number; for example, an
        // empty third invoice shows "第3张". An empty list passes.
        TicketInfosBean infosBean;
        boolean ret = true;
        for(int i = 0; i < beans.size(); i++) {
            infosBean = beans.get(i);
            if(infosBean.getInvoiceItems() == null || infosBean.getInvoiceItems().size() == 0) {
                ToastUtils.show("请先完善第" + (i+1) + "张发票的信息");
                ret = false;
                break;
            }
        }
        return ret;
    }

    /**
     * 附加规则 超过额度限制的流程
     */
    private boolean verifyWarningInfo() {
        // A total above any entry's balance shows a blocking dialog and returns false, discarding
        // any queued warnings. A total above an entry's warning amount queues a confirm dialog.
        // The queued dialogs then show one after another, and saving happens only after the last
        // one is confirmed; pressing cancel ends the chain. For example, total 50,000 with balance
        // 40,000 is blocked, while balance 60,000 and warning amount 45,000 queues one dialog.
        List<CommonDialog> warningDialogs = new ArrayList<>();
        // Reset before queuing, so the first dialog shown at the end is index 0.
        mDialogCount = 0;
        if(mWarning != null && mWarning.size() > 0 && mTotalAmt != null) { //有传入预警数据
            for(WarnInfoBean bean : mWarning) {
                if(mTotalAmt.compareTo(bean.getBalanceInvoiceAmt()) > 0) {
                    DialogUtil.show(this, "提示",
                            "开票总额已经超过了" + StringUtil.nullToDefaultStr(bean.getControlType()) + "开票限额,当前剩余可开票额度：" + StringUtil.moneyToString(bean.getBalanceInvoiceAmt()), "确定", null, false, new CommonDialog.DialogActionCallback() {
                                @Override
                                public boolean doPositiveAction() {
                                    return true;
                                }

                                @Override
                                public boolean doNegativeAction() {
                                    return true;
                                }
                            });
                    return false;
                }
                else if(mTotalAmt.compareTo(bean.getWarnRestAmt()) > 0) {
                    warningDialogs.add(DialogUtil.createDialog(this, "提示",
                            "开票总额已经达到了" + StringUtil.nullToDefaultStr(bean.getControlType()) + "开票预警额度,当前剩余可开票额度：" + StringUtil.moneyToString(bean.getBalanceInvoiceAmt()), "确定", "取消", false, new CommonDialog.DialogActionCallback() {
                        @Override
                        public boolean doPositiveAction() {
                            // Each confirm moves to the next queued dialog, and confirming the
                            // last one saves.
                            mDialogCount++;
                            if(mDialogCount < warningDialogs.size()) {
                                warningDialogs.get(mDialogCount).show();
                            }
                            else {
                                realSaveData();
                            }
                            return true;
                        }

                        @Override
                        public boolean doNegativeAction() {
                            return true;
                        }
                    }));
                }
            }
            if(warningDialogs.size() > 0) {
                warningDialogs.get(mDialogCount).show();
                return false;
            }
        }
        else {
            // No warnings or no total means the save goes ahead at once.
            return true;
        }
        return true;
    }

    /**
     * 事件：删除子条目或添加子条目
     * @param msg 事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventTicketChildMsg msg) {
        if(msg.getType() == EventTicketChildMsg.TYPE_CHILD_CONTROL_BTN) { //删除子条目
            mAdapter.reduceChildItem(msg);
            mAdapter.notifyDataSetChanged();

            // When an invoice's tax flag is present and not YES, item money excludes tax, so money
            // plus taxAmt counts toward the total; otherwise money alone counts. For example,
            // money 100 with taxAmt 13 changes the total by 113 under a non-YES flag and by 100
            // otherwise. The same rule is used in the branches below.
            if(mAdapter.getDatas().get(msg.getPosition()).getIncludingTaxFlag() != null
               && mAdapter.getDatas().get(msg.getPosition()).getIncludingTaxFlag().getValue() != BooleanFlagEnum.YES.getKey()) {
                calTotalMoney(msg.getBean().getMoney().add(msg.getBean().getTaxAmt()), false);
            }
            else {
                calTotalMoney(msg.getBean().getMoney(), false);
            }
        }
        else if(msg.getType() == EventTicketChildMsg.TYPE_PARENT_CONTROL_HEADER) { //删除整张发票
            // Deleting a whole invoice subtracts that invoice's stored total.
            controlHeader(msg.isLastOne());
            calTotalMoney(msg.getParentBean().getTotalAmt(), false);
        }
        else if(msg.getType() == EventTicketChildMsg.TYPE_CONTROL_CHILD_TICKET) { //添加子项
            mAdapter.addChildItem(msg);
            // The size is read after the item is added. Exactly one below MAX_SIZE posts the count
            // to the parent; at or above MAX_SIZE the whole list is redrawn.
            int curSize = mAdapter.getChildSize(msg.getPosition());
            if(curSize == TicketInfosChildAdapter.MAX_SIZE - 1) { //差一条达到上限时通知父级
                EventNewTicketBtnMsg msg1 = new EventNewTicketBtnMsg(EventNewTicketBtnMsg.TYPE_CONTROL_BTN, curSize);
                EventBus.getDefault().post(msg1);
            }
            else if(curSize >= TicketInfosChildAdapter.MAX_SIZE) { //明细行数达到上限
                mAdapter.notifyDataSetChanged();
            }

            if(mAdapter.getDatas().get(msg.getPosition()).getIncludingTaxFlag() != null
               && mAdapter.getDatas().get(msg.getPosition()).getIncludingTaxFlag().getValue() != BooleanFlagEnum.YES.getKey()) {
                calTotalMoney(msg.getBean().getMoney().add(msg.getBean().getTaxAmt()), true);
            }
            else {
                calTotalMoney(msg.getBean().getMoney(), true);
            }
            //判断是否需要拆分
            checkSplit(msg, curSize);
        }
        else if(msg.getType() == EventTicketChildMsg.TYPE_CONTROL_CHILD_TICKET_EDIT) { //更新子项信息
            //更新金额数据（算法： 使用新数据-原数据 = 变动值）
            List<TicketInfoChildBean> beans = mAdapter.getDatas().get(msg.getPosition()).getInvoiceItems();
            // The old item's amount is subtracted first and the new item's amount added
            // afterwards, so the total changes by the difference.
            TicketInfoChildBean oldBean = beans.get(msg.getPosChild());
            if(mAdapter.getDatas().get(msg.getPosition()).getIncludingTaxFlag() != null
                    && mAdapter.getDatas().get(msg.getPosition()).getIncludingTaxFlag().getValue() != BooleanFlagEnum.YES.getKey()) {
                calTotalMoney(oldBean.getMoney().add(oldBean.getTaxAmt()), false);
            }
            else {
                calTotalMoney(oldBean.getMoney(), false);
            }
            // Inserting at posChild pushes the old item to posChild+1, and that item is then
            // removed, so the list keeps its length.
            beans.add(msg.getPosChild(), msg.getBean());
            beans.remove(msg.getPosChild() + 1);

            if(mAdapter.getDatas().get(msg.getPosition()).getIncludingTaxFlag() != null
                    && mAdapter.getDatas().get(msg.getPosition()).getIncludingTaxFlag().getValue() != BooleanFlagEnum.YES.getKey()) {
                calTotalMoney(msg.getBean().getMoney().add(msg.getBean().getTaxAmt()), true);
            }
            else {
                calTotalMoney(msg.getBean().getMoney(), true);
            }

            mAdapter.refreshChildList(msg.getPosition());
            //判断是否需要拆分
            if(msg.getPosition() == 0 && msg.getPosChild() == 0) {
                // Re-checks only when the first item of the first invoice changes; checkSplit
                // itself also requires one invoice with one item.
                checkSplit(msg, mAdapter.getChildSize(msg.getPosition()));
            }
        }
        else if(msg.getType() == EventTicketChildMsg.TYPE_CONTROL_CHILD_TICKET_DELETE) { //删除一条开票明细
            if(mAdapter.getDatas().get(msg.getPosition()).getIncludingTaxFlag() != null
                    && mAdapter.getDatas().get(msg.getPosition()).getIncludingTaxFlag().getValue() != BooleanFlagEnum.YES.getKey()) {
                calTotalMoney(msg.getBean().getMoney().add(msg.getBean().getTaxAmt()), false);
            }
            else {
                calTotalMoney(msg.getBean().getMoney(), false);
            }
            // Removed only after its amount has been subtracted above, which reads msg's bean.
            mAdapter.getDatas().get(msg.getPosition()).getInvoiceItems().remove(msg.getPosChild());
            mAdapter.refreshChildList(msg.getPosition());
            //判断是否需要拆分
            if(msg.getPosition() == 0 && msg.getPosChild() == 0) {
                checkSplit(msg, mAdapter.getChildSize(msg.getPosition()));
            }
            if(mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        }
        else if(msg.getType() == EventTicketChildMsg.TYPE_SET_REMARK) { //添加备注信息
            mAdapter.setRemark(msg);
        }
        else if(msg.getType() == EventTicketChildMsg.TYPE_CHECK_SPLIT) { //首张发票仅一条明细时重新判断是否需要拆分
            // Re-runs the stored candidate when the first invoice has exactly one item.
            if(mAdapter.getChildSize(0) == 1 && mMsg != null){
                checkSplit(mMsg, 1);
            }
            if(mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 拆分逻辑判断
     * @param msg 发票数据信息
     */
    private void checkSplit(EventTicketChildMsg msg, int curSize) {
        boolean isIncludingTax = true;
        // Whether amounts include tax is decided by the first source invoice's flag alone.
        if(mAdapter.getDataCount() > 0 && mAdapter.getSourceDatas().get(0).getIncludingTaxFlag() != null
                && mAdapter.getSourceDatas().get(0).getIncludingTaxFlag().getValue() != BooleanFlagEnum.YES.getKey()) {
            isIncludingTax = false;
        }

        //拆分为多张发票
        if(msg.getPosition() == 0 && curSize == 1 && mAdapter.getDataCount() == 1
                && msg.getBean().getPrice() == null && msg.getBean().getAmount() == null
                && (isIncludingTax ? (msg.getBean().getMoney().compareTo(new BigDecimal(mSplitVersion+"")) > 0
                                      && msg.getBean().getMoney().compareTo(new BigDecimal(mSplitVersion*200+"")) <= 0)

                                   : (msg.getBean().getMoney().add(msg.getBean().getTaxAmt()).compareTo(new BigDecimal(mSplitVersion+"")) > 0
                                      && msg.getBean().getMoney().add(msg.getBean().getTaxAmt()).compareTo(new BigDecimal(mSplitVersion*200+"")) <= 0))) {
            // The candidate is stored before continueAdd is checked. When continueAdd is set, the
            // flag is reset and no dialog is shown, so the next check shows the dialog again.
            mMsg = msg;
            if(msg.isContinueAdd()) { //用户选择不拆分
                mMsg.setContinueAdd(false);
                return;
            }
            BigDecimal totalAmt = isIncludingTax ? msg.getBean().getMoney() : msg.getBean().getMoney().add(msg.getBean().getTaxAmt());
            // For example, threshold 100,000 and amount 250,000 give ceil(2.5) = 3 invoices. An
            // amount of exactly 100,000 never reaches this line, because the lower bound is
            // strict. Price and quantity must both be empty.
            int size = (int) Math.ceil(totalAmt.doubleValue() / mSplitVersion); //拆票数量计算
            DialogUtil.show(this, ResourcesUtil.getString(R.string.ticket_split, StringUtil.moneyToString(isIncludingTax ? msg.getBean().getMoney() : msg.getBean().getMoney().add(msg.getBean().getTaxAmt())), size+""), new CommonDialog.DialogActionCallback() {
                @Override
                public boolean doPositiveAction() {
                    //拆分
                    doSplit(msg.getBean());
                    return true;
                }

                @Override
                public boolean doNegativeAction() {
                    return true;
                }
            });
        }
    }

    /**
     * 删除原数据并拆分发票
     * @param bean 需要拆分的数据
     */
    private void doSplit(TicketInfoChildBean bean) {
        if(bean != null) {
            String remark = "";
            boolean isIncludingTax = true;
            if(mAdapter.getDataCount() > 0) {
                remark = mAdapter.getSourceDatas().get(0).getRemark();
                isIncludingTax = true;
                if(mAdapter.getSourceDatas().get(0).getIncludingTaxFlag() != null
                        && mAdapter.getDatas().get(0).getIncludingTaxFlag().getValue() != BooleanFlagEnum.YES.getKey()) {
                    isIncludingTax = false;
                }
            }

            // The divisor is (100 + rate) / 100, with the rate truncated to an int. For example,
            // rate 13 gives 1.13, and threshold 100,000 gives y = 88495.58, leaving 11504.42 tax
            // per full invoice.
            BigDecimal x = BigDecimal.valueOf(100 + bean.getTaxRate().intValue(), 2);
            BigDecimal y = new BigDecimal(mSplitVersion+"").divide(x, 2, BigDecimal.ROUND_HALF_EVEN); //拆分总金额除去税率，为不含税金额
            double unit = new BigDecimal(mSplitVersion+"").doubleValue();
            Gson gson = new Gson();
            double totalAmtNum = isIncludingTax ? bean.getMoney().doubleValue() : bean.getMoney().add(bean.getTaxAmt()).doubleValue();
            int size = (int) Math.ceil(totalAmtNum / unit);
            List<TicketInfosBean> result = new ArrayList<>();
            BigDecimal z;
            for(int i = 0; i < size; i++) {
                TicketInfosBean infobean = new TicketInfosBean();
                // Each new invoice starts from a JSON copy of the original item, so all fields
                // other than money and tax carry over.
                TicketInfoChildBean childBean = gson.fromJson(gson.toJson(bean), TicketInfoChildBean.class);
                List<TicketInfoChildBean> list = new ArrayList<>();
                // Page numbers run from 1 up to size.
                infobean.setPageNum(i+1); //页码顺延
                infobean.setIncludingTaxFlag(isIncludingTax ? new ValueLabelBean<>(BooleanFlagEnum.YES.getKey(), "") : new ValueLabelBean<>(BooleanFlagEnum.NO.getKey(), ""));
                infobean.setRemark(remark);
                if(i == size - 1) { //最后一项余下部分处理
                    if(totalAmtNum % unit != 0) { //最后一项
                        // The last invoice takes the remainder. For example, 250,000 modulo
                        // 100,000 is 50,000; 50,000 / 1.13 gives 44247.79, leaving tax 5752.21.
                        // With tax-inclusive amounts, money is 50,000; otherwise money is
                        // 44247.79.
                        z = (isIncludingTax ? bean.getMoney() : bean.getMoney().add(bean.getTaxAmt())).remainder(new BigDecimal(mSplitVersion+""));
                        infobean.setTotalAmt(z);
                        BigDecimal temp = z.divide(x, 2, BigDecimal.ROUND_HALF_EVEN);
                        childBean.setTaxAmt(z.subtract(temp));//余数计算税额
                        if(isIncludingTax) {
                            childBean.setMoney(z);
                        }
                        else {
                            childBean.setMoney(temp);
                        }
                    }
                    else { //无余数
                        // An exact multiple makes the last invoice a full one, like the middle
                        // invoices.
                        childBean.setMoney(isIncludingTax ? new BigDecimal(mSplitVersion+"") : y);
                        childBean.setTaxAmt(new BigDecimal(mSplitVersion+"").subtract(y));
                        infobean.setTotalAmt(new BigDecimal(mSplitVersion+"").add(BigDecimal.ZERO));
                    }
                }
                else { //中间项直接使用单位数值赋值
                    childBean.setMoney(isIncludingTax ? new BigDecimal(mSplitVersion+"") : y);
                    childBean.setTaxAmt(new BigDecimal(mSplitVersion+"").subtract(y));
                    infobean.setTotalAmt(new BigDecimal(mSplitVersion+"").add(BigDecimal.ZERO));
                }
                list.add(childBean);
                infobean.setInvoiceItems(list);
                // Only the first split invoice stays expanded.
                if(i != 0) {
                    infobean.setFold(true); //首项不折叠
                }
                result.add(infobean);
            }
            // The split totals add up to the original amount (100,000 + 100,000 + 50,000 =
            // 250,000), so the displayed total needs no change here.
            mAdapter.refreshDatas(result, true);
            mMsg = null;
        }
    }

    /**
     * 计算总金额
     * @param money 发生变化的金额
     */
    private void calTotalMoney(BigDecimal money, boolean isCalAdd) {
        try {
            // The base is the displayed text with commas removed. For example, "1,500.50" plus
            // 99.50 gives 1600.00.
            BigDecimal total = new BigDecimal(mTvMoney.getText().toString().trim().replace(",", ""));
            if(isCalAdd) {
                total = total.add(money);
            }
            else {
                total = total.subtract(money);
            }
            mTotalAmt = total;
            mTvMoney.setText(StringUtil.moneyToString(total));
        } catch (Exception e) {
            // If parsing fails or the money is null, the base falls back to mTotalAmt, or zero,
            // and a null change is skipped.
            BigDecimal total = mTotalAmt == null ? new BigDecimal(0) : mTotalAmt;
            if(money != null) {
                total = isCalAdd ? total.add(money) : total.subtract(money);
            }
            mTotalAmt = total;
            mTvMoney.setText(StringUtil.moneyToString(total));
        }
    }

    /**
     * 底部总金额控制显示
     */
    private void controlHeader() {
        controlHeader(false);
    }

    /**
     * 底部总金额控制显示
     * @param isLastOne 仅有一项数据
     */
    private void controlHeader(boolean isLastOne){
        // The header is always shown. The bottom bar is hidden when the delete event reports the
        // last invoice, or when the list is empty.
        if(isLastOne){
           findViewById(R.id.ticket_infos_header).setVisibility(View.VISIBLE);
           findViewById(R.id.ll_bottom).setVisibility(View.GONE);
        }else {
            if (mAdapter.getDataCount() == 0) {
                findViewById(R.id.ticket_infos_header).setVisibility(View.VISIBLE);
                findViewById(R.id.ll_bottom).setVisibility(View.GONE);
            } else {
                findViewById(R.id.ticket_infos_header).setVisibility(View.VISIBLE);
                findViewById(R.id.ll_bottom).setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public boolean hasEventBus() {
        return true;
    }

    @Override
    public int initLayoutView() {
        return R.layout.activity_ticket_infos;
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    private void goBack() {
        // Leaving an empty list needs no confirmation; otherwise the user must confirm before
        // losing the unsaved invoices.
        if(mAdapter.getDataCount() == 0) {
            finish();
        }
        else {
            DialogUtil.show(getContext(), "您有未确认的发票信息，是否确认返回？", new CommonDialog.DialogActionCallback() {
                @Override
                public boolean doPositiveAction() {
                    finish();
                    return true;
                }

                @Override
                public boolean doNegativeAction() {
                    return true;
                }
            });
        }
    }
}
