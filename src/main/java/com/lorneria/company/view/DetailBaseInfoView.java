/*
 * Shows a company's base information as a vertical white card of labelled rows inflated from a
 * layout. Every constructor runs init, which binds the rows and a stamp image, and setData then
 * fills them from a CompanyDetailBean. setData hides the service contact rows, the audit stamp and
 * the settlement protocol row when their data is absent. It also makes the protocol row's right
 * text resolve the protocol file ids to URLs and open a preview. getTitle supplies a fixed title
 * through IBSTATitleInterface.
 */
package com.lorneria.company.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.base.bean.FileBean;
import com.base.utils.ResourcesUtil;
import com.base.utils.StringUtil;
import com.base.utils.toast.ToastUtils;
import com.lorneria.R;
import com.lorneria.common.PreviewUtils;
import com.lorneria.common.activity.base.IBSTATitleInterface;
import com.lorneria.company.bean.CompanyDetailBean;
import com.lorneria.company.bean.CompanyProtocolBean;
import com.lorneria.company.enums.CompanyStatusEnum;
import com.widget.item.MulItemConstraintLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * @decoration 企业详情-基本信息
 */
public class DetailBaseInfoView extends LinearLayout implements IBSTATitleInterface {

    /**
     * Row widgets bound once in init; setData calls them without null checks, so the inflated
     * layout must contain every id looked up there.
     */
    private MulItemConstraintLayout mMulComp, mMulTaxPayerType, mMulEntpOrg, mMulEntpIndustry, mMulIsAgent, mMulTicketType, mMulServiceNa, mMulServiceTel, mMulCompPortocol;
    private ImageView mImgStamp;

    public DetailBaseInfoView(Context context) {
        super(context);
        init();
    }

