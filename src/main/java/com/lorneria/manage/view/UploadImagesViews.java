/*
 * A vertical form widget that shows picked or server-held files in a four-column grid, with an
 * optional "add" tile as the adapter header, a title, tips and an expand/collapse toggle.
 * mDefaultDataArray holds display URLs or local paths in grid order. mFileBeans, when set, holds
 * server records at the same indices, so a delete removes the same position from both. Callers
 * fill it through setDefaultPaths for local picks or setFileIds/setFileBeans for server files,
 * then call doPostImages, which compresses and uploads only the local paths and appends the new
 * records after the existing ones. After most data changes, initUploadIcon and fixBug recompute
 * header and toggle visibility and the grid height.
 */
package com.lorneria.manage.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.lorneria.common.PreviewUtils;
import com.lorneria.common.utils.FileTypeUtil;
import com.lorneria.manage.adapter.UploadImageAdapters;
import com.widget.Image.transfer.main.TransferConfig;
import com.widget.Image.transfer.util.TransferUtil;
import com.widget.Image.util.CompressImgUtil;
import com.widget.item.MulItemConstraintLayout;

import java.util.ArrayList;
import java.util.List;

public class UploadImagesViews extends LinearLayout implements View.OnClickListener {
    /**
     * Column count of the grid, and also the divisor fixBug uses to turn an item count into rows.
     */
    private final int SPAN_COUNT = 4;
    /**
     * Overwritten in initRecycler. It serves as both the side of one square tile and the height of
     * one grid row.
     */
    private int mSpanWidth = ResourcesUtil.getDimensionPixelOffset(R.dimen.x_60dp);

    /**
     * 是否为图片
     */
    private boolean isImg = true;

    private TextView mTvTitle;
    //特殊文字内容 带icon
    private MulItemConstraintLayout mMulTopTips;
    private TextView mTvBotTips;
    private RecyclerView mRecycler;
    private TextView mTvAction;
    private UploadImageAdapters mAdapter;

    /**
     * Can be the caller's own list, because setDefaultPaths stores the reference, so deletes
     * change the caller's list too. It is null until data is first set, and it is handed to the
     * picker as the current selection.
     */
    private ArrayList<String> mDefaultDataArray;

    /**
     * 后台返回的file时不为空
     */
    private List<FileBean> mFileBeans;
    /**
     * 限制上传的图片数量，0 为不限制
     */
    private int mImgCount;

    public UploadImagesViews(Context context) {
        super(context);
        init();
    }

    /**
     * init must run before initStyle, because initStyle writes into the views that init inflates.
     */
    public UploadImagesViews(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        initStyle(context, attrs);
    }

    public UploadImagesViews(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
        initStyle(context, attrs);
    }

    private void init() {
        setOrientation(VERTICAL);
        // Inflating with attachToRoot true makes the layout's views children of this widget, so
        // the findViewById calls below search this view.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_upload_images_two, this, true);
        mTvTitle = findViewById(R.id.title);
        mMulTopTips = findViewById(R.id.tips_special);
        mTvBotTips = findViewById(R.id.tips);
        mRecycler = findViewById(R.id.img_recycler);
        mTvAction = findViewById(R.id.action);
        Drawable rightDrawable = ResourcesUtil.getDrawable(R.mipmap.icon_put_more);
        mTvAction.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, rightDrawable, null);

