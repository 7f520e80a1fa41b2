/*
 * Collects a feedback: setBaseData turns the presenter's type list into a row of equal-width
 * choices, and submit checks the form before sending. With pictures, the presenter uploads them
 * and setUploadImg saves the feedback with the returned file ids; without pictures it is saved at
 * once with an empty id list. requestData toasts the presenter's message and, on success,
 * announces the change and closes the screen, while pictures picked in the chooser come back
 * through onActivityResult.
 */
package com.lorneria.mine.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.bean.FileBean;
import com.base.mvp.activity.MVPBaseActivity;
import com.base.utils.BtnUtils;
import com.base.utils.ResourcesUtil;
import com.base.utils.StringUtil;
import com.base.utils.toast.ToastUtils;
import com.lorneria.R;
import com.lorneria.common.MulImgUtil;
import com.lorneria.common.bean.ValueLabelBean;
import com.lorneria.manage.view.UploadImagesView;
import com.lorneria.mine.bean.FeedBackBean;
import com.lorneria.mine.contract.FeedBackAddContract;
import com.lorneria.mine.event.EventFeedBackRefush;
import com.lorneria.mine.presenter.FeedBackAddPresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 我要反馈: a type from the SuggestTypeEnum dictionary, the text and up to 4 pictures. The
 * pictures are uploaded first; their ids go with the feedback. Success reloads the list
 * (EventFeedBackRefush) and closes the screen.
 */
public class FeedBackAddActivity extends MVPBaseActivity<FeedBackAddContract.FeedBackAddView, FeedBackAddPresenter> implements FeedBackAddContract.FeedBackAddView {
    private LinearLayout mTypes;
    private EditText mEtContent;
    private UploadImagesView mImgs;

    /**
     * Null until the user taps a type, and submit refuses to send without it.
     */
    private ValueLabelBean<Integer> mType;

    @Override
    public int initLayoutView() {
        return R.layout.activity_feed_back_add;
    }

    @Override
    public void initView() {
        setMidTitle("我要反馈");
        mTypes = findViewById(R.id.feedback_add_types);
        mEtContent = findViewById(R.id.feedback_add_content);
        mImgs = findViewById(R.id.feedback_add_imgs);
        mImgs.setTitle("上传图片（选填，最多4张）");
        mImgs.setImgMax(4);
    }

    @Override
    public void initData() {
        mPresenter.getBaseData();
    }

    @Override
    public void initOnClickListener() {
        findViewById(R.id.feedback_add_submit).setOnClickListener(v -> {
            if (BtnUtils.isEffectiveClick()) submit();
        });
    }

    @Override
    public void setBaseData(List<ValueLabelBean<Integer>> types) {
        // Old choices are removed so a repeated load does not add a second row.
        mTypes.removeAllViews();
        // With no types there is nothing to pick, so submit cannot get past its type check.
        if (types == null) return;
        for (ValueLabelBean<Integer> type : types) {
            TextView tv = new TextView(this);
            tv.setText(type.getLabel());
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(13);
            // Zero width with weight 1 shares the row equally, so three types each get a third,
            // 32dp tall with an 8dp right margin.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ResourcesUtil.dip2px(32), 1);
            params.rightMargin = ResourcesUtil.dip2px(8);
            tv.setLayoutParams(params);
            tv.setOnClickListener(v -> {
                mType = type;
                // Every child is restyled so only the tapped one looks selected; the cast relies
                // on mTypes holding only these TextViews.
                for (int i = 0; i < mTypes.getChildCount(); i++) showType((TextView) mTypes.getChildAt(i), mTypes.getChildAt(i) == v);
            });
            // Each choice starts unselected.
            showType(tv, false);
            mTypes.addView(tv);
        }
    }

    private void showType(TextView tv, boolean selected) {
        tv.setBackground(ResourcesUtil.getDrawable(selected ? R.drawable.shp_bg_bgcolor_cor_4_e00 : R.drawable.shp_bg_bgcolor_cor_4_1e5));
        tv.setTextColor(ResourcesUtil.getColor(selected ? R.color.white : R.color.main_color));
    }

    private void submit() {
        if (mType == null) {
            ToastUtils.show("请选择反馈类型");
        } else if (TextUtils.isEmpty(mEtContent.getText().toString().trim())) {
            ToastUtils.show("请输入反馈内容");
        } else if (StringUtil.isHasEmoji(mEtContent.getText().toString())) {
            ToastUtils.show("请输入规范字符");
        } else if (mImgs.getSelectDatas() != null && mImgs.getSelectDatas().size() > 0) {
            mPresenter.uploadImgs(mImgs.getSelectDatas());
        } else {
            save(new ArrayList<>());
        }
    }

    private void save(ArrayList<String> fileIds) {
        FeedBackBean bean = new FeedBackBean();
        bean.suggestTypeEnum = mType;
        // The trimmed text is what gets saved.
        bean.suggestContent = mEtContent.getText().toString().trim();
        bean.fileIds = fileIds;
        mPresenter.saveFeedBack(bean);
    }

    @Override
    public void setUploadImg(List<FileBean> files) {
        // null: the upload failed and was toasted; the feedback is not sent without its pictures.
        if (files == null) return;
        ArrayList<String> ids = new ArrayList<>();
        // The ids keep the order of the uploaded files.
        for (FileBean f : files) ids.add(f.getId());
        save(ids);
    }

    @Override
    public void requestData(boolean isSubmit, String tag) {
        // The message is toasted in both outcomes, and only a successful submit reloads the list
        // and closes the screen.
        ToastUtils.show(tag);
        if (isSubmit) {
            EventBus.getDefault().post(new EventFeedBackRefush());
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the image chooser's successful result is used, and its select_result paths are
        // handed to mImgs.
        if (requestCode == MulImgUtil.REQUEST_IMAGE && resultCode == RESULT_OK && data != null) {
            mImgs.setDefaultPaths(data.getStringArrayListExtra("select_result"));
        }
    }
}
