/*
 * Shows the configured images in a full-screen dialog holding a black FrameLayout with a
 * ViewPager. apply must supply a TransferConfig before show. The adapter creates pages lazily,
 * puts an origin image or placeholder and the thumbnail in each, and starts the source load either
 * for every created page or only for the current one. Loads go through the shared Universal Image
 * Loader instance and report to the progress indicator by page position. sourceLoaded and
 * pageImages are shared by the adapter, the page listener and the load callbacks; dismissing the
 * dialog tears down the index indicator and drops the dialog.
 */
package com.lorneria.resicoentp.tilibrary.transfer;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lorneria.resicoentp.tilibrary.style.IIndexIndicator;
import com.lorneria.resicoentp.tilibrary.style.IProgressIndicator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

/**
 * 图片预览：全屏黑底，左右滑动翻页，先显示缩略图再加载原图（进度由IProgressIndicator显示），
 * 页码由IIndexIndicator显示，点击图片或返回键关闭
 */
public class Transferee implements DialogInterface.OnDismissListener {
    private final Context context;
    private TransferConfig config;
    private Dialog dialog;
    /**
     * One flag per page, set when a source load starts and cleared on failure, cancellation or
     * page destruction, so the page can be loaded again later.
     */
    private boolean[] sourceLoaded;
    /**
     * 已创建的页，按页序号
     */
    private final SparseArray<ImageView> pageImages = new SparseArray<>();

    /**
     * Instances come only from getDefault, which builds a new one on every call.
     */
    private Transferee(Context context) {
        this.context = context;
    }

    public static Transferee getDefault(Context context) {
        return new Transferee(context);
    }

    public Transferee apply(TransferConfig config) {
        this.config = config;
        return this;
    }

    public boolean isShown() {
        return dialog != null && dialog.isShowing();
    }

    public void show() {
        // Nothing is shown without a config, while already showing, or with no source URLs; the
        // page count follows the source list, so thumbnails beyond it are never used.
        if (config == null || isShown() || config.getSourceImageList().isEmpty()) {
            return;
        }
        final int count = config.getSourceImageList().size();
        sourceLoaded = new boolean[count];
        pageImages.clear();
        int start = config.getNowThumbnailIndex();
        // An out-of-range start, e.g. 7 with 3 images, falls back to the first page.
        if (start < 0 || start >= count) {
            start = 0;
        }

        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(Color.BLACK);
        final ViewPager viewPager = new ViewPager(context);
        root.addView(viewPager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return count;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                FrameLayout page = new FrameLayout(context);
                ImageView imageView = new ImageView(context);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
                page.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                // Lets onPageSelected find the view of a page that was already created.
                pageImages.put(position, imageView);
                IProgressIndicator progressIndicator = config.getProgressIndicator();
                if (progressIndicator != null) {
                    progressIndicator.attach(position, page);
                }
                container.addView(page);
                showThumbnail(position, imageView);
                if (!config.isJustLoadHitImage() || position == viewPager.getCurrentItem()) {
                    loadSource(position, imageView);
                }
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                IProgressIndicator progressIndicator = config.getProgressIndicator();
                if (progressIndicator != null) {
                    progressIndicator.hideView(position);
                }
                // Clearing the flag lets a recreated page load its source again.
                sourceLoaded[position] = false;
                pageImages.remove(position);
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Writes the selected page back into the config, so showing again with the same
                // config starts there.
                config.setNowThumbnailIndex(position);
                ImageView imageView = pageImages.get(position);
                // In load-on-selection mode, a neighbour page created earlier with only its
                // thumbnail gets its source once it becomes current.
                if (config.isJustLoadHitImage() && imageView != null) {
                    loadSource(position, imageView);
                }
            }
        });
        // false jumps straight to the page without a scroll animation.
        viewPager.setCurrentItem(start, false);

        IIndexIndicator indexIndicator = config.getIndexIndicator();
        if (indexIndicator != null) {
            // Added after the pager, so the label is drawn above it in the FrameLayout.
            indexIndicator.attach(root);
            indexIndicator.onShow(viewPager);
        }

        dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.BLACK));
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
        dialog.setOnDismissListener(this);
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // Only the index indicator is torn down here; sourceLoaded and pageImages are reset by the
        // next show.
        IIndexIndicator indexIndicator = config.getIndexIndicator();
        if (indexIndicator != null) {
            indexIndicator.onHide();
            indexIndicator.onRemove();
        }
        dialog = null;
    }

    /**
     * 先显示缩略图：内存里已有的原始控件图片，否则按缩略图地址加载
     */
    private void showThumbnail(int position, ImageView imageView) {
        ImageView origin = config.getOriginImageView(position);
        if (origin != null && origin.getDrawable() != null) {
            imageView.setImageDrawable(origin.getDrawable());
        } else if (config.getMissPlaceHolder() != 0) {
            imageView.setImageResource(config.getMissPlaceHolder());
        }
        String thumb = config.getThumbnailUrl(position);
        // The thumbnail URL is fetched only when it differs from the source URL; when they match,
        // loadSource fetches it into the same view.
        if (thumb != null && !thumb.equals(config.getSourceUrl(position))) {
            ImageLoader.getInstance().displayImage(thumb, imageView, options());
        }
    }

    private void loadSource(final int position, ImageView imageView) {
        // Stops a second load of the same page, e.g. when both instantiateItem and onPageSelected
        // request it.
        if (sourceLoaded[position]) {
            return;
        }
        sourceLoaded[position] = true;
        String url = config.getSourceUrl(position);
        final IProgressIndicator progressIndicator = config.getProgressIndicator();
        ImageLoader.getInstance().displayImage(url, imageView, options(), new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                if (progressIndicator != null) {
                    progressIndicator.onStart(position);
                }
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                // Cleared so the page can retry when it is selected again or recreated.
                sourceLoaded[position] = false;
                if (config.getErrorPlaceHolder() != 0) {
                    ((ImageView) view).setImageResource(config.getErrorPlaceHolder());
                }
                if (progressIndicator != null) {
                    progressIndicator.hideView(position);
                }
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                if (progressIndicator != null) {
                    progressIndicator.onFinish(position);
                }
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                sourceLoaded[position] = false;
                if (progressIndicator != null) {
                    progressIndicator.hideView(position);
                }
            }
        }, new ImageLoadingProgressListener() {
            @Override
            public void onProgressUpdate(String imageUri, View view, int current, int total) {
                if (progressIndicator != null && total > 0) {
                    // long arithmetic keeps current * 100 from overflowing int on large files; 512
                    // of 2048 bytes gives 25.
                    progressIndicator.onProgress(position, (int) (current * 100L / total));
                }
            }
        });
    }

    /**
     * Built anew on each call, so placeholder changes in a newly applied config take effect; an id
     * of 0 sets no placeholder image.
     */
    private DisplayImageOptions options() {
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(config.getMissPlaceHolder())
                .showImageOnFail(config.getErrorPlaceHolder())
                .showImageForEmptyUri(config.getErrorPlaceHolder())
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
    }
}
