/*
 * Opens images full screen in a dialog whose pages are built on demand from the config's source
 * list. Both entry points end in showImgs(Context, TransferConfig): showImg binds one image to one
 * ImageView, and the RecyclerView variant takes its thumbnails from the rows on screen. The
 * dialog, pager and counter share the config and the URL list through the adapter's closures. Each
 * page is filled by load, which picks a file or a URI source and lends the page its thumbnail's
 * picture as a placeholder.
 */
package com.widget.Image.transfer.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.base.utils.ResourcesUtil;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.widget.Image.transfer.main.TransferConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Full-screen image viewer: swipe between the images, the position ("2/5") at the bottom, a tap
 * closes it. While an image loads, its thumbnail from the screen stands in.
 */
public class TransferUtil {

    public static TransferConfig.Builder getDefaultConfig() {
        return new TransferConfig.Builder();
    }

    public static void showImg(Context context, ImageView imageView, String url) {
        // The builder's index starts at 0, so bindImageView puts imageView at slot 0, the only
        // slot of this one-element list.
        showImgs(context, getDefaultConfig().bindImageView(imageView, Collections.singletonList(url)));
    }

    /**
     * The thumbnails are the imageViewId views in the recycler's rows, row i for image i.
     */
    public static void showImgs(Context context, TransferConfig.Builder builder, RecyclerView recyclerView, int imageViewId) {
        // build() leaves the thumbnail list null; it is filled in below before showing.
        TransferConfig config = builder.build();
        List<View> origins = new ArrayList<>();
        for (int i = 0; i < config.getSourceImageList().size(); i++) {
            // This returns null for rows that are not laid out, e.g. scrolled off screen, so their
            // images open with no placeholder.
            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(i);
            // The found view may be null or not an ImageView; thumbnail() treats both cases as no
            // placeholder.
            origins.add(holder == null ? null : holder.itemView.findViewById(imageViewId));
        }
        config.setOriginImageList(origins);
        showImgs(context, config);
    }

    public static void showImgs(Context context, TransferConfig config) {
        List<String> urls = config.getSourceImageList();
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(Color.BLACK);
        ViewPager pager = new ViewPager(context);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the page's ImageView itself as its key, so a page
                // matches its key by identity.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView imageView = new ImageView(context);
                // A tap anywhere on an image closes the whole viewer.
                imageView.setOnClickListener(v -> dialog.dismiss());
                load(urls.get(position), thumbnail(config, position), imageView);
                container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // This undoes the addView in instantiateItem when the pager drops a page that is
                // far from the current one.
                container.removeView((View) object);
            }
        });
        root.addView(pager);

        TextView index = new TextView(context);
        index.setTextColor(Color.WHITE);
        index.setTextSize(15);
        // With one image (or none) the counter stays hidden, so "1/1" is never shown.
        index.setVisibility(urls.size() > 1 ? View.VISIBLE : View.GONE);
        FrameLayout.LayoutParams indexParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        indexParams.bottomMargin = ResourcesUtil.dip2px(30);
        root.addView(index, indexParams);
        // The listener is added before setCurrentItem so that a jump to a later start page updates
        // the counter.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                index.setText((position + 1) + "/" + urls.size());
            }
        });
        // Clamps the start page into range: index 7 of 5 images gives 4, and -1 gives 0. With an
        // empty list, min gives -1 and max lifts it to 0.
        int now = Math.max(0, Math.min(config.getNowThumbnailIndex(), urls.size() - 1));
        pager.setCurrentItem(now, false);
        // setCurrentItem reports only a change of page, so starting at page 0 calls no listener;
        // the first text is set here.
        index.setText((now + 1) + "/" + urls.size());

        dialog.setContentView(root);
        dialog.show();
    }

    private static ImageView thumbnail(TransferConfig config, int position) {
        List<? extends View> origins = config.getOriginImageList();
        // No placeholder is used when build() was called without thumbnails, or when the list is
        // shorter than the image list.
        if (origins == null || position >= origins.size()) return null;
        View view = origins.get(position);
        return view instanceof ImageView ? (ImageView) view : null;
    }

    /**
     * url is a web address or a local file path.
     */
    private static void load(String url, ImageView thumbnail, ImageView into) {
        // A leading "/" is read as a local file path. Any other string is parsed by Picasso as a
        // URI, e.g. an http address.
        RequestCreator creator = url.startsWith("/") ? Picasso.get().load(new File(url)) : Picasso.get().load(url);
        // Copying through the ConstantState gives the page its own Drawable, so the thumbnail's
        // instance is not shared with a second view. A drawable without a ConstantState gives no
        // placeholder.
        Drawable.ConstantState shown = thumbnail == null || thumbnail.getDrawable() == null
                ? null : thumbnail.getDrawable().getConstantState();
        if (shown != null) {
            creator.placeholder(shown.newDrawable());
        }
        // fit() waits until the page view has a size and loads the image scaled to it;
        // centerInside keeps the whole image visible.
        creator.fit().centerInside().into(into);
    }
}
