/*
 * Shows one contract's details on a screen opened through the router with a contract ID. initData
 * creates the Transferee image viewer and a ContractPresenter, then requests the contract.
 * initContract, the ContractDateilsView callback, fills the text views and chooses the icon, money
 * label and amount by category. It also collects attachment thumbnail and full URLs into two
 * parallel lists that feed a TransferConfig. Tapping the attachment opens the first file in
 * TbsActivity when the file type is 2; otherwise it shows the image viewer.
 */
package com.lorneria.resicoentp.contract.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.lorneria.resicoentp.R;
import com.lorneria.resicoentp.base.activity.BaseActivity;
import com.lorneria.resicoentp.base.activity.TbsActivity;
import com.lorneria.resicoentp.base.bean.file.FileIdBean;
import com.lorneria.resicoentp.contract.ContractConfig;
import com.lorneria.resicoentp.contract.bean.ContractBean;
import com.lorneria.resicoentp.contract.presenter.ContractPresenter;
import com.lorneria.resicoentp.contract.view.ContractDateilsView;
import com.lorneria.resicoentp.tilibrary.style.index.NumberIndexIndicator;
import com.lorneria.resicoentp.tilibrary.style.progress.ProgressPieIndicator;
import com.lorneria.resicoentp.tilibrary.transfer.TransferConfig;
import com.lorneria.resicoentp.tilibrary.transfer.Transferee;
import com.lorneria.resicoentp.utils.BtnUtils;
import com.lorneria.resicoentp.utils.ImageLoaders;
import com.lorneria.resicoentp.utils.StringUtil;
import com.lorneria.resicoentp.utils.TextViewFonts;

import java.util.ArrayList;
import java.util.List;

/**
 * 合同详情
 * */
@Route(path = "/com/lorneria/entp/contract/details")
public class ContractDetailsActivity extends BaseActivity implements ContractDateilsView {

    /**
     * Filled from the "mContractId" extra by the generated ARouter injector. initData passes it to
     * the presenter unchanged.
     */
    @Autowired
    public String mContractId;
    @Bind(R.id.tv_contract_status)
    TextView mTvContractStatus;
    @Bind(R.id.tv_contract_clients)
    TextView mTvContractClients;
    @Bind(R.id.tv_contract_tiem)
    TextView mTvContractTiem;
    @Bind(R.id.iv_contracnt_type)
    ImageView mIvContracntType;
    @Bind(R.id.tv_contract_type)
    TextView mTvContractType;
    @Bind(R.id.tv_money_contract_title)
    TextView mTvMoneyContractTitle;
    @Bind(R.id.tv_contract_money)
    TextView mTvContractMoney;
    @Bind(R.id.iv_contract_img)
    ImageView mIvContractImg;
    @Bind(R.id.tv_contract_name)
    TextView mTvContractName;
    @Bind(R.id.tv_contract_setvice)
    TextView mTvContractSetvice;
    @Bind(R.id.tv_contract_date)
    TextView mTvContractDate;
    @Bind(R.id.tv_contract_img_num)
    TextView mIvContractImgNum;
    @Bind(R.id.ll_contract_time)
    LinearLayout mLlContractTime;

    /**
     * config stays null until initContract sees a non-null file list, and until then onClick does
     * nothing for the attachment image.
     */
    protected Transferee transferee;
    protected TransferConfig config;
    private ContractBean mContractBean;
    /**
     * Parallel lists: index i holds the thumb and attaUrl of the i-th FileIdBean, so viewer
     * positions line up between thumbnails and sources.
     */
    private List<String> contractThumbUrlList = new ArrayList<>();
    private List<String> contractUrlList = new ArrayList<>();
    private ContractPresenter mContractPresenter;

    @Override
    public int getContentViewId() {
        return R.layout.activity_contract_details;
    }

    @Override
    public void initData() {
        // Created before the request so the viewer exists by the time initContract builds config
        // and onClick applies it.
        transferee = Transferee.getDefault(this);
        mContractPresenter = new ContractPresenter(this,this);
        mContractPresenter.getContractInfo(mContractId);

    }

    @Override
    public void initView() {
        //设置标题
        setLeftBack();
        setColorTitleBar(R.color.white, true);
        setCenterTxt("合同详情");
        TextViewFonts.setFonts(mTvContractName);
    }


