/*
 * Uploads images as multipart form data and reports the resulting file beans to whichever of three
 * views the constructor received. postImageInfo sends one file through BaseApi and passes its bean
 * to PostImagOneView. setUpImgFileList hands a batch to UploadNewUtil, shows a progress dialog and
 * collects each file's result through an OnUploadListener. The batch state lives in fields
 * (fileIdList, fileList, mIndex and the dialog), and each call to setUpImgFileList resets them, so
 * only one batch is tracked at a time.
 */
package com.lorneria.resicoentp.base.presenter;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.lorneria.resicoentp.R;
import com.lorneria.resicoentp.api.BaseApi;
import com.lorneria.resicoentp.base.bean.ObjectBean;
import com.lorneria.resicoentp.base.bean.file.BusinessLicenseBean;
import com.lorneria.resicoentp.base.view.PostImagMoreReturnFileListView;
import com.lorneria.resicoentp.base.view.PostImagMoreView;
import com.lorneria.resicoentp.base.view.PostImagOneView;
import com.lorneria.resicoentp.dialog.CentreDialog;
import com.lorneria.resicoentp.netutils.CommonNetUtils;
import com.lorneria.resicoentp.netutils.IMyNetCallBack;
import com.lorneria.resicoentp.netutils.RetrofitManager;
import com.lorneria.resicoentp.toastutils.ToastUtil;
import com.lorneria.resicoentp.utils.fileUtil.OnUploadListener;
import com.lorneria.resicoentp.utils.fileUtil.UploadNewUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;

public class PostImagePresenter {
    private Context mContext;
    private PostImagOneView mPostImagView;
    private PostImagMoreView mPostImagMoreView;
    private PostImagMoreReturnFileListView mPostImagMoreReturnFileListView;
    private RetrofitManager mRetrofitManager;
    private Dialog imageLoading;
    private TextView tvImageLoading;
    /**
     * One file id slot per submitted file, addressed by the thread index the uploader reports.
     * Empty strings mark slots that are not yet filled.
     */
    private List<String> fileIdList = new ArrayList<>();
    /**
     * Beans of finished uploads, kept in the order they completed rather than by index.
     */
    private List<BusinessLicenseBean> fileList = new ArrayList<>();
    /**
     * Count of uploads finished so far in the current batch, shown in the progress text.
     */
    private int mIndex = 0;

    public PostImagePresenter(Context con, PostImagOneView mPostImagView) {
        this.mContext = con;
        this.mPostImagView = mPostImagView;
        mRetrofitManager = RetrofitManager.getInstance();
        mRetrofitManager.initRetrofit(con);
    }

    public PostImagePresenter(Context con, PostImagMoreView mPostImagMoreView) {
        this.mContext = con;
        this.mPostImagMoreView = mPostImagMoreView;
        mRetrofitManager = RetrofitManager.getInstance();
        mRetrofitManager.initRetrofit(con);
    }

    public PostImagePresenter(Context con, PostImagMoreReturnFileListView mPostImagMoreReturnFileListView) {
        this.mContext = con;
        this.mPostImagMoreReturnFileListView = mPostImagMoreReturnFileListView;
        mRetrofitManager = RetrofitManager.getInstance();
        mRetrofitManager.initRetrofit(con);
    }

