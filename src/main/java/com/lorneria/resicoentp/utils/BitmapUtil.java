/*
 * Shrinks a picture file before upload and writes the result as a JPEG beside the source, or in
 * the app cache when that folder is read-only. compressImage first reads only the image bounds,
 * picks a power-of-two sample size, decodes, then lowers JPEG quality step by step until the bytes
 * fit. A decode or write failure returns the input path unchanged.
 */
package com.lorneria.resicoentp.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lorneria.resicoentp.App;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 上传前压缩图片
 */
public class BitmapUtil {
    private static final int DEFAULT_MAX_KB = 500;
    private static final int MAX_SIDE = 1920;

    public static String compressImage(String path) {
        return compressImage(path, DEFAULT_MAX_KB);
    }

    /**
     * 缩到长边不超过1920像素并降低JPEG质量，直到不超过 maxKb；返回压缩后文件的路径，
     * 无法解码时返回原路径
     */
    public static String compressImage(String path, int maxKb) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // The sample size doubles until the long side fits. For 4000x3000 the long side is 4000 at
        // sample 1, 2000 at sample 2 and 1000 at sample 4, so about 1000x750 is decoded. If the
        // bounds read fails, the sizes are negative and the sample stays 1.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return path;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Size is counted in whole KB, so 500.9 KB counts as 500 and passes. Quality goes 90, 80
        // and so on down to 10, and at 10 the result is kept even if it is still above maxKb.
        while (out.size() / 1024 > maxKb && quality > 10) {
            out.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        // The same picture always gives the same name, next to it: a.jpg -> acompress.jpg, so callers turn a
        // compressed path back into its picture with replace("compress.", ".") (cache folder if that one is read-only).
        File source = new File(path);
        String name = source.getName();
        int dot = name.lastIndexOf('.');
        name = dot < 0 ? name + "compress.jpg" : name.substring(0, dot) + "compress" + name.substring(dot);
        File dir = source.getParentFile() != null && source.getParentFile().canWrite() ? source.getParentFile() : App.getApp().getCacheDir();
        File file = new File(dir, name);
        try (FileOutputStream fos = new FileOutputStream(file)) {
            out.writeTo(fos);
        } catch (IOException e) {
            e.printStackTrace();
            return path;
        }
        return file.getPath();
    }

    /**
     * 图片所占字节数
     */
    public static int getBitmapSize(Bitmap bitmap) {
        // Counts the bytes of the decoded pixels, not the file size. For example, 1000x750 in
        // ARGB_8888 at 4 bytes per pixel is 3,000,000.
        return bitmap.getByteCount();
    }
}
