/*
 * Shows a company that is waiting in the home header, with its name and creation date, and offers
 * two actions: reopen the company form in edit mode, or delete the company after a confirm dialog.
 * setCompanyInfo must run before either action because both read the stored company bean. The
 * delete itself is handed to the listener set through setDeleteCompanyListener, and nothing is
 * deleted if no listener is set.
 */
package com.lorneria.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.base.utils.BtnUtils;
import com.base.utils.DateUtils;
import com.base.utils.TextStyleUtil;
import com.lorneria.R;
import com.lorneria.company.activity.NewCompanyActivity;
import com.lorneria.home.bean.IndexCompBean;
import com.widget.dialog.CommonDialog;
import com.widget.dialog.DialogUtil;

public class HomeTopWaitView extends LinearLayout implements View.OnClickListener {

    @BindView(R.id.tv_company_wait_name)
    TextView mTvCompanyWaitName;
    @BindView(R.id.tv_company_wait_time)
    TextView mTvCompanyWaitTime;
    private IndexCompBean mCompBean;
    private OnDeleteCompanyListener mListener;
    private String mCooperationId;

    public HomeTopWaitView(Context context) {
        super(context);
    }

    /**
     * Only this constructor inflates the layout and binds the views, so an instance built with the
     * one-argument constructor has null text fields.
     */
    public HomeTopWaitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.layout_home_top_wait, this);
        ButterKnife.bind(this);

    }

    /**
     * compBean must not be null. The creation time is shown as a year-month-day date, and the name
     * is made bold after it is set.
     */
    public void setCompanyInfo(IndexCompBean compBean, String cooperationId) {
        this.mCooperationId = cooperationId;
        this.mCompBean = compBean;
        mTvCompanyWaitName.setText(mCompBean.getCompanyName());
        mTvCompanyWaitTime.setText(DateUtils.formatDate(mCompBean.getCreatedAt(), "yyyy-MM-dd"));
        TextStyleUtil.setTextSpanBold(mTvCompanyWaitName);
    }

    @OnClick({R.id.tv_company_apply, R.id.img_company_delete})
    @Override
    public void onClick(View view) {
        // Both actions go through BtnUtils.isEffectiveClick, so rapid repeat taps are ignored.
        switch (view.getId()) {
            case R.id.tv_company_apply:
                if (BtnUtils.isEffectiveClick()) {
                    companyApply();
                }
                break;
            case R.id.img_company_delete:
                if (BtnUtils.isEffectiveClick()) {
                    companyDelete();
                }
                break;

            default:
                break;
        }
    }

    private void companyApply() {
        // Opens the company form with the edit source type and the stored company's id and name,
        // so the form edits that company rather than creating a new one.
        ARouter.getInstance().build("/app/company/new")
                .withInt("mSource", NewCompanyActivity.TYPE_EDIT)
                .withString("mCompanyId", mCompBean.getCompanyId())
                .withString("mCompanyName", mCompBean.getCompanyName())
                .navigation();
    }

    private void companyDelete() {
        // The confirm title quotes the company name. Confirming passes the company id to the
        // listener, and both buttons return true from the callback.
        DialogUtil.show(getContext(), "确定删除“" + mCompBean.getCompanyName() + "”？", new CommonDialog.DialogActionCallback() {
            @Override
            public boolean doPositiveAction() {
                if (mListener != null) {
                    mListener.doDelete(mCompBean.getCompanyId());
                }
                return true;
            }

            @Override
            public boolean doNegativeAction() {
                return true;
            }
        });
    }

    public void setDeleteCompanyListener(OnDeleteCompanyListener listener) {
        mListener = listener;
    }

    /**
     * Receives the id of the company the user confirmed for deletion; the implementer carries out
     * the delete.
     */
    public interface OnDeleteCompanyListener {
        void doDelete(String companyId);
    }
}
