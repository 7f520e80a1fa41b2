/*
 * Models one group of invoice goods lines: the ContenGoodsBean entries plus invoice ids, a status
 * flag, page number, amount and display switches. Callers read and replace fields through plain
 * accessors and can drop single entries with remove.
 */
package com.lorneria.resicoentp.ticket_record.bean;

import com.lorneria.resicoentp.ticket.bean.ContenGoodsBean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class TicketGoodsListBean implements Serializable {
    private int num;
    private int flag;//0待开发票  1可用 2欠费   3超限额
    private String invoiceId;
    private String invoiceCancelId;
    /**
     * Starts as an empty ArrayList, so getContentList and remove work before any setter runs;
     * setContentList replaces this list with whatever reference it is given.
     */
    private List<ContenGoodsBean> contentList = new ArrayList<>();
    private int pageNum;//页数
    private boolean isMax;//是否超限额
    private BigDecimal money;
    private boolean isSelect;//是否全选
    /**
     * Defaults to true, unlike the other booleans, so a new bean reports a divider until
     * setShowLine(false) is called.
     */
    private boolean isShowLine = true;//是否显示分割线

    public boolean isShowLine() {
        return isShowLine;
    }

    public void setShowLine(boolean showLine) {
        isShowLine = showLine;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getInvoiceId() {
        return invoiceId;
    }

    public void setInvoiceId(String invoiceId) {
        this.invoiceId = invoiceId;
    }

    public String getInvoiceCancelId() {
        return invoiceCancelId;
    }

    public void setInvoiceCancelId(String invoiceCancelId) {
        this.invoiceCancelId = invoiceCancelId;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public List<ContenGoodsBean> getContentList() {
        return contentList;
    }

    public void setContentList(List<ContenGoodsBean> contentList) {
        this.contentList = contentList;
    }

    public boolean isMax() {
        return isMax;
    }

    public void setMax(boolean max) {
        isMax = max;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public BigDecimal getMoney() {
        return money;
    }

    public void setMoney(BigDecimal money) {
        this.money = money;
    }

    /**
     * Removes by index because pos is an int, and later entries shift down by one. For example,
     * remove(1) on a three-entry list leaves two entries, and a pos outside 0..size-1 throws
     * IndexOutOfBoundsException.
     */
    public void remove(int pos) {
        contentList.remove(pos);
    }
}
