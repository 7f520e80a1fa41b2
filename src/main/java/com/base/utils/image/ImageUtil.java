/*
 * Loads images into ImageView widgets through Picasso, and fetches a bare Bitmap for a Callback.
 * The display overloads feed into each other: a FileBean becomes its preview URL, three-argument
 * forms pass null options, and four-argument forms turn caching on. Every path ends in one of the
 * three five-argument methods that build a RequestCreator. Null options fall back to
 * getDefaultImageOption. getBitmap keeps its anonymous Target in sPendingTargets while a load is
 * running.
 */
package com.base.utils.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.base.R;
import com.base.bean.FileBean;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Target;

import java.io.File;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class ImageUtil {

  /**
   * Holds strong references to in-flight getBitmap Targets. Picasso keeps targets only weakly, so
   * without this set an anonymous Target could be collected before its callback runs.
   */
  private static final Set<Target> sPendingTargets = Collections.synchronizedSet(new HashSet<Target>());


  public static void display(Context mContext, FileBean bean, final ImageView img) {
    display(mContext, bean, img, null);
  }

  public static void display(Context mContext, FileBean bean, final ImageView img,
                             final ImageOption options) {
    // A null bean is passed on as a null URL, which the URL overload turns into the empty-image
    // fallback.
    if(bean == null){
        display(mContext,(String)null,img,options);
    }else {
        display(mContext,bean.getPreviewUrl(),img,options);
    }
  }

  public static void display(Context mContext, String url, final ImageView img) {
    display(mContext, url, img, null);
  }

  public static void display(Context mContext, String url, final ImageView img,
                             final ImageOption options) {
        display(mContext,url,img,options,true);
  }
    /**
     * Does nothing for a null ImageView. With isCache false, Picasso skips the memory cache lookup
     * and the disk cache, so the image is fetched again from the network.
     */
    public static void display(Context mContext, String url, final ImageView img,
                             final ImageOption options,boolean isCache) {
    if (img == null) {
      return;
    }
    // A null or empty URL never reaches Picasso's URL load. It shows a resource instead, going
    // through the resource overload with default options: the caller's error drawable if set,
    // otherwise bg_empty.
    if (TextUtils.isEmpty(url)) {
      if (options != null && options.mErrorDrawable != 0) {
        display(mContext, options.mErrorDrawable, img);
      } else {
        display(mContext, R.drawable.bg_empty, img);
      }
      return;
    }
      final ImageOption imageOption;
    // Caller options are used as given and not merged with the defaults. For example, an
    // ImageOption with mDrawable 0 shows no placeholder at all, and a zero mErrorDrawable means no
    // error drawable.
    if (options == null) {
        imageOption  = getDefaultImageOption();
    }else{
        imageOption  = options;
    }
    RequestCreator creator = Picasso.get().load(url);
      if (!isCache) {
          creator.memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE);
      }
      if (imageOption.transfromation != null) {
          creator.transform(imageOption.transfromation);
      }
      if(imageOption.mErrorDrawable != 0){
          creator.error(imageOption.mErrorDrawable);
      }
      if(imageOption.mDrawable != 0){
          creator.placeholder(imageOption.mDrawable);
      }
      // Resizing needs both sides set. For example, resize_x 200 with resize_y 0 leaves the image
      // at its natural size. centerCrop is chained only here because Picasso refuses center
      // cropping without target dimensions.
      if (imageOption.resize_x != 0 && imageOption.resize_y != 0) {
          creator.resize(imageOption.resize_x, imageOption.resize_y).centerCrop();
      }
      creator.into(img);



  }

  public static void display(Context mContext, int resourceId, final ImageView img) {
    display(mContext, resourceId, img, null);
  }

  public static void display(Context mContext, int resourceId, final ImageView img,
                             final ImageOption options) {

      display(mContext, resourceId, img, options, true);

  }
    public static void display(Context mContext, int resourceId, final ImageView img,
                             final ImageOption options,boolean isCache) {

    if (img == null) {
      return;
    }
    final ImageOption imageOption;
    if (options == null) {
      imageOption = getDefaultImageOption();
    } else {
      imageOption = options;
    }

      RequestCreator creator = Picasso.get().load(resourceId);
      if (!isCache) {
          creator.memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE);
      }
      if (imageOption.transfromation != null) {
          creator.transform(imageOption.transfromation);
      }
      if(imageOption.mErrorDrawable != 0){
        creator.error(imageOption.mErrorDrawable);
      }
      if(imageOption.mDrawable != 0){
        creator.placeholder(imageOption.mDrawable);
      }
      if (imageOption.resize_x != 0 && imageOption.resize_y != 0) {
        creator.resize(imageOption.resize_x, imageOption.resize_y).centerCrop();
      }
      creator.into(img);



  }

  public static void display(Context mContext, File file, final ImageView img) {
    display(mContext, file, img, null);
  }

  public static void display(Context mContext, File file, final ImageView img,
                             final ImageOption options) {
    display(mContext, file, img, options, true);

  }
  /**
   * Mirrors the URL path for a local file, but without the empty-input fallback.
   */
  public static void display(Context mContext, File file, final ImageView img,
                             final ImageOption options,boolean isCache) {
    if (img == null) {
      return;
    }
    final ImageOption imageOption;
    if (options == null) {
      imageOption = getDefaultImageOption();
    } else {
      imageOption = options;
    }
    RequestCreator creator = Picasso.get().load(file);
      if (!isCache) {
          creator.memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE);
      }
      if (imageOption.transfromation != null) {
          creator.transform(imageOption.transfromation);
      }
      if(imageOption.mErrorDrawable != 0){
          creator.error(imageOption.mErrorDrawable);
      }
      if(imageOption.mDrawable != 0){
          creator.placeholder(imageOption.mDrawable);
      }
      if (imageOption.resize_x != 0 && imageOption.resize_y != 0) {
          creator.resize(imageOption.resize_x, imageOption.resize_y).centerCrop();
      }
      creator.into(img);
  }

  /**
   * Builds a new instance on each call, so a caller may change it without affecting others.
   * bg_empty serves as both the placeholder and the error image.
   */
  public static ImageOption getDefaultImageOption() {
    ImageOption options = new ImageOption();
    options.mDrawable = R.drawable.bg_empty;
    options.mErrorDrawable = R.drawable.bg_empty;
    return options;
  }

    /**
     * Result sink for getBitmap. onLoading only ever receives a fixed 100 when the load starts.
     */
    public interface Callback {
        /**
         * 成功
         *
         * @param obj
         */
        void onSuccess(Bitmap obj);

        /**
         * 失败
         *
         * @param msg
         */
        void onFail(String msg);

        /**
         * 加载中
         *
         * @param progress
         */
        void onLoading(int progress);
    }

    /**
     * 异步获取bitmap 返回到回调中
     *
     * @param path
     *            路径
     * @param callback
     *            回调
     */
    public static void getBitmap(String path, final Callback callback) {

        // A null or empty path fails at once on the caller's thread with a fixed message, without
        // touching Picasso.
        if (!TextUtils.isEmpty(path)) {
            Picasso.get().load(path).into(new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    // Drops the strong reference so the Target can be collected. A memory-cache
                    // hit can arrive here without onPrepareLoad, in which case the remove has no
                    // effect.
                    sPendingTargets.remove(this);
                    if (callback != null) {
                        callback.onSuccess(bitmap);
                    }
                }

                @Override
                public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                    sPendingTargets.remove(this);
                    if (callback != null) {
                        // The message may be null if the exception carries none.
                        callback.onFail(e.getMessage());
                    }
                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {
                    // Added before the download begins and kept until the loaded or failed
                    // callback removes it.
                    sPendingTargets.add(this);
                    if (callback != null) {
                        callback.onLoading(100);
                    }
                }
            });
        } else {
            if (callback != null) {
                callback.onFail("图片地址为空");
            }
        }

    }
}