        mTvTitle.setOnClickListener(this);
        mTvAction.setOnClickListener(this);
        initRecycler();
    }

    /**
     * Attributes are read by raw styleable index: 3 is the title, 6 the special tip, 4 the bottom
     * tip, 5 and 2 left-padding dimen resources, and 1 the image limit.
     */
    private void initStyle(Context context, AttributeSet attributeSet) {
        TypedArray mTypedArray;
        if (attributeSet != null) {
            mTypedArray = context.obtainStyledAttributes(attributeSet, R.styleable.UploadImagesView);
            String title = mTypedArray.getString(3);
            // The title is hidden when the attribute is absent or empty, but it is still set, so a
            // later setTitle only needs to change the text.
            mTvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
            mTvTitle.setText(title);
            String specialTips = mTypedArray.getString(6);
            if (TextUtils.isEmpty(specialTips)) {
                mMulTopTips.setVisibility(GONE);
            } else {
                mMulTopTips.setVisibility(VISIBLE);
                mMulTopTips.getTvLeft().setText(specialTips);
            }
            String tips = mTypedArray.getString(4);
            if (TextUtils.isEmpty(tips)) {
                mTvBotTips.setVisibility(GONE);
            } else {
                mTvBotTips.setVisibility(VISIBLE);
                mTvBotTips.setText(tips);
            }
            // A resource id of 0 means the attribute was not given. Only the left padding comes
            // from the attribute; top, right and bottom use fixed dimens.
            int tLeftPadding = mTypedArray.getResourceId(5, 0);
            if (tLeftPadding != 0) {
                mTvTitle.setPadding(ResourcesUtil.getDimensionPixelOffset(tLeftPadding),
                        ResourcesUtil.getDimensionPixelOffset(R.dimen.x_20dp),
                        ResourcesUtil.getDimensionPixelOffset(R.dimen.x_15dp),
                        ResourcesUtil.getDimensionPixelOffset(R.dimen.x_7dp));

            }
            int tipLeftPadding = mTypedArray.getResourceId(2, 0);
            if (tipLeftPadding != 0) {
                mTvBotTips.setPadding(ResourcesUtil.getDimensionPixelOffset(tipLeftPadding), mTvBotTips.getPaddingTop(),
                        mTvBotTips.getPaddingRight(), mTvBotTips.getPaddingBottom());

            }
            // The limit defaults to 0, meaning unlimited. The array is recycled before setImgMax
            // because nothing else is read from it.
            int overNum = mTypedArray.getInteger(1, 0);
            mTypedArray.recycle();
            setImgMax(overNum);
        }
        // Applies the red_t color to the "*" in the title text; setTitle repeats this after
        // changing the text.
        TextStyleUtil.setTextColor(mTvTitle, "*", R.color.red_t);
    }

    private void initRecycler() {
        // One tile's width is the screen width minus two x_20dp margins, divided by four. For
        // example, with a 1080 px screen and a 40 px margin, (1080 - 80) / 4 = 250 px.
        mSpanWidth=(ResourcesUtil.getScreenWidth()-ResourcesUtil.getDimensionPixelOffset(R.dimen.x_20dp)*2)/4;
        GridLayoutManager manager = new GridLayoutManager(getContext(), SPAN_COUNT);
        mRecycler.setLayoutManager(manager);
        // The delete callback removes the position from both lists. mFileBeans is touched only
        // when the index is in range, because local picks have no server record.
        mAdapter = new UploadImageAdapters(mRecycler, null, new UploadImageAdapters.DeleteListener() {
            @Override
            public void delete(int position) {
                mDefaultDataArray.remove(position);
                //移除掉
                if (mFileBeans != null && position < mFileBeans.size()) {
                    mFileBeans.remove(position);
                }
                if (mDefaultDataArray.size() == 0) {
                    // Only the case where the list becomes empty refreshes the adapter from here,
                    // with null.
                    mAdapter.refreshDatas(null);
                }
                initUploadIcon();
                fixBug();
            }
        });
        mAdapter.setWidth(mSpanWidth);
        initAdapterHeader(true);
        mRecycler.setAdapter(mAdapter);

        // For images, a tap opens the TransferUtil viewer over every entry, starting at the tapped
        // one. Other files go to the preview route with that entry's URL.
        mAdapter.setOnItemClickListener(new UploadImageAdapters.OnItemClickListener<String>() {
            @Override
            public void onClick(String url, int position) {
                if (isImg) {
                    TransferConfig.Builder buiLder = TransferUtil.getDefaultConfig();
                    buiLder.setSourceImageList(mDefaultDataArray);
                    buiLder.setNowThumbnailIndex(position);
                    View headView = null;
                    List<View> originImgs = new ArrayList<>();
                    // When a header exists it is child 0, so entry i sits at child i + 1. If a
                    // child is not laid out, getChildAt returns null and the last view found is
                    // reused as that entry's source image.
                    for (int i = 0; i < mDefaultDataArray.size(); i++) {
                        int index = i;
                        if (mAdapter.getHeader() != null) {
                            index = i + 1;
                        }
                        View view = mRecycler.getChildAt(index);
                        if (view == null) {
                            originImgs.add(headView.findViewById(R.id.upload_img));
                        } else {
                            headView = view;
                            originImgs.add(view.findViewById(R.id.upload_img));
                        }
                    }
                    // The tapped entry's ImageView becomes the origin view that the viewer is
                    // bound to.
                    TransferConfig config = buiLder.bindImageView(
                            (ImageView) originImgs.get(position),
                            mDefaultDataArray);
                    config.setOriginImageList(originImgs);
                    TransferUtil.showImgs(mRecycler.getContext(), config);
                } else {
                    ActivityUtils.jumpActivityWith("/app/common/file/preview")
                            .withString("mUrl", url)
                            .navigation();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.action:
                doAction();
                break;
        }
    }

    /**
     * Switches the grid between one row of height mSpanWidth and WRAP_CONTENT (-2), and swaps the
     * toggle label and icon to match.
     */
    private void doAction() {
        //数量为0时不处理
        if (mAdapter.getDataCount() == 0) {
            return;
        }
        LinearLayout.LayoutParams layoutParams = (LayoutParams) mRecycler.getLayoutParams();
        // The grid collapses when it currently wraps its content or when the label shows the
        // collapse text; otherwise it expands.
        if (mRecycler.getLayoutParams().height == -2 || TextUtils.equals(mTvAction.getText(), "收起更多")) {
            layoutParams.height = mSpanWidth;
            mTvAction.setText("展开更多");
            Drawable mRight = ResourcesUtil.getDrawable(R.mipmap.icon_open_more);
            mTvAction.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, mRight, null);

        } else {
            layoutParams.height = -2;
            mTvAction.setText("收起更多");
            Drawable mRight = ResourcesUtil.getDrawable(R.mipmap.icon_put_more);
            mTvAction.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, mRight, null);
        }
        mRecycler.setLayoutParams(layoutParams);
        fixBug();
    }

    /**
     * Sets a fixed height of whole rows. For example, 5 adapter items gives 5 / 4 = 1.25, ceil
     * gives 2, so the height is 2 * mSpanWidth. It is applied only when this differs from the last
     * measured height.
     */
    private void fixBug() {
        int count = mAdapter.getItemCount();
        double rate = count * 1.0 / SPAN_COUNT;
        long rowCount = Math.round(Math.ceil(rate));
        int reHeight = (int) rowCount * mSpanWidth;
        if (mRecycler.getMeasuredHeight() != reHeight) {
            LinearLayout.LayoutParams layoutParams = (LayoutParams) mRecycler.getLayoutParams();
            layoutParams.height = reHeight;
            mRecycler.setLayoutParams(layoutParams);
        }
    }

    /**
     * Collapses to one row and shows the expand label, without the checks in doAction and without
     * calling fixBug.
     */
    public void shrink() {
        LinearLayout.LayoutParams layoutParams = (LayoutParams) mRecycler.getLayoutParams();
        layoutParams.height = mSpanWidth;
        mTvAction.setText("展开更多");
        Drawable mRight = ResourcesUtil.getDrawable(R.mipmap.icon_open_more);
        mTvAction.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, mRight, null);
        mRecycler.setLayoutParams(layoutParams);
    }

    /**
     * Repeated taps are debounced. When the limit is reached, nothing opens. The picker gets the
     * current selection and the limit, or MulImgUtil.MAX_COUNT when the limit is 0.
     */
    private void pickImg() {
        if (!BtnUtils.isEffectiveClick()) {
            return;
        }
        if (mImgCount != 0 && mAdapter.getDataCount() >= mImgCount) {
            return;
        }
        MulImgUtil.goPickImg((BaseActivity) getContext(), mDefaultDataArray, mImgCount == 0 ? MulImgUtil.MAX_COUNT : mImgCount);
    }

    /**
     * An empty path is ignored rather than clearing the grid.
     */
    public void setDefaultPath(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        ArrayList<String> paths = new ArrayList<>();
        paths.add(path);
        setDefaultPaths(paths);
    }

    /**
     * 多图片结果处理
     *
     * @param photos
     */
    public void setDefaultPaths(ArrayList<String> photos) {
        // The adapter gets a copy, while the field keeps the caller's list.
        mDefaultDataArray = photos;
        if (mDefaultDataArray == null || mDefaultDataArray.size() == 0) {
            mAdapter.refreshDatas(null);
        } else {
            mAdapter.refreshDatas(new ArrayList<>(mDefaultDataArray));

        }
        initUploadIcon();
        fixBug();
    }

    /**
     * The toggle shows only with more than 3 entries and a limit above 4 or unlimited. For
     * example, a limit of 4 with 4 images keeps it hidden. With a limit, the add header stays only
     * while the count is below it: limit 3 with 3 images removes it. An unlimited limit returns
     * early and leaves the header as it is.
     */
    private void initUploadIcon() {
        if (mAdapter.getDataCount() > 3) {
            if (mImgCount > 4 || mImgCount == 0) {
                mTvAction.setVisibility(View.VISIBLE);
            } else {
                mTvAction.setVisibility(View.GONE);
            }
        } else {
            mTvAction.setVisibility(View.GONE);
        }
        if (isImg) {
            if (mImgCount == 0) {
                return;
            }
            initAdapterHeader(mAdapter.getDataCount() < mImgCount);
        } else {
            // For non-image content, the header returns only when everything is deleted, which
            // also brings back image mode.
            if (mAdapter.getDataCount() == 0) {
                isImg = true;
                initAdapterHeader(true);
            }
        }


    }


    /**
     * True inflates a fresh add tile each time; false sets a null header, which removes it. Both
     * then notify a full data change.
     */
    private void initAdapterHeader(boolean isUpdate) {
        View headerView = null;
        if (isUpdate) {
            headerView = LayoutInflater.from(getContext()).inflate(R.layout.item_upload_img, null);
            headerView.findViewById(R.id.upload_delete).setVisibility(View.GONE);
            ImageView img = headerView.findViewById(R.id.upload_img);
            img.setBackground(null);
            img.setImageResource(R.mipmap.bg_img_add);
            // LayoutParams resolves to LinearLayout.LayoutParams because this class extends
            // LinearLayout.
            headerView.setLayoutParams(new LayoutParams(mSpanWidth, mSpanWidth));
            headerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The add listener is notified on every header tap, even when pickImg returns
                    // early.
                    pickImg();
                    if (mAddImageListener != null) {
                        mAddImageListener.addCallBack();
                    }
                }
            });
        }
        mAdapter.setHeader(headerView);
        mAdapter.notifyDataSetChanged();
    }
    /**
     * Unlike setDefaultPath, there is no empty check; the id is sent to the lookup as given.
     */
    public void setFileId(String fileId) {

        List<String> fileIds = new ArrayList<>();
        fileIds.add(fileId);
        setFileIds(fileIds);
    }

    /**
     * 根据fileid 生成url
     *
     * @param fileIds
     */
    public void setFileIds(List<String> fileIds) {
        // The lookup is asynchronous. On failure setFileBeans receives null, which it ignores, so
        // the grid keeps its current content.
        PreviewUtils.getFileUrlsFromIds(getContext(), fileIds, new PreviewUtils.IFileUrlCallback() {
            @Override
            public void onGetSuccess(ArrayList<FileBean> responseList) {
                setFileBeans(responseList);
            }

            @Override
            public void onFail(String msg) {
                setFileBeans(null);
            }
        });
    }

    /**
     * An empty or null list is ignored. Otherwise both lists are replaced, with preview URLs as
     * the display entries, and the given list is stored by reference.
     */
    public void setFileBeans(List<FileBean> fileBeans) {
        if (fileBeans == null || fileBeans.size() == 0) {
            return;
        }
        mFileBeans = fileBeans;
        mDefaultDataArray = new ArrayList<>();
        for (int i = 0; i < fileBeans.size(); i++) {
            mDefaultDataArray.add(fileBeans.get(i).getPreviewUrl());

            // The type is upper-cased before comparing, so "png" matches. Once isImg is false the
            // check stops, so the header removal and the fallback icon come from the first file
            // that is not an image.
            if (isImg && (TextUtils.isEmpty(fileBeans.get(i).getMimeType())
                    || !(TextUtils.equals(fileBeans.get(i).getMimeType().toUpperCase(), "JPG")
                    || TextUtils.equals(fileBeans.get(i).getMimeType().toUpperCase(), "JPEG")
                    || TextUtils.equals(fileBeans.get(i).getMimeType().toUpperCase(), "PNG")))) {
                //非图片文件，不支持图片预览
                isImg = false;
                initAdapterHeader(false);
                mAdapter.setErrorImgResource(FileTypeUtil.getImageResource(fileBeans.get(i)));
            }
        }
        mAdapter.refreshDatas(new ArrayList<>(mDefaultDataArray));
        // The grid is shown again because clearImgs hides it.
        mRecycler.setVisibility(View.VISIBLE);
        initUploadIcon();
        fixBug();
    }

    public List<FileBean> getFileBeans() {
        return mFileBeans;
    }

    /**
     * Empties both lists and hides the grid, but leaves isImg, the header and the toggle
     * unchanged.
     */
    public void clearImgs() {
        mFileBeans = null;
        mDefaultDataArray = new ArrayList<>();
        mAdapter.refreshDatas(null);
        mRecycler.setVisibility(View.GONE);
    }

    /**
     * 0 means unlimited. initUploadIcon runs so the header and toggle reflect the new limit.
     */
    public void setImgMax(int mImgCount) {
        this.mImgCount = mImgCount;
        initUploadIcon();
    }

    /**
     * Returns the live list, which may be null before any data is set.
     */
    public ArrayList<String> getSelectDatas() {
        return mDefaultDataArray;
    }

    public void setTitle(String title) {
        mTvTitle.setText(title);
        TextStyleUtil.setTextColor(mTvTitle, "*", R.color.red_t);
    }

    public TextView getTitle() {
        return mTvTitle;
    }

    public TextView getTvBotTips() {
        return mTvBotTips;
    }

    public void setTitleLeftPadding(int tLeftPadding) {
        mTvTitle.setPadding(ResourcesUtil.getDimensionPixelOffset(tLeftPadding),
                ResourcesUtil.getDimensionPixelOffset(R.dimen.x_20dp),
                ResourcesUtil.getDimensionPixelOffset(R.dimen.x_15dp),
                ResourcesUtil.getDimensionPixelOffset(R.dimen.x_7dp));
    }

    /**
     * Enabling adds a new add header whatever the limit; disabling removes it. The adapter's edit
     * support follows the same flag.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        initAdapterHeader(enabled);
        mAdapter.setSupportEdit(enabled);
    }

    /**
     * 图片未上传过传递  path
     * 已上传过的传递  id
     *
     * @param iUploadList
     */
    public void doPostImages(IPostImageResult iUploadList) {
        if (iUploadList == null) {
            return;
        }
        List<String> fildIds = new ArrayList<>();
        List<String> paths = new ArrayList<>();
        if (mDefaultDataArray != null && mDefaultDataArray.size() > 0) {
            for (int i = 0; i < mDefaultDataArray.size(); i++) {
                if (mDefaultDataArray.get(i).startsWith("http")) {
                    // Server entries must come first. For example, 2 server files followed by 1
                    // local pick map indices 0 and 1 to mFileBeans 0 and 1, and index 2 becomes a
                    // path.
                    fildIds.add(mFileBeans.get(i).getId());
                } else {
                    paths.add(mDefaultDataArray.get(i));
                }
            }
        }

        if (paths.size() == 0) {
            iUploadList.onSuccess(mFileBeans);
        } else {
            CompressImgUtil.compressMore(getContext(), paths, new CompressImgUtil.DoneCallback() {
                @Override
                public void successDone(ArrayList<String> result) {
                    HttpUtil.postUploadFiles(result, new HttpObserver<>(getContext(), new ResponseListener<ArrayList<FileBean>>() {
                        @Override
                        public void onSuccess(int code, ArrayList<FileBean> fileBeans, String message) {
                            // Existing records come first, then the new upload results in their
                            // returned order.
                            List<FileBean> realFileBeans = new ArrayList<>();
                            if (mFileBeans != null) {
                                realFileBeans.addAll(mFileBeans);
                            }
                            realFileBeans.addAll(fileBeans);
                            // Redisplays the merged records, so every entry now shows a server
                            // preview URL and the next call finds no local paths.
                            setFileBeans(realFileBeans);
                            iUploadList.onSuccess(realFileBeans);
                        }

                        @Override
                        public void onFailed(int errorType, String msg) {
                            iUploadList.onFail(msg);
                        }
                    }));
                }

                @Override
                public void failDone(String result) {
                    iUploadList.onFail(result);
                }
            });
        }
    }


    private AddImageListener mAddImageListener;

    public interface AddImageListener {
        void addCallBack();
    }

    public void setAddImageListener(AddImageListener addImageListener) {
        this.mAddImageListener = addImageListener;
    }

    /**
     * onSuccess receives the full record list, both earlier and newly uploaded.
     */
    public interface IPostImageResult {
        void onSuccess(List<FileBean> realFileBeans);

        void onFail(String errormsg);
    }
}
