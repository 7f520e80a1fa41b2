/*
 * Header card showing a company's audit reason. init sets a white background and bottom padding,
 * inflates the layout and binds the reason texts, stamp, title row and company-name row.
 * setCompanyData fills the reason and picks the title from the company status, and setCompanyName
 * reveals the name row. getTitle returns the title chosen by the last setCompanyData call.
 */
package com.lorneria.company.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.base.utils.ResourcesUtil;
import com.base.utils.StringUtil;
import com.lorneria.R;
import com.lorneria.common.activity.base.IBSTATitleInterface;
import com.lorneria.company.bean.CompanyDetailBean;
import com.lorneria.company.enums.CompanyStatusEnum;
import com.widget.item.MulItemConstraintLayout;

/**
 * @decoration 企业详情-头部不通过信息
 */
public class DetailTopInfoView extends ConstraintLayout implements IBSTATitleInterface {

    private TextView mTvReason, mTvReasonDetail;
    private ImageView mImgStamp;

    private MulItemConstraintLayout mMiclTitle, mMiclCompName;

    /**
     * Null until setCompanyData runs with a non-null bean, so getTitle returns null before that.
     */
    private String mTitle;

    public DetailTopInfoView(Context context) {
        super(context);
        init();
    }

    public DetailTopInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();

    }

    public DetailTopInfoView(Context context, AttributeSet attrs, int defStyleAttr) {

        super(context, attrs, defStyleAttr);
        init();

    }

    private void init() {
        setBackgroundColor(ResourcesUtil.getColor(R.color.white));
        // Only bottom padding is added, spacing this card from whatever follows it.
        setPadding(0, 0, 0, ResourcesUtil.getDimensionPixelOffset(R.dimen.x_15dp));
        LayoutInflater.from(getContext()).inflate(R.layout.layout_detail_top, this, true);
        mTvReason = findViewById(R.id.reason_simple);
        mTvReasonDetail = findViewById(R.id.reason_detail);
        mImgStamp = findViewById(R.id.img_marker_stamp);
        mMiclTitle = findViewById(R.id.item_title);
        mMiclCompName = findViewById(R.id.micl_comp_name);
    }


    /**
     * A null bean is a no-op; otherwise getCompanyStatus() is dereferenced directly.
     */
    public DetailTopInfoView setCompanyData(final CompanyDetailBean companyDetailBean) {
        if (null == companyDetailBean) {
            return this;
        }

        // With a message type, the short reason shows with an icon at its start and
        // img_reason_detail goes INVISIBLE, keeping its space. Without a type, the reason is
        // hidden and that image is shown.
        if (null != companyDetailBean.getAuditMsgType()) {
            mTvReason.setVisibility(VISIBLE);
            mTvReason.setText(StringUtil.nullToDefaultStr(companyDetailBean.getAuditMsgType()));
            mTvReason.setCompoundDrawablesRelativeWithIntrinsicBounds(ResourcesUtil.getDrawable(R.mipmap.icon_mark_exclamation_gray_small), null, null, null);
            findViewById(R.id.img_reason_detail).setVisibility(INVISIBLE);
        } else {
            mTvReason.setVisibility(GONE);
            findViewById(R.id.img_reason_detail).setVisibility(VISIBLE);
        }

        mTvReasonDetail.setText(StringUtil.nullToDefaultStr(companyDetailBean.getAuditMsg()));

        // NOT_PASS selects the marker3 stamp and one title; any other status selects marker4 and
        // the other title.
        if (companyDetailBean.getCompanyStatus().getValue().equals(CompanyStatusEnum.NOT_PASS.getStatus())) {
            mImgStamp.setImageResource(R.mipmap.icon_com_detail_marker3_stamp);
            mTitle = "不通过理由";
        } else {
            mImgStamp.setImageResource(R.mipmap.icon_com_detail_marker4_stamp);
            mTitle = "驳回理由";
        }

        mMiclTitle.setText(mTitle);
        // The stamp is hidden on both branches, so the status only changes its image resource.
        mImgStamp.setVisibility(GONE);

        return this;
    }

    /**
     * Shows both the separator view and the name row, with the name set as given and not passed
     * through nullToDefaultStr; nothing here hides them again.
     */
    public DetailTopInfoView setCompanyName(String compName) {

        findViewById(R.id.view_comp_name).setVisibility(VISIBLE);
        mMiclCompName.setVisibility(VISIBLE);
        mMiclCompName.setText(compName);

        return this;

    }

    @Override
    public String getTitle() {
        return mTitle;
    }
}
