/*
 * Compound view for one attachment slot: a thumbnail, a count badge and a caption, backed by three
 * parallel lists of thumbnail URLs, source URLs and file ids. The initData overloads fill the
 * lists, onActivityResult replaces them, initViewData empties them and the getters hand them out,
 * so every path reads and writes the same list objects. A tap on the image or the caption opens
 * one of four things built from those lists: a full-screen Transferee viewer, a TbsActivity for
 * type 2 files, an image list screen through ARouter with request code 99, or the photo picker.
 * The host must be an Activity, because clicks cast the context to one, and it must forward its
 * results to onActivityResult.
 */
package com.lorneria.resicoentp.myview;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lorneria.resicoentp.R;
import com.lorneria.resicoentp.base.activity.TbsActivity;
import com.lorneria.resicoentp.base.bean.file.FileIdBean;
import com.lorneria.resicoentp.tilibrary.style.index.NumberIndexIndicator;
import com.lorneria.resicoentp.tilibrary.style.progress.ProgressPieIndicator;
import com.lorneria.resicoentp.tilibrary.transfer.TransferConfig;
import com.lorneria.resicoentp.tilibrary.transfer.Transferee;
import com.lorneria.resicoentp.utils.BitmapUtil;
import com.lorneria.resicoentp.utils.ImageFactory;
import com.lorneria.resicoentp.utils.ImageLoaders;
import com.lorneria.resicoentp.utils.ListUtils;
import com.lorneria.resicoentp.utils.SelectPhotoUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 用于图片展示控件
 * 布局要背景
 * 缺省图 iv_contract img
 * 图片点击外部id对应contractThumbUrlList
 * contractUrlList
 * 标题id对应tv_contract
 */
public class ImageShowView extends LinearLayout implements View.OnClickListener {


    /**
     * Thumbnail URLs, parallel to contractUrlList; the last entry is the one drawn in the image
     * view.
     */
    private List<String> contractThumbUrlList = new ArrayList<>();
    /**
     * Full-size URLs handed to the viewer; for type 2 files only the first one is opened.
     */
    private List<String> contractUrlList = new ArrayList<>();
    /**
     * Server file ids, one per image from the list overload of initData; the single-file overload
     * adds an empty id so the lists stay in step.
     */
    private List<String> mFileIdStringList = new ArrayList<>();
    /**
     * Compressed copy of the picked photo, set only by the photo picker result, cleared by
     * initViewData and read through getmImgFile.
     */
    private File mImgFile;
    /**
     * Raw local path of the picked photo, used to build the file:/ URLs.
     */
    private String mOneImgLocalUrl;
    //--------------------用于图片点击相关---------------
    protected Transferee transferee;
    /**
     * Viewer settings, set by the attribute constructor and rebuilt by each initData call from the
     * current lists.
     */
    protected TransferConfig config;
    private Context mContext;
    private String mImageListTitle;
    /**
     * Chooses where an add tap goes: true opens the image list screen, false opens the single
     * photo picker.
     */
    private boolean isImageMore;
    /**
     * Set by onlyShow; makes a caption tap open the viewer instead of the list screen or picker.
     */
    private boolean isOnlyShow;
    ImageView mIvContractUpdataImg;
    TextView mTvContractImgNum;
    TextView mTvContractUpdataImg;
    /**
     * Type 2 shows the icon_pdf_big placeholder and opens the first URL in TbsActivity instead of
     * the image viewer; any other value is handled as images.
     */
    private int mFileType;
    private String mFileTitle;

    /**
     * Unlike the attribute constructor below, this one inflates no layout and sets no fields.
     */
    public ImageShowView(Context context) {
        super(context);
    }

