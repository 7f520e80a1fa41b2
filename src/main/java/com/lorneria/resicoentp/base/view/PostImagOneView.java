/*
 * Receives the bean the server returns for a single uploaded image.
 */
package com.lorneria.resicoentp.base.view;

import com.lorneria.resicoentp.base.bean.file.BusinessLicenseBean;

public interface PostImagOneView {
    void setImageInfo(BusinessLicenseBean fileList);

}
