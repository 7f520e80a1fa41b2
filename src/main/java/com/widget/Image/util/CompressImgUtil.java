/*
 * Compresses a list of pictures on one background thread and reports the result through a Handler
 * on the main looper. compressMore copies the paths and compresses them one after another with
 * compress, which writes each result under a new random name in the cache's "compress" folder. The
 * first failure ends the batch with failDone and no paths, while files already written stay in the
 * cache.
 */
package com.widget.Image.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Shrinks pictures before upload: the longer side to at most 1280 px, saved as JPEG
 * (quality 80) in the app's cache. Works off the main thread and reports back on it.
 */
public class CompressImgUtil {

    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 80;

    public interface DoneCallback {
        /**
         * The compressed files, in the order of the given paths.
         */
        void successDone(ArrayList<String> compressedPaths);

        void failDone(String msg);
    }

    public static void compressMore(Context context, List<String> paths, DoneCallback callback) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        File dir = new File(context.getCacheDir(), "compress");
        // The copy keeps later changes to the caller's list from reaching the worker thread.
        List<String> sources = new ArrayList<>(paths);
        new Thread(() -> {
            ArrayList<String> results = new ArrayList<>();
            try {
                // The result is ignored. If the folder is missing, the FileOutputStream in
                // compress throws and the batch fails.
                dir.mkdirs();
                for (String path : sources) {
                    results.add(compress(path, dir));
                }
                mainHandler.post(() -> callback.successDone(results));
            } catch (Exception e) {
                mainHandler.post(() -> callback.failDone("图片压缩失败"));
            }
        }).start();
    }

    private static String compress(String path, File dir) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This pass reads only the width and height, without decoding any pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // Halves while the halved side would still reach 1280. For a 4000 px side: 4000/2 = 2000 ≥
        // 1280 gives 2, and 4000/4 = 1000 stops, so the image decodes at 2000. If the size can't
        // be read, outWidth is -1, so the loop never runs and the null decode below throws.
        while (Math.max(options.outWidth, options.outHeight) / (sampleSize * 2) >= MAX_SIDE) {
            sampleSize *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            throw new IOException("not an image: " + path);
        }
        int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longer > MAX_SIDE) {
            // A 2000×1500 decode gives a scale of 0.64, so the output is 1280×960; max(1, …) keeps
            // very thin images at least 1 px.
            float scale = (float) MAX_SIDE / longer;
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap,
                    Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
            // createScaledBitmap can hand back the same bitmap, which must not be recycled while
            // still in use.
            if (scaled != bitmap) {
                bitmap.recycle();
                bitmap = scaled;
            }
        }
        File out = new File(dir, UUID.randomUUID() + ".jpg");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, stream);
        } finally {
            // This frees the pixels even when the file could not be written.
            bitmap.recycle();
        }
        return out.getAbsolutePath();
    }
}
