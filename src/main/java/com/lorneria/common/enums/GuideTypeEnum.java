/*
 * Pairs each guide section with a fixed integer key from 1 to 11 and a Chinese display name,
 * covering company setup, invoicing, vouchers, contracts, clients, addresses, evidence, invoice
 * records and the user's own page.
 */
package com.lorneria.common.enums;

public enum GuideTypeEnum {
    COMPANY(1,"成立公司"),
    INVOICE(2,"申请开票"),
    INVOICE_CANCEL(3,"申请发票作废"),
    VOUCHER(4,"上传收款凭证"),
    VOUCHER_BILL(5,"上传结算清单"),
    WEB(6,"合同管理"),
    CLIENT(7,"客户管理"),
    ADDRESS(8,"地址管理"),
    EVIDENCE(9,"佐证材料管理"),
    INVOICE_RECORD(10,"发票记录"),
    MINE(11,"我的");

    private Integer key;
    private String value;

    GuideTypeEnum(Integer key, String value) {
        this.key = key;
        this.value = value;
    }

    public Integer getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
