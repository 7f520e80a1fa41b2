/*
 * Routes files and images to a preview: images open in the zoom viewer from TransferUtil, and
 * documents open a file-preview route through ActivityUtils. go picks the mode from the file
 * ending and calls goPreview, which branches on the runtime types of its two Object arguments.
 * display loads a thumbnail into an ImageView, first resolving a bare file id to a preview URL
 * through getFileUrlFromId. That method wraps getFileUrlsFromIds, the only network call here, and
 * results come back through IFileUrlCallback.
 */
package com.lorneria.common;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.base.bean.FileBean;
import com.base.utils.ActivityUtils;
import com.base.utils.image.ImageOption;
import com.base.utils.image.ImageUtil;
import com.base.utils.toast.ToastUtils;
import com.net.http.ApiStrategy;
import com.net.observer.HttpObserver;
import com.net.observer.ResponseListener;
import com.net.util.HttpUtil;
import com.net.util.RequestParamsFactory;
import com.lorneria.R;
import com.widget.Image.transfer.main.TransferConfig;
import com.widget.Image.transfer.util.TransferUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 文件uitls
 */

public class PreviewUtils {

    /**
     * Matching on the ending ignores case, so "A.JPG" opens the zoom viewer anchored on preview
     * and Office endings open the detail page; anything else, including ".pdf" and an empty id,
     * does nothing.
     */
    public static void go(ImageView preview, String id) {
        if (!TextUtils.isEmpty(id)) {
            String lowercaseId = id.toLowerCase();
            if (lowercaseId.endsWith(".png")
                    || lowercaseId.endsWith(".jpg")
                    || lowercaseId.endsWith(".jpeg")) {
                //预览图片. 大图模式
                goPreview(preview, id);
            } else if (lowercaseId.endsWith(".doc") || lowercaseId.endsWith(".docx") ||
                    lowercaseId.endsWith(".xls") || lowercaseId.endsWith(".xlsx") ||
                    lowercaseId.endsWith(".ppt") || lowercaseId.endsWith(".pptx")) {
                goPreview(null, id);
            }
        }
    }

    /**
     * Decides from getName() but previews getPreviewUrl(); unlike the String overload it also
     * accepts ".pdf" and shows a toast for other types, and it returns quietly when the bean or
     * its preview URL is missing.
     */
    public static void go(ImageView preview, FileBean fileBean) {
        if (fileBean == null || TextUtils.isEmpty(fileBean.getPreviewUrl())) {
            return;
        }

        String name = fileBean.getName().toLowerCase();
        if (name.endsWith(".png")
                || name.endsWith(".jpg")
                || name.endsWith(".jpeg")) {
            //图片才能放到转场动画中
            goPreview(preview, fileBean.getPreviewUrl());
        } else if (name.endsWith(".doc") || name.endsWith(".docx") || name.endsWith(".xls") ||
                name.endsWith(".xlsx") || name.endsWith(".ppt") || name.endsWith(".pptx") ||
                name.endsWith(".pdf")) {
            goPreview(null, fileBean.getPreviewUrl());
        } else {
            ToastUtils.show("不支持的文件类型:" + name);
        }
    }


