/*
 * Holds the settings of one image preview and answers per-page lookups for the viewer. A Builder
 * collects URL lists, placeholders, indicators and the load mode. One of its bind methods ends the
 * chain by copying them into a new config together with the view that opened the preview, either a
 * single ImageView or a RecyclerView plus an item child id. The lookups accept null lists and
 * out-of-range positions, returning null or falling back, so the viewer can ask about any page.
 * nowThumbnailIndex is the only value with a setter and is rewritten as the viewer changes page.
 */
package com.lorneria.resicoentp.tilibrary.transfer;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.lorneria.resicoentp.tilibrary.style.IIndexIndicator;
import com.lorneria.resicoentp.tilibrary.style.IProgressIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片预览的参数：缩略图和原图地址、占位图、进度和页码指示器、起始页，
 * 以及打开预览的原始控件（单个ImageView或RecyclerView中的条目图片）
 */
public class TransferConfig {
    /**
     * Start page of the preview; no Builder method sets it, so it stays 0 until
     * setNowThumbnailIndex is called.
     */
    private int nowThumbnailIndex;
    /**
     * Drawable resource ids; 0 means no placeholder.
     */
    private int missPlaceHolder;
    private int errorPlaceHolder;
    private boolean justLoadHitImage;
    private List<String> thumbnailImageList;
    private List<String> sourceImageList;
    private IProgressIndicator progressIndicator;
    private IIndexIndicator indexIndicator;
    /**
     * 打开预览的控件，按页序号对应；没有对应控件的页为null
     */
    private List<ImageView> originImageList;
    /**
     * Set only by bindRecyclerView, in which case originImageList stays null; imageId is the child
     * looked up inside each item.
     */
    private RecyclerView recyclerView;
    private int imageId;

    public static Builder build() {
        return new Builder();
    }

    public int getNowThumbnailIndex() {
        return nowThumbnailIndex;
    }

    public void setNowThumbnailIndex(int nowThumbnailIndex) {
        this.nowThumbnailIndex = nowThumbnailIndex;
    }

    public int getMissPlaceHolder() {
        return missPlaceHolder;
    }

    public int getErrorPlaceHolder() {
        return errorPlaceHolder;
    }

    public boolean isJustLoadHitImage() {
        return justLoadHitImage;
    }

    /**
     * Never returns null; a missing list yields a new empty list on each call, so items added to
     * that result are not kept.
     */
    public List<String> getThumbnailImageList() {
        return thumbnailImageList == null ? new ArrayList<String>() : thumbnailImageList;
    }

    public List<String> getSourceImageList() {
        return sourceImageList == null ? new ArrayList<String>() : sourceImageList;
    }

    public IProgressIndicator getProgressIndicator() {
        return progressIndicator;
    }

    public IIndexIndicator getIndexIndicator() {
        return indexIndicator;
    }

    /**
     * 第position页的原始控件：绑定的ImageView，或RecyclerView第position个条目中的imageId控件
     */
    public ImageView getOriginImageView(int position) {
        // With a RecyclerView bound, the result comes from it alone; an item that has scrolled off
        // screen has no holder and gives null.
        if (recyclerView != null) {
            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
            if (holder != null) {
                View view = holder.itemView.findViewById(imageId);
                if (view instanceof ImageView) {
                    return (ImageView) view;
                }
            }
            return null;
        }
        // Single-view bindings store one view at index 0, so only page 0 finds an origin view.
        if (originImageList != null && position >= 0 && position < originImageList.size()) {
            return originImageList.get(position);
        }
        return null;
    }

    /**
     * 第position页先显示的地址：有缩略图用缩略图，否则用原图
     */
    public String getThumbnailUrl(int position) {
        List<String> thumbs = getThumbnailImageList();
        // Null or empty entries count as missing: with thumbnails ["", "t1"], page 0 falls back to
        // its source URL and page 1 gets "t1".
        if (position >= 0 && position < thumbs.size() && thumbs.get(position) != null && !thumbs.get(position).isEmpty()) {
            return thumbs.get(position);
        }
        return getSourceUrl(position);
    }

