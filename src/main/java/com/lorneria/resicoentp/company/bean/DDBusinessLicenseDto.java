/*
 * Holds business-licence data as a Serializable bean whose one computed read makes the thumbnail
 * path fall back to the licence file path when no thumbnail is stored.
 */
package com.lorneria.resicoentp.company.bean;

import java.io.Serializable;

/**
 * 营业执照Dto
 */
public class DDBusinessLicenseDto implements Serializable{

    // 营业执照时间
    private String businessLicenseTime;

    // 工商注册地址
    private String licenseAddress;

    // 经营范围
    private String scope;

    //法人
    private String corporation;

    //文件名称
    private String fileName;

    //文件路径
    private String fileUrl;

    // 纳税人识别码
    private String taxpayerIdentityNumber;

    //缩略图路径，为空时使用文件路径
    private String thumb;

    public String getLicenseAddress() {
        return licenseAddress;
    }

    public void setLicenseAddress(String licenseAddress) {
        this.licenseAddress = licenseAddress;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getTaxpayerIdentityNumber() {
        return taxpayerIdentityNumber;
    }

    public void setTaxpayerIdentityNumber(String taxpayerIdentityNumber) {
        this.taxpayerIdentityNumber = taxpayerIdentityNumber;
    }

    public String getCorporation() {
        return corporation;
    }

    public void setCorporation(String corporation) {
        this.corporation = corporation;
    }

    public String getBusinessLicenseTime() {
        return businessLicenseTime;
    }

    public void setBusinessLicenseTime(String businessLicenseTime) {
        this.businessLicenseTime = businessLicenseTime;
    }

    /**
     * Treats null and "" alike. With thumb "" and fileUrl "lic.jpg" it returns "lic.jpg", and with
     * thumb "t.jpg" it returns "t.jpg". When both are unset the result is null. Because of this
     * fallback, copying a bean by passing getThumb into setThumb stores the file path as an
     * explicit thumbnail.
     */
    public String getThumb() {
        if (thumb == null || "".equals(thumb)) {
            return fileUrl;
        } else {
            return thumb;
        }
    }

    /**
     * Stores the raw value, and the fallback applies only when reading.
     */
    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }
}
