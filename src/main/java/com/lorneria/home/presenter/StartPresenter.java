/*
 * Drives the start screen: it asks for storage permission and, once granted, routes to the home
 * page or the code login page by login state and closes the start screen. It also builds the
 * privacy tip text, turning the two agreement titles inside it into links that open the shared web
 * view route.
 */
package com.lorneria.home.presenter;

import android.Manifest;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.base.base.BaseActivity;
import com.base.mvp.base.BasePresenterImpl;
import com.base.utils.ActivityUtils;
import com.base.utils.BtnUtils;
import com.lorneria.R;
import com.lorneria.common.PermissionUtil;
import com.lorneria.common.TokenInfo;
import com.lorneria.home.contract.StartContract;

public class StartPresenter extends BasePresenterImpl<StartContract.StartView> implements StartContract.StartPresenterImp {

    /**
     * Both titles must appear verbatim in the view_start_tip text, since setLink finds them there
     * by indexOf.
     */
    private static final String SERVICE_AGREEMENT = "《用户服务协议》";
    private static final String PRIVACY_POLICY = "《隐私政策》";

    /**
     * 储存权限：同意后离开欢迎页，取消和拒绝交给界面提示
     */
    @Override
    public void requestPermission() {
        // The view's context is cast to BaseActivity, so this presenter works only with a view
        // hosted in one.
        PermissionUtil.applyPermission((BaseActivity) mView.getContext(), new PermissionUtil.ApplyPermissionCallBack() {
            @Override
            public void onSuccess() {
                openActivity();
            }

            @Override
            public void onCancel() {
                mView.basePermissionCancel();
            }

            @Override
            public void onReject() {
                mView.basePermissionReject();
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * ApiService has no notice endpoint, so there is no start notice to ask for.
     */
    @Override
    public void configs() {
    }

    /**
     * The start screen needs no base data.
     */
    @Override
    public void getBaseData() {
    }

    /**
     * 隐私提示：两个协议可点开查看
     */
    public View getTipTextView() {
        TextView tv = (TextView) View.inflate(mView.getContext(), R.layout.view_start_tip, null);
        String tip = tv.getText().toString();
        SpannableString sp = new SpannableString(tip);
        setLink(sp, tip, SERVICE_AGREEMENT, "http://static.example/terms-of-service/service-agreement.html");
        setLink(sp, tip, PRIVACY_POLICY, "http://static.example/terms-of-service/privacy-policy.html");
        tv.setText(sp);
        // Without LinkMovementMethod the TextView would not pass taps on to the ClickableSpans.
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        return tv;
    }

    private void setLink(SpannableString sp, String tip, String name, String url) {
        // Only the first occurrence of the title is linked, and the span covers exactly its
        // characters: a start of 12 and a 6-character title give the range 12 to 18.
        int start = tip.indexOf(name);
        sp.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // The web view opens only when BtnUtils.isEffectiveClick accepts the tap, and it
                // gets the agreement url as browser_url.
                if (BtnUtils.isEffectiveClick()) {
                    ActivityUtils.jumpActivityWith("/app/common/webview")
                            .withString("browser_url", url)
                            .navigation();
                }
            }
        }, start, start + name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * 离开欢迎页：已登录进首页，否则进验证码登录
     */
    public void openActivity() {
        ActivityUtils.jumpActivity(TokenInfo.isLogin() ? "/app/index" : "/app/login/code");
        // The start screen is closed through its view's context after the jump has been requested.
        ActivityUtils.finish(mView.getContext());
    }
}
