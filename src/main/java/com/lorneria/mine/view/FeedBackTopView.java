/*
 * Renders the header of a feedback item from a FeedBackBean: a type icon and label, the suggestion
 * text and an optional read-only strip of attached images. The constructors inflate
 * item_feed_top_view and bind the child views in init. setData then stores the bean and calls
 * initData, which writes the text, shows or hides the image strip and hands the icon and label to
 * FeedBackHandle.setFeedBackType.
 */
package com.lorneria.mine.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.utils.StringUtil;
import com.lorneria.R;
import com.lorneria.manage.view.UploadImagesView;
import com.lorneria.mine.bean.FeedBackBean;
import com.lorneria.mine.handle.FeedBackHandle;

/**
 *@功能 反馈问题头部
 */
public class FeedBackTopView extends LinearLayout {
    private ImageView mImgHead;//类型图标
    private TextView mTypeTv;//反馈类型
    private TextView mContentTv;//反馈内容
    private TextView mStatusTv;
    private UploadImagesView uploadImagesView;

    private FeedBackBean feedBackBean;

    public FeedBackTopView setData(FeedBackBean feedBackBean) {
        this.feedBackBean = feedBackBean;
        initData();
        return this;
    }

    public FeedBackTopView(Context context) {
        super(context);
        init();
    }

    public FeedBackTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FeedBackTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.item_feed_top_view, this, true);
        uploadImagesView = findViewById(R.id.feedback_img);
        mImgHead = findViewById(R.id.mHeadImg);
        mTypeTv = findViewById(R.id.mFbTitle);
        mContentTv = findViewById(R.id.mFbContent);
        uploadImagesView.enableModify(false);

    }

    public UploadImagesView getUploadImagesView() {
        return uploadImagesView;
    }

    /**
     * A null bean leaves every child view as the layout or an earlier setData left it.
     */
    private void initData() {
        if (feedBackBean != null) {
            mContentTv.setText(StringUtil.nullToEmptyStr(feedBackBean.suggestContent));
            // The strip is shown only when there is at least one file id and is set to GONE
            // otherwise, so text-only feedback takes no space for images.
            if (feedBackBean.fileIds != null && feedBackBean.fileIds.size() > 0) {
                uploadImagesView.setDefaultPaths(feedBackBean.fileIds);
                uploadImagesView.setVisibility(View.VISIBLE);
            } else {
                uploadImagesView.setVisibility(View.GONE);
            }
            // With no type enum, the icon and type label keep their current content.
            if (feedBackBean.suggestTypeEnum != null) {
                FeedBackHandle.setFeedBackType(mImgHead, mTypeTv, feedBackBean.suggestTypeEnum);
            }
        }


    }
}