    /**
     * @param obj 为null 则跳详情
     *            是ImageView 则图片放大模式
     *            是ArrayList<ImageView> 则放大图片
     * @param url 是url、FileBean 或 ArrayList<FileBean>/ArrayList<String>
     */
    public static void goPreview(Object obj, Object url) {
        // With no view, a String or FileBean opens the single-file preview route with its URL, and
        // a non-empty FileBean list opens the typed preview route with their ids; an empty list,
        // or one starting with another type, returns with no feedback, while any other url type
        // falls through to the invalid-data toast.
        if (obj == null) {
            if (url instanceof String) {
                ActivityUtils.jumpActivityWith("/app/common/file/preview")
                        .withString("mUrl", (String) url)
                        .navigation();
                return;
            } else if (url instanceof FileBean) {
                FileBean fileBean = (FileBean) url;
                ActivityUtils.jumpActivityWith("/app/common/file/preview")
                        .withString("mUrl", fileBean.getPreviewUrl())
                        .navigation();
                return;
            } else if (url instanceof ArrayList<?>) {
                ArrayList<?> tempList = (ArrayList<?>) url;
                if (tempList != null) {
                    if (tempList.size() != 0) {
                        if (tempList.get(0) instanceof FileBean) {
                            List<String> mFileIds = filesToIds((List<FileBean>) tempList);
                            ActivityUtils.jumpActivityWith("/app/common/file/preview/with/type")
                                    .withString("mMidTitle", "文件详情")
                                    .withString("mTitle", "附件")
                                    .withObject("mFileIds", mFileIds)
                                    .navigation();
                        }
                    }
                }
                return;
            }
        } else if (obj instanceof ImageView) {
            ImageView previewIv = (ImageView) obj;
            if (url instanceof String) {
                TransferUtil.showImg(previewIv.getContext(), previewIv, (String) url);
                return;
            } else if (url instanceof ArrayList<?>) {
                ArrayList<?> tempList = (ArrayList<?>) url;
                if (tempList != null) {
                    if (tempList.size() != 0) {
                        ArrayList<String> strUrlList = new ArrayList();
                        if (tempList.get(0) instanceof FileBean) {
                            // One non-image entry sends the whole list to the typed preview route;
                            // a null or empty mime type counts as non-image, so [PNG, PDF] or
                            // [PNG, no type] both skip the zoom viewer. Null entries are ignored.
                            boolean isPdf = false;
                            for (FileBean fileBean : (List<FileBean>) tempList) {
                                if (fileBean == null) {
                                    continue;
                                }
                                String mimeType = fileBean.getMimeType() == null ? "" : fileBean.getMimeType().toUpperCase();
                                if (!TextUtils.equals(mimeType, "JPG") &&
                                        !TextUtils.equals(mimeType, "JPEG") &&
                                        !TextUtils.equals(mimeType, "PNG")) {
                                    isPdf = true;
                                    break;
                                }
                            }
                            if (isPdf) {
                                List<String> mFileIds = filesToIds((List<FileBean>) tempList);
                                ActivityUtils.jumpActivityWith("/app/common/file/preview/with/type")
                                        .withString("mMidTitle", "文件详情")
                                        .withString("mTitle", "附件")
                                        .withObject("mFileIds", mFileIds)
                                        .navigation();
                                return;
                            } else {
                                // Reached only when every non-null entry is JPG, JPEG or PNG in
                                // any letter case, so each URL collected here belongs to an image.
                                for (int i = 0; i < tempList.size(); i++) {
                                    FileBean fileBean = (FileBean) tempList.get(i);
                                    if (fileBean != null) {
                                        strUrlList.add(fileBean.getPreviewUrl());
                                    }
                                }
                            }
                        } else if (tempList.get(0) instanceof String) {
                            strUrlList = (ArrayList<String>) tempList;
                        }
                        // The viewer takes one origin view per URL; with a single ImageView that
                        // view is repeated, so three URLs give a list of three references to
                        // previewIv and every image is tied to that one thumbnail.
                        List<ImageView> originImageList = new ArrayList();
                        for (int i = 0; i < strUrlList.size(); i++) {
                            originImageList.add(previewIv);
                        }
                        previewImgs(previewIv, originImageList, strUrlList);
                    }
                }
                return;
            }
        } else if (obj instanceof ArrayList<?> && url instanceof ArrayList<?>) {
            // Both lists are cast without checks; the first ImageView anchors the viewer, so obj
            // must hold at least one view and url must hold Strings.
            List<ImageView> originImageList = (List<ImageView>) obj;
            ArrayList<String> strUrlList = (ArrayList<String>) url;
            previewImgs(originImageList.get(0), originImageList, strUrlList);
            return;
        }
        // Reached when obj is neither null, an ImageView nor a list, or when url matches no branch
        // for the given obj.
        ToastUtils.show("无效数据");
    }

