/*
 * A titled attachment picker that shows a list of paths or URLs, lets the user add images by
 * tapping the title, and uploads whatever is still local. mDefaultDataArray holds the displayed
 * paths and stays index-aligned with mFileBeans when filled through setFileBeans. The adapter
 * always receives a copy of that list. Every state change ends in initUploadIcon, which shows or
 * hides the title's upload icon. doPostImages reads mDefaultDataArray without a null check, so it
 * needs a non-null list from setDefaultPaths, setFileBeans or clearImgs first.
 */
package com.lorneria.manage.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.adapter.BaseRecyclerAdapter;
import com.base.base.BaseActivity;
import com.base.bean.FileBean;
import com.base.utils.ActivityUtils;
import com.base.utils.BtnUtils;
import com.base.utils.ResourcesUtil;
import com.base.utils.TextStyleUtil;
import com.net.observer.HttpObserver;
import com.net.observer.ResponseListener;
import com.net.util.HttpUtil;
import com.lorneria.R;
import com.lorneria.common.MulImgUtil;
import com.lorneria.common.utils.FileTypeUtil;
import com.lorneria.manage.adapter.UploadImageAdapter;
import com.widget.Image.transfer.main.TransferConfig;
import com.widget.Image.transfer.util.TransferUtil;
import com.widget.Image.util.CompressImgUtil;

import java.util.ArrayList;
import java.util.List;

public class UploadImagesView extends LinearLayout implements View.OnClickListener {
    /**
     * When false, the title no longer opens the picker and the upload icon is hidden.
     */
    private boolean mEnableModify = true;
    /**
     * Stays true until setFileBeans meets a bean that is not JPG, JPEG or PNG. While false, item
     * taps open the file preview route and picking is blocked. initUploadIcon sets it back to true
     * once the list is empty.
     */
    private boolean isImg = true;

    public UploadImagesView(Context context) {
        super(context);
        init();
    }

