/*
 * Shows business licence details. init inflates the layout and binds a thumbnail plus five text
 * rows; setData loads the licence image by file id and fills the rows behind fixed label prefixes.
 * Clicking the thumbnail resolves the id to a URL and opens a preview anchored on that thumbnail.
 * handleShow toggles the content block together with an ArrowItemLayout's rotate state, and
 * getTitle returns a fixed title.
 */
package com.lorneria.company.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.bean.FileBean;
import com.base.utils.StringUtil;
import com.base.utils.image.ImageOption;
import com.base.utils.image.ImageUtil;
import com.base.utils.toast.ToastUtils;
import com.lorneria.R;
import com.lorneria.common.PreviewUtils;
import com.lorneria.common.activity.base.IBSTATitleInterface;
import com.lorneria.common.widget.ArrowItemLayout;
import com.lorneria.company.bean.CompDetailLicenseBean;
import com.widget.item.MulItemConstraintLayout;

import java.util.ArrayList;

/**
 * @decoration 企业详情-营业执照
 */
public class DetailBizLicenseView extends LinearLayout implements IBSTATitleInterface {

    /**
     * Package-private, unlike the other fields, so classes in the same package can reach it.
     */
    ImageView mImgLicense;
    private MulItemConstraintLayout mItemTitle;
    private TextView mTvTaxPayerNum, mTvLicenseData, mTvLicenseAddr, mTvLicenseRange, mTvTaxPayerNa;
    private View mMainContent;

    public DetailBizLicenseView(Context context) {

        super(context);
        init();
    }

    public DetailBizLicenseView(Context context, AttributeSet attrs) {

        super(context, attrs);
        init();
    }

    public DetailBizLicenseView(Context context, AttributeSet attrs, int defStyleAttr) {

        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_detail_biz_license, this, true);
        mMainContent = findViewById(R.id.license_contnet);
        mImgLicense = findViewById(R.id.license_img);
        mTvTaxPayerNum = findViewById(R.id.license_id);
        mTvTaxPayerNa = findViewById(R.id.license_owner);
        mTvLicenseData = findViewById(R.id.license_start_time);
        mTvLicenseAddr = findViewById(R.id.license_address);
        mTvLicenseRange = findViewById(R.id.license_biz_range);
        mItemTitle = findViewById(R.id.item_title);
    }

    /**
     * Rotation and visibility flip together: a rotated arrow is reset and the content shown,
     * otherwise the arrow is rotated and the content hidden, so rotated means collapsed.
     */
    private void handleShow(ArrowItemLayout layout) {
        if (layout.getIsRotateState()) {
            layout.resetRotateState();
            mMainContent.setVisibility(VISIBLE);
        } else {
            layout.setRotateState();
            mMainContent.setVisibility(GONE);
        }
    }

    /**
     * A null bean makes this a no-op. The image is loaded and the click bound only for a non-empty
     * file id; otherwise any earlier image and listener stay in place.
     */
    public DetailBizLicenseView setData(CompDetailLicenseBean licenseBean) {
        if (null == licenseBean) {
            return this;
        }
        if(!TextUtils.isEmpty(licenseBean.getFileId())){
            // The default option is changed so the loading placeholder and the error image are the
            // same empty-background drawable.
            ImageOption option = ImageUtil.getDefaultImageOption();
            option.mDrawable = R.mipmap.ic_empty_bg_bgcolor_43;
            option.mErrorDrawable = R.mipmap.ic_empty_bg_bgcolor_43;
            PreviewUtils.display(getContext(), licenseBean.getFileId(), mImgLicense, option);
            mImgLicense.setOnClickListener(v -> {
                // Each click does a fresh id-to-URL lookup instead of reusing what the thumbnail
                // display fetched.
                PreviewUtils.getFileUrlFromId(getContext(), licenseBean.getFileId(), new PreviewUtils.IFileUrlCallback() {
                    @Override
                    public void onGetSuccess(ArrayList<FileBean> data) {
                        PreviewUtils.goPreview(mImgLicense, data);
                    }

                    @Override
                    public void onFail(String info) {
                        ToastUtils.show(info);
                    }
                });
            });
        }
        // Each row is its label plus the value. This label ends in a newline so the number sits on
        // its own line, and a null value shows the default text after the label.
        mTvTaxPayerNum.setText("纳税人识别号：\n" + StringUtil.nullToDefaultStr(licenseBean.getIdentificationNumber()));
        mTvTaxPayerNa.setText("纳税人：" + StringUtil.nullToDefaultStr(licenseBean.getLegalPerson()));
        mTvLicenseData.setText("办理时间：" +StringUtil.nullToDefaultStr(licenseBean.getDate()));
        mTvLicenseAddr.setText("地址：" + StringUtil.nullToDefaultStr(licenseBean.getAddress()));
        mTvLicenseRange.setText("经营范围：" + StringUtil.nullToDefaultStr(licenseBean.getScope()));

        return this;
    }


    @Override
    public String getTitle() {
        return "营业执照";
    }
}
