/*
 * Shows the first invoice file as a thumbnail next to a count of all files. On tap, it resolves
 * every file id to URLs through PreviewUtils and opens a preview over the results. The ids are
 * captured when setData runs, so each later call replaces the thumbnail, the listener and the
 * count together.
 */
package com.lorneria.ticket.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.bean.FileBean;
import com.base.utils.ResourcesUtil;
import com.base.utils.image.ImageOption;
import com.base.utils.image.ImageUtil;
import com.base.utils.toast.ToastUtils;
import com.lorneria.R;
import com.lorneria.common.PreviewUtils;
import com.lorneria.common.activity.base.IBSTATitleInterface;
import com.widget.item.MulItemConstraintLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 发票详情 信息 V
 */

public class DetailTicketImgView extends LinearLayout implements IBSTATitleInterface {
    ImageView mImgTicket;
    private MulItemConstraintLayout mMulTitle;
    private TextView mTvImgCount;

    public DetailTicketImgView(Context context) {
        super(context);
        init();
    }

    public DetailTicketImgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DetailTicketImgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundColor(ResourcesUtil.getColor(R.color.white));
        LayoutInflater.from(getContext()).inflate(R.layout.layout_detail_ticket_img, this, true);
        mImgTicket = findViewById(R.id.img_ticket);
        mMulTitle = findViewById(R.id.item_title);
        mTvImgCount = findViewById(R.id.tv_img_count);
    }

    /**
     * data must be non-null and non-empty, since its first element is read for the thumbnail
     * before the loop runs.
     */
    public DetailTicketImgView setData(List<FileBean> data) {
        ImageOption option = ImageUtil.getDefaultImageOption();
        // The default image option is adjusted with two drawables before it is passed to
        // PreviewUtils.display along with the first file's id.
        option.mDrawable = R.mipmap.ic_empty_bg_bgcolor_43;
        option.mErrorDrawable = R.mipmap.bg_empty_pdf;
        PreviewUtils.display(getContext(), data.get(0).getId(), mImgTicket, option);
        List<String> ids = new ArrayList<>();
        for (FileBean bean : data) {
            ids.add(bean.getId());
        }
        mImgTicket.setOnClickListener(v -> {
            // The URL lookup runs again on every tap. Success opens the preview anchored on the
            // thumbnail, and failure shows the returned message as a toast.
            PreviewUtils.getFileUrlsFromIds(getContext(), ids, new PreviewUtils.IFileUrlCallback() {
                @Override
                public void onGetSuccess(ArrayList<FileBean> fileInfos) {
                    PreviewUtils.goPreview(mImgTicket, fileInfos);
                }

                @Override
                public void onFail(String message) {
                    ToastUtils.show(message);
                }
            });
        });
        // The count covers every file, not just the thumbnail: three FileBeans give "3".
        mTvImgCount.setText(ids.size() + "");
        return this;
    }

    @Override
    public String getTitle() {
        // Returns the header widget's current text, which comes from the layout because this class
        // never sets it.
        return mMulTitle.getMainWidgetText();
    }
}