    public ImageShowView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.image_show_view, this);
        mIvContractUpdataImg = (ImageView) findViewById(R.id.iv_contract_updata_img);
        mTvContractImgNum = (TextView) findViewById(R.id.tv_contract_img_num);
        mTvContractUpdataImg = (TextView) findViewById(R.id.tv_contract_updata_img);

        // Because the config is built here, config is non-null from the start, so onClick takes
        // its else branch even before any data arrives.
        transferee = Transferee.getDefault(context);
        config = TransferConfig.build()
                .setThumbnailImageList(contractThumbUrlList)
                .setSourceImageList(contractUrlList)
                .setMissPlaceHolder(R.mipmap.icon_img_empty)
                .setErrorPlaceHolder(R.mipmap.icon_img_empty)
                .setProgressIndicator(new ProgressPieIndicator())
                .setIndexIndicator(new NumberIndexIndicator())
                .setJustLoadHitImage(false)
                .bindImageView(mIvContractUpdataImg, contractUrlList);
        // Both the caption and the image react to taps; onClick tells them apart by view id.
        mTvContractUpdataImg.setOnClickListener(this);
        mIvContractUpdataImg.setOnClickListener(this);
    }

    /**
     * 处理图片列表页或选图返回的图片，用于展示
     *
     * @param requestCode
     * @param resultCode
     * @param data
     * @param textHint
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data, String textHint) {
        // Only request code 99 (the image list screen) and SelectPhotoUtils.REQUEST_CODE are
        // handled; other codes and a null Intent change nothing, and resultCode is not read.
        switch (requestCode) {
            case 99://APP内部主页添加图片后需要展示
                if (data == null) {
                    return;
                }
                // Both URL lists come back from the image list screen under the same keys that
                // onClick sends them with.
                ArrayList<String> openContractThumbUrlList = data.getStringArrayListExtra("openContractThumbUrlList");
                ArrayList<String> openContractUrlList = data.getStringArrayListExtra("openContractUrlList");
                // This is read before the URL lists are checked, and the extra may be absent, in
                // which case the file id list becomes empty.
                ArrayList<String> fileIdStringList = data.getStringArrayListExtra("fileIdStringList");
                mFileIdStringList = fileIdStringList != null ? fileIdStringList : new ArrayList<String>();
                // A missing list resets the slot to the add icon with no badge; the stored URL
                // lists keep their old contents in this case.
                if (openContractThumbUrlList == null || openContractUrlList == null) {
                    mIvContractUpdataImg.setImageResource(R.mipmap.icon_add_img);
                    mTvContractImgNum.setVisibility(GONE);
                    mTvContractUpdataImg.setText(textHint);
                    return;
                }
                // The lists are cleared and refilled before the empty check below, so an empty
                // result leaves them empty, or holding only the other list's items.
                contractUrlList.clear();
                contractThumbUrlList.clear();
                contractThumbUrlList.addAll(openContractThumbUrlList);
                contractUrlList.addAll(openContractUrlList);
                if (openContractThumbUrlList.size() < 1 || openContractUrlList.size() < 1) {
                    mIvContractUpdataImg.setImageResource(R.mipmap.icon_add_img);
                    mTvContractImgNum.setVisibility(GONE);
                    mTvContractUpdataImg.setText(textHint);
                    return;
                }
                // The badge count is read after ListUtils.removeDuplicate has run, so it matches
                // the thumbnail list as that call leaves it; for example, if three entries remain,
                // the badge reads 3 and the third thumbnail is drawn.
                mTvContractImgNum.setVisibility(VISIBLE);
                ListUtils.removeDuplicate(contractThumbUrlList);
                ListUtils.removeDuplicate(contractUrlList);
                mIvContractUpdataImg.setTag("");
                ImageLoaders.display(mContext, mIvContractUpdataImg, contractThumbUrlList.get(contractThumbUrlList.size() - 1));
                mTvContractImgNum.setText(contractThumbUrlList.size() + "");
                mTvContractUpdataImg.setText(textHint);
                break;
            case SelectPhotoUtils.REQUEST_CODE://选图返回需要展示
                if (data == null) {
                    return;
                }
                List<String> select = data.getStringArrayListExtra("select_result");
                if (select == null || select.size() < 1) {
                    return;
                }
                // 这里是APP内部添加一张图片
                mImgFile = new File(BitmapUtil.compressImage(select.get(0), 1024));
                mOneImgLocalUrl = select.get(0);
                contractUrlList.clear();
                contractThumbUrlList.clear();
                // The file:/ prefix turns the local path into a URL for the viewer. The file id
                // list and the badge are not changed in this branch.
                contractThumbUrlList.add("file:/" + mOneImgLocalUrl);
                contractUrlList.add("file:/" + mOneImgLocalUrl);
                // The preview is set from a decoded bitmap rather than through ImageLoaders.
                Bitmap bitmap = ImageFactory.getBitmap(select.get(0));
                mIvContractUpdataImg.setImageBitmap(bitmap);
                mTvContractUpdataImg.setText(textHint);
                break;
        }
    }

    public void setTextHint(String s) {
        mTvContractUpdataImg.setText(s);
    }

    public void setImageMore(boolean imageMore) {
        isImageMore = imageMore;
    }

    /**
     * Nothing in this class clears isOnlyShow again.
     */
    public void onlyShow() {
        isOnlyShow = true;
    }

    /**
     * 初始化服务器可以得到的图片文件
     *  @param fileIdBeanList
     * @param fileType
     * @param fileTitle
     */
    public void initData(List<FileIdBean> fileIdBeanList, int fileType, String fileTitle) {
        // Type and title are stored even when the list is null, and they steer later clicks.
        mFileType = fileType;
        mFileTitle = fileTitle;
        // Entries are appended to what the lists already hold, and the badge shows only
        // fileIdBeanList.size(), so it can differ from the list length unless initViewData ran
        // first. An empty list still shows the badge, reading 0.
        if (fileIdBeanList != null) {
            mIvContractUpdataImg.setOnClickListener(this);
            for (FileIdBean b : fileIdBeanList) {
                contractThumbUrlList.add(b.getThumb());
                contractUrlList.add(b.getAttaUrl());
                mFileIdStringList.add(b.getId());
            }
            mTvContractImgNum.setText(fileIdBeanList.size() + "");
            mTvContractImgNum.setVisibility(VISIBLE);
            // The config is rebuilt so the viewer gets the lists as they stand after the appends.
            config = TransferConfig.build()
                    .setThumbnailImageList(contractThumbUrlList)
                    .setSourceImageList(contractUrlList)
                    .setMissPlaceHolder(R.mipmap.icon_img_empty)
                    .setErrorPlaceHolder(R.mipmap.icon_img_empty)
                    .setProgressIndicator(new ProgressPieIndicator())
                    .setIndexIndicator(new NumberIndexIndicator())
                    .setJustLoadHitImage(false)
                    .bindImageView(mIvContractUpdataImg, contractUrlList);
            // Type 2 keeps the static document icon; other types draw the last thumbnail, if there
            // is one.
            if(mFileType==2) {
                mIvContractUpdataImg.setImageResource(R.mipmap.icon_pdf_big);
                mTvContractUpdataImg.setText(mFileTitle);
            }else{
                mTvContractUpdataImg.setText(mFileTitle);
                if (contractThumbUrlList != null && contractThumbUrlList.size() > 0)
                    ImageLoaders.display(mContext, mIvContractUpdataImg, contractThumbUrlList.get(contractThumbUrlList.size() - 1));
            }
        }
    }
    /**
     * 初始化服务器可以得到的文件
     *  @param thumbUrl
     * @param url
     * @param fileType
     * @param fileTitle
     */
    public void initData(String thumbUrl, String url,  int fileType, String fileTitle) {
        // Adds one file to each list, with an empty id so the three lists keep the same length.
        // The badge always reads 1, even if the lists already held items.
        mFileType = fileType;
        mFileTitle = fileTitle;
        mIvContractUpdataImg.setOnClickListener(this);
             contractThumbUrlList.add(thumbUrl);
                contractUrlList.add(url);
            config = TransferConfig.build()
                    .setThumbnailImageList(contractThumbUrlList)
                    .setSourceImageList(contractUrlList)
                    .setMissPlaceHolder(R.mipmap.icon_img_empty)
                    .setErrorPlaceHolder(R.mipmap.icon_img_empty)
                    .setProgressIndicator(new ProgressPieIndicator())
                    .setIndexIndicator(new NumberIndexIndicator())
                    .setJustLoadHitImage(false)
                    .bindImageView(mIvContractUpdataImg, contractUrlList);
        mFileIdStringList.add("");
            mTvContractImgNum.setText(1+"");
            mTvContractImgNum.setVisibility(VISIBLE);
        if(mFileType==2){
            mIvContractUpdataImg.setImageResource(R.mipmap.icon_pdf_big);
            mTvContractUpdataImg.setText(mFileTitle);
        }else{
            // Non-document files get 图片 appended to the title, and the last thumbnail, which is
            // the one just added, is drawn.
            mTvContractUpdataImg.setText(mFileTitle+"图片");
            ImageLoaders.display(mContext, mIvContractUpdataImg, contractThumbUrlList.get(contractThumbUrlList.size() - 1));
        }


    }


    @Override
    public void onClick(View v) {
        // The intent is used only by the TbsActivity branch.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.iv_contract_updata_img:
                if (config == null) {
                    if (isImageMore) {
                        ARouter.getInstance().build("/com/lorneria/entp/base/ImageList")
                                .withString("mTitle", mImageListTitle)
                                .withStringArrayList("contractThumbUrlList", (ArrayList<String>) contractThumbUrlList)
                                .withStringArrayList("contractUrlList", (ArrayList<String>) contractUrlList)
                                .navigation((Activity) mContext, 99);
                    } else {
                        SelectPhotoUtils.selectPhoto((Activity) mContext);
                    }
                } else {
                    // With items present, the tap opens them; with none, it goes on to add images
                    // through the list screen or the picker.
                    if (contractThumbUrlList != null && contractThumbUrlList.size() > 0) {
                        if (mFileType == 2) {
                            // On API 23 and above, without WRITE_EXTERNAL_STORAGE the tap only
                            // requests read and write permission with request code 123 and
                            // returns. Nothing here opens the file after the grant, so the user
                            // must tap again.
                            if (Build.VERSION.SDK_INT >= 23) {
                                int checkCallPhonePermission = mContext.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);

                                if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {//判断是否有权限
                                    ((Activity) mContext).requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 123);//请求权限
                                    return;
                                }
                            }

                            // TbsActivity receives the title under the key formType and only the
                            // first source URL.
                            intent.setClass(mContext, TbsActivity.class);
                            intent.putExtra("formType", mFileTitle);
                            intent.putExtra("url", contractUrlList.get(0));
                            mContext.startActivity(intent);
                        } else {
                            // The viewer always opens at the first image.
                            config.setNowThumbnailIndex(0);
                            transferee.apply(config).show();
                        }
                    } else if (isImageMore) {
                        // This navigation passes no file ids, unlike the caption tap below.
                        ARouter.getInstance().build("/com/lorneria/entp/base/ImageList")
                                .withString("mTitle", mImageListTitle)
                                .withStringArrayList("contractThumbUrlList", (ArrayList<String>) contractThumbUrlList)
                                .withStringArrayList("contractUrlList", (ArrayList<String>) contractUrlList)
                                .navigation((Activity) mContext, 99);
                    } else {
                        SelectPhotoUtils.selectPhoto((Activity) mContext);
                    }

                }
                break;
            case R.id.tv_contract_updata_img:
                // In show-only mode the caption just opens the viewer, and it does nothing for
                // type 2 files or an empty list.
                if (isOnlyShow) {
                    if(mFileType==2)return;
                    if (contractThumbUrlList != null && contractThumbUrlList.size() > 0) {
                        config.setNowThumbnailIndex(0);
                        transferee.apply(config).show();
                    }
                } else {
                    // In edit mode a type 2 file blocks adding; otherwise the caption opens the
                    // list screen, passing the file ids as well, or the picker.
                    if(mFileType==2)return;
                    if (isImageMore) {
                        ARouter.getInstance().build("/com/lorneria/entp/base/ImageList")
                                .withString("mTitle", mImageListTitle)
                                .withStringArrayList("contractThumbUrlList", (ArrayList<String>) contractThumbUrlList)
                                .withStringArrayList("contractUrlList", (ArrayList<String>) contractUrlList)
                                .withStringArrayList("fileIdStringList", (ArrayList<String>) mFileIdStringList)
                                .navigation((Activity) mContext, 99);
                    } else {
                        SelectPhotoUtils.selectPhoto((Activity) mContext);
                    }
                }
                break;
        }

    }

    /**
     * Returns the slot to its empty add state; the caption text, mFileType and config keep their
     * values.
     */
    public void initViewData() {
        mFileIdStringList.clear();
        contractThumbUrlList.clear();
        contractUrlList.clear();
        mImgFile=null;
        mIvContractUpdataImg.setImageResource(R.mipmap.icon_add_img);
        mTvContractImgNum.setVisibility(GONE);
    }

    public void setTitle(String mTitle) {
        mImageListTitle = mTitle;
    }

    public File getmImgFile() {
        return mImgFile;
    }

    /**
     * The getters return the live lists, so changes made by a caller show up in later clicks and
     * results.
     */
    public List<String> getContractThumbUrlList() {
        return contractThumbUrlList;
    }

    public List<String> getContractUrlList() {
        return contractUrlList;
    }

    public List<String> getmFileIdStringList() {
        return mFileIdStringList;
    }



}
