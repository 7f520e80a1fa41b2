/*
 * Shows and edits the signed-in person's profile through UserInfoPresenter. initData asks for the
 * profile and for the verification state, and the presenter answers through setData and
 * isPersonAuth. Those two fill the rows and the mUserInfo and mPersonAuth fields that onClick
 * reads. The text fields and the industry open other pages by route, and their saves come back as
 * EventUserInfoMsg events on the main thread. The avatar goes from the picker to onActivityResult,
 * uploadAvatar, uploadAvatarSuccess and then modifyUserData. Every edit needs mUserInfo, so a
 * click before the profile has loaded only repeats the load.
 */
package com.lorneria.mine.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.base.mvp.activity.MVPBaseActivity;
import com.base.utils.BtnUtils;
import com.base.utils.ResourcesUtil;
import com.base.utils.image.ImageOption;
import com.base.utils.image.ImageUtil;
import com.base.utils.toast.ToastUtils;
import com.lorneria.R;
import com.lorneria.common.MulImgUtil;
import com.lorneria.common.bean.UserInfoBean;
import com.lorneria.mine.contract.UserInfoContract;
import com.lorneria.mine.event.EventUserInfoMsg;
import com.lorneria.mine.presenter.UserInfoPresenter;
import com.net.util.RequestParamsFactory;
import com.widget.dialog.CommonDialog;
import com.widget.dialog.DialogUtil;
import com.widget.item.MulItemConstraintLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人资料: avatar (picked, uploaded, then saved as avatarFileId), the text fields through
 * InputContentActivity, the industry through IndustryListMLActivity (its choice comes back as
 * EventUserInfoMsg TYPE_CHOOSE and is saved as industryCodes), and log-out. Every save posts
 * EventUserInfoMsg TYPE_REFRESH, which reloads the profile. Once the person is verified the real
 * name is locked.
 */
public class UserInfoActivity extends MVPBaseActivity<UserInfoContract.UserInfoView, UserInfoPresenter> implements UserInfoContract.UserInfoView, View.OnClickListener {
    /**
     * Filled only by showAvatar, either from the loaded preview URL or straight after an upload.
     */
    private ImageView mImgAvatar;
    /**
     * The mobile row is display only, because user_mobile is not in the click list of
     * initOnClickListener.
     */
    private MulItemConstraintLayout mName, mMobile, mEmail, mWeChat, mIndustry, mAddress;

    /**
     * Null until setData gets a non-null bean, and a failed reload keeps the last good one. While
     * it is null, row clicks only reload and TYPE_CHOOSE events are ignored.
     */
    private UserInfoBean mUserInfo;
    /**
     * False until isPersonAuth answers, so the name can still be edited if it is tapped before the
     * check returns.
     */
    private boolean mPersonAuth;

    @Override
    public int initLayoutView() {
        return R.layout.activity_user_info;
    }

    @Override
    public void initView() {
        setMidTitle("个人资料");
        mImgAvatar = findViewById(R.id.user_img_avatar);
        mName = findViewById(R.id.user_name);
        mMobile = findViewById(R.id.user_mobile);
        mEmail = findViewById(R.id.user_email);
        mWeChat = findViewById(R.id.user_wechat);
        mIndustry = findViewById(R.id.user_industry);
        mAddress = findViewById(R.id.user_address);
    }

    @Override
    public void initData() {
        // The two requests are independent, and their replies may arrive in either order.
        mPresenter.getData();
        mPresenter.checkAuthAccount();
    }

