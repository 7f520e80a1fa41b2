/*
 * Lists files in a RecyclerView after resolving their ids to full file records. When mFileBeans is
 * non-empty, its ids replace mFileIds. PreviewUtils.getFileUrlsFromIds then fetches the records
 * and fills a FilePreviewWithTypeAdapter, or shows an error. Both titles fall back to defaults
 * when empty, and errorReload repeats initData.
 */
package com.lorneria.common.activity;

import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.base.adapter.ListSpacingItemDecoration;
import com.base.bean.FileBean;
import com.base.mvp.activity.MVPBaseActivity;
import com.base.utils.ResourcesUtil;
import com.lorneria.R;
import com.lorneria.common.PreviewUtils;
import com.lorneria.common.contacts.FilePreviewWithTypeContract;
import com.lorneria.common.presenter.FilePreviewWithTypePresenterImp;
import com.widget.item.MulItemConstraintLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 带类型文件预览
 */
public class FilePreviewWithTypeActivity extends MVPBaseActivity<FilePreviewWithTypeContract.FilePreviewWithTypeView, FilePreviewWithTypePresenterImp>
        implements FilePreviewWithTypeContract.FilePreviewWithTypeView {
    protected String mMidTitle;
    protected String mTitle;
    @BindView(R.id.micl_title)
    protected MulItemConstraintLayout mMiclTitle;
    @BindView(R.id.recycler)
    protected RecyclerView mRecycler;
    protected List<String> mFileIds;
    protected List<FileBean> mFileBeans;
    private FilePreviewWithTypeAdapter mAdapter;

    @Override
    public int initLayoutView() {
        return R.layout.activity_file_preview_with_type;
    }

    @Override
    public void initView() {
        if (TextUtils.isEmpty(mMidTitle)) {
            setMidTitle("文件预览");
        } else {
            setMidTitle(mMidTitle);
        }
        if (TextUtils.isEmpty(mTitle)) {
            mMiclTitle.setText("文件列表");
        } else {
            mMiclTitle.setText(mTitle);
        }
        // Spacing values are given in dp and converted to pixels; the divider is inset 25dp on
        // each side.
        ListSpacingItemDecoration listSpacingItemDecoration =
                new ListSpacingItemDecoration(ResourcesUtil.dip2px(20),
                        0, ResourcesUtil.dip2px(20), ResourcesUtil.dip2px(16));
        listSpacingItemDecoration.setDividerPadding(ResourcesUtil.dip2px(25), ResourcesUtil.dip2px(25));
        mRecycler.addItemDecoration(listSpacingItemDecoration);
        // Starts with no data; rows arrive only through refreshDatas after the fetch.
        mAdapter = new FilePreviewWithTypeAdapter(mRecycler, null);
        mRecycler.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        // Beans take precedence: when present, they rebuild mFileIds from each bean's id, in list
        // order.
        if (mFileBeans != null && mFileBeans.size() > 0) {
            mFileIds = new ArrayList<>();
            for (FileBean fileBean : mFileBeans) {
                mFileIds.add(fileBean.getId());
            }
        }
        if (mFileIds != null && mFileIds.size() > 0) {
            // The progress indicator stays up until one of the two callbacks hides it.
            showProgress();
            PreviewUtils.getFileUrlsFromIds(this, mFileIds, new PreviewUtils.IFileUrlCallback() {
                @Override
                public void onGetSuccess(ArrayList<FileBean> list) {
                    hideProgress();
                    mAdapter.refreshDatas(list);
                }

                @Override
                public void onFail(String msg) {
                    hideProgress();
                    showError(msg);
                }
            });
        } else {
            // With neither beans nor ids, no request is made and the error state is shown
            // directly.
            showError("无文件数据");
        }
    }

    @Override
    protected void errorReload() {
        super.errorReload();
        // A retry redoes the whole id collection and fetch.
        initData();
    }
}