    public DetailBaseInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();

    }

    public DetailBaseInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();

    }

    public DetailBaseInfoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();

    }

    /**
     * Inflating with attachToRoot true makes the layout's children children of this LinearLayout,
     * so the findViewById calls must come after the inflate.
     */
    private void init() {
        setOrientation(VERTICAL);
        setBackgroundColor(ResourcesUtil.getColor(R.color.white));
        LayoutInflater.from(getContext()).inflate(R.layout.layout_detail_base_info, this, true);
        mMulComp = findViewById(R.id.mul_company_name);
        mMulTaxPayerType = findViewById(R.id.mul_taxpayer_type);
        mMulEntpOrg = findViewById(R.id.mul_entp_org_type);
        mMulEntpIndustry = findViewById(R.id.mul_entp_industry);
        mMulIsAgent = findViewById(R.id.mul_is_agent);
        mMulTicketType = findViewById(R.id.mul_ticket_type);
        mMulServiceNa = findViewById(R.id.mul_service_na);
        mMulServiceTel = findViewById(R.id.mul_service_tel);
        mMulCompPortocol = findViewById(R.id.mul_protocol);
        mImgStamp = findViewById(R.id.img_marker_stamp);

    }

    /**
     * Returns this so calls can chain, and a null bean leaves every row as it was. Past that
     * check, getBase() and getCompanyStatus() are dereferenced directly, and so is
     * getNature().getEnterpriseType() whenever nature is present.
     */
    public DetailBaseInfoView setData(final CompanyDetailBean bean) {
        if (null == bean) {
            return this;
        }
        // The names list is joined with commas, e.g. ["A","B"] becomes "A,B", then passed through
        // nullToDefaultStr so an absent value shows the default text.
        mMulComp.setText(StringUtil.nullToDefaultStr(StringUtil.list2Str(bean.getBase().getNames(), ",")));
        mMulEntpIndustry.setText(StringUtil.nullToDefaultStr(StringUtil.list2Str(bean.getBase().getIndustryNames(), ",")));
        // Without nature data the four nature rows are reset with nullToDefaultStr(""), so values
        // from an earlier setData call do not linger.
        if (null == bean.getNature()) {
            mMulTaxPayerType.setText(StringUtil.nullToDefaultStr(""));
            mMulEntpOrg.setText(StringUtil.nullToDefaultStr(""));
            mMulIsAgent.setText(StringUtil.nullToDefaultStr(""));
            mMulTicketType.setText(StringUtil.nullToDefaultStr(""));
        } else {
            mMulTaxPayerType.setText(StringUtil.nullToDefaultStr(bean.getNature().getTaxpayerType()));
            mMulEntpOrg.setText(StringUtil.nullToDefaultStr(bean.getNature().getEnterpriseType().getLabel()));
            mMulIsAgent.setText(StringUtil.nullToDefaultStr(bean.getNature().getAgencyFlag()));
            mMulTicketType.setText(StringUtil.nullToDefaultStr(bean.getNature().getTicketType()));
        }

        // The name and phone rows share one visibility that depends only on the service name; a
        // name with an empty phone still shows both rows.
        if (TextUtils.isEmpty(bean.getServiceName())) {
            mMulServiceNa.setVisibility(GONE);
            mMulServiceTel.setVisibility(GONE);
        } else {
            mMulServiceNa.setVisibility(VISIBLE);
            mMulServiceTel.setVisibility(VISIBLE);
            mMulServiceNa.setText(StringUtil.nullToDefaultStr(bean.getServiceName()));
            mMulServiceTel.setText(StringUtil.nullToDefaultStr(bean.getServicePhone()));
        }

        // The stamp is shown only when an audit message and a message type both exist and the
        // status is not NOT_PASS. Otherwise it is hidden, so repeat calls never leave an old stamp
        // behind.
        if (!TextUtils.isEmpty(bean.getAuditMsg()) && bean.getAuditMsgType() != null && !bean.getCompanyStatus().getValue().equals(CompanyStatusEnum.NOT_PASS.getStatus())) {
            mImgStamp.setImageResource(R.mipmap.icon_com_detail_marker4_stamp);
            mImgStamp.setVisibility(VISIBLE);
        } else {
            mImgStamp.setVisibility(GONE);
        }

        if (null == bean.getSettleProtocol()) {
            mMulCompPortocol.setVisibility(GONE);
        } else {
            mMulCompPortocol.setVisibility(VISIBLE);
            mMulCompPortocol.setText(StringUtil.nullToDefaultStr(bean.getSettleProtocol().getCode()));
            // The listener reads the bean's protocol files when clicked, not when bound, so it
            // sees later changes made to that same bean's list.
            mMulCompPortocol.getTvRight().setOnClickListener(view -> {
                List<String> list = new ArrayList<>();
                // File ids are collected in list order; a null or empty file list ends in the
                // toast below instead of a request.
                if (bean.getSettleProtocol().getProtocolFiles() != null && bean.getSettleProtocol().getProtocolFiles().size() > 0) {
                    for (CompanyProtocolBean.CompanyProtocolFileBean protocolFile : bean.getSettleProtocol().getProtocolFiles()) {
                        list.add(protocolFile.getFileId());
                    }
                }
                if (list.size() == 0) {
                    ToastUtils.show("没有发现文件内容");
                } else {
                    // Ids are resolved to URLs asynchronously. On success, a new ImageView holding
                    // a placeholder drawable is passed to goPreview as its view argument together
                    // with the result.
                    PreviewUtils.getFileUrlsFromIds(getContext(), list, new PreviewUtils.IFileUrlCallback() {
                        @Override
                        public void onGetSuccess(ArrayList<FileBean> data) {
                            ImageView imageView = new ImageView(getContext());
                            imageView.setImageResource(R.drawable.bg_empty);
                            PreviewUtils.goPreview(imageView, data);
                        }

                        @Override
                        public void onFail(String info) {
                            // The failure text from the callback is shown as it arrives.
                            ToastUtils.show(info);
                        }
                    });
                }
            });
        }
        return this;
    }


    @Override
    public String getTitle() {
        return "基本信息";
    }
}
