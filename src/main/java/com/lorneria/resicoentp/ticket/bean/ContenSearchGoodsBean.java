/*
 * Plain holder of one tax-catalog search hit, with a getter and a setter for each of its six
 * fields. code, name, service, broadId, broadName and catalogAllName parallel the catalog fields
 * of ContenGoodsBean, though this class copies nothing between them.
 */
package com.lorneria.resicoentp.ticket.bean;

/**
 * 税收编码检索结果
 */
public class ContenSearchGoodsBean {
    private String code;//税收编码
    private String name;
    private String service;
    private String broadId;
    private String broadName;
    private String catalogAllName;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public String getCatalogAllName() {
        return catalogAllName;
    }

    public void setCatalogAllName(String catalogAllName) {
        this.catalogAllName = catalogAllName;
    }
}
