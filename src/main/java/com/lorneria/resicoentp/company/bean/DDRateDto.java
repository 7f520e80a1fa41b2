/*
 * Holds a rate section: the location, thumbnail and name of an uploaded rate file, a list of rate
 * code names, and a list of DDRateListDto rows. Fields are plain references, returned as stored.
 */
package com.lorneria.resicoentp.company.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 到单流程税率申报
 */
public class DDRateDto implements Serializable {

    private String rateFileUrl;//税率列表文件
    private String rateThumb;//税率列表文件 缩略图

    private String rateFileName;//文件名
    /**
     * Holds strings only, separate from rateList; nothing here keeps the two lists the same length
     * or in step.
     */
    private List<String> rateCodeName;

    private List<DDRateListDto> rateList;//收费信息

    public String getRateFileUrl() {
        return rateFileUrl;
    }

    public void setRateFileUrl(String rateFileUrl) {
        this.rateFileUrl = rateFileUrl;
    }

    public String getRateThumb() {
        return rateThumb;
    }

    public void setRateThumb(String rateThumb) {
        this.rateThumb = rateThumb;
    }

    public String getRateFileName() {
        return rateFileName;
    }

    public void setRateFileName(String rateFileName) {
        this.rateFileName = rateFileName;
    }

    public List<String> getRateCodeName() {
        return rateCodeName;
    }

    public void setRateCodeName(List<String> rateCodeName) {
        this.rateCodeName = rateCodeName;
    }

    public List<DDRateListDto> getRateList() {
        return rateList;
    }

    public void setRateList(List<DDRateListDto> rateList) {
        this.rateList = rateList;
    }
}