    public String getSourceUrl(int position) {
        List<String> sources = getSourceImageList();
        // An out-of-range position gives null instead of throwing.
        return position >= 0 && position < sources.size() ? sources.get(position) : null;
    }

    /**
     * Each setter returns the builder for chaining. The lists are stored by reference, so changes
     * made to them after binding show up in the config.
     */
    public static class Builder {
        private int missPlaceHolder;
        private int errorPlaceHolder;
        private boolean justLoadHitImage;
        private List<String> thumbnailImageList;
        private List<String> sourceImageList;
        private IProgressIndicator progressIndicator;
        private IIndexIndicator indexIndicator;

        public Builder setThumbnailImageList(List<String> thumbnailImageList) {
            this.thumbnailImageList = thumbnailImageList;
            return this;
        }

        public Builder setSourceImageList(List<String> sourceImageList) {
            this.sourceImageList = sourceImageList;
            return this;
        }

        public Builder setMissPlaceHolder(int missPlaceHolder) {
            this.missPlaceHolder = missPlaceHolder;
            return this;
        }

        public Builder setErrorPlaceHolder(int errorPlaceHolder) {
            this.errorPlaceHolder = errorPlaceHolder;
            return this;
        }

        public Builder setProgressIndicator(IProgressIndicator progressIndicator) {
            this.progressIndicator = progressIndicator;
            return this;
        }

        public Builder setIndexIndicator(IIndexIndicator indexIndicator) {
            this.indexIndicator = indexIndicator;
            return this;
        }

        /**
         * true：只加载当前显示页的原图；false：打开时加载所有页的原图
         */
        public Builder setJustLoadHitImage(boolean justLoadHitImage) {
            this.justLoadHitImage = justLoadHitImage;
            return this;
        }

        /**
         * 单张图片，原图即缩略图
         */
        public TransferConfig bindImageView(ImageView imageView, String imageUrl) {
            return bindImageView(imageView, imageUrl, imageUrl);
        }

        public TransferConfig bindImageView(ImageView imageView, String thumbUrl, String sourceUrl) {
            // Replaces both lists with one-element lists, discarding anything set earlier through
            // setThumbnailImageList or setSourceImageList.
            thumbnailImageList = new ArrayList<>();
            thumbnailImageList.add(thumbUrl);
            sourceImageList = new ArrayList<>();
            sourceImageList.add(sourceUrl);
            return create(imageView, null, 0);
        }

        /**
         * 多张图片由同一个控件打开，图片地址为sourceUrlList（未设置原图列表时）
         */
        public TransferConfig bindImageView(ImageView imageView, List<String> sourceUrlList) {
            // A source list already set wins over sourceUrlList; the thumbnail list is left as it
            // was.
            if (sourceImageList == null) {
                sourceImageList = sourceUrlList;
            }
            return create(imageView, null, 0);
        }

        /**
         * 图片来自列表：第i页对应第i个条目中id为imageId的控件
         */
        public TransferConfig bindRecyclerView(RecyclerView recyclerView, int imageId) {
            // Only the RecyclerView and id are kept; item views are looked up at preview time, so
            // they reflect the list's layout then.
            return create(null, recyclerView, imageId);
        }

        private TransferConfig create(ImageView imageView, RecyclerView recyclerView, int imageId) {
            TransferConfig config = new TransferConfig();
            config.missPlaceHolder = missPlaceHolder;
            config.errorPlaceHolder = errorPlaceHolder;
            config.justLoadHitImage = justLoadHitImage;
            config.thumbnailImageList = thumbnailImageList;
            config.sourceImageList = sourceImageList;
            config.progressIndicator = progressIndicator;
            config.indexIndicator = indexIndicator;
            config.recyclerView = recyclerView;
            config.imageId = imageId;
            // The only place originImageList is filled, always with one view.
            if (imageView != null) {
                config.originImageList = new ArrayList<>();
                config.originImageList.add(imageView);
            }
            return config;
        }
    }
}
