package com.lorneria.common.utils;

import android.text.TextUtils;

import com.base.bean.FileBean;
import com.lorneria.R;

/**
 * 描述: 根据文件扩展名（mimeType，不区分大小写）取对应的文件类型图标
 * The groups are the same as in FilePreviewWithTypeAdapter; a missing or unknown type gets the zip
 * icon.
 */
public class FileTypeUtil {

    /**
     * 获取文件类型图标
     *
     * @param bean 文件信息
     * @return mipmap资源id
     */
    public static int getImageResource(FileBean bean) {
        String type = bean == null || TextUtils.isEmpty(bean.getMimeType()) ? "" : bean.getMimeType().toUpperCase();
        switch (type) {
            case "XLS":
            case "XLSX":
                return R.mipmap.icon_file_excel;
            case "DOC":
            case "DOCX":
                return R.mipmap.icon_file_word;
            case "PPT":
            case "PPTX":
                return R.mipmap.icon_file_ppt;
            case "PDF":
                return R.mipmap.icon_file_pdf;
            case "JPG":
            case "JPEG":
            case "PNG":
                return R.mipmap.icon_file_jpg;
            default:
                return R.mipmap.icon_file_zip;
        }
    }
}
