/*
 * Shows one invoice's detail as a scrolling list of section views and lets the user act on it.
 * initData asks the presenter for the record by mId. setData stores it, gets the section views
 * from TicketDetailHandle, keeps references to four of them and builds the base view. EventBus
 * messages from child screens write the chosen contract, address, evidence or invoice lines into
 * mData and refresh the matching view. Button messages trigger delete, withdraw, resubmit or
 * nullify, and a presenter success posts a list refresh and closes the screen.
 */
package com.lorneria.ticket.activity;

import android.view.View;
import android.widget.LinearLayout;

import com.base.utils.ActivityUtils;
import com.base.utils.SPUtils;
import com.base.utils.toast.ToastUtils;
import com.google.gson.Gson;
import com.lorneria.common.activity.base.MVPBaseScrollTabActivity;
import com.lorneria.common.enums.ParkInvoiceTypeEnum;
import com.lorneria.manage.bean.ContractBean;
import com.lorneria.ticket.bean.InvoiceDtlBean;
import com.lorneria.ticket.bean.ReqApplyTicketBean;
import com.lorneria.ticket.contract.TicketDetailContract;
import com.lorneria.ticket.event.EventApplyCancelMsg;
import com.lorneria.ticket.event.EventApplyTicketMsg;
import com.lorneria.ticket.event.EventTicketChildMsg;
import com.lorneria.ticket.event.EventTicketDtlBtnMsg;
import com.lorneria.ticket.event.EventTicketListMsg;
import com.lorneria.ticket.handle.TicketDetailHandle;
import com.lorneria.ticket.presenter.TicketDetailPresenter;
import com.lorneria.ticket.view.ApplyAddressInfoView;
import com.lorneria.ticket.view.DetailContractInfoView;
import com.lorneria.ticket.view.DetailProvementInfoView;
import com.lorneria.ticket.view.DetailTopView;
import com.widget.dialog.CommonDialog;
import com.widget.dialog.DialogUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TicketDetailScrollActivity extends MVPBaseScrollTabActivity<TicketDetailContract.TicketDetailView, TicketDetailPresenter> implements TicketDetailContract.TicketDetailView{

    /**
     * Invoice id set by the ARouter injector from the "mId" extra; used for fetch, delete,
     * withdraw and resubmit.
     */
    protected String mId;

    /**
     * Holds the last non-null detail. The event handlers and verifyData read it directly, so they
     * expect setData to have run first.
     */
    private InvoiceDtlBean mData;

    /** 所有的view */
    private List<View> mViews = null;
    /** 特殊列表对象 */
    private DetailTopView mDtlTopView;
    /**
     * Picked out of mViews by type in setData. Each stays null when the list has no view of that
     * type, and every use checks for null.
     */
    private DetailContractInfoView mDtlContractInfoView;
    private DetailProvementInfoView mDtlProvementInfoView;
    private ApplyAddressInfoView mAaivAddrView;

    /**
     * Created on the first verifyData call and passed to recommitData.
     */
    private ReqApplyTicketBean mReqData;

    @Override
    protected List<View> getViewDatas() {
        // Null until setData has built the list.
        return mViews;
    }

    @Override
    protected void initWidget() {
        setMidTitle("开票详情");
    }

    @Override
    protected void initBotWidget(LinearLayout containerBot) {
        // TicketDetailHandle decides from mData which button bar, if any, to show. removeAllViews
        // keeps a repeated call from stacking bars, and with no view the area is hidden.
        View view = TicketDetailHandle.getDtlBotBtn(mData, getContext());
        if (view != null) {
            containerBot.setVisibility(View.VISIBLE);
            containerBot.removeAllViews();
            containerBot.addView(view);
        } else {
            containerBot.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {
        mPresenter.getData(mId);
    }

    @Override
    protected void errorReload() {
        super.errorReload();
        // Retries by fetching again after the base class's reload handling.
        initData();
    }

    @Override
    public void setData(InvoiceDtlBean data) {
        // A null result shows the error state and keeps the previous mData.
        if (data == null) {
            showError("获取开票详情数据出错");
            return;
        } else {
            mData = data;
        }
        mViews = TicketDetailHandle.getDtlViews(mData, getContext());
        // A null or empty view list is also shown as a load error.
        if (mViews == null || mViews.size() <= 0) {
            showError("获取开票详情数据出错");
        } else {
            // Scans in list order, so if two views share a type, the later one is kept.
            for (int i = 0; i < mViews.size(); i++) {
                if(mViews.get(i) instanceof DetailTopView) {
                    mDtlTopView = (DetailTopView) mViews.get(i);
                } else if (mViews.get(i) instanceof DetailContractInfoView) {
                    mDtlContractInfoView = (DetailContractInfoView) mViews.get(i);
                } else if (mViews.get(i) instanceof DetailProvementInfoView) {
                    mDtlProvementInfoView = (DetailProvementInfoView) mViews.get(i);
                } else if (mViews.get(i) instanceof ApplyAddressInfoView) {
                    mAaivAddrView = (ApplyAddressInfoView) mViews.get(i);
                }
            }
            initBaseView();
            // The top tip goes into mContainer after initBaseView has set up the views.
            TicketDetailHandle.addTopTip(mContainer, data);
        }
        // Runs whether or not views were built this time.
        if (mDtlTopView != null) {
            mDtlTopView.getTicketView().setDataChangeListener(valueLabelBean -> {
                // A null value leaves the address view as it is. TYPE_1's key switches it to
                // electronic and any other value switches it to paper.
                if (valueLabelBean.getValue() == null) return;
                if (valueLabelBean.getValue().equals(ParkInvoiceTypeEnum.TYPE_1.getKey())) {
                    if (mAaivAddrView != null)
                        mAaivAddrView.showElectric();
                } else {
                    if (mAaivAddrView != null)
                        mAaivAddrView.showPaper();
                }
            });
        }
        // Written whenever data is non-null, even if no views were built.
        SPUtils.putObject("InvoiceSetTypeEnum", mData.getInvoiceSetTypes());
        SPUtils.putObject("InvoiceTypeEnum", mData.getInvoiceTypes());
    }

    @Override
    public void toastSuccessMsg(String msg) {
        // The list refresh event is posted before the toast, and then the screen closes.
        EventBus.getDefault().post(new EventTicketListMsg());
        ToastUtils.show(msg);
        finish();
    }

    @Override
    public void toastFailMsg(String msg) {
        ToastUtils.show(msg);
    }

    /**
     * 事件接受
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventApplyCancelMsg event) {
        // A successful cancel elsewhere closes this screen as well.
        if (event.getType() == EventApplyCancelMsg.TYPE_SUCCESS) {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventApplyTicketMsg event) {
        if (event.getType() == EventApplyTicketMsg.TYPE_CHOOSE_CONTRACT) {
            Gson gson = new Gson();
            // The Gson round trip copies the event's contract into a new ContractBean by matching
            // JSON field names. Fields with no match are ignored.
            ContractBean contractBean = gson.fromJson(gson.toJson(event.getContrBean()), ContractBean.class);
            mData.setInvoiceContractInfo(contractBean);
            if (mDtlContractInfoView != null) mDtlContractInfoView.setData(mData);
        } else if (event.getType() == EventApplyTicketMsg.TYPE_CHOOSE_ADDR) {
            mData.setInvoiceReceiveInfo(event.getAddrBean());
            mData.setInvoiceAddressFlag(1);
            if (mAaivAddrView != null) mAaivAddrView.setData(mData);
        } else if (event.getType() == EventApplyTicketMsg.TYPE_CHOOSE_PROVMENT) {
            mData.setInvoiceEvidenceInfos(event.getProvBeans());
            if (mDtlProvementInfoView != null) mDtlProvementInfoView.setData(mData);
        } else if (event.getType() == EventApplyTicketMsg.TYPE_CHOOSE_TICKETS) {
            // Both the lines and the new total come from the event, and the top view is redrawn
            // with them.
            mData.setInvoiceContents(event.getTicketBeans());
            mData.setInvoiceTotalAmt(event.getTotalAmt());
            if (mDtlTopView != null) mDtlTopView.setData(mData);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBtnEvent(EventTicketDtlBtnMsg event) {
        // Types 1 and 2 delete or withdraw after a confirm dialog that shows the button label.
        // Type 3 resubmits after verifyData, type 9 opens the nullify screen, and any other value
        // does nothing.
        if (event.getType() == null) return;
        if (event.getType() == 1) {
            DialogUtil.show(this, "确认" + event.getVLBean().getLabel() + "该发票么", new CommonDialog.DialogActionCallback() {
                @Override
                public boolean doPositiveAction() {
                    mPresenter.deleteData(mId);
                    return true;
                }

                @Override
                public boolean doNegativeAction() {
                    return true;
                }
            });
        } else if (event.getType() == 2) {
            DialogUtil.show(this, "确认" + event.getVLBean().getLabel() + "该发票么", new CommonDialog.DialogActionCallback() {
                @Override
                public boolean doPositiveAction() {
                    mPresenter.withdrawData(mId);
                    return true;
                }

                @Override
                public boolean doNegativeAction() {
                    return true;
                }
            });
        } else if (event.getType() == 3) {
            // Resubmits only when every present section accepts its data.
            if (verifyData()) {
                mPresenter.recommitData(mReqData);
            }
        } else if (event.getType() == 9) {  // 发票作废
            Gson gson = new Gson();
            // Works on a deep copy made through JSON, so removing lines below leaves mData
            // unchanged.
            InvoiceDtlBean mDataNew = gson.fromJson(gson.toJson(mData), InvoiceDtlBean.class);
            if (mDataNew.getInvoiceContents() != null && mDataNew.getInvoiceContents().size() > 0) {
                // Walks backwards so that removing index i does not shift lines not yet checked.
                // Only lines whose cancelFlag is non-null with value 0 are kept; for example,
                // flags [0, 1, null] leave just the first line.
                for (int i = mDataNew.getInvoiceContents().size() - 1; i >= 0; i--) {
                    if (mDataNew.getInvoiceContents().get(i).getCancelFlag() == null || mDataNew.getInvoiceContents().get(i).getCancelFlag().getValue() != 0) {
                        mDataNew.getInvoiceContents().remove(i);
                    }
                }
            }
            // Without apply info the nullify screen is not opened.
            if (mDataNew.getInvoiceApplyInfo() != null) {
                ActivityUtils.jumpActivityWith("/app/ticket/apply/nullify").withObject("mData", mDataNew).navigation();
            } else {
                ToastUtils.show("请重新进入界面");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventTicketChildMsg event) {
        // Child messages go straight to the top view, if one was built.
        if (mDtlTopView != null) mDtlTopView.onEvent(event);
    }

    private boolean verifyData() {
        // mReqData is reused across attempts, so fields set by an earlier check stay unless they
        // are overwritten. Without apply info the user is asked to re-enter instead.
        if (mReqData == null) mReqData = new ReqApplyTicketBean();
        if (mData.getInvoiceApplyInfo() == null) { ToastUtils.show("请重新进入界面"); return false; }
        mReqData.setEntpId(mData.getInvoiceApplyInfo().getEntpId());
        mReqData.setInvoiceId(mId);
        // Sections are checked in the order top, address, contract, evidence. Missing sections are
        // skipped, and the first failure stops the rest.
        if (mDtlTopView!= null && !mDtlTopView.verifyData(mReqData)) return false;
        if (mAaivAddrView != null && !mAaivAddrView.verifyData(mReqData)) return false;
        if (mDtlContractInfoView != null && !mDtlContractInfoView.verifyData(mReqData)) return false;
        if (mDtlProvementInfoView != null && !mDtlProvementInfoView.verifyData(mReqData)) return false;
        return true;
    }

    @Override
    public boolean hasEventBus() {
        return true;
    }

}
