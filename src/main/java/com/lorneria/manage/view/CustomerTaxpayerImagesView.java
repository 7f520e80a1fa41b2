/*
 * Shows a customer's general-taxpayer qualification image in an UploadImagesView limited to one
 * image. setData hides the whole view for small-scale taxpayers and otherwise loads the stored
 * file. verifyData then copies the chosen file and its id into the bean, or clears both when the
 * view is hidden or holds no file.
 */
package com.lorneria.manage.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.bean.FileBean;
import com.base.utils.TextStyleUtil;
import com.lorneria.R;
import com.lorneria.common.enums.TaxpayerEnum;
import com.lorneria.manage.bean.CustomerBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 客户一般纳税人信息联
 */
public class CustomerTaxpayerImagesView extends LinearLayout{
    private TextView mTvTitle;
    private UploadImagesView mUploadImg;

    public CustomerTaxpayerImagesView(Context context) {
        super(context);
        init();
    }

    public CustomerTaxpayerImagesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomerTaxpayerImagesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        LayoutInflater.from(getContext()).inflate(R.layout.layout_customer_images, this, true);
        mTvTitle = findViewById(R.id.title);
        mUploadImg = findViewById(R.id.imgs);
        // Holds at most one qualification image; verifyData reads only the first file bean.
        mUploadImg.setImgMax(1);
        initStyle();
    }

    private void initStyle() {
        TextStyleUtil.setTextColor(mTvTitle, "开具专票", R.color.yellow);
    }

    public UploadImagesView getUploadView(){
        return mUploadImg;
    }

    /**
     * The bean and its taxpayer type must be non-null. A type whose value equals
     * TaxpayerEnum.SMALL's key hides the view, and verifyData later reads that visibility.
     */
    public void setData(CustomerBean bean) {
        //当纳税人类型为小规模、跳过
        if (bean.getTaxpayerType().getValue().equals(TaxpayerEnum.SMALL.getKey())) {
            setVisibility(GONE);
            return;
        }else{
            setVisibility(VISIBLE);
        }
        // Wraps the single qualification file in a list because the upload view takes a list of
        // file beans. When there is no file, the view's current images are left as they are.
        if(bean.getQualificationFile() != null){
            List<FileBean> beans = new ArrayList<>();
            beans.add(bean.getQualificationFile());
            mUploadImg.setFileBeans(beans);
        }
    }


    /**
     * Always returns true, because the image is optional; only the bean's two qualification fields
     * change.
     */
    public boolean verifyData(CustomerBean bean) {
        if (getVisibility() == VISIBLE) {
            // 验证图片
            if (mUploadImg.getFileBeans() == null || mUploadImg.getFileBeans().size() == 0) {
                bean.setQualificationFileId(null);
            } else {
                bean.setQualificationFileId(mUploadImg.getFileBeans().get(0).getId());
            }

            if (mUploadImg.getFileBeans() == null || mUploadImg.getFileBeans().size() == 0) {
                bean.setQualificationFile(null);
            } else {
                bean.setQualificationFile(mUploadImg.getFileBeans().get(0));
            }
        } else {
            // The view is hidden for small-scale taxpayers, so any qualification stored earlier is
            // cleared from the bean.
            bean.setQualificationFileId(null);
            bean.setQualificationFile(null);
        }
        return true;
    }

    public UploadImagesView getUploadImg() {
        return mUploadImg;
    }
}
