/*
 * Opens image picking and cropping screens for a BaseActivity and tags each launch with a request
 * code. The activity's result handler uses those codes to tell the two apart. Picking first asks
 * for camera and storage permissions through PermissionUtil and starts MultiImageSelectorActivity
 * only after all are granted. Cropping sends a system crop Intent and hands back the path of the
 * file the result is written to.
 */
package com.lorneria.common;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.base.base.BaseActivity;
import com.base.utils.toast.ToastUtils;
import com.widget.Image.mulImgSelector.MultiImageSelectorActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.UUID;

/**
 * @description: 图片工具类
 */
public class MulImgUtil {
    /**
     * Request codes passed to startActivityForResult: REQUEST_IMAGE for the picker and
     * REQUEST_IMAGE_CROP for the crop screen.
     */
    public static final int REQUEST_IMAGE = 7500;
    public static final int REQUEST_IMAGE_CROP = 7501;

    /**
     * Default cap on selected images, used by the two shorter goPickImg overloads and whenever
     * imgCount is 0.
     */
    public static final int MAX_COUNT = 200;

    public static void goPickImg(BaseActivity ctx) {
        goPickImg(ctx, null, MAX_COUNT);
    }

    public static void goPickImg(BaseActivity ctx, ArrayList<String> defaultDataArray) {
        goPickImg(ctx, defaultDataArray, MAX_COUNT);
    }

    /**
     * Same as goPickImg with a cap of one image.
     */
    public static void goPickOneImg(BaseActivity ctx, ArrayList<String> defaultDataArray) {
        goPickImg(ctx, defaultDataArray, 1);
    }

    public static void goPickImg(BaseActivity ctx, ArrayList<String> defaultDataArray, int imgCount) {
        // The picker opens only in onSuccess. A denial shows one of two toasts, depending on
        // whether the system would still show the permission request again.
        PermissionUtil.ApplyPermissionCallBack applyPermissionCallBack = new PermissionUtil.ApplyPermissionCallBack() {
            @Override
            public void onSuccess() {
                // An imgCount of 0 is replaced by MAX_COUNT, so goPickImg(ctx, null, 0) allows 200
                // images; other values are passed as given.
                Intent intent = new Intent(ctx, MultiImageSelectorActivity.class);

                // whether show camera
                intent.putExtra("show_camera", true);

                // max select image amount
                intent.putExtra("max_select_count", imgCount == 0 ? MAX_COUNT : imgCount);
                // select mode
                intent.putExtra("select_count_mode", 1);

                // default data
                if (defaultDataArray != null) {
                    // Preselected paths are sent only when a list is given; null leaves the picker
                    // with no default selection.
                    intent.putStringArrayListExtra("default_list", defaultDataArray);
                }

                ctx.startActivityForResult(intent, REQUEST_IMAGE);
            }

            @Override
            public void onCancel() {
                ToastUtils.show("不授予相机权限会影响APP正常使用");
            }

            @Override
            public void onReject() {
                ToastUtils.show("请到设置页面授予相机权限");
            }
        };

        PermissionUtil.applyPermission(ctx, applyPermissionCallBack,
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Returns the output file's absolute path at once, before the crop runs. The caller must keep
     * it and read the file when the REQUEST_IMAGE_CROP result arrives.
     */
    public static String goCropImg(Uri uri, BaseActivity ctx) {

        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra("crop", true);
        intent.putExtra("aspectX", 1);// 宽高比
        intent.putExtra("aspectY", 1);
        // Asks for a square 1:1 crop scaled to 300 by 300 pixels.
        intent.putExtra("outputX", 300);// 输出结果的宽高
        intent.putExtra("outputY", 300);

        // A random UUID names each output, so each crop writes a new file in the external storage
        // root, such as <root>/<uuid>.png, instead of overwriting one.
        File path = new File(Environment.getExternalStorageDirectory(), "/" + UUID.randomUUID().toString() + ".png");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(path));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());// 图片输出编码
        intent.putExtra("noFaceDetection", true);// 不做脸部识别
        intent.putExtra("return-data", true);// 同时以参数形式返回数据
        ctx.startActivityForResult(intent, REQUEST_IMAGE_CROP);
        return path.getAbsolutePath();
    }

}
