/*
 * Read-only bank details for a company, plus the permit image as a full address and a thumbnail
 * address. It is Serializable for passing between pages.
 */
package com.lorneria.resicoentp.company.bean;

import java.io.Serializable;

/**
 * 银行信息
 */
public class DDBankInformationDto implements Serializable {
    private String openingBank;//开户行
    private String openingAccount;//开户账号
    private String fileUrl;//开户许可证
    private String thumb;//缩略图

    public String getOpeningBank() {
        return openingBank;
    }

    public String getOpeningAccount() {
        return openingAccount;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getThumb() {
        return thumb;
    }
}
