/*
 * Loading runs in two stages: initData asks the presenter for the user and for the person's
 * real-name state. When updateUserNameAndAccountId delivers the account id, the enterprise and
 * protocol lists are requested with it. mAccountId and mPersonAuth, set by these callbacks, gate
 * the taps, so a tap that comes before the callbacks does nothing or shows the real-name hint.
 * onRestart repeats the whole load, while a confirmed multi-file preview reloads only the protocol
 * list.
 */
package com.lorneria.company.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.base.mvp.activity.MVPBaseActivity;
import com.base.utils.BtnUtils;
import com.base.utils.toast.ToastUtils;
import com.lorneria.R;
import com.lorneria.common.enums.ProtocolChangeStatusEnum;
import com.lorneria.common.enums.SubProtocolTypeEnum;
import com.lorneria.company.adapter.ElectronTagAdapter;
import com.lorneria.company.contract.ElectronTagContract;
import com.lorneria.company.presenter.ElectronTagPresenter;
import com.lorneria.mine.adapter.ProtocolListAdapter;
import com.lorneria.mine.bean.ESignCooperEnterpriseBean;
import com.lorneria.mine.bean.ProtocolBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 电子签章与协议: the person's real-name state, the seals of the customer's enterprises and the
 * protocols. Verifying the person, authorising a seal and signing a protocol happen on the e-sign
 * service's page (/app/mine/esign); a signed protocol waiting for confirmation opens in a preview
 * whose confirm bar records that it was read. Everything reloads on coming back.
 * Extra: userId (the user the screen is about; the account comes from the user's profile).
 */
public class ElectronTagActivity extends MVPBaseActivity<ElectronTagContract.ElectronTagView, ElectronTagPresenter> implements ElectronTagContract.ElectronTagView {
    /**
     * Request code for the confirm preview; onActivityResult matches it to reload the protocols.
     */
    private static final int REQUEST_SURE = 1;

    private TextView mTvName, mTvAuthState, mBtnAuth;
    private ElectronTagAdapter mTagAdapter;
    private ProtocolListAdapter mProtocolAdapter;

    private String mAccountId;
    /**
     * False until isPersonAuth reports; while it is false, seal authorisation and signing only
     * show a hint.
     */
    private boolean mPersonAuth;

    @Override
    public int initLayoutView() {
        return R.layout.activity_electron_tag;
    }

    @Override
    public void initView() {
        setMidTitle("电子签章与协议");
        mTvName = findViewById(R.id.electron_user_name);
        mTvAuthState = findViewById(R.id.electron_auth_state);
        mBtnAuth = findViewById(R.id.electron_auth_btn);
        RecyclerView tags = findViewById(R.id.electron_tag_list);
        tags.setLayoutManager(new GridLayoutManager(this, 2));
        // Created with no data; the lists fill through refreshDatas when the presenter answers.
        mTagAdapter = new ElectronTagAdapter(tags, null);
        RecyclerView protocols = findViewById(R.id.electron_protocol_list);
        protocols.setLayoutManager(new LinearLayoutManager(this));
        mProtocolAdapter = new ProtocolListAdapter(protocols, null);
    }

    @Override
    public void initData() {
        mPresenter.getUserInfo();
        mPresenter.checkAuthAccount();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads after any return to this screen, so state changed on the e-sign or preview pages
        // shows up.
        initData();
    }

    @Override
    public void initOnClickListener() {
        mBtnAuth.setOnClickListener(v -> {
            // Ignored until the account id has arrived.
            if (BtnUtils.isEffectiveClick() && mAccountId != null) jumpAuthPage(null, mAccountId);
        });
        mTagAdapter.setOnItemClickListener((item, position) -> {
            // A seal that is already authorised does nothing; any other needs the person verified
            // first.
            if (!BtnUtils.isEffectiveClick() || Boolean.TRUE.equals(item.authenticationFlag)) return;
            if (!mPersonAuth) {
                ToastUtils.show("请先完成个人实名认证");
            } else {
                jumpAuthPage(item.entpId, mAccountId);
            }
        });
        mProtocolAdapter.setOnItemClickListener((item, position) -> {
            if (BtnUtils.isEffectiveClick()) openProtocol(item);
        });
    }

    private void openProtocol(ProtocolBean item) {
        // A missing status or status value is treated as 0.
        int status = item.protocolStatus == null || item.protocolStatus.getValue() == null ? 0 : item.protocolStatus.getValue();
        boolean needSure = status == ProtocolChangeStatusEnum.SIGN_FINISH;
        // Three routes: a protocol waiting for signing goes to the signing page; a signed
        // PROTOCOL_13 protocol goes to the multi-file confirm preview, which returns a result; all
        // others go to the single-file preview.
        if (status == ProtocolChangeStatusEnum.WAIT_SIGN) {
            if (!mPersonAuth) {
                ToastUtils.show("请先完成个人实名认证");
            } else {
                jumpSignPage(item.protocolId);
            }
        } else if (needSure && item.subType != null && item.subType.getValue() == SubProtocolTypeEnum.PROTOCOL_13) {
            // Copied into an ArrayList because withSerializable needs a Serializable value; a null
            // id list becomes an empty one.
            ArrayList<String> ids = item.protocolFileIds == null ? new ArrayList<>() : new ArrayList<>(item.protocolFileIds);
            ARouter.getInstance().build("/app/common/need/preview")
                    .withString("protocolId", item.protocolId)
                    .withInt("needSure", 1)
                    .withString("mTitle", "协议确认")
                    .withSerializable("mFileIds", ids)
                    .navigation(this, REQUEST_SURE);
        } else {
            // Prefers the signed file and falls back to the first protocol file; if both are
            // absent, fileId stays null or empty.
            String fileId = item.signFileId;
            if (TextUtils.isEmpty(fileId) && item.protocolFileIds != null && !item.protocolFileIds.isEmpty()) {
                fileId = item.protocolFileIds.get(0);
            }
            // Started without a request code, so only onRestart reloads after it.
            ARouter.getInstance().build("/app/mine/protocol/preview")
                    .withString("protocolId", item.protocolId)
                    .withInt("needSure", needSure ? 1 : 0)
                    .withString("mFileId", fileId)
                    .withString("mTitle", "协议预览")
                    .navigation();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only the protocol list, and only after the confirm preview returned RESULT_OK.
        if (requestCode == REQUEST_SURE && resultCode == RESULT_OK && mAccountId != null) {
            mPresenter.getProtocolList(mAccountId);
        }
    }

    @Override
    public void setData() {
    }

    @Override
    public void updateProtocolList(List<ProtocolBean> list) {
        mProtocolAdapter.refreshDatas(list);
    }

    @Override
    public void updateUserNameAndAccountId(String userName, String accountId) {
        mTvName.setText(TextUtils.isEmpty(userName) ? "未填写姓名" : userName);
        // Stored before the two requests go out, so the verify button works from this point on.
        mAccountId = accountId;
        mPresenter.getEnterpriseList(accountId);
        mPresenter.getProtocolList(accountId);
    }

    /**
     * protocolUrl: the protocol whose signing page the e-sign service gives.
     */
    @Override
    public void jumpSignPage(String protocolUrl) {
        ARouter.getInstance().build("/app/mine/esign").withString("mProtocolId", protocolUrl).navigation();
    }

    /**
     * eseal null: the person's own real-name check; else the enterprise whose seal is authorised.
     */
    @Override
    public void jumpAuthPage(String eseal, String accountId) {
        ARouter.getInstance().build("/app/mine/esign")
                .withString("mEseal", eseal)
                .withString("mAccountId", accountId)
                .navigation();
    }

    @Override
    public void updateEnterpriseList(ESignCooperEnterpriseBean data) {
        mTagAdapter.refreshDatas(data == null ? null : data.entpAuthenticationInfoList);
    }

    @Override
    public void isPersonAuth(boolean isAuth) {
        mPersonAuth = isAuth;
        mTvAuthState.setText(isAuth ? "已实名认证" : "未实名认证");
        // The verify button is shown only while the person is not verified.
        mBtnAuth.setVisibility(isAuth ? View.GONE : View.VISIBLE);
    }
}
