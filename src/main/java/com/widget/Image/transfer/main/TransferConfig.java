package com.widget.Image.transfer.main;

import android.view.View;
import android.widget.ImageView;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * What TransferUtil shows: the images (URLs or local paths), the one to open at, and the
 * thumbnails on screen whose pictures stand in while the images load.
 */
public class TransferConfig {

    private final List<String> sourceImageList;
    private final int nowThumbnailIndex;
    private List<? extends View> originImageList;

    private TransferConfig(List<String> sourceImageList, int nowThumbnailIndex, List<? extends View> originImageList) {
        this.sourceImageList = sourceImageList;
        this.nowThumbnailIndex = nowThumbnailIndex;
        this.originImageList = originImageList;
    }

    public List<String> getSourceImageList() {
        return sourceImageList;
    }

    public int getNowThumbnailIndex() {
        return nowThumbnailIndex;
    }

    /**
     * The thumbnail of image i at index i; entries may be null.
     */
    public List<? extends View> getOriginImageList() {
        return originImageList;
    }

    public void setOriginImageList(List<? extends View> originImageList) {
        this.originImageList = originImageList;
    }

    public static class Builder {
        private List<String> sourceImageList = Collections.emptyList();
        private int nowThumbnailIndex;

        public Builder setSourceImageList(List<String> sourceImageList) {
            this.sourceImageList = sourceImageList;
            return this;
        }

        public Builder setNowThumbnailIndex(int nowThumbnailIndex) {
            this.nowThumbnailIndex = nowThumbnailIndex;
            return this;
        }

        public TransferConfig build() {
            return new TransferConfig(sourceImageList, nowThumbnailIndex, null);
        }

        /**
         * Shows sourceImageList, with imageView as the thumbnail of the image opened first.
         */
        public TransferConfig bindImageView(ImageView imageView, List<String> sourceImageList) {
            this.sourceImageList = sourceImageList;
            View[] origins = new View[sourceImageList.size()];
            if (nowThumbnailIndex >= 0 && nowThumbnailIndex < origins.length) {
                origins[nowThumbnailIndex] = imageView;
            }
            return new TransferConfig(sourceImageList, nowThumbnailIndex, Arrays.asList(origins));
        }
    }
}
