/*
 * One goods line of an invoice, tagged with the page it sits on: tax catalog code and names,
 * category, model, unit, quantity, unit price, amount and tax rate. Every field has a getter and a
 * setter. clone makes a field-by-field copy through Object.clone, which the Cloneable marker
 * allows.
 */
package com.lorneria.resicoentp.ticket.bean;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 发票商品明细（一行）
 */
public class ContenGoodsBean implements Serializable, Cloneable {
    private String invoiceId;
    private int pageNum;// 页数
    private String catalogId;//税收编码
    private String catalogName;//商品名称
    private String catalogAllName;//*服务名*商品名
    private String service;
    private String broadId;//大类
    private String broadName;
    private String model;//规格型号
    private String unit;//单位
    /**
     * Quantity, unit price and amount are stored separately. Nothing in this class computes money
     * from amount and price.
     */
    private BigDecimal amount;//数量
    private BigDecimal price;//单价
    private BigDecimal money;//金额
    /**
     * Integer, so it is null when no rate is set, unlike the int pageNum, which defaults to 0.
     */
    private Integer taxRate;//税率 %

    public String getInvoiceId() {
        return invoiceId;
    }

    public void setInvoiceId(String invoiceId) {
        this.invoiceId = invoiceId;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public String getCatalogId() {
        return catalogId;
    }

    public void setCatalogId(String catalogId) {
        this.catalogId = catalogId;
    }

    public String getCatalogName() {
        return catalogName;
    }

    public void setCatalogName(String catalogName) {
        this.catalogName = catalogName;
    }

    public String getCatalogAllName() {
        return catalogAllName;
    }

    public void setCatalogAllName(String catalogAllName) {
        this.catalogAllName = catalogAllName;
    }

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }

    public String getBroadId() {
        return broadId;
    }

    public void setBroadId(String broadId) {
        this.broadId = broadId;
    }

    public String getBroadName() {
        return broadName;
    }

    public void setBroadName(String broadName) {
        this.broadName = broadName;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public BigDecimal getMoney() {
        return money;
    }

    public void setMoney(BigDecimal money) {
        this.money = money;
    }

    public Integer getTaxRate() {
        return taxRate;
    }

    public void setTaxRate(Integer taxRate) {
        this.taxRate = taxRate;
    }

    /**
     * The covariant return type spares callers a cast. The copy shares String and BigDecimal
     * references, which are immutable, so changing a field with a setter on one copy leaves the
     * other unchanged.
     */
    @Override
    public ContenGoodsBean clone() throws CloneNotSupportedException {
        return (ContenGoodsBean) super.clone();
    }
}
