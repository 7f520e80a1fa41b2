/*
 * Plain mutable holder of one remark string and the page number it belongs to.
 */
package com.lorneria.resicoentp.ticket.bean;

/**
 * 发票备注，pageNum 对应商品明细的页数
 */
public class ContenRemarkBean {
    private int pageNum;
    private String remark;

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
