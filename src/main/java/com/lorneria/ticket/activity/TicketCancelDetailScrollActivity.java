/*
 * Shows one invoice cancellation or red-reversal record, identified by mId, and handles its bottom
 * actions. initData asks the presenter for the record. setData builds the section views through
 * TicketNullifyDetailHandle, remembers the DetailNullifyInfoView among them, runs initBaseView,
 * then sets the title and top tip from the resolved type label. Bottom buttons arrive as
 * EventTicketDtlBtnMsg, which onBtnEvent turns into delete, withdraw or resubmit calls. A success
 * result posts EventTicketListMsg, shows a toast and closes the screen.
 */
package com.lorneria.ticket.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.base.utils.toast.ToastUtils;
import com.lorneria.common.activity.base.MVPBaseScrollTabActivity;
import com.lorneria.common.enums.ParkInvoiceTypeEnum;
import com.lorneria.common.enums.UstaxTicketTypeEnum;
import com.lorneria.ticket.bean.InvoiceNullifyDtlBean;
import com.lorneria.ticket.bean.ReqApplyNullifyBean;
import com.lorneria.ticket.contract.TicketCancelDetailContract;
import com.lorneria.ticket.event.EventTicketDtlBtnMsg;
import com.lorneria.ticket.event.EventTicketListMsg;
import com.lorneria.ticket.handle.TicketNullifyDetailHandle;
import com.lorneria.ticket.presenter.TicketCancelDetailPresenter;
import com.lorneria.ticket.view.DetailNullifyInfoView;
import com.widget.dialog.CommonDialog;
import com.widget.dialog.DialogUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @description 开票作废详情
 */
public class TicketCancelDetailScrollActivity
    extends MVPBaseScrollTabActivity<TicketCancelDetailContract.TicketCancelDetailView, TicketCancelDetailPresenter>
    implements TicketCancelDetailContract.TicketCancelDetailView {

  protected String mId;
  private InvoiceNullifyDtlBean mData;
  /**
   * Stays null until setData succeeds, so getViewDatas returns null before data arrives.
   */
  private List<View> mViews = null;
  private DetailNullifyInfoView mNullifyInfoView;

  @Override
  protected List<View> getViewDatas() {
    return mViews;
  }

  @Override
  protected void initWidget() {
    setMidTitle("发票作废/冲红详情");
  }

  @Override
  protected void initBotWidget(LinearLayout linearLayout) {
    // The handle decides from mData whether a bottom view exists; with none the whole bar is
    // hidden, and otherwise it holds only that view.
    View botView = TicketNullifyDetailHandle.getNullifyDtlBotBtn(mData, getContext());
    if (botView != null) {
      linearLayout.setVisibility(View.VISIBLE);
      linearLayout.removeAllViews();
      linearLayout.addView(botView);
    } else {
      linearLayout.setVisibility(View.GONE);
    }
  }

  @Override
  public void initData() {
    mPresenter.getData(mId);
  }

  @Override
  protected void errorReload() {
    // A reload after an error requests the same record again with the same mId.
    super.errorReload();
    initData();
  }

  @Override
  public void setData(InvoiceNullifyDtlBean data) {
    if (data == null) {
      showError("获取开票作废详情数据出错");
      return;
    }
    // The cancel id is stamped on the bean before it is stored, so later handle calls and the
    // bottom buttons see it.
    data.setCancelId(mId);
    mData = data;

    mViews = TicketNullifyDetailHandle.getDtlNullifyViews(data, getContext());
    // A null or empty view list is treated as the same error as missing data, and nothing else is
    // shown.
    if (mViews == null || mViews.size() <= 0) {
      showError("获取开票作废详情数据出错");
      return;
    }

    // If several views are DetailNullifyInfoView, the last one wins; if none is, the field stays
    // null and resubmitting does nothing.
    for (int i = 0; i < mViews.size(); i++) {
      if (mViews.get(i) instanceof DetailNullifyInfoView) {
        mNullifyInfoView = (DetailNullifyInfoView) mViews.get(i);
      }
    }

    // Runs only after mViews is filled, so anything it reads through getViewDatas sees the new
    // list.
    initBaseView();

    // Resolves the label in three steps. The cancel type's label is used first. If that is empty,
    // an invoice of type TYPE_1 tagged ELECTRIC gets "冲红". Otherwise the fallback "作废/冲红" is used.
    String typeStr = data.getInvoiceCancelTypeInfo().getCancelType() == null ? "" :
        data.getInvoiceCancelTypeInfo().getCancelType().getLabel();

    if (TextUtils.isEmpty(typeStr) && data.getInvoiceApplyInfo() != null && data.getInvoiceApplyInfo().getInvoiceType() != null) {
      if (data.getInvoiceApplyInfo().getInvoiceType().getValue().equals(ParkInvoiceTypeEnum.TYPE_1.getKey())) {
        if (data.getInvoiceApplyInfo().getInvoiceTypeTag() != null &&
          data.getInvoiceApplyInfo().getInvoiceTypeTag().getValue().equals(UstaxTicketTypeEnum.ELECTRIC.getKey())) {
          typeStr = "冲红";
        }
      }
    }

    if (TextUtils.isEmpty(typeStr)) {
      typeStr = "作废/冲红";
    }

    // Swaps the fragment set in initWidget for the label, so with the fallback the title stays as
    // it was. For example, "冲红" turns the title into "发票冲红详情".
    setMidTitle(getMidTitle().replace("作废/冲红", typeStr));

    // The top tip above the content uses the same label as the title.
    TicketNullifyDetailHandle.addTopTip(mContainer, data, typeStr);
  }

  @Override
  public void toastSuccessMsg(String string) {
    // Posting EventTicketListMsg before finish lets list screens refresh after a delete, withdraw
    // or resubmit succeeds.
    EventBus.getDefault().post(new EventTicketListMsg());
    ToastUtils.show(string);
    finish();
  }

  @Override
  public void toastFailMsg(String string) {
    ToastUtils.show(string);
  }

  //底部按钮事件
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onBtnEvent(EventTicketDtlBtnMsg msg) {
    // Type 1 deletes and type 2 withdraws, each only after the user confirms a dialog built from
    // the message's label. Type 3 resubmits. Any other type, or a null type, is ignored.
    if (msg.getType() == null) return;
    //删除
    if (msg.getType() == 1) {
      DialogUtil.show(
          this,
          "确认" + msg.getVLBean().getLabel() + "该次作废么",
          new CommonDialog.DialogActionCallback() {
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
    } else if (msg.getType() == 2) {//撤回
      DialogUtil.show(
          this,
          "确认" + msg.getVLBean().getLabel() + "该次作废么",
          new CommonDialog.DialogActionCallback() {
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
    } else if (msg.getType() == 3) {//重新申请
      ReqApplyNullifyBean applyNullifyBean = new ReqApplyNullifyBean();

      // Requires mData from a successful setData, since the invoice id comes from its apply info.
      applyNullifyBean.setInvoiceId(mData.getInvoiceApplyInfo().getInvoiceId());
      applyNullifyBean.setInvoiceCancelId(mId);

      // Nothing is sent unless the info view exists and its verifyData accepts the request bean.
      if (mNullifyInfoView != null && mNullifyInfoView.verifyData(applyNullifyBean)) {
        mPresenter.recommitData(applyNullifyBean);
      }
    }
  }

  /**
   * Exposes the record id from the route extras.
   */
  public String getId() {
    return mId;
  }
  
  @Override
  public boolean hasEventBus() {
    return true;
  }
}
