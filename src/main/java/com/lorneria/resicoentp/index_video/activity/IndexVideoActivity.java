/*
 * Plays one tutorial video full-page with the Jzvd player. The VideoBean extra read in initData
 * supplies the URL, title and thumbnail that initView hands to the player before starting
 * playback. Back presses, from either the player's back button or the system, leave full screen
 * first and close the page only otherwise. All videos are released when the activity pauses.
 */
package com.lorneria.resicoentp.index_video.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import butterknife.Bind;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.lorneria.resicoentp.R;
import com.lorneria.resicoentp.base.activity.BaseAppCompatActivity;
import com.lorneria.resicoentp.index_video.bean.VideoBean;
import com.lorneria.resicoentp.utils.ScreenUtil;

/******************
 * 功能描述：视频主界面
 *****************/
@Route(path = "/com/lorneria/entp/video/web/Info")
public class IndexVideoActivity extends BaseAppCompatActivity {

    /**
     * Extra key shared with VideoListActivity, which puts the serialized VideoBean under this name
     * when it navigates here.
     */
    public static final String KEY_VIDEO_BEAN = "mVideoBean";
    @Bind(R.id.jz_video)
    JzvdStd mJzvdStd;

    @Autowired
    public String mFrontUrl;
    @Autowired
    public String mOperationUrl;
    private String mUrl;

    public int mHeight;
    public int mWidth;
    public VideoBean mVideoBean;

    @Override
    public void onClick(View v) {
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // initView dereferences mVideoBean without a null check, so every launch must carry this
        // extra.
        mVideoBean = (VideoBean) intent.getSerializableExtra(KEY_VIDEO_BEAN);
    }

    @Override
    public void initView() {
        mHeight = ScreenUtil.getScreenHeight(this);
        mWidth = ScreenUtil.getScreenWidth(this);
        Log.e("IndexVideoActivity", "mWidth:" + mWidth + "----mHeight:" + mHeight);
        mUrl = mOperationUrl;
        // Playback uses the bean's operation URL, not the autowired mOperationUrl field; the
        // screen size measured above is only logged.
        mJzvdStd.setUp(mVideoBean.getOperationUrl(), mVideoBean.getTitle());
        mJzvdStd.thumbImageView.setImageResource(mVideoBean.getBackImgId());

        mJzvdStd.backButton.setVisibility(View.VISIBLE);
        mJzvdStd.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // 全屏时先退出全屏，否则关闭页面
                if (mJzvdStd.screen == 1) {
                    JzvdStd.backPress();
                    // The button is shown again after leaving full screen, so the user can still
                    // close the page from the inline player.
                    mJzvdStd.backButton.setVisibility(View.VISIBLE);
                } else {
                    finish();
                }
            }
        });
        mJzvdStd.startVideo();
    }

    @Override
    public void onBackPressed() {
        // Jzvd.backPress returns true when the player consumed the press, such as by leaving full
        // screen, so the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing on pause stops playback when the page is left or covered, rather than letting
        // it keep playing in the background.
        Jzvd.releaseAllVideos();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_index_video;

    }
}
