/*
 * Wraps the Universal Image Loader singleton to put remote or cached images into ImageViews. Each
 * display method builds or reuses a DisplayImageOptions set (memory and disk caching, no scaling,
 * RGB_565, 100 ms fade-in, per-call or default placeholders). For a non-empty URL it stores the
 * URL in the view's tag, so a second call with the same URL on the same view does nothing. The
 * listeners defined here retry a URL containing "_index" once with that marker removed, and
 * displayListener also drives a CircleProgressView and a completion toast.
 */
package com.lorneria.resicoentp.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.lorneria.resicoentp.R;
import com.lorneria.resicoentp.toastutils.ToastUtil;

import java.io.File;

public class ImageLoaders {
  private final String TAG="ImageLoaders";
    /**
     * 根据图片的uri得到bitmap
     * @param uri
     * @return
     */
    public static Bitmap getBitmapByUri(String uri){
        // The memory cache is checked first; otherwise the disk-cache file for the same key is
        // decoded at full size, and null is returned when neither holds the URI.
        Bitmap b =  ImageLoader.getInstance().getMemoryCache().get(uri);
        if(b==null){
          File f=ImageLoader.getInstance().getDiskCache().get(uri);
          String path=f==null?null:f.getPath();
           if(!TextUtils.isEmpty(path)){
             b=  BitmapFactory.decodeFile(path);
          }
        }
        return b;
    }
    public static void display(Context context, ImageView img,
            String imgUrl) {
        // A non-empty URL is loaded only when it differs from the view's tag, so repeated calls
        // for the same view and URL, e.g. when a list row is bound again, start no new request;
        // the tag is set before loading starts.
        if (img != null && imgUrl!=null && !imgUrl.equals("")) {
        	if (!imgUrl.equals(img.getTag())) {
        		img.setTag(imgUrl);
        		ImageLoader.getInstance().displayImage(imgUrl, img,
                        getOptions(context),new MyListener(context));
            }
        }else{
       // A null or empty URL still goes to the loader, which then uses the showImageForEmptyUri
       // placeholder.
       Log.e("display",""+imgUrl);
			ImageLoader.getInstance().displayImage(imgUrl, img,
					getOptions(context), new MyListener(context));
        }
    }