    public void postImageInfo(File file, String imgType) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // The whole file becomes the body of a single form part named file.
        RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        String fileName = file.getName();
        // long file names are cut down to their last 50 characters
        if (fileName != null && !"".equals(fileName) && fileName.length() > 51) {
            // A 51-character name passes unchanged, while a 60-character name keeps indexes 10 to
            // 59.
            fileName = fileName.substring(fileName.length() - 50, fileName.length());
        }
        builder.addFormDataPart("file", fileName, fileBody);
        // Building the multipart body and taking its first part gives a Part that already carries
        // the form-data header with the file name, and the API call takes that Part directly.
        List<MultipartBody.Part> parts = builder.build().parts();
        Call<ObjectBean<BusinessLicenseBean>> call = mRetrofitManager.create(BaseApi.class).postImage(parts.get(0), imgType, new HashMap<>());
        CommonNetUtils.getInstance().<BusinessLicenseBean>callNet(call, mContext, new IMyNetCallBack<BusinessLicenseBean>() {
            @Override
            public void back(BusinessLicenseBean bean, int code, String msg) {
                mPostImagView.setImageInfo(bean);
            }

            @Override
            public void backErro(String msg, int code) {
                ToastUtil.show(mContext, msg, false);
            }
        });
    }

    public void setUpImgFileList(final ArrayList<File> list, int imgType, HashMap<String, Object> map, String imgTitleValue) {
        // Filling the list with empty strings makes every index valid for set(), so results that
        // arrive out of order land in their own slot.
        fileIdList = new ArrayList<>(list.size());
        fileIdList.clear();
        fileList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            fileIdList.add("");
        }
        mIndex = 0;
        imageLoading = CentreDialog.createDialog(mContext, "图片上传中...");
        tvImageLoading = imageLoading.findViewById(R.id.progress_content);
        imageLoading.show();
        // While files upload, the dialog cannot be dismissed by touching outside it.
        imageLoading.setCanceledOnTouchOutside(false);
        final UploadNewUtil mUploadUtil = new UploadNewUtil(imgType, mContext);
        mUploadUtil.submitAll(list, imgTitleValue, map);
        mUploadUtil.setOnUploadListener(new OnUploadListener() {
            @Override
            public void onThreadFinish(int threadIndex, BusinessLicenseBean fileId) {
                // Indexes past the filled slots are ignored. This also drops any result that
                // arrives after onThreadInterrupted has cleared the list, since its size is then
                // zero.
                if (threadIndex >= fileIdList.size()) {
                    return;
                }
                fileIdList.set(threadIndex, fileId.getFileId());
                fileList.add(fileId);
                mIndex++;
                // After the second result arrives, the text reports 2.
                tvImageLoading.setText("正在上传第" + mIndex + "张图片");
            }

            @Override
            public void onThreadProgressChange(int threadIndex, int percent) {
            }

            @Override
            public void onThreadInterrupted(int threadIndex) {
                // One failure stops the remaining uploads and discards every result collected so
                // far, so the views receive null instead of a partial list.
                mUploadUtil.shutDownNow();
                fileIdList.clear();
                fileList.clear();
                tvImageLoading.setText("文件" + (threadIndex + 1) + "上传失败");
                if (mPostImagMoreView != null) {
                    mPostImagMoreView.setImageInfo(null);
                }
                if (mPostImagMoreReturnFileListView != null) {
                    mPostImagMoreReturnFileListView.setImageInfo(null);
                }
            }

            @Override
            public void onAllSuccess() {
                tvImageLoading.setText("全部上传成功");
                imageLoading.cancel();
                // The list is empty here when onThreadInterrupted cleared it earlier or when the
                // batch held no files, and in both cases the views receive null.
                if (fileIdList == null || fileIdList.size() == 0) {
                    ToastUtil.show(mContext, "请重新提交", false);
                    if (mPostImagMoreView != null) {
                        mPostImagMoreView.setImageInfo(null);
                    }
                    if (mPostImagMoreReturnFileListView != null) {
                        mPostImagMoreReturnFileListView.setImageInfo(null);
                    }
                } else {
                    if (mPostImagMoreView != null) {
                        // Slots that were never filled are dropped before the ids go out, so this
                        // list can be shorter than the input.
                        mPostImagMoreView.setImageInfo(removeEmpty(fileIdList));
                    }
                    if (mPostImagMoreReturnFileListView != null) {
                        // This view gets the full beans, in completion order.
                        mPostImagMoreReturnFileListView.setImageInfo(fileList);
                    }
                }
            }

            @Override
            public void onAllFailed() {
                imageLoading.cancel();
            }
        });
    }

    /**
     * Removes null and empty entries in place and returns the same list; for example a, "", b
     * becomes a, b.
     */
    List<String> removeEmpty(List<String> list) {
        Iterator<String> it = list.iterator();
        while (it.hasNext()) {
            String s = it.next();
            if (s == null || "".equals(s)) {
                it.remove();
            }
        }
        return list;
    }
}
