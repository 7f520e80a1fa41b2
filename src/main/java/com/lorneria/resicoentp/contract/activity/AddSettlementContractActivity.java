/*
 * Screen for adding or editing one settlement list entry, made up of attached images, an amount
 * and a year-month. The entry returns to the calling screen as a ReceivablesNoticeBean under the
 * extra mSettlement with result code 1002. initData reads any bean passed in and builds the
 * helpers, initView fills the form from that bean, and onClick handles the date picker, delete
 * confirmation and submit. Submit validates the form, uploads new local images through
 * PostImagePresenter and ends in setImageInfo, which merges new and kept file ids into the bean
 * and finishes. The same result code carries a deleted flag when the entry is removed.
 */
package com.lorneria.resicoentp.contract.activity;

import android.app.Dialog;
import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Bind;

import cn.qqtheme.framework.picker.DateTimePicker;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lorneria.resicoentp.R;
import com.lorneria.resicoentp.base.activity.BaseActivity;
import com.lorneria.resicoentp.base.bean.file.BusinessLicenseBean;
import com.lorneria.resicoentp.base.bean.file.FileIdBean;
import com.lorneria.resicoentp.base.presenter.PostImagePresenter;
import com.lorneria.resicoentp.base.view.PostImagMoreReturnFileListView;
import com.lorneria.resicoentp.dialog.CentreDialog;
import com.lorneria.resicoentp.myview.EntryNewView;
import com.lorneria.resicoentp.myview.ImageShowView;
import com.lorneria.resicoentp.receivables.bean.ReceivablesNoticeBean;
import com.lorneria.resicoentp.toastutils.ToastUtil;
import com.lorneria.resicoentp.utils.BitmapUtil;
import com.lorneria.resicoentp.utils.BtnUtils;
import com.lorneria.resicoentp.utils.PickerUtils;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/com/lorneria/entp/contract/settlement/add")
public class AddSettlementContractActivity extends BaseActivity implements PostImagMoreReturnFileListView {

    @Bind(R.id.ev_settlement_file)
    EntryNewView mEvSettlementFile;
    @Bind(R.id.ev_settlement_money)
    EntryNewView mEvSettlementMoney;
    @Bind(R.id.ev_settlement_time)
    EntryNewView mEvSettlementTime;
    @Bind(R.id.image_show_view)
    ImageShowView mImageShowView;
    @Bind(R.id.ll_cancel)
    LinearLayout mLlCancel;
    @Bind(R.id.ll_submit_btn)
    LinearLayout mLlSubmitBtn;

    private DateTimePicker mSettlementTimePicker;
    private EditText mEtSettlementMoney;
    /**
     * Ids of files already uploaded that the image view still shows, refreshed from mImageShowView
     * in initDate and changeFileIdBeanList.
     */
    private List<String> mFileIdStringList = new ArrayList();
    /**
     * Thumbnail paths from the image view; entries containing file:/ are local picks that have not
     * been uploaded yet.
     */
    private List<String> contractThumbUrlList = new ArrayList<>();
    private List<String> contractUrlList = new ArrayList<>();
    private Dialog mDeleteDialog;
    private PostImagePresenter mPostImagePresenter;
    private int mSaveType;
    /**
     * initData replaces this with the intent extra, which is null when adding a new entry; that
     * null is what switches the screen between add and edit.
     */
    private ReceivablesNoticeBean mReceivablesNoticeBean = new ReceivablesNoticeBean();

    @Override
    public void initData() {
        mReceivablesNoticeBean = (ReceivablesNoticeBean) getIntent().getSerializableExtra("mSettlement");
        // The money EditText comes from showEditView here, before initDate in initView writes the
        // saved amount into it.
        mEtSettlementMoney = mEvSettlementMoney.showEditView();
        mPostImagePresenter = new PostImagePresenter(this, this);
        // The number class with the decimal flag allows a fractional amount such as 12.5 but no
        // minus sign.
        mEtSettlementMoney.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        mSettlementTimePicker = PickerUtils.onYearMonthPicker(this);
        mDeleteDialog = CentreDialog.createCentreDialogDialog1(this, "您确定删除该张结算清单信息吗？", this);
    }

