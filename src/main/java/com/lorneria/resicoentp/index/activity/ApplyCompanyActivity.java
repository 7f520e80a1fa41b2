/*
 * Screen for applying to set up a company. It shows the company name in an editable field, checks
 * the name on submit, and posts cooperationId, companyName and companyId as JSON through
 * AddNewCompanyPresenter.applyCompany. A delete button, visible only when mIsDeleteBtn is true,
 * opens a confirmation dialog. Its yes button (R.id.tv_txt_yes) is handled in this activity's
 * onClick, which calls deleteCompany with mCompanyId. initData reads mEvCompanyName, so it needs
 * the bound views.
 */
package com.lorneria.resicoentp.index.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.lorneria.resicoentp.R;
import com.lorneria.resicoentp.base.activity.BaseActivity;
import com.lorneria.resicoentp.dialog.CentreDialog;
import com.lorneria.resicoentp.index.presenter.AddNewCompanyPresenter;
import com.lorneria.resicoentp.myview.EntryNewView;
import com.lorneria.resicoentp.toastutils.ToastUtil;
import com.lorneria.resicoentp.utils.BtnUtils;
import com.lorneria.resicoentp.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Description 新增公司--申请成立
 */

@Route(path = "/com/lorneria/entp/company/apply")
public class ApplyCompanyActivity extends BaseActivity {

    @Bind(R.id.ev_company_name)
    EntryNewView mEvCompanyName;
    @Bind(R.id.ll_cancel)
    LinearLayout mLlDelete;
    @Bind(R.id.ll_submit_btn)
    LinearLayout mLlSubmitBtn;
    @Bind(R.id.tv_submit_btn)
    TextView mTvSubmitBtn;
    private AddNewCompanyPresenter mAddNewCompanyPresenter;

    /**
     * The EditText returned by mEvCompanyName.showEditView(); submit reads the name from here, so
     * it must be set in initData before any click.
     */
    private EditText mEtCompanyName;
    /**
     * 删除按钮的
     */
    private Dialog mDialogDeleteCompany;

    /**
     * Marked for ARouter injection from the route's extras; mCompanyId is sent with both the apply
     * request and the delete request.
     */
    @Autowired
    public String mCooperationId;
    @Autowired
    public String mCompanyId;
    @Autowired
    public String mCompanyName;
    /**
     * Read once in initView to decide whether mLlDelete is shown.
     */
    @Autowired
    public boolean mIsDeleteBtn;

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initData() {
        mEtCompanyName = mEvCompanyName.showEditView();
        mEtCompanyName.setText(mCompanyName);
        mAddNewCompanyPresenter = new AddNewCompanyPresenter(this);
        // The activity itself is passed in along with the message; the R.id.tv_txt_yes case in
        // onClick is what cancels this dialog and starts the deletion.
        mDialogDeleteCompany = CentreDialog.createCentreDialogDialog1(this, "您确定删除该公司吗？", this);

    }

    @Override
    public void initView() {
        setLeftBack();
        setCenterTxt("公司详情");
        setColorTitleBar(R.color.white, true);
        mTvSubmitBtn.setText("申请成立公司");
        mEvCompanyName.setLayoutWarpHight();
        // GONE rather than INVISIBLE, so the hidden delete button takes no layout space.
        if (mIsDeleteBtn) {
            mLlDelete.setVisibility(View.VISIBLE);
        } else {
            mLlDelete.setVisibility(View.GONE);
        }
    }

    @Override
    public void initOnClickListener() {
        mLlSubmitBtn.setOnClickListener(this);
        mLlDelete.setOnClickListener(this);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_add_new_company;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_submit_btn:
                // The submit work runs only when BtnUtils.isFastClick returns true, so rejected
                // clicks do nothing.
                if (BtnUtils.isFastClick()) {
                    String companyName = mEtCompanyName.getText().toString();
                    // toString never returns null, so in practice this rejects only an empty
                    // field; whitespace-only names pass on to the format check.
                    if (companyName == null || "".equals(companyName)) {
                        ToastUtil.show(this, "请输入公司名称", false);
                        return;
                    }
                    // StringUtil.isCompanyName decides; the toast describes the rule as pure
                    // Chinese (Chinese brackets allowed) or pure letters.
                    if (!StringUtil.isCompanyName(companyName)) {
                        ToastUtil.show(this, "公司名称只能包含纯中文(允许中文括号)或纯字母", false);
                        return;
                    }
                    Map<String, String> requestParam = new HashMap<>();
                    requestParam.put("cooperationId", mCooperationId);
                    requestParam.put("companyName", companyName);
                    requestParam.put("companyId", mCompanyId);
                    // fastjson turns the map into a flat JSON object such as
                    // {"cooperationId":"…","companyName":"…","companyId":"…"}; with default
                    // settings, map entries whose value is null are left out.
                    RequestBody body = RequestBody.create(MediaType.parse("application/json"), JSON.toJSONString(requestParam));
                    mAddNewCompanyPresenter.applyCompany(body);
                }
                break;
            case R.id.ll_cancel:
                if (BtnUtils.isFastClick()) {
                    // Normally already created in initData; recreating it here keeps show() from
                    // failing if it is missing.
                    if (mDialogDeleteCompany == null) {
                        mDialogDeleteCompany = CentreDialog.createCentreDialogDialog1(this, "您确定删除该公司吗？", this);
                    }
                    mDialogDeleteCompany.show();
                }
                break;
            case R.id.tv_txt_yes:
                if (BtnUtils.isFastClick()) {
                    // The dialog is closed before the request is sent, so it does not stay on
                    // screen while the presenter works.
                    mDialogDeleteCompany.cancel();
                    mAddNewCompanyPresenter.deleteCompany(mCompanyId);
                }
                break;
        }
    }
}
