/*
 * Inflates a feedback-answer row with a read-only image strip and fills it from an AnswerResInfo.
 * Each constructor runs init, which inflates the layout and looks up the child views, so those
 * views already exist when setData stores the bean and calls initData to push its answer text and
 * file ids into the UploadImagesView.
 */
package com.lorneria.mine.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.lorneria.R;
import com.lorneria.manage.view.UploadImagesView;
import com.lorneria.mine.bean.AnswerResInfo;
import com.widget.item.MulItemConstraintLayout;

/**
 *@功能 反馈
 */
public class FeedBackMeowView extends LinearLayout {
    private MulItemConstraintLayout mTitleTv;
    private UploadImagesView uploadImagesView;
    private AnswerResInfo answerResInfo;


    public FeedBackMeowView setData(AnswerResInfo answerResInfo) {
        this.answerResInfo = answerResInfo;
        initData();
        return this;
    }

    /**
     * Builds a key from the file id list's toString when the list has at least one entry; with no
     * bean, a null list or an empty list, every such view returns the same literal "keys".
     */
    public String keyId() {
        return answerResInfo != null && answerResInfo.fileIds != null && answerResInfo.fileIds.size() > 0 ? answerResInfo.fileIds.toString() : "keys";
    }

    public UploadImagesView getUploadImagesView() {
        return uploadImagesView;
    }

    public FeedBackMeowView(Context context) {
        super(context);
        init();
    }

    public FeedBackMeowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FeedBackMeowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.item_feed_meow_view, this, true);
        uploadImagesView = findViewById(R.id.feedback_img);
        // Modification is switched off once, right after the lookup and before any data arrives.
        uploadImagesView.enableModify(false);
        mTitleTv = findViewById(R.id.item_title);
    }


    /**
     * The answer text is set even when there are no file ids; setDefaultPaths is skipped for a
     * null or empty list. Any exception thrown by the image view is printed and swallowed, so
     * setData still returns this.
     */
    private void initData() {
        if (answerResInfo != null) {
            try {
                uploadImagesView.setTitles(answerResInfo.answerContent);
                if (answerResInfo.fileIds != null
                        && answerResInfo.fileIds.size() > 0) {
                    uploadImagesView.setDefaultPaths(answerResInfo.fileIds);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

}