    @Override
    public void onClick(View v) {
        // Only the file-type-2 branch uses this Intent.
        Intent intent = new Intent();
        switch (v.getId()){
            case R.id.iv_contract_img:
                // The click proceeds only when BtnUtils.isFastClick() returns true; otherwise the
                // tap is dropped.
                if (!BtnUtils.isFastClick()) {
                    return;
                }
                // config exists only after initContract saw non-null file ids, and the size check
                // rejects an empty list, so get(0) below always has an element.
                if (config!=null&&contractThumbUrlList!=null&&contractThumbUrlList.size()>0) {
                    //文件类型为2时用文档浏览页打开，否则预览图片
                    if (mContractBean.getFileType()==2) {
                        //检测权限
                        if (Build.VERSION.SDK_INT >= 23) {
                            // Checks only write permission but requests both read and write under
                            // request code 123. When it is missing, this tap returns without
                            // opening anything, and the file opens on a later tap once the check
                            // passes.
                            int checkReadPermission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                            if (checkReadPermission != PackageManager.PERMISSION_GRANTED) {
                                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE}, 123);
                                return;
                            }
                        }
                        // Only the first attachment URL is opened, labelled through the "formType"
                        // extra.
                        intent.setClass(this, TbsActivity.class);
                        intent.putExtra("formType", "合同附件");
                        intent.putExtra("url", contractUrlList.get(0));
                        startActivity(intent);
                    }else {
                        // The viewer always starts at the first thumbnail, whatever the number of
                        // attachments.
                        config.setNowThumbnailIndex(0);
                        transferee.apply(config)
                                .show();
                    }
                }
                break;
        }
    }

    @Override
    public void initContract(ContractBean contractBean) {
        // Kept so that onClick can read the file type later.
        mContractBean = contractBean;
        mTvContractName.setText(contractBean.getContractName());
        mTvContractSetvice.setText(contractBean.getEnterpriseName());
        mTvContractClients.setText(contractBean.getCustomerName());
        mTvContractType.setText(contractBean.getTypeName());
        // Start A and end B display as "A 至 B". A null date appears as the text "null" through
        // string concatenation.
        mTvContractDate.setText(contractBean.getContractStartDate()+" 至 "+contractBean.getContractEndDate());
        mTvContractTiem.setText(contractBean.getContractOrderDate());
        mTvContractStatus.setText(contractBean.getStatusName());
        // KJHT shows the time row and the settlement list amount from noticeMoney. Every other
        // category hides the row and shows contractMoney under the contract amount label.
        if (contractBean.getCategory()== ContractConfig.KJHT) {
            mIvContracntType.setImageResource(R.mipmap.icon_contract_kjht);
            mLlContractTime.setVisibility(View.VISIBLE);
            mTvMoneyContractTitle.setText("结算清单金额：");
            mTvContractMoney.setText(StringUtil.moneyToString(contractBean.getNoticeMoney()));
        }else {
            mIvContracntType.setImageResource(R.mipmap.icon_contract_cght);
            mLlContractTime.setVisibility(View.GONE);
            mTvMoneyContractTitle.setText("合同金额：");
            mTvContractMoney.setText(StringUtil.moneyToString(contractBean.getContractMoney()));
        }
        // With null fileIds, the image gets no click listener, the count view is left as laid out,
        // and config stays null.
        if (contractBean.getFileIds()!=null) {
            mIvContractImg.setOnClickListener(this);
            for (FileIdBean fileIdsBean : contractBean.getFileIds()) {
                contractThumbUrlList.add(fileIdsBean.getThumb());
                contractUrlList.add(fileIdsBean.getAttaUrl());
            }
            // The count is the number of file entries, e.g. three files show "3". Appending ""
            // turns the int into text.
            mIvContractImgNum.setText(contractBean.getFileIds().size() + "");
            mIvContractImgNum.setVisibility(View.VISIBLE);
            // Thumbnails and sources are passed in the same order, so index 0 in the viewer is the
            // first file. Missing and failed loads both fall back to the icon_img_empty resource.
            config = TransferConfig.build()
                    .setThumbnailImageList(contractThumbUrlList)
                    .setSourceImageList(contractUrlList)
                    .setMissPlaceHolder(R.mipmap.icon_img_empty)
                    .setErrorPlaceHolder(R.mipmap.icon_img_empty)
                    .setProgressIndicator(new ProgressPieIndicator())
                    .setIndexIndicator(new NumberIndexIndicator())
                    .setJustLoadHitImage(false)
                    .bindImageView(mIvContractImg, contractUrlList);
            // File type 2 hides the count and shows the icon_pdf_big resource instead of loading
            // the file. Any other type loads the first attachment URL as the preview, but only
            // when the list has at least one entry.
            if (contractBean.getFileType() == 2) {
                  mIvContractImgNum.setVisibility(View.GONE);
                  mIvContractImg.setImageResource(R.mipmap.icon_pdf_big);
            } else if (!contractBean.getFileIds().isEmpty()) {
                ImageLoaders.display(this, mIvContractImg, contractBean.getFileIds().get(0).getAttaUrl());
            }
        }
    }
}
