/*
 * A vertical LinearLayout that inflates a card with a title row, an image and two text lines. It
 * fills them from one of three beans: a bank account, express shipping info, or an invoice
 * cancellation. Each setData overload shows a file image and sets a click that fetches file URLs
 * through PreviewUtils and opens a preview. Each overload also writes the two texts as a label
 * line and a value line, colours the label black, and returns this for chaining. getTitle reads
 * the title row, so the express and cancellation overloads change what it returns.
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
import com.base.utils.ResourcesUtil;
import com.base.utils.StringUtil;
import com.base.utils.TextStyleUtil;
import com.base.utils.image.ImageOption;
import com.base.utils.image.ImageUtil;
import com.base.utils.toast.ToastUtils;
import com.lorneria.R;
import com.lorneria.common.PreviewUtils;
import com.lorneria.common.activity.base.IBSTATitleInterface;
import com.lorneria.common.widget.ArrowItemLayout;
import com.lorneria.company.bean.CompDetailBankBean;
import com.lorneria.ticket.bean.ExpressInfoBean;
import com.lorneria.ticket.bean.InvoiceNullifyTypeBean;
import com.widget.item.MulItemConstraintLayout;

import java.util.ArrayList;

public class DetailBankOpenView extends LinearLayout implements IBSTATitleInterface {

    private MulItemConstraintLayout mMulTitle;
    private View mMainContent;
    /**
     * Shared image slot. Each overload may replace its image and its click listener.
     */
    ImageView mImgBank;
    private TextView mTvBankName;
    private TextView mTvBankNum;

    public DetailBankOpenView(Context context) {
        super(context);
        init();
    }

    public DetailBankOpenView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DetailBankOpenView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * All three constructors funnel here, so the layout is attached to this view and the fields
     * are bound before any setData call.
     */
    private void init() {
        setOrientation(VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_detail_bank_open, this, true);
        mMulTitle = findViewById(R.id.item_bank_title);
        mMainContent = findViewById(R.id.bank_conntent);
        mImgBank = findViewById(R.id.bank_img);
        mTvBankName = findViewById(R.id.bank_name);
        mTvBankNum = findViewById(R.id.bank_num);
    }

    /**
     * When the arrow is rotated, it is reset and the content shown; otherwise it is rotated and
     * the content hidden. After each call, the arrow is rotated exactly when the content is
     * hidden.
     */
    private void handleShow(ArrowItemLayout view) {
        if (view.getIsRotateState()) {
            view.resetRotateState();
            mMainContent.setVisibility(VISIBLE);
        } else {
            view.setRotateState();
            mMainContent.setVisibility(GONE);
        }
    }

    public DetailBankOpenView setData(CompDetailBankBean accountBean) {
        // A null bean leaves the view unchanged, including its earlier image and texts.
        if (accountBean == null) {
            return this;
        }
        // With no file id, no image is loaded and no click listener is set by this call.
        if (!TextUtils.isEmpty(accountBean.getFileId())){
            ImageOption option = ImageUtil.getDefaultImageOption();
            option.mDrawable = R.mipmap.ic_empty_bg_bgcolor_43;
            option.mErrorDrawable = R.mipmap.ic_empty_bg_bgcolor_43;
            PreviewUtils.display(getContext(),accountBean.getFileId(), mImgBank,option);
            // The URL lookup runs on each click, not at bind time. A failed lookup shows its error
            // message as a toast.
            mImgBank.setOnClickListener(view -> PreviewUtils.getFileUrlFromId(getContext(),accountBean.getFileId(), new PreviewUtils.IFileUrlCallback() {
                @Override
                public void onGetSuccess(ArrayList<FileBean> imgs) {
                    PreviewUtils.goPreview(mImgBank,imgs);
                }

                @Override
                public void onFail(String errMsg) {
                    ToastUtils.show(errMsg);
                }
            }));

        }
        // The label sits on the first line and the value on the second. setTextColor is given the
        // label so that only that part turns black.
        mTvBankName.setText("开户银行：\n" + StringUtil.nullToDefaultStr(accountBean.getBank()));
        TextStyleUtil.setTextColor(mTvBankName,"开户银行：",R.color.black);
        mTvBankNum.setText("开户账号：\n" + StringUtil.nullToDefaultStr(accountBean.getAccount()));
        TextStyleUtil.setTextColor(mTvBankNum,"开户账号：",R.color.black);
        return this;
    }

    public DetailBankOpenView setData(ExpressInfoBean expressInfoBean) {
        mMulTitle.setText("快递信息");

        // Both the file and its id must be present before an image is loaded.
        if (expressInfoBean.getFile() != null && !TextUtils.isEmpty(expressInfoBean.getFile().getId())) {
            ImageOption option = ImageUtil.getDefaultImageOption();
            option.mDrawable = R.mipmap.ic_empty_bg_bgcolor_43;
            option.mErrorDrawable = R.mipmap.ic_empty_bg_bgcolor_43;
            PreviewUtils.display(getContext(), expressInfoBean.getFile().getId(), mImgBank,option);
            mImgBank.setOnClickListener(view -> PreviewUtils.getFileUrlFromId(getContext(), expressInfoBean.getFile().getId(), new PreviewUtils.IFileUrlCallback() {
                @Override
                public void onGetSuccess(ArrayList<FileBean> imgs) {
                    PreviewUtils.goPreview(mImgBank, imgs);
                }

                @Override
                public void onFail(String errMsg) {
                    ToastUtils.show(errMsg);
                }
            }));

        }
        // Unlike the bank overload, the express name and number are joined without
        // nullToDefaultStr.
        mTvBankName.setText("快递名称：\n" + expressInfoBean.getExpressCompany());
        TextStyleUtil.setTextColor(mTvBankName, "快递名称：", R.color.black);
        mTvBankNum.setText("快递单号：\n" + expressInfoBean.getExpressNumber());
        TextStyleUtil.setTextColor(mTvBankNum, "快递单号：", R.color.black);

        return this;

    }

    public DetailBankOpenView setData(InvoiceNullifyTypeBean bean) {
        mMulTitle.setText("作废信息");

        // Only the first file id is displayed, but a click fetches URLs for the whole list and
        // previews all of them.
        if (bean.getFileIds() != null && bean.getFileIds().size() > 0) {
            // CENTER_CROP is set here and CENTER_INSIDE in the else branch, so the scale type from
            // an earlier call is not kept.
            mImgBank.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageOption option = ImageUtil.getDefaultImageOption();
            option.mErrorDrawable = R.mipmap.bg_empty_pdf;
            option.mDrawable = R.mipmap.ic_empty_bg_bgcolor_43;
            PreviewUtils.display(getContext(), bean.getFileIds().get(0), mImgBank, option);
            mImgBank.setOnClickListener(view -> PreviewUtils.getFileUrlsFromIds(getContext(), bean.getFileIds(), new PreviewUtils.IFileUrlCallback() {
                @Override
                public void onGetSuccess(ArrayList<FileBean> imgs) {
                    PreviewUtils.goPreview(mImgBank, imgs);
                }

                @Override
                public void onFail(String errMsg) {
                    ToastUtils.show(errMsg);
                }
            }));

        } else {
            mImgBank.setImageResource(R.mipmap.ic_empty_bg_bgcolor_43);
            mImgBank.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        }

        mTvBankName.setText("发票作废方式：\n" + StringUtil.nullToDefaultStr(bean.getCancelType()));
        TextStyleUtil.setTextColor(mTvBankName, "发票作废方式：", R.color.black);

        String amount;
        // A cancel type "X" yields the label "X金额：", and a null type falls back to "作废金额". The
        // same string goes to setTextColor, so exactly that label is coloured.
        if (bean.getCancelType() != null) {
            amount = StringUtil.nullToDefaultStr(bean.getCancelType()) + "金额：";
        } else {
            amount = "作废金额";
        }
        mTvBankNum.setText(amount + "\n" + StringUtil.moneyToString(bean.getFlushAmt()));
        TextStyleUtil.setTextColor(mTvBankNum, amount, R.color.black);

        return this;
    }

    public void setDividerHeight(int dividerHeight) {
        // The cast assumes the title row's parent is a LinearLayout. The top margin becomes the
        // gap above the row, and its height is forced to wrap content.
        LayoutParams layoutParams = (LayoutParams) mMulTitle.getLayoutParams();
        layoutParams.topMargin = dividerHeight;
        layoutParams.height = LayoutParams.WRAP_CONTENT;

        // The top padding becomes 15dp converted to pixels, and the title row's own divider is
        // hidden.
        mMulTitle.setPadding(mMulTitle.getPaddingLeft(), ResourcesUtil.dip2px(15), mMulTitle.getPaddingRight(), mMulTitle.getPaddingBottom());
        mMulTitle.getmViewDivider().setVisibility(GONE);
    }

    @Override
    public String getTitle() {
        return mMulTitle.getMainWidgetText();
    }
}
