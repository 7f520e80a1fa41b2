/*
 * Carries one uploaded file's id, its address and its thumbnail address. It is Serializable so it
 * can be passed between pages.
 */
package com.lorneria.resicoentp.base.bean.file;

import java.io.Serializable;

/**
 * 上传文件的返回：文件id、访问地址和缩略图地址
 */
public class UserImageBean implements Serializable {
    private String fileId;
    private String httpUrl;
    private String thumb;

    /**
     * Every field has a setter, so the bean can be built by hand as well as read from a reply.
     */
    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getHttpUrl() {
        return httpUrl;
    }

    public void setHttpUrl(String httpUrl) {
        this.httpUrl = httpUrl;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }
}