    @Override
    public void initView() {
        setLeftBack();
        setCenterTxt("新增结算清单");
        setColorTitleBar(R.color.white, true);
        mImageShowView.setImageMore(true);
        mImageShowView.setTitle("上传结算清单");
        mImageShowView.setTextHint("点击上传结算清单");
        mEvSettlementFile.goneLine();
        mEvSettlementTime.goneLine();
        mEvSettlementFile.setHint(" ");
        mEvSettlementTime.setArrows(R.mipmap.icon_arrow_right);
        if (mReceivablesNoticeBean != null) {
            initDate(mReceivablesNoticeBean);
        }
    }

    @Override
    public void initOnClickListener() {
        mEvSettlementTime.setOnClickListener(this);
        mLlCancel.setOnClickListener(this);
        mLlSubmitBtn.setOnClickListener(this);
        mSettlementTimePicker.setOnDateTimePickListener(new DateTimePicker.OnYearMonthTimePickListener() {
            @Override
            public void onDateTimePicked(String year, String month, String day, String time) {
                // The picked year-month is stored as the hint text, which addSettlement and
                // setImageInfo read back as the settle date.
                mEvSettlementTime.setHint(year + "-" + month);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ev_settlement_time:
                // BtnUtils.isFastClick gates every action here, so each branch acts only when it
                // returns true.
                if (BtnUtils.isFastClick()) {
                    mSettlementTimePicker.show();
                }
                break;
            case R.id.ll_cancel:
                if (BtnUtils.isFastClick()) {
                    mDeleteDialog.show();
                }
                break;
            case R.id.ll_submit_btn:
                if (BtnUtils.isFastClick()) {
                    addSettlement();
                }
                break;
            // The delete dialog built in initData was given this activity. On tv_txt_yes the
            // dialog closes, and the passed-in bean is flagged deleted and returned under the same
            // extra and result code as a save.
            case R.id.tv_txt_yes:
                if (BtnUtils.isFastClick()) {
                    mDeleteDialog.cancel();
                    mReceivablesNoticeBean.setDelete(true);
                    Intent intent = new Intent();
                    intent.putExtra("mSettlement", mReceivablesNoticeBean);
                    setResult(1002, intent);
                    finish();
                }
                break;
        }
    }


    /**
     * Checks run in order and stop at the first failure with a toast: at least one image, then a
     * non-empty amount that BigDecimal accepts, then a chosen time.
     */
    private void addSettlement() {
        String settlementName = mEtSettlementMoney.getText().toString();
        String settlementTime = mEvSettlementTime.getHint();
        if (contractThumbUrlList == null || contractThumbUrlList.size() == 0) {
            ToastUtil.show(this, "请上传结算清单附件", false);
            return;
        }
        if ((settlementName == null) || ("").equals(settlementName)) {
            ToastUtil.show(this, "请输入结算金额", false);
            return;
        }
        try {
            new BigDecimal(settlementName);
        } catch (NumberFormatException e) {
            ToastUtil.show(this, "请输入结算金额", false);
            return;
        }
        if ((settlementTime == null) || ("").equals(settlementTime)) {
            ToastUtil.show(this, "请选择结算时间", false);
            return;
        }
        // Only entries containing file:/ are new local images; they lose that marker and are
        // compressed before upload. Remote entries are skipped here and kept later through
        // changeFileIdBeanList.
        List<File> fileList = new ArrayList<>();
        for (int i = 0; i < contractThumbUrlList.size(); i++) {
            if (contractThumbUrlList.get(i).indexOf("file:/") != -1) {
                fileList.add(new File(BitmapUtil.compressImage(contractThumbUrlList.get(i).replace("file:/", ""))));
            }
        }
        if (fileList.size() > 0) {
            // The count passed to the upload is capped at 3: five new images give maxSize 3, and
            // two give 2.
            int maxSize = fileList.size();
            if (fileList.size() > 3) {
                maxSize = 3;
            }
            HashMap<String, Object> params = new HashMap();
            mPostImagePresenter.setUpImgFileList((ArrayList<File>) fileList, maxSize, params, "2010");
        } else {
            // With no new images, submission goes straight to setImageInfo with an empty list, but
            // only if some earlier uploaded file is still shown.
            if (mFileIdStringList.size() > 0) {
                setImageInfo(new ArrayList<BusinessLicenseBean>());
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The image view handles picker results itself; the local lists are re-read afterwards so
        // they match what the view now holds.
        mImageShowView.onActivityResult(requestCode, resultCode, data, "结算清单附件");
        contractThumbUrlList = mImageShowView.getContractThumbUrlList();
        contractUrlList = mImageShowView.getContractUrlList();
    }

    @Override
    public void setImageInfo(List<BusinessLicenseBean> fileMoreBeanList) {
        if (fileMoreBeanList == null) {
            return;
        }
        String settlementName = mEtSettlementMoney.getText().toString();
        String settlementTime = mEvSettlementTime.getHint();
        ReceivablesNoticeBean settlement;
        // Editing reuses the passed-in bean, while a new entry gets the current Date text as its
        // onlySign marker.
        if (mReceivablesNoticeBean != null) {
            settlement = mReceivablesNoticeBean;
        } else {
            settlement = new ReceivablesNoticeBean();
            settlement.setOnlySign(new Date().toString());
        }
        settlement.setFileIds(changeFileIdBeanList(fileMoreBeanList));
        settlement.setFileType(1);
        // Text like "12.5" parses; addSettlement has already rejected text such as "." that does
        // not.
        settlement.setMoney(new BigDecimal(settlementName));
        settlement.setSettleDate(settlementTime);
        Intent intent = new Intent();
        intent.putExtra("mSettlement", settlement);
        setResult(1002, intent);
        finish();
    }

    /**
     * Fills the form from a saved entry and shows the delete row. The image view is seeded with
     * the saved file ids, and the local lists are then taken from it.
     */
    public void initDate(ReceivablesNoticeBean settlement) {
        setCenterTxt("结算清单详情");
        mLlCancel.setVisibility(View.VISIBLE);
        mImageShowView.initData(settlement.getFileIds(), 1, "结算清单附件");
        mEtSettlementMoney.setText(settlement.getMoney().toString());
        mEvSettlementTime.setHint(settlement.getSettleDate());
        mFileIdStringList = mImageShowView.getmFileIdStringList();
        contractThumbUrlList = mImageShowView.getContractThumbUrlList();
        contractUrlList = mImageShowView.getContractUrlList();
    }

    /**
     * Newly uploaded beans come first, each copied as thumb, fileId and httpUrl into a FileIdBean.
     * After them come the saved FileIdBeans whose id is still in the image view's list. Example:
     * saved ids A and B, view list B and one upload C give C then B.
     */
    public List<FileIdBean> changeFileIdBeanList(List<BusinessLicenseBean> list) {
        List<FileIdBean> fileIdBeanList = new ArrayList();
        for (BusinessLicenseBean fileMoreBean : list) {
            FileIdBean fileId = new FileIdBean();
            fileId.setThumb(fileMoreBean.getThumb());
            fileId.setFileId(fileMoreBean.getFileId());
            fileId.setAttaUrl(fileMoreBean.getHttpUrl());
            fileIdBeanList.add(fileId);
        }
        mFileIdStringList = mImageShowView.getmFileIdStringList();
        // keep the already uploaded files that are still shown
        if (mReceivablesNoticeBean != null && mReceivablesNoticeBean.getFileIds() != null) {
            for (int i = 0; i < mReceivablesNoticeBean.getFileIds().size(); i++) {
                // Because of the nested match, a saved id listed twice in the view's id list is
                // appended twice.
                for (int k = 0; k < mFileIdStringList.size(); k++) {
                    if (mReceivablesNoticeBean.getFileIds().get(i).getFileId().equals(mFileIdStringList.get(k))) {
                        fileIdBeanList.add(mReceivablesNoticeBean.getFileIds().get(i));
                    }
                }
            }
        }
        return fileIdBeanList;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_add_settlement;
    }

}
