package com.base.utils.image;

import com.squareup.picasso.Transformation;

/**
 * ImageUtil 的加载选项，0 表示不设置。
 */
public class ImageOption {
    /* 占位图 */
    public int mDrawable;
    /* 加载失败图 */
    public int mErrorDrawable;
    public Transformation transfromation;
    /* 两者都不为 0 时按此尺寸 centerCrop */
    public int resize_x;
    public int resize_y;
}
