/*
 * Describes one file attached to an enterprise: ids, name, type code and name, file location,
 * optional thumbnail and sort position. Only getThumb has logic; every other accessor reads or
 * writes its field directly.
 */
package com.lorneria.resicoentp.company.bean;

import java.io.Serializable;

public class EntpAttachmentDto implements Serializable {

    private String id;//附件ID
    private String entpId;//企业id
    private String attaName;//附件名字
    private String attaType;//附件类型Code
    private String attaTypeName;//附件类型Name
    private String attaUrl;//附件路径
    private String thumb;
    private int sort;//排序

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEntpId() {
        return entpId;
    }

    public void setEntpId(String entpId) {
        this.entpId = entpId;
    }

    public String getAttaName() {
        return attaName;
    }

    public void setAttaName(String attaName) {
        this.attaName = attaName;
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

    /**
     * Falls back to attaUrl when no thumbnail is stored. With thumb null or "" and attaUrl
     * "a.png", it returns "a.png", while a thumb of "t.png" is returned as is. If attaUrl is also
     * null, the result is null.
     */
    public String getThumb() {
        if(thumb == null || "".equals(thumb)){
            return attaUrl;
        }else {
            return thumb;
        }
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
