/*
 * Form screen titled 新增邮箱 with an email row and a mobile row. initView sets the title and colours
 * the asterisk in both rows' left labels with color_asterisk, marking them as required. setData is
 * an empty callback required by the view contract.
 */
package com.lorneria.manage.activity;

import butterknife.BindView;

import com.base.mvp.activity.MVPBaseActivity;
import com.base.utils.TextStyleUtil;
import com.lorneria.R;
import com.lorneria.manage.contract.EmailNewContract;
import com.lorneria.manage.presenter.EmailNewPresenter;
import com.widget.item.MulItemConstraintLayout;

public class EmailNewActivity extends MVPBaseActivity<EmailNewContract.EmailNewView, EmailNewPresenter> implements EmailNewContract.EmailNewView {

    @BindView(R.id.mul_email)
    protected MulItemConstraintLayout mMulEmail;
    @BindView(R.id.mul_mobile)
    protected MulItemConstraintLayout mMulMobile;


    @Override
    public void initView() {
        setMidTitle("新增邮箱");
        initStyle();
    }

    private void initStyle() {
        TextStyleUtil.setTextColor(mMulEmail.getTvLeft(), "*", R.color.color_asterisk);
        TextStyleUtil.setTextColor(mMulMobile.getTvLeft(), "*", R.color.color_asterisk);
    }

    @Override
    public int initLayoutView() {
        return R.layout.activity_email_new;
    }

    @Override
    public void setData() {

    }
}
