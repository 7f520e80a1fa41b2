/*
 * Decodes images from files or bitmaps, optionally downsamples them so the longer side fits a
 * limit, re-encodes them as JPEG and writes them to file paths. The two ratio overloads decode
 * bounds only, compute an integer inSampleSize, then decode again at that rate. storeImage and
 * compressAndGenImage(Bitmap, ...) write the result, either at full quality or by stepping quality
 * down until a KB limit is met. The path-based wrappers chain these and delete the source file
 * only after the write has returned.
 */
package com.lorneria.resicoentp.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 封装了图片缩放等操作的工厂类 
 */
public class ImageFactory {

    /**
     * 根据 imagePath 获得 Bitmap
     * 
     * @param imagePath
     * @return
     */
    public static Bitmap getBitmap(String imagePath) {
        // Decodes the whole image at full resolution (sample size 1) in RGB_565, at 2 bytes per
        // pixel, so a 4000x3000 photo takes about 24 MB; returns null if the file cannot be
        // decoded.
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = false;
        opts.inPurgeable = true;
        opts.inInputShareable = true;
        opts.inSampleSize = 1;
        opts.inPreferredConfig = Bitmap.Config.RGB_565;
        return BitmapFactory.decodeFile(imagePath, opts);
    }

    /**
     * 在sd卡上存图片
     * 
     * @param bm
     * @param filePath
     * @throws FileNotFoundException
     */
    public  void storeImage(Bitmap bm, String filePath)
            throws FileNotFoundException {
        // Opening the stream throws FileNotFoundException before anything is written; once it is
        // open, the stream is closed even if compress throws, and a failure while closing is
        // ignored.
        FileOutputStream fos = new FileOutputStream(filePath);
        try {
            bm.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        } finally {
            try {
                fos.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * 不失真！仅对大图压缩的方法
     * 
     * @param srcPath
     * @param maxW
     * @param maxH
     * @return
     */
    public static Bitmap ratio(String srcPath, float maxW, float maxH) {
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        // 开始读入图片，此时把options.inJustDecodeBounds 设回true，即只读边不读内容
        newOpts.inJustDecodeBounds = true;
        newOpts.inPreferredConfig = Bitmap.Config.RGB_565;
        // With inJustDecodeBounds set, this call returns no bitmap and only fills outWidth and
        // outHeight.
        BitmapFactory.decodeFile(srcPath, newOpts);
        newOpts.inJustDecodeBounds = false;
        int w = newOpts.outWidth;
        int h = newOpts.outHeight;
        float hh = maxH;
        float ww = maxW;
        // 缩放比。由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
        int be = 1;// be=1表示不缩放
        // Only the longer side is checked against its own limit, and the factor truncates: a
        // 4000x3000 image with maxW 1000 gives be = 4 (1000x750), and 2500x2000 gives be = 2. A
        // square image matches neither branch and is decoded unscaled.
        if (w > h && w > ww) {// 如果宽度大的话根据宽度固定大小缩放
            be = (int) (newOpts.outWidth / ww);
        } else if (w < h && h > hh) {// 如果高度高的话根据高度固定大小缩放
            be = (int) (newOpts.outHeight / hh);
        }
        if (be <= 0)
            be = 1;
        // The decoder may round inSampleSize down to a power of two, so a computed 3 still decodes
        // at half size.
        newOpts.inSampleSize = be;// 设置缩放比例
        // 重新读入图片，注意此时已经把options.inJustDecodeBounds 设回false了
        return BitmapFactory.decodeFile(srcPath, newOpts);
    }

    /**
     * 压缩图片 用于服务器获取
     * 
     * @param newBitmap
     * @param desFile
     * @param sizeLimit 单位KB
     * @throws IOException
     */
    public static void compressAndGenImage(Bitmap newBitmap, String desFile,int sizeLimit)
            throws IOException {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        int options = 100;

        // The encoding starts at quality 100, and the loop compares the size in whole KB using
        // integer division, dropping quality by 10 per pass. With sizeLimit 200, a 300 KB result
        // is retried at 90, 80 and so on. The loop stops at quality 0 even if the limit is still
        // exceeded, and that last encoding is what gets written.
        newBitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);

        // 循环判断如果压缩后图片是否大于sizeLimit,大于继续压缩
        while (baos.toByteArray().length / 1024 > sizeLimit && options > 0) {
            baos.reset();// 重置baos即清空baos

            options -= 10; // 每次都减少10

            newBitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
        }

        FileOutputStream fos = new FileOutputStream(desFile);
        fos.write(baos.toByteArray());

        fos.flush();
        fos.close();
    }

    /**
     * 把图片压缩到sizeLimit(KB)以内
     * 
     * @param srcPath
     * @param desPath
     * @throws IOException
     */
    public void compressAndGenImage(String srcPath, String desPath,int sizeLimit,boolean delete)
            throws IOException {
        // The source is decoded at full size before compression, and the file is deleted only when
        // delete is set and compressing and writing returned without throwing.
        Bitmap bitmap = getBitmap(srcPath);
        compressAndGenImage(bitmap, desPath,sizeLimit);
        
        if (delete){
            File file = new File(srcPath);
            if(file.exists()){
                file.delete();
            }
        }
    }

    /**
     * 按照原图比例压缩图片
     * 
     * @param b
     * @param fileName
     * @param requestWidth
     * @param requestHeight
     * @throws FileNotFoundException
     */
    public void ratioAndGenThumb(Bitmap b,String fileName, float requestWidth,
    		float requestHeight) throws FileNotFoundException {
    	// Uses the instance ratio(Bitmap, ...) overload, which round-trips the bitmap through JPEG
    	// before downsampling.
    	Bitmap newBitmap = ratio(b,requestWidth,requestHeight);
        storeImage(newBitmap, fileName);
    }

     

     /**
     * 按照原图比例压缩图片
     * 
     * @param srcPath
     * @param desPath
     * @param requestWidth
     * @param requestHeight
     * @throws FileNotFoundException
     */
    public void ratioAndGenThumb(String srcPath, String desPath, float requestWidth,
            float requestHeight, boolean delete) throws FileNotFoundException {
        Bitmap newBitmap = ratio(srcPath, requestWidth, requestHeight);
        storeImage(newBitmap, desPath);
        if (delete){
            File file = new File(srcPath);
            if(file.exists()){
                file.delete();
            }
        }
    }

   
    /**
     * 不失真！仅对大图压缩的方法
     *
     * @param bit
     * @param maxW
     * @param maxH
     * @return
     */
    public Bitmap ratio(Bitmap bit, float maxW, float maxH) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        bit.compress(Bitmap.CompressFormat.JPEG, 100, os);
        // A bitmap whose quality-100 JPEG exceeds 1024 KB is re-encoded at quality 50 before it is
        // measured and downsampled, so the returned image also carries that extra compression.
        if (os.toByteArray().length / 1024 > 1024) {
            //清空os
            os.reset();
            //压缩到原来的50%
            bit.compress(Bitmap.CompressFormat.JPEG, 50, os);
        }
        InputStream is = new ByteArrayInputStream(os.toByteArray());
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        // 开始读入图片，此时把options.inJustDecodeBounds 设回true，即只读边不读内容
        newOpts.inJustDecodeBounds = true;
        newOpts.inPreferredConfig = Bitmap.Config.RGB_565;
        Bitmap bitmap = BitmapFactory.decodeStream(is, null, newOpts);
        newOpts.inJustDecodeBounds = false;
        int w = newOpts.outWidth;
        int h = newOpts.outHeight;
        float hh = maxH;
        float ww = maxW;
        // 缩放比。由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
        int be = 1;// be=1表示不缩放
        if (w > h && w > ww) {// 如果宽度大的话根据宽度固定大小缩放
            be = (int) (newOpts.outWidth / ww);
        } else if (w < h && h > hh) {// 如果高度高的话根据高度固定大小缩放
            be = (int) (newOpts.outHeight / hh);
        }
        if (be <= 0)
            be = 1;
        newOpts.inSampleSize = be;// 设置缩放比例
        // 重新读入图片，注意此时已经把options.inJustDecodeBounds 设回false了
        is = new ByteArrayInputStream(os.toByteArray());
        // The final decode reads from the fresh stream over the same bytes created just above,
        // because the bounds pass has already consumed the first stream.
        bitmap = BitmapFactory.decodeStream(is, null, newOpts);
        return bitmap;
    }
}
