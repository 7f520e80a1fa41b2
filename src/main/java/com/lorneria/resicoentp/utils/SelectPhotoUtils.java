/*
 * Starts a helper activity that opens the system content picker for images, copies each chosen
 * picture into the app cache, and returns the copied file paths. The same "select_result" extra
 * carries already chosen paths in and the final list out. maxCount is passed under its own extra
 * and caps the whole list.
 */
package com.lorneria.resicoentp.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * 相册选图：结果以请求码 110 返回，"select_result" 中为图片的本地路径列表
 */
public class SelectPhotoUtils {
    public static final int REQUEST_CODE = 110;
    public static final String EXTRA_RESULT = "select_result";
    private static final String EXTRA_MAX_COUNT = "maxCount";

    public static void selectPhoto(Activity activity) {
        showSelectPhoto(activity, 1);
    }

    public static void showSelectPhoto(Activity activity, int maxCount) {
        showSelectPhoto(activity, maxCount, null);
    }

    /**
     * selected 为已选的图片，多选时排在返回列表的前面，总数不超过 maxCount
     */
    public static void showSelectPhoto(Activity activity, int maxCount, ArrayList<String> selected) {
        Intent intent = new Intent(activity, PickPhotoActivity.class);
        intent.putExtra(EXTRA_MAX_COUNT, maxCount);
        // PickPhotoActivity reads these paths back and, in multi-select mode, puts them at the
        // front of the result.
        intent.putStringArrayListExtra(EXTRA_RESULT, selected);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * 打开系统相册，把选中的图片复制到缓存目录后返回路径
     */
    public static class PickPhotoActivity extends Activity {
        private int mMaxCount;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Read on every onCreate, so the limit survives recreation.
            mMaxCount = getIntent().getIntExtra(EXTRA_MAX_COUNT, 1);
            // The picker is launched only on a fresh start. After recreation it is already open
            // and its result still arrives, so launching again would open a second picker.
            if (savedInstanceState == null) {
                Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
                pick.setType("image/*");
                // Multiple selection is requested only when more than one picture is allowed.
                pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, mMaxCount > 1);
                startActivityForResult(pick, 1);
            }
        }

        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // Backing out of the picker returns RESULT_CANCELED with no list.
            if (resultCode != RESULT_OK || data == null) {
                setResult(RESULT_CANCELED);
                finish();
                return;
            }
            ArrayList<Uri> uris = new ArrayList<>();
            // Multiple picks arrive as ClipData and a single pick through getData. A picker may
            // use ClipData even for one item; the cap below still applies.
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
            ArrayList<String> result = new ArrayList<>();
            ArrayList<String> selected = getIntent().getStringArrayListExtra(EXTRA_RESULT);
            // In single mode earlier picks are dropped, so the new picture replaces them.
            if (mMaxCount > 1 && selected != null) {
                result.addAll(selected);
            }
            for (Uri uri : uris) {
                // Stops once the total reaches the cap: with a maximum of 9 and 7 already chosen,
                // only the first 2 new pictures are kept.
                if (result.size() >= mMaxCount) {
                    break;
                }
                // The timestamp plus the current list size keeps file names distinct within one
                // batch.
                File file = new File(getCacheDir(), "select_" + System.currentTimeMillis() + "_" + result.size() + ".jpg");
                try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                    result.add(file.getPath());
                } catch (Exception e) {
                    e.printStackTrace();
                    // A failed copy deletes the partial file and is skipped. The list may
                    // therefore be shorter than the pick, even empty, while the result is still
                    // RESULT_OK.
                    file.delete();
                }
            }
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_RESULT, result));
            finish();
        }
    }
}
