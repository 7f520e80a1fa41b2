/*
 * Carries the same four rate-file fields as DDRateDto, but without the rateList rows and without
 * implementing Serializable, so Java object serialization cannot write it the way it writes
 * DDRateDto.
 */
package com.lorneria.resicoentp.company.bean;

import java.util.List;

public class DDTaxRateDto {
    private String rateFileUrl;//税率列表文件
    private String rateThumb;//税率列表文件 缩略图

    private String rateFileName;//文件名
    /**
     * List reference stored as given; it is null until set.
     */
    private List<String> rateCodeName;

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
}