    /**
     * Builds the viewer config from the default builder, starting at index 0, binding previewIv as
     * the thumbnail for the URL list and attaching the per-URL origin views, then shows it with
     * previewIv's context.
     */
    private static void previewImgs(ImageView previewIv, List<ImageView> originImageList, List<String> strUrlList) {
        //设置默认参数
        TransferConfig.Builder builder = TransferUtil.getDefaultConfig();
        //原图地址列表
        builder.setSourceImageList(strUrlList);
        //正在显示的下标是0
        builder.setNowThumbnailIndex(0);
        //绑定缩略图ImageView
        TransferConfig config = builder.bindImageView(previewIv, strUrlList);

        config.setOriginImageList(originImageList);
        TransferUtil.showImgs(previewIv.getContext(), config);
    }

    /**
     * id is passed straight through as the web view's URL and title as its fixed title.
     */
    public static void goVideo(String id, String title) {
        ActivityUtils.jumpActivityWith("/app/common/webview")
                .withString("browser_url", id)
                .withString("fixed_title", title)
                .navigation();

    }

    /**
     * Delegates with a null ImageOption, so the pdf placeholder swap in the four-argument overload
     * never happens on this path.
     */
    public static void display(Context mContext, String fileId, final ImageView lableIv) {
        display(mContext, fileId, lableIv, null);
    }

    public static void display(final Context ctx, String url, final ImageView previewIv, ImageOption opetion) {
        // A non-empty value not starting with "http" is treated as a file id and resolved on the
        // server first; an empty value or an http URL goes straight to ImageUtil. A failed or
        // empty lookup still calls ImageUtil.display, with "" as the address.
        if (!TextUtils.isEmpty(url) && !url.startsWith("http")) {
            //id 需要从服务器获取 url
            getFileUrlFromId(ctx, url, new IFileUrlCallback() {
                @Override
                public void onGetSuccess(ArrayList<FileBean> datas) {
                    if (datas != null && datas.size() > 0) {
                        String previewUrl = datas.get(0).getPreviewUrl();
                        // The caller's ImageOption is changed in place: both the loading and error
                        // drawables become the pdf placeholder, and the change stays for later
                        // uses of that same option object.
                        if (previewUrl != null && previewUrl.endsWith(".pdf") && opetion != null) {
                            opetion.mDrawable = R.mipmap.bg_empty_pdf;
                            opetion.mErrorDrawable = R.mipmap.bg_empty_pdf;
                        }
                        ImageUtil.display(ctx, previewUrl == null ? "" : previewUrl, previewIv, opetion, true);
                    } else {
                        ImageUtil.display(ctx, "", previewIv, opetion, true);
                    }
                }

                @Override
                public void onFail(String msg) {
                    ImageUtil.display(ctx, "", previewIv, opetion, true);
                }
            });
        } else {
            ImageUtil.display(ctx, url, previewIv, opetion, true);
        }
    }

