/*
 * Drives the home screen's top card, which shows one of four panels (company waiting, in process,
 * ready, or no company) chosen by setCompanyStatus from a CompanyBean status. In the ready state
 * two tabs switch a single money field between a twelve-month and a this-month amount. setData
 * stores both amounts in fields so the tab listeners can read them at click time. Clicks either
 * start screens for result with request code 1001 through the host Activity, or hand work to the
 * DeleteCompany and OpenTicket callbacks the host registers.
 */
package com.lorneria.resicoentp.index.myview;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lorneria.resicoentp.R;
import com.lorneria.resicoentp.company.bean.CompanyBean;
import com.lorneria.resicoentp.dialog.CentreDialog;
import com.lorneria.resicoentp.index.activity.ApplyCompanyActivity;
import com.lorneria.resicoentp.utils.BtnUtils;
import com.lorneria.resicoentp.utils.FontUtil;
import com.lorneria.resicoentp.utils.StringUtil;
import com.lorneria.resicoentp.utils.TextViewFonts;

import java.math.BigDecimal;

public class HomeTopView extends LinearLayout implements View.OnClickListener {
    private TextView mTvAddNewCompany;
    private Context mContext;
    private CompanyBean mCompanyBean;
    private OpenTicket mOpenTicket;
    private View mVwContinuityTwelveMonth;
    private LinearLayout mLlContinuityTwelveMonth;
    private TextView mTvContinuityTwelveMonth;
    private TextView mTvTicketMoney;
    private TextView mTvThisMonth;
    private LinearLayout mLlThisMonth;
    private View mVwThisMonth;
    /**
     * Cached by setData and read when a tab is clicked, so setData and setCompanyStatus can be
     * called in either order.
     */
    private BigDecimal mContinuityTwelveMonthMoney;
    private BigDecimal mThisMonthMoney;
    private LinearLayout mLlNotHasCompany;
    private LinearLayout mLlCompanyWait;
    private LinearLayout mLlCompanyProcess;
    private LinearLayout mLlHasCompany;
    private TextView mTvOpenTicket;
    private TextView mTvTicketTitle;
    private TextView mTvCompanyProcessTitle;
    private TextView mTvCompanyProcessName;
    private TextView mTvCompanyApply;
    private TextView mTvCompanyWaitName;
    private TextView mTvCompanyWaitTime;
    private TextView mTvCompanyDelete;
    private Dialog mMsgDialog;
    private DeleteCompany mDeleteCompany;
    private String mCooperationId;