    @Override
    public void initOnClickListener() {
        // One listener serves all of these views, and onClick tells them apart by view id.
        for (int id : new int[]{R.id.user_avatar_layout, R.id.user_name, R.id.user_email, R.id.user_wechat,
                R.id.user_industry, R.id.user_address, R.id.user_logout}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public boolean hasEventBus() {
        return true;
    }

    @Override
    public void onClick(View view) {
        // Clicks that BtnUtils.isEffectiveClick rejects are dropped before anything else, log-out
        // included.
        if (!BtnUtils.isEffectiveClick()) return;
        // Log-out is handled before the mUserInfo check, so it still works when the profile failed
        // to load.
        if (view.getId() == R.id.user_logout) {
            DialogUtil.show(this, "确定退出登录吗？", new CommonDialog.DialogActionCallback() {
                @Override
                public boolean doPositiveAction() {
                    // The page closes right after it asks the presenter to log out, without
                    // waiting for a reply.
                    mPresenter.logout();
                    finish();
                    return true;
                }

                @Override
                public boolean doNegativeAction() {
                    return true;
                }
            });
            return;
        }
        // The rows edit the loaded profile, so nothing opens before it is there.
        if (mUserInfo == null) {
            // A tap on a row before the profile has loaded only retries the load, and the tap has
            // to be repeated once setData has run.
            mPresenter.getData();
            return;
        }
        switch (view.getId()) {
            case R.id.user_avatar_layout:
                // The chosen image comes back in onActivityResult under MulImgUtil.REQUEST_IMAGE.
                MulImgUtil.goPickOneImg(this, null);
                break;
            case R.id.user_name:
                // Set by isPersonAuth. A verified person gets a toast instead of the editor.
                if (mPersonAuth) {
                    ToastUtils.show("已实名认证，姓名不可修改");
                } else {
                    input("真实姓名", mUserInfo.getName());
                }
                break;
            case R.id.user_email:
                input("电子邮箱", mUserInfo.getEmail());
                break;
            case R.id.user_wechat:
                input("微信号", mUserInfo.getWeChat());
                break;
            case R.id.user_address:
                input("详细地址", mUserInfo.getAddress());
                break;
            case R.id.user_industry:
                // Either the industry object or its code list may be missing. In both cases the
                // picker gets an empty list, so nothing is preselected.
                List<String> codes = mUserInfo.getIndustryVO() == null ? null : mUserInfo.getIndustryVO().getCodeList();
                // The route string is used exactly as spelled here and must match the path the
                // picker is registered under.
                ARouter.getInstance().build("/app/mine/indutry/list/ml")
                        .withObject("mSelectCodes", codes == null ? new ArrayList<String>() : codes)
                        .navigation();
                break;
            default:
                break;
        }
    }

    /**
     * InputContentActivity picks the field by this exact title and saves it under mUserId.
     */
    private void input(String title, String content) {
        // content is null when the field was never filled in.
        ARouter.getInstance().build("/app/mine/input/content")
                .withString("mTitle", title)
                .withString("mContent", content)
                .withString("mUserId", mUserInfo.getId())
                .navigation();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoMsg(EventUserInfoMsg msg) {
        // A refresh only reloads, and the rows change when setData receives the new profile.
        if (msg.getMType() == EventUserInfoMsg.TYPE_REFRESH) {
            refresh();
        } else if (msg.getMType() == EventUserInfoMsg.TYPE_CHOOSE && msg.getSelectBean() != null && mUserInfo != null) {
            Map<String, Object> map = RequestParamsFactory.getMap();
            // The field takes a list, but only the one chosen code is sent, so it replaces any
            // earlier industries.
            List<String> codes = new ArrayList<>();
            codes.add(msg.getSelectBean().getCode());
            map.put("industryCodes", codes);
            mPresenter.modifyUserData(mUserInfo.getId(), map);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, a cancelled picker or a missing intent fall through with no effect.
        if (requestCode == MulImgUtil.REQUEST_IMAGE && resultCode == RESULT_OK && data != null) {
            ArrayList<String> paths = data.getStringArrayListExtra("select_result");
            // Only the first picked path is uploaded, and an empty list does nothing.
            if (paths != null && paths.size() > 0) {
                mPresenter.uploadAvatar(paths.get(0));
            }
        }
    }

    @Override
    public void setData(UserInfoBean userInfo) {
        // On null the error view shows, and mUserInfo keeps any earlier profile.
        if (userInfo == null) {
            showError("加载失败");
            return;
        }
        hideError();
        mUserInfo = userInfo;
        mName.setText(userInfo.getName());
        mMobile.setText(userInfo.getMobile());
        mEmail.setText(userInfo.getEmail());
        mWeChat.setText(userInfo.getWeChat());
        // A missing industry clears the row text by passing null.
        mIndustry.setText(userInfo.getIndustryVO() == null ? null : userInfo.getIndustryVO().getName());
        mAddress.setText(userInfo.getAddress());
        // With no preview URL, the avatar view keeps whatever it showed before.
        if (userInfo.getAvatarFileVO() != null && !TextUtils.isEmpty(userInfo.getAvatarFileVO().getPreviewUrl())) {
            showAvatar(userInfo.getAvatarFileVO().getPreviewUrl());
        }
    }

    private void showAvatar(String url) {
        ImageOption imageOption = ImageUtil.getDefaultImageOption();
        // The default head icon is both the placeholder while loading and the image shown on
        // failure.
        imageOption.mErrorDrawable = R.mipmap.icon_mine_head;
        imageOption.mDrawable = R.mipmap.icon_mine_head;
        // The image is decoded as a 50dp square, converted to pixels for the screen density.
        imageOption.resize_x = ResourcesUtil.dip2px(50.0F);
        imageOption.resize_y = imageOption.resize_x;
        ImageUtil.display(getContext(), url, mImgAvatar, imageOption);
    }

    @Override
    public void refresh() {
        mPresenter.getData();
    }

    @Override
    public void uploadAvatarSuccess(String avatar, String centerAvatarUrl) {
        // The new image shows at once, before the save finishes. mUserInfo is set by now, because
        // the avatar row only opens after the profile has loaded.
        showAvatar(avatar);
        Map<String, Object> map = RequestParamsFactory.getMap();
        // centerAvatarUrl, not avatar, is the value saved as avatarFileId.
        map.put("avatarFileId", centerAvatarUrl);
        mPresenter.modifyUserData(mUserInfo.getId(), map);
    }

    @Override
    public void isPersonAuth(boolean isOwnerAuth) {
        mPersonAuth = isOwnerAuth;
        // The label shows the verified state, while mPersonAuth is what locks the name row in
        // onClick.
        mName.setLeftText(isOwnerAuth ? "真实姓名（已实名）" : "真实姓名");
    }
}
