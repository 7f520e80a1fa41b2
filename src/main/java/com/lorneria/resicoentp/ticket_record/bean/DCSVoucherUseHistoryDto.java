/*
 * Carries one voucher use-history record as a plain serializable bean. Amounts are BigDecimal,
 * while dates and times are kept as Strings with no parsing or format check. A list of FileIdBean
 * entries and an int file type travel with the record. Every field has a plain getter and setter
 * that store the value as given, so nulls pass through unchanged.
 */
package com.lorneria.resicoentp.ticket_record.bean;

import com.lorneria.resicoentp.base.bean.file.FileIdBean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class DCSVoucherUseHistoryDto implements Serializable
{
    private BigDecimal money;//代金券金额
    private String settleDate;//拨付日期
    private String voucherTime;//入账时间
    private BigDecimal usedMoney;//已使用代金券金额
    private BigDecimal useMoney;//本次代金券金额
    private String useTime;//使用时间
    private String voucherUrl;//结转凭证地址

    /**
     * setFileIds stores the list reference it is given, and the field stays null until that setter
     * is called.
     */
    private List<FileIdBean> fileIds;
    /**
     * Holds 0 until setFileType is called, and no range is enforced on the value.
     */
    private int fileType;

    public BigDecimal getMoney() {
        return money;
    }

    public void setMoney(BigDecimal money) {
        this.money = money;
    }

    public String getSettleDate() {
        return settleDate;
    }

    public void setSettleDate(String settleDate) {
        this.settleDate = settleDate;
    }

    public String getVoucherTime() {
        return voucherTime;
    }

    public void setVoucherTime(String voucherTime) {
        this.voucherTime = voucherTime;
    }

    public BigDecimal getUsedMoney() {
        return usedMoney;
    }

    public void setUsedMoney(BigDecimal usedMoney) {
        this.usedMoney = usedMoney;
    }

    public BigDecimal getUseMoney() {
        return useMoney;
    }

    public void setUseMoney(BigDecimal useMoney) {
        this.useMoney = useMoney;
    }

    public String getUseTime() {
        return useTime;
    }

    public void setUseTime(String useTime) {
        this.useTime = useTime;
    }

    public String getVoucherUrl() {
        return voucherUrl;
    }

    public void setVoucherUrl(String voucherUrl) {
        this.voucherUrl = voucherUrl;
    }

    public List<FileIdBean> getFileIds() {
        return fileIds;
    }

    public void setFileIds(List<FileIdBean> fileIds) {
        this.fileIds = fileIds;
    }


    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }
}
