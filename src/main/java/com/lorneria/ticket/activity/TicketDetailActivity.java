/*
 * Fills the ticket detail screen by appending freshly created views, in a fixed sequence, to the
 * container from activity_ticket_detail. initView sets the title and then builds the stack from
 * setView4. Each setView method adds a DetailTopView first, with an integer passed to setType, and
 * ends with a Seat10View. Views appear on screen in the order of their addView calls.
 */
package com.lorneria.ticket.activity;

import android.widget.LinearLayout;

import butterknife.BindView;

import com.base.mvp.activity.MVPBaseActivity;
import com.lorneria.R;
import com.lorneria.company.view.DetailBaseInfoView;
import com.lorneria.company.view.DetailCheckProgressView;
import com.lorneria.ticket.bean.InvoiceDtlBean;
import com.lorneria.ticket.contract.TicketDetailContract;
import com.lorneria.ticket.presenter.TicketDetailPresenter;
import com.lorneria.ticket.view.AddressInfoView;
import com.lorneria.ticket.view.DetailContractEditView;
import com.lorneria.ticket.view.DetailContractInfoView;
import com.lorneria.ticket.view.DetailCustomerAddrView;
import com.lorneria.ticket.view.DetailNullifyBaseInfoView;
import com.lorneria.ticket.view.DetailNullifyEditView;
import com.lorneria.ticket.view.DetailNullifyTicketView;
import com.lorneria.ticket.view.DetailTicketEditView;
import com.lorneria.ticket.view.DetailTicketInfosEditView;
import com.lorneria.ticket.view.DetailTopView;
import com.lorneria.ticket.view.Seat10View;

public class TicketDetailActivity extends MVPBaseActivity<TicketDetailContract.TicketDetailView, TicketDetailPresenter> implements TicketDetailContract.TicketDetailView{

    /**
     * Filled in by TicketDetailActivity_ViewBinding from R.id.container; every setView method
     * dereferences it, so it must be bound before initView runs.
     */
    @BindView(R.id.container)
    protected LinearLayout mConainer;

    @Override
    public int initLayoutView() {
        return R.layout.activity_ticket_detail;
    }

    @Override
    public void initView() {
        setMidTitle("开票详情/发票作废");
        // Only the setView4 stack is built. None of the setView methods clears the container, so
        // calling a second one would append its views below the first stack.
        setView4();
    }

    private void setView1() {
        // setType is chained and its result is what gets added, so it returns the view itself; the
        // three other stacks pass 0, 1 or 2 here.
        mConainer.addView(new DetailTopView(getContext()).setType(0));
        mConainer.addView(new DetailBaseInfoView(getContext()));
        mConainer.addView(new DetailCustomerAddrView(getContext()));
        mConainer.addView(new DetailContractInfoView(getContext()));
        mConainer.addView(new Seat10View(getContext()));
    }

    private void setView2() {
        mConainer.addView(new DetailTopView(getContext()).setType(1));
        mConainer.addView(new DetailNullifyEditView(getContext()));
        mConainer.addView(new DetailCheckProgressView(getContext()));
        mConainer.addView(new Seat10View(getContext()));
    }

    private void setView3() {
        mConainer.addView(new DetailTopView(getContext()).setType(2));
        mConainer.addView(new DetailNullifyTicketView(getContext()));
        mConainer.addView(new DetailNullifyBaseInfoView(getContext()));
        mConainer.addView(new DetailContractInfoView(getContext()));
        mConainer.addView(new Seat10View(getContext()));
    }

    private void setView4() {
        mConainer.addView(new DetailTopView(getContext()).setType(2));
        mConainer.addView(new DetailTicketEditView(getContext()));
        mConainer.addView(new DetailTicketInfosEditView(getContext()));
        mConainer.addView(new DetailContractEditView(getContext()));
        mConainer.addView(new AddressInfoView(getContext()));
        mConainer.addView(new DetailCheckProgressView(getContext()));
        mConainer.addView(new Seat10View(getContext()));
    }

    @Override
    public void toastSuccessMsg(String msg) {

    }

    @Override
    public void toastFailMsg(String msg) {

    }

    @Override
    public void setData(InvoiceDtlBean data) {

    }

}