    public static void display(final Context ctx, FileBean fileBean, final ImageView previewIv, ImageOption opetion) {
        // Checks run in order: a missing id or missing preview URL shows an empty address; any
        // non-empty mime type, image types included, sets the pdf placeholder without loading;
        // otherwise the preview URL is loaded.
        if (fileBean == null || TextUtils.isEmpty(fileBean.getId())) {
            ImageUtil.display(ctx, "", previewIv, opetion, true);
        } else {
            if (TextUtils.isEmpty(fileBean.getPreviewUrl())) {
                ImageUtil.display(ctx, "", previewIv, opetion, true);
            } else if (!TextUtils.isEmpty(fileBean.getMimeType())) {
                //有文件类型时 直接设置占位图片
                if (previewIv != null) {
                    previewIv.setImageResource(R.mipmap.bg_empty_pdf);
                }
            } else if (!TextUtils.isEmpty(fileBean.getPreviewUrl())) {
                ImageUtil.display(ctx, fileBean.getPreviewUrl(), previewIv, opetion, true);
            } else if (!TextUtils.isEmpty(fileBean.getId())) {

                //id 需要从服务器获取 url
                getFileUrlFromId(ctx, fileBean.getId(), new IFileUrlCallback() {
                    @Override
                    public void onGetSuccess(ArrayList<FileBean> datas) {
                        if (datas != null && datas.size() > 0) {
                            ImageUtil.display(ctx, datas.get(0).getPreviewUrl(), previewIv, opetion, true);
                        } else {
                            ImageUtil.display(ctx, "", previewIv, opetion, true);
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        ImageUtil.display(ctx, "", previewIv, opetion, true);
                    }
                });
            } else {
                ImageUtil.display(ctx, "", previewIv, opetion, true);
            }
        }
    }

    /**
     * 获取服务器的文件url
     */
    public static void getFileUrlFromId(Context mContext, String id, IFileUrlCallback callback) {
        // Wraps the single id in a one-element list and reuses the batch request.
        List<String> ids = new ArrayList();
        ids.add(id);
        getFileUrlsFromIds(mContext, ids, callback);
    }

    public interface IFileUrlCallback {
        void onGetSuccess(ArrayList<FileBean> datas);

        void onFail(String msg);
    }

    /**
     * 获取服务器的文件urls
     */
    public static void getFileUrlsFromIds(Context mContext, List<String> ids, IFileUrlCallback callback) {
        // A null or empty list returns before any request and the callback is never called, so a
        // caller waiting on it gets neither success nor failure.
        if (ids == null || ids.size() == 0) {
            return;
        }
        Map<String, Object> map = RequestParamsFactory.getMap();
        map.put("ids", ids);

        // The ids list is sent under the "ids" key in a body built by getSYCEncryptionBody; the
        // HttpObserver is bound to mContext, and each result goes to callback only if one was
        // given.
        HttpUtil.postRequest(ApiStrategy.getApiService().getFilesInfoByIds(RequestParamsFactory.getSYCEncryptionBody(map)), new HttpObserver<>(mContext, new ResponseListener<ArrayList<FileBean>>() {
            @Override
            public void onSuccess(int errorCode, ArrayList<FileBean> datas, String msg) {
                if (callback != null) {
                    callback.onGetSuccess(datas);
                }
            }

            @Override
            public void onFailed(int errorCode, String msg) {
                if (callback != null) {
                    callback.onFail(msg);
                }
            }
        }));
    }

    public static String fileToId(FileBean fileBean) {
        // A null bean gives "" rather than null; a non-null bean returns getId() as is.
        if (fileBean == null) {
            return "";
        }
        return fileBean.getId();
    }

    public static List<String> filesToIds(List<FileBean> fileBeans) {
        // Returns null, not an empty list, for null or empty input, and null entries are skipped,
        // so [a, null, b] gives two ids.
        if (fileBeans == null || fileBeans.size() == 0) {
            return null;
        }
        List<String> fileIds = new ArrayList();
        for (FileBean fileBean : fileBeans) {
            if (fileBean != null) fileIds.add(fileBean.getId());
        }
        return fileIds;
    }

    public static void goPreviewOneFile(Context mContext, Object obj, FileBean fileBean) {
        // A null bean fails at once with a toast and sends no request.
        if (fileBean == null) {
            ToastUtils.show("获取文件信息失败");
            return;
        }
        // Fresh metadata is fetched by id before previewing; a reply without a mime type counts as
        // failure and reaches this callback's own onFail toast. obj is cast to ImageView, so it
        // must be an ImageView or null, and go then chooses the mode from the fetched bean's name.
        getFileUrlFromId(mContext, fileBean.getId(), new PreviewUtils.IFileUrlCallback() {
            @Override
            public void onGetSuccess(ArrayList<FileBean> datas) {
                if (datas != null && datas.size() != 0) {
                    FileBean fileBean = datas.get(0);
                    if (TextUtils.isEmpty(fileBean.getMimeType())) {
                        onFail("获取文件信息失败");
                    } else {
                        PreviewUtils.go((ImageView) obj, fileBean);
                    }
                } else {
                    onFail("获取文件信息失败");
                }
            }

            @Override
            public void onFail(String msg) {
                ToastUtils.show(msg);
            }
        });
    }
}
