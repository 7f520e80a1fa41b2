/*
 * Serializable record for one attachment file: display names, type code and description,
 * attachment and file URLs, owning enterprise id, two identifiers, a sort value and a thumbnail
 * string. Every accessor stores and returns its value unchanged except getId, which falls back to
 * fileId when id is null or empty. Callers can therefore read one identifier whichever of the two
 * fields the incoming data filled.
 */
package com.lorneria.resicoentp.base.bean.file;

import java.io.Serializable;

public class FileIdBean implements Serializable {

    //    attaName	附件名
    //    fileName   文件名称
    //    attaType   附件类型代码
    //    attaTypeName 附件类型描述
    //    attaUrl 附件url
    //    fileUrl 文件url
    //    entpId 企业id
    //    id 文件id
    //    sort 预留排序字段

    private String attaName;
    private String fileName;
    private String attaType;
    private String attaTypeName;
    private String attaUrl;
    private String fileUrl;
    private String entpId;
    private String id;
    /**
     * Second identifier: returned as is by getFileId, and by getId whenever id is null or empty.
     */
    private String fileId;
    /**
     * As a primitive it reads 0 until setSort is called.
     */
    private int sort;//预留排序字段
    private String thumb;

    public String getAttaName() {
        return attaName;
    }

    public void setAttaName(String attaName) {
        this.attaName = attaName;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getAttaType() {
        return attaType;
    }

    public void setAttaType(String attaType) {
        this.attaType = attaType;
    }

    public String getAttaTypeName() {
        return attaTypeName;
    }

    public void setAttaTypeName(String attaTypeName) {
        this.attaTypeName = attaTypeName;
    }

    public String getAttaUrl() {
        return attaUrl;
    }

    public void setAttaUrl(String attaUrl) {
        this.attaUrl = attaUrl;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getEntpId() {
        return entpId;
    }

    public void setEntpId(String entpId) {
        this.entpId = entpId;
    }

    public String getId() {
        // Trace: id null or "" returns fileId, which may itself be null; any other id, even
        // whitespace, is returned and fileId is ignored.
        if (null == id || "".equals(id)) {
            return fileId;
        }
        return id;
    }

    /**
     * setId leaves fileId untouched, so setting id back to null or "" makes getId return fileId
     * again.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }
}