    public UploadImagesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        // Styling runs only for XML-inflated instances; the one-argument constructor skips the
        // title, padding and asterisk colouring.
        initStyle(context, attrs);
    }

    public UploadImagesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
        initStyle(context, attrs);
    }

    private TextView mTvTitle;
    private RecyclerView mRecycler;
    /**
     * 0 means no limit, and the picker then falls back to MulImgUtil.MAX_COUNT.
     */
    private int mImgCount;
    private UploadImageAdapter mAdapter;
    /**
     * setDefaultPaths stores the caller's list itself rather than a copy, so deletions here also
     * change that list.
     */
    private ArrayList<String> mDefaultDataArray;
    private List<FileBean> mFileBeans;

    private void init() {
        this.setOrientation(LinearLayout.VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_upload_images, this, true);
        mTvTitle = (TextView) findViewById(R.id.title);
        mRecycler = (RecyclerView) findViewById(R.id.img_recycler);
        mTvTitle.setOnClickListener(this);
        initRecycler();
    }

    private void initStyle(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.UploadImagesView);
            String title = typedArray.getString(3);
            mTvTitle.setText(title);
            // The attribute is a dimension resource used as the left padding; the other three
            // sides get x_15dp.
            int drawableId = typedArray.getResourceId(5, 0);
            if (drawableId != 0) {
                int padding = ResourcesUtil.getDimensionPixelOffset(R.dimen.x_15dp);
                mTvTitle.setPadding(ResourcesUtil.getDimensionPixelOffset(drawableId), padding, padding, padding);
            }
            typedArray.recycle();
        }
        // Colours the asterisk even when no attributes were given.
        TextStyleUtil.setTextColor(mTvTitle, "*", R.color.color_asterisk);
    }

    private void initRecycler() {
        mAdapter = new UploadImageAdapter(mRecycler, null, new UploadImageAdapter.DeleteListener() {
            @Override
            public void delete(int position) {
                // Removing at the same index from both lists keeps them aligned; mFileBeans may be
                // null or shorter when paths came from setDefaultPaths.
                mDefaultDataArray.remove(position);
                if (mFileBeans != null && position < mFileBeans.size()) {
                    mFileBeans.remove(position);
                }
                if (mDefaultDataArray.size() == 0) {
                    mRecycler.setVisibility(GONE);
                }
                // Deleting the last non-image file resets isImg here, which re-enables picking.
                initUploadIcon();
            }
        });
        mRecycler.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<String>() {
            @Override
            public void onClick(String s, int position) {
                // The image viewer gets the whole list with the tapped index as the starting page;
                // non-image entries open a preview by URL instead.
                if(isImg) {
                    TransferConfig.Builder builder = TransferUtil.getDefaultConfig();
                    builder.setSourceImageList(mDefaultDataArray);
                    builder.setNowThumbnailIndex(position);
                    TransferUtil.showImgs(mRecycler.getContext(), builder, mRecycler, R.id.upload_img);
                }else{
                    ActivityUtils.jumpActivityWith("/app/common/file/preview")
                            .withString("mUrl",s)
                            .navigation();
                }

            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title:
                // For example, with mImgCount 3 and three items, the tap is ignored; it is also
                // ignored for rapid repeat clicks, disabled editing or non-image content.
                if (!BtnUtils.isEffectiveClick()
                        || ((mImgCount != 0 && mAdapter.getDataCount() >= mImgCount))
                        || !mEnableModify || !isImg) {
                    return;
                }
                // The current list is passed as the preselection so the picker knows what is
                // already chosen.
                MulImgUtil.goPickImg((BaseActivity) getContext(), mDefaultDataArray, mImgCount == 0 ? MulImgUtil.MAX_COUNT : mImgCount);
                break;
        }
    }

    public void setDefaultPaths(ArrayList<String> paths) {
        mDefaultDataArray = paths;
        if (mDefaultDataArray == null || mDefaultDataArray.size() == 0) {
            mRecycler.setVisibility(GONE);
        } else {
            mRecycler.setVisibility(VISIBLE);
            // A copy is passed so later edits to mDefaultDataArray do not alter the adapter's data
            // directly.
            mAdapter.refreshDatas(new ArrayList<>(mDefaultDataArray));
        }
        initUploadIcon();
    }

    private void initUploadIcon() {
        if (!isImg && mAdapter.getDataCount() == 0) {
            isImg = true;
        }
        // Example: mImgCount 0 shows the icon whenever editing is enabled and the list holds
        // images; mImgCount 2 with two items hides it.
        if (!(mImgCount != 0 && mAdapter.getDataCount() >= mImgCount) && mEnableModify && isImg) {
            mTvTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, ResourcesUtil.getDrawable(R.mipmap.icon_upload), null);
        } else {
            mTvTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
        }
    }

    public void setFileBeans(List<FileBean> fileBeans) {
        // Null or empty input leaves the previous state untouched; clearImgs is the way to empty
        // the view.
        if (fileBeans == null || fileBeans.size() == 0) {
            return;
        }
        mFileBeans = fileBeans;
        mDefaultDataArray = new ArrayList<>();
        for (int i = 0; i < mFileBeans.size(); i++) {
            // The display list is rebuilt from preview URLs, so it lines up one-to-one with the
            // beans.
            mDefaultDataArray.add(mFileBeans.get(i).getPreviewUrl());
            if(isImg) {
                // The type is compared case-insensitively, and a missing type counts as a
                // non-image. After the first mismatch, isImg is false and later beans are not
                // checked, so the adapter's fallback icon comes from that first bean.
                if (TextUtils.isEmpty(mFileBeans.get(i).getMimeType())
                        || (!TextUtils.equals(mFileBeans.get(i).getMimeType().toUpperCase(), "JPG")
                        && !TextUtils.equals(mFileBeans.get(i).getMimeType().toUpperCase(), "JPEG")
                        && !TextUtils.equals(mFileBeans.get(i).getMimeType().toUpperCase(), "PNG"))) {
                    isImg = false;
                    mAdapter.setErrorImgResource(FileTypeUtil.getImageResource(mFileBeans.get(i)));
                }
            }
        }
        mAdapter.refreshDatas(new ArrayList<>(mDefaultDataArray));
        mRecycler.setVisibility(VISIBLE);
        initUploadIcon();
    }

    public List<FileBean> getFileBeans() {
        return mFileBeans;
    }

    public void clearImgs() {
        mFileBeans = null;
        // An empty list rather than null, so doPostImages and later deletes can still read it.
        mDefaultDataArray = new ArrayList<>();
        mAdapter.refreshDatas(null);
        mRecycler.setVisibility(GONE);
        initUploadIcon();
    }

    public void setImgMax(int imgMax) {
        mImgCount = imgMax;
        initUploadIcon();
    }

    public ArrayList<String> getSelectDatas() {
        return mDefaultDataArray;
    }

    public void setTitle(String title) {
        mTvTitle.setText(title);
        TextStyleUtil.setTextColor(mTvTitle, "*", R.color.color_asterisk);
    }

    public void setTitles(String title) {
        mTvTitle.setText(title);
    }

    public interface IPostImageResult {
        void onSuccess(List<FileBean> fileBeans, List<String> ids);

        void onFail(String msg);
    }


    public void doPostImages(final IPostImageResult callback) {
        if (callback == null) {
            return;
        }
        final List<String> haveIds = new ArrayList<>();
        List<String> localPaths = new ArrayList<>();
        // Entries are split by prefix: remote ones contribute the id of the bean at the same
        // index, and local ones are queued for compression and upload.
        if (mDefaultDataArray.size() > 0) {
            for (int i = 0; i < mDefaultDataArray.size(); i++) {
                // Remote entries are already uploaded; only local paths still need uploading
                if (mDefaultDataArray.get(i).startsWith("http")) {
                    haveIds.add(mFileBeans.get(i).getId());
                } else {
                    localPaths.add(mDefaultDataArray.get(i));
                }
            }
        }
        if (localPaths.size() == 0) {
            // With nothing local, the current beans and ids are returned without a network call.
            // The beans may be null if only setDefaultPaths was used.
            callback.onSuccess(mFileBeans, haveIds);
            return;
        }
        CompressImgUtil.compressMore(getContext(), localPaths, new CompressImgUtil.DoneCallback() {
            @Override
            public void successDone(ArrayList<String> lubanImagePath) {
                HttpUtil.postUploadFiles(lubanImagePath, new HttpObserver<>(getContext(), new ResponseListener<ArrayList<FileBean>>() {
                    @Override
                    public void onSuccess(int code, ArrayList<FileBean> beans, String msg) {
                        // New beans are appended after the existing ones, and setFileBeans then
                        // rebuilds the paths from their preview URLs. Local paths thus become
                        // remote URLs, and a repeat call uploads nothing. Example: two remote
                        // entries plus one local one give three beans and ids in the same order.
                        List<FileBean> temp = new ArrayList<>();
                        if (mFileBeans != null) {
                            temp.addAll(mFileBeans);
                        }
                        temp.addAll(beans);
                        setFileBeans(temp);
                        List<String> idTemp = new ArrayList<>();
                        for (int i = 0; i < beans.size(); i++) {
                            idTemp.add(beans.get(i).getId());
                        }
                        haveIds.addAll(idTemp);
                        callback.onSuccess(temp, haveIds);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        // Upload failures and compression failures both reach the caller through
                        // the same onFail.
                        callback.onFail(msg);
                    }
                }));
            }

            @Override
            public void failDone(String msg) {
                callback.onFail(msg);
            }
        });
    }

    public void enableModify(boolean enableModify) {
        mEnableModify = enableModify;
        // The icon is refreshed using the new flag before the adapter is told about the change.
        initUploadIcon();
        mAdapter.enableModify(enableModify);
    }
}