    public static void display(Context context,ImageView img,
                               String imgUrl,int id) {

        // Options built per call use the caller's resource id for the loading, empty-URI and
        // failure placeholders alike; every other setting matches the shared defaults.
        DisplayImageOptions options= new DisplayImageOptions.Builder()
                .showImageOnLoading(id)
                .showImageForEmptyUri(id)
                .showImageOnFail(id)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.NONE)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .resetViewBeforeLoading(true)
                .displayer(new FadeInBitmapDisplayer(100))
                .build();
        if (img != null && imgUrl!=null && !imgUrl.equals("")) {
            if (!imgUrl.equals(img.getTag())) {
                img.setTag(imgUrl);
                ImageLoader.getInstance().displayImage(imgUrl, img,
				options, new MyListener(context));
            }
        }else{
			ImageLoader.getInstance().displayImage(imgUrl, img,
					options, new MyListener(context));
        }
    }

    /**
     * 完成进行加载操作后
     */
    public static void displayListener(final Context context,ImageView img,
                        String imgUrl, final CircleProgressView circleProgressView) {

        // Same settings as the other per-call builders, with icon_heard_img as every placeholder.
        DisplayImageOptions options= new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.icon_heard_img)
                .showImageForEmptyUri(R.mipmap.icon_heard_img)
                .showImageOnFail(R.mipmap.icon_heard_img)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.NONE)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .resetViewBeforeLoading(true)
                .displayer(new FadeInBitmapDisplayer(100))
                .build();
        // When the URL is new for this view, the progress listener drives the progress view and
        // shows the "加载完成" toast once current reaches total, and onLoadingComplete does nothing.
        if (img != null && imgUrl!=null && !imgUrl.equals("")) {
            if (!imgUrl.equals(img.getTag())) {
                img.setTag(imgUrl);
                ImageLoader.getInstance().displayImage(imgUrl, img, options,
                        new ImageLoadingListener() {

                            @Override
                            public void onLoadingStarted(String imageUri, View view) {}

                            /**
                             * imageUri后面带_index时，加载失败后去掉_index再加载一次
                             */
                            @Override
                            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                                try{
                                    // A failed URI containing "_index" is retried once with every
                                    // "_index" removed, e.g. photo_index.jpg becomes photo.jpg,
                                    // using the shared default options and this same listener. The
                                    // progress view is hidden first. The new URI no longer
                                    // contains the marker, so a second failure ends there.
                                    if(imageUri.contains("_index")){
                                        String url=imageUri.replace("_index", "");
                                        if(view!=null) {
                                            circleProgressView.setVisibility(View.GONE);
                                        }
                                        ImageLoader.getInstance().displayImage(url, (ImageView)view,
                                                getOptions(context), this);
                                    }
                                }catch(Exception e){
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {}

                            @Override
                            public void onLoadingCancelled(String imageUri, View view) {}
                        },new ImageLoadingProgressListener() {
                            @Override
                            public void onProgressUpdate(String imageUri, View view,int current, int total) {
                                // Each update makes the progress view visible again, so it stays
                                // shown for the whole download.
                                circleProgressView.setVisibility(View.VISIBLE);
                                // Progress is turned into a percentage, e.g. 512 of 2048 bytes
                                // gives 25.
                                circleProgressView.setmCurrent(current * 100 / total);
                                if(current==total){
                                    circleProgressView.setVisibility(View.GONE);
                                    ToastUtil.show(context,"加载完成",true);
                                }
                            }
                        });
            }
        }else{
            // For a null view or an empty URL, completion is signalled differently:
            // onLoadingComplete registers a CircleProgressView completion callback that hides the
            // view and shows the toast, and progress updates only hide the view once current
            // equals total.
            ImageLoader.getInstance().displayImage(imgUrl, img, options,
                    new ImageLoadingListener() {

                        @Override
                        public void onLoadingStarted(String imageUri, View view) {}

                        /**
                         * imageUri后面带_index时，加载失败后去掉_index再加载一次
                         */
                        @Override
                        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                            try{
                                if(imageUri.contains("_index")){
                                    String url=imageUri.replace("_index", "");
                                    if(view!=null) {
                                        circleProgressView.setVisibility(View.GONE);
                                    }
                                    ImageLoader.getInstance().displayImage(url, (ImageView)view,
                                            getOptions(context), this);
                                }
                            }catch(Exception e){
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            // The hide-and-toast work here runs only when CircleProgressView
                            // invokes its completion callback, not directly when loading
                            // completes.
                            circleProgressView.setOnLoadingCompleteListener(new CircleProgressView.OnLoadingCompleteListener() {
                                @Override
                                public void complete() {
                                    circleProgressView.setVisibility(View.GONE);
                                    ToastUtil.show(context,"加载完成",true);
                                }
                            });
                        }

                        @Override
                        public void onLoadingCancelled(String imageUri, View view) {}
                    },new ImageLoadingProgressListener() {
                        @Override
                        public void onProgressUpdate(String imageUri, View view,int current, int total) {
                            if(current==total){
                                circleProgressView.setVisibility(View.GONE);
                            }
                        }
                    });
        }
    }
    /**
     *
     * @param context
     * @param img
     * @param imgUrl
     * @param id  加载默认的图片
     * @param listener 加载失败后传入自己的监听器进行操作，因为是自定义图片的传入
     */
    public  static void display(Context context, final ImageView img,
                                String imgUrl,int id,ImageLoadingListener listener) {
        DisplayImageOptions options= new DisplayImageOptions.Builder()
                .showImageOnLoading(id)
                .showImageForEmptyUri(id)
                .showImageOnFail(id)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.NONE)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .resetViewBeforeLoading(true)
                .displayer(new FadeInBitmapDisplayer(100))
                .build();
        if (img != null && imgUrl!=null && !imgUrl.equals("")) {
            if (!imgUrl.equals(img.getTag())) {
                img.setTag(imgUrl);
                ImageLoader.getInstance().displayImage(imgUrl, img,
                        options, listener );
            }
        }else{
            ImageLoader.getInstance().displayImage(imgUrl, img,
                    options, listener );
        }
    }

    /**
     *
     * @param context
     * @param img
     * @param imgUrl
     * @param id
     * @param listener
     * @param progressListener 为进度条监听器
     */
    public  static void display(Context context, final ImageView img,
                                String imgUrl,int id,ImageLoadingListener listener,
                                ImageLoadingProgressListener progressListener) {
        DisplayImageOptions options= new DisplayImageOptions.Builder()
                .showImageOnLoading(id)
                .showImageForEmptyUri(id)
                .showImageOnFail(id)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.NONE)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .resetViewBeforeLoading(true)
                .displayer(new FadeInBitmapDisplayer(100))
                .build();
        if (img != null && imgUrl!=null && !imgUrl.equals("")) {
            if (!imgUrl.equals(img.getTag())) {
                img.setTag(imgUrl);
                ImageLoader.getInstance().displayImage(imgUrl, img,
                        options, listener, progressListener);
            }
        }else{
            // progressListener is passed only when a new URL is loaded into a non-null view; this
            // fallback call for an empty URL or null view reports no progress.
            ImageLoader.getInstance().displayImage(imgUrl, img,
                    options, listener );
        }
    }

	/**
	 * Same flow as the three-argument display, with the shared default options and the caller's
	 * listener in place of MyListener.
	 */
	public static void display(Context context, final ImageView img,
			String imgUrl,ImageLoadingListener listener) {
		if (img != null &&imgUrl!=null &&  !imgUrl.equals("")) {
			if (!imgUrl.equals(img.getTag())) {
				img.setTag(imgUrl);
				ImageLoader.getInstance().displayImage(imgUrl, img,
						getOptions(context), listener);
			}
		}else{
			ImageLoader.getInstance().displayImage(imgUrl, img,
					getOptions(context), listener);
		}
	}

    public static void display(Context context, final ImageView img,
                               String imgUrl, ImageLoadingListener listener,
                               ImageLoadingProgressListener progressListener ) {
        // Both branches pass the caller's listener and progress listener along with the shared
        // default options.
        if (img != null &&imgUrl!=null &&  !imgUrl.equals("")) {
            if (!imgUrl.equals(img.getTag())) {
                img.setTag(imgUrl);
                ImageLoader.getInstance().displayImage(imgUrl, img,
                        getOptions(context), listener,progressListener );
            }
        }else{
            ImageLoader.getInstance().displayImage(imgUrl, img,
                    getOptions(context), listener,progressListener );
        }
    }
    /**
     * Shared default options, built by getOptions on its first call and returned as the same
     * instance to every later caller, including listener retries.
     */
    private static  DisplayImageOptions options;
    private static DisplayImageOptions getOptions(Context context) {
        if(options==null){
            options=getBitmapOptions(context);
        }
        return options;
    }

    /**
     * 获得常用的图片配置
     *
     * @return
     */
    private static DisplayImageOptions getBitmapOptions(Context context) {
        // The defaults show a translucent background while loading and icon_img_empty for an empty
        // URI or a failed load; ImageScaleType.NONE keeps the decoded size unscaled, and RGB_565
        // uses 2 bytes per pixel.
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.bg_black_translucent_5dp)
                .showImageForEmptyUri(R.mipmap.icon_img_empty)
                .showImageOnFail(R.mipmap.icon_img_empty)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.NONE)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .resetViewBeforeLoading(true)
                .displayer(new FadeInBitmapDisplayer(100))
                .build();
    }

    /**
     * Default listener for the display methods that take no listener; its Context is read only to
     * fetch the shared options when retrying.
     */
    public static  class MyListener implements ImageLoadingListener{
        private Context context;
        public MyListener(Context context) {
            this.context=context;
        }
        @Override
        public void onLoadingStarted(String imageUri, View view) {
        }

        /**
         * 大图详情时。处理加载失败后的操作
         */
        @Override
        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
            try{
                // A failed URI with "_index" is retried once without it on the same view, passing
                // this listener again; no retry is made when the view is null.
                if(imageUri.contains("_index")){
                    String url=imageUri.replace("_index", "");
                    if(view!=null) {
                        ImageLoader.getInstance().displayImage(url, (ImageView)view,
                                getOptions(context), this);
                    }
                }
            }catch(Exception e){
                e.printStackTrace();
            }
        }

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        }

        @Override
        public void onLoadingCancelled(String imageUri, View view) {
        }
    }


}
