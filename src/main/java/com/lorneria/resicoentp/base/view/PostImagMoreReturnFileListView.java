/*
 * Receives the beans for a finished batch image upload, or null when it fails.
 */
package com.lorneria.resicoentp.base.view;

import com.lorneria.resicoentp.base.bean.file.BusinessLicenseBean;

import java.util.List;

public interface PostImagMoreReturnFileListView {
    void setImageInfo(List<BusinessLicenseBean> fileList);

}