    /**
     * Only this constructor inflates the layout and binds the fields; it also keeps the context,
     * which onClick casts to Activity.
     */
    public HomeTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.base_home_top, this);

        //控件初始化
        mVwContinuityTwelveMonth = findViewById(R.id.vw_continuity_twelve_month);
        mLlContinuityTwelveMonth = (LinearLayout) findViewById(R.id.ll_continuity_twelve_month);
        mTvContinuityTwelveMonth = (TextView) findViewById(R.id.tv_continuity_twelve_month);
        mTvTicketMoney = (TextView) findViewById(R.id.tv_ticket_money);
        mLlNotHasCompany = (LinearLayout) findViewById(R.id.ll_not_has_company);
        mLlCompanyWait = (LinearLayout) findViewById(R.id.ll_company_wait);
        mLlCompanyProcess = (LinearLayout) findViewById(R.id.ll_company_process);
        mLlHasCompany = (LinearLayout) findViewById(R.id.ll_has_company);
        mTvTicketTitle = (TextView) findViewById(R.id.tv_ticket_title);
        mTvThisMonth = (TextView) findViewById(R.id.tv_this_month);
        mLlThisMonth = (LinearLayout) findViewById(R.id.ll_this_month);
        mTvOpenTicket = (TextView) findViewById(R.id.tv_open_ticket);
        mVwThisMonth = findViewById(R.id.vw_this_month);
        mTvCompanyProcessTitle = (TextView) findViewById(R.id.tv_company_process_title);
        mTvCompanyProcessName = (TextView) findViewById(R.id.tv_company_process_name);
        mTvCompanyWaitName = (TextView) findViewById(R.id.tv_company_wait_name);
        mTvCompanyWaitTime = (TextView) findViewById(R.id.tv_company_wait_time);
        mTvCompanyApply = (TextView) findViewById(R.id.tv_company_apply);
        mTvCompanyDelete = (TextView) findViewById(R.id.tv_company_delete);
        mTvAddNewCompany = (TextView) findViewById(R.id.tv_add_new_company);

        TextViewFonts.setFonts(mTvContinuityTwelveMonth);
    }

    /**
     * Binds no views and leaves mContext null, so the setters and click handling here need the
     * two-argument constructor.
     */
    public HomeTopView(Context context) {
        super(context);
    }

    public void setCompanyBean(CompanyBean mCompanyBean) {
        // A null bean is shown as status 9999 (no company) and leaves any earlier mCompanyBean in
        // place, which the add-company click still reads.
        if (mCompanyBean == null) {
            setCompanyStatus(9999);
        } else {
            this.mCompanyBean = mCompanyBean;
            setCompanyStatus(mCompanyBean.getStatus());
        }
    }

    /**
     * Each listed status makes one panel visible and hides the other three; an unlisted status,
     * e.g. 2, changes nothing. Statuses 0 and 1 read mCompanyBean, so a bean must be set through
     * setCompanyBean first.
     */
    public void setCompanyStatus(int status) {
        switch (status) {
            case 0://企业等待中
                mLlCompanyProcess.setVisibility(GONE);
                mLlCompanyWait.setVisibility(VISIBLE);
                mLlHasCompany.setVisibility(GONE);
                mLlNotHasCompany.setVisibility(GONE);

                // These two buttons get their listener only in the waiting state, and the add
                // button only in the no-company state; all three go to onClick below.
                mTvCompanyApply.setOnClickListener(this);
                mTvCompanyDelete.setOnClickListener(this);

                mTvCompanyWaitName.setText(mCompanyBean.getCompanyName());
                mTvCompanyWaitTime.setText(mCompanyBean.getCreateTime());
                break;
            case 1://企业流程中
                mLlCompanyProcess.setVisibility(VISIBLE);
                mLlCompanyWait.setVisibility(GONE);
                mLlHasCompany.setVisibility(GONE);
                mLlNotHasCompany.setVisibility(GONE);

                mTvCompanyProcessName.setText(mCompanyBean.getCompanyName());
                break;
            case 1000:
            case 1100:
            case 8888://已有企业
                mTvOpenTicket.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // mCompanyBean is read at click time, so the latest bean set is passed;
                        // with no OpenTicket registered the click does nothing.
                        if (mOpenTicket != null) {
                            mOpenTicket.openTicket(mCompanyBean);
                        }
                    }
                });
                mLlContinuityTwelveMonth.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Selecting the twelve-month tab shows its cached amount and its
                        // underline, and sets its label to 14sp while the other drops to 12sp; the
                        // this-month listener mirrors this.
                        utilTextViewEmpty(mTvTicketMoney, mContinuityTwelveMonthMoney);
                        mVwContinuityTwelveMonth.setVisibility(VISIBLE);
                        mVwThisMonth.setVisibility(INVISIBLE);//Invisible:不可见但占位
                        mTvContinuityTwelveMonth.setTextSize(14);//设置文字大小（单位sp）
                        mTvThisMonth.setTextSize(12);//设置文字大小（单位sp）
                        TextViewFonts.setFonts(mTvContinuityTwelveMonth);//设置字体
                        TextViewFonts.setHideBoldFonts(mTvThisMonth);//设置字体为Hide_Bold（隐藏加粗）
                    }
                });
                mLlThisMonth.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        utilTextViewEmpty(mTvTicketMoney, mThisMonthMoney);
                        mVwContinuityTwelveMonth.setVisibility(INVISIBLE);
                        mVwThisMonth.setVisibility(VISIBLE);
                        mTvContinuityTwelveMonth.setTextSize(12);//设置文字大小（单位sp）
                        mTvThisMonth.setTextSize(14);//设置文字大小（单位sp）
                        TextViewFonts.setFonts(mTvThisMonth);//设置字体
                        TextViewFonts.setHideBoldFonts(mTvContinuityTwelveMonth);//设置字体为Hide_Bold（隐藏加粗）
                    }
                });

                mLlCompanyProcess.setVisibility(GONE);
                mLlCompanyWait.setVisibility(GONE);
                mLlHasCompany.setVisibility(VISIBLE);
                mLlNotHasCompany.setVisibility(GONE);
                break;
            case 9999://企业没有数据
                mLlCompanyProcess.setVisibility(GONE);
                mLlCompanyWait.setVisibility(GONE);
                mLlHasCompany.setVisibility(GONE);
                mLlNotHasCompany.setVisibility(VISIBLE);

                mTvAddNewCompany.setOnClickListener(this);
                break;
        }
    }

    /**
     * Resets the tabs so the twelve-month one is selected and shows its amount, then keeps both
     * amounts; the this-month amount appears only after its tab is clicked.
     */
    public void setData(BigDecimal continuityTwelveMonth, BigDecimal thisMonth) {
        //初始状态不显示View(占位符 Invisible:不可见但占位)
        mVwContinuityTwelveMonth.setVisibility(VISIBLE);
        mVwThisMonth.setVisibility(INVISIBLE);
        mTvContinuityTwelveMonth.setTextSize(14);//设置文字大小（单位sp）
        mTvThisMonth.setTextSize(12);//设置文字大小（单位sp）
        TextViewFonts.setFonts(mTvContinuityTwelveMonth);//设置字体
        TextViewFonts.setHideBoldFonts(mTvThisMonth);//设置字体为Hide_Bold（隐藏加粗）

        utilTextViewEmpty(mTvTicketMoney, continuityTwelveMonth);

        this.mContinuityTwelveMonthMoney = continuityTwelveMonth;
        this.mThisMonthMoney = thisMonth;
    }

    /**
     * Styling depends only on whether the amount is null: null gives the text_999 colour at 16sp
     * in the default typeface, otherwise the text_333 colour at 26sp in the FontUtil Din typeface.
     * All of it is applied to mTvTicketMoney.
     */
    private void utilTextViewEmpty(TextView v, BigDecimal money) {
        if (money == null) {
            mTvTicketMoney.setTextColor(mContext.getResources().getColor(R.color.text_999));
            mTvTicketMoney.setTextSize(16);//设置文字大小（单位sp）
            mTvTicketMoney.setTypeface(Typeface.DEFAULT);
        } else {
            mTvTicketMoney.setTextColor(mContext.getResources().getColor(R.color.text_333));
            mTvTicketMoney.setTextSize(26);//设置文字大小（单位sp）
            mTvTicketMoney.setTypeface(FontUtil.getDinTypeface(mContext));//设置数字字体
        }
        // The text comes from StringUtil.moneyToString, given the amount and the placeholder
        // "暂未设置".
        mTvTicketMoney.setText(StringUtil.moneyToString(money, "暂未设置"));
    }

    /**
     * Implemented by the host to delete the company whose id is passed once the user confirms in
     * the dialog.
     */
    public interface DeleteCompany {
        void deleteCompany(String companyId);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_company_apply://申请开通
                Intent intent = new Intent(getContext(), ApplyCompanyActivity.class);
                intent.putExtra("mCooperationId", mCompanyBean.getCooperationId());
                intent.putExtra("mCompanyId", mCompanyBean.getCompanyId());
                intent.putExtra("mCompanyName", mCompanyBean.getCompanyName());
                ((Activity) mContext).startActivityForResult(intent, 1001);
                break;
            case R.id.tv_company_delete://删除企业
                // The dialog is kept in a field so the confirm listener can cancel it before
                // calling back with the company id; with no DeleteCompany registered, confirming
                // only closes it.
                mMsgDialog = CentreDialog.createCentreDialogDialog1(mContext, "您确定删除“" + mCompanyBean.getCompanyName() + "”吗？", new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mMsgDialog.cancel();
                        if (mDeleteCompany != null) {
                            mDeleteCompany.deleteCompany(mCompanyBean.getCompanyId());
                        }
                    }
                });
                mMsgDialog.show();
                break;
            case R.id.tv_add_new_company://新增其他企业
                // Navigation runs only when BtnUtils.isFastClick() returns true; the cooperation
                // id is null when no bean has ever been set.
                if (BtnUtils.isFastClick()) {
                    ARouter.getInstance().build("/com/lorneria/entp/company/add/new").withString("mCooperationId", mCompanyBean == null ? null : mCompanyBean.getCooperationId()).navigation((Activity) mContext, 1001);
                }
                break;
        }
    }

    public void setmDeleteCompany(DeleteCompany mDeleteCompany) {
        this.mDeleteCompany = mDeleteCompany;
    }

    /**
     * Implemented by the host to start invoicing for the bean passed from the ready panel's
     * open-ticket button.
     */
    public interface OpenTicket {
        void openTicket(CompanyBean companyBean);
    }

    public void setmOpenTicket(OpenTicket mOpenTicket) {
        this.mOpenTicket = mOpenTicket;
    }
}
