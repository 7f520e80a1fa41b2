/*
 * Shows one feedback thread. setData asks FeedBackHandle for the question and reply views, adds
 * them, requests picture urls for each view's file ids and shows the bottom button when one is
 * returned. Url answers come back through onGetSuccess under the key made in resolve, and a rating
 * event sends a mark for the latest reply, after which applySuccess reloads the thread.
 */
package com.lorneria.mine.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.base.bean.FileBean;
import com.base.mvp.activity.MVPBaseActivity;
import com.base.utils.toast.ToastUtils;
import com.lorneria.R;
import com.lorneria.common.bean.ValueLabelBean;
import com.lorneria.manage.view.UploadImagesView;
import com.lorneria.mine.bean.FeedBackBean;
import com.lorneria.mine.contract.FeedBackDetailContract;
import com.lorneria.mine.event.EventFeedBackBtn;
import com.lorneria.mine.handle.FeedBackHandle;
import com.lorneria.mine.presenter.FeedBackDetailPresenter;
import com.lorneria.mine.view.FeedBackMeowView;
import com.lorneria.mine.view.FeedBackTopView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 反馈详情: the question, each reply and the rating, built by FeedBackHandle. Pictures are held as
 * file ids and resolved to their urls by key; a rating button (EventFeedBackBtn) rates the latest
 * reply and reloads. Extra (read from the intent): mId, the feedback's id.
 */
public class FeedBackDetailActivity extends MVPBaseActivity<FeedBackDetailContract.FeedBackDetailView, FeedBackDetailPresenter> implements FeedBackDetailContract.FeedBackDetailView {
    private LinearLayout mContainer;
    private FrameLayout mBottom;

    private String mId;
    private FeedBackBean mBean;
    /**
     * Maps each look-up key to the view waiting for its pictures, and is cleared on every reload.
     */
    private final Map<String, UploadImagesView> mImageViews = new HashMap<>();

    @Override
    public int initLayoutView() {
        return R.layout.activity_feed_back_detail;
    }

    @Override
    public void initView() {
        setMidTitle("反馈详情");
        mId = getIntent().getStringExtra("mId");
        mContainer = findViewById(R.id.feedback_detail_container);
        mBottom = findViewById(R.id.feedback_detail_bottom);
    }

    @Override
    public void initData() {
        mPresenter.getData(mId);
    }

    @Override
    public boolean hasEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMarkBtn(EventFeedBackBtn event) {
        // With no loaded feedback or no replies there is nothing to rate, so the event is ignored.
        if (mBean == null || mBean.answerResInfoList == null || mBean.answerResInfoList.isEmpty()) return;
        ValueLabelBean<Integer> grade = event.vLBean;
        // The last reply in the list is the one rated.
        mPresenter.applyMark(mBean.answerResInfoList.get(mBean.answerResInfoList.size() - 1).id, grade);
    }

    @Override
    public void setData(FeedBackBean bean) {
        if (bean == null) {
            // A null answer shows the error state and leaves the current views as they were.
            showError("加载失败");
            return;
        }
        hideError();
        mBean = bean;
        mContainer.removeAllViews();
        // Clearing the map drops keys from the previous load, so a late answer for them finds no
        // view.
        mImageViews.clear();
        List<View> views = FeedBackHandle.getDtlViews(bean, this);
        for (View v : views) {
            mContainer.addView(v);
            if (v instanceof FeedBackTopView) {
                resolve(bean.fileIds, ((FeedBackTopView) v).getUploadImagesView());
            } else if (v instanceof FeedBackMeowView) {
                FeedBackMeowView meow = (FeedBackMeowView) v;
                // The reply index comes from the child count: with the top view first, the first
                // reply view makes the count 2 and reads reply 0, and the second reads reply 1.
                // This holds only while the reply views follow the top view, one per reply, with
                // nothing between.
                resolve(bean.answerResInfoList.get(mContainer.getChildCount() - 2).fileIds, meow.getUploadImagesView());
            }
        }
        mBottom.removeAllViews();
        // A null button hides the bottom area, and any old button was removed first.
        View btn = FeedBackHandle.getDtlBotBtn(bean, this);
        if (btn != null) {
            mBottom.addView(btn);
            mBottom.setVisibility(View.VISIBLE);
        } else {
            mBottom.setVisibility(View.GONE);
        }
    }

    /**
     * The ids' text is the key the answer comes back under (the same pictures share one look-up).
     */
    private void resolve(ArrayList<String> ids, UploadImagesView view) {
        if (ids == null || ids.isEmpty()) return;
        // The key is the list's text, such as [a, b], and it comes back as onGetSuccess's first
        // argument.
        String key = ids.toString();
        mImageViews.put(key, view);
        mPresenter.getFileUrlsFromIds(key, ids);
    }

    @Override
    public void applySuccess() {
        ToastUtils.show("评价成功");
        mPresenter.getData(mId);
    }

    @Override
    public void onGetSuccess(String url, ArrayList<FileBean> ossUrl) {
        UploadImagesView view = mImageViews.get(url);
        // An answer whose key is no longer mapped is ignored.
        if (view != null) view.setFileBeans(ossUrl);
    }
}
