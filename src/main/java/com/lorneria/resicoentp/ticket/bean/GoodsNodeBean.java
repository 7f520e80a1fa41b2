/*
 * Node of a goods and services category tree. Each node carries a code, a name and a level, and
 * childs nests nodes of the same type. Only the selection flag is settable, and Serializable lets
 * a node travel with its whole subtree.
 */
package com.lorneria.resicoentp.ticket.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 商品服务分类树节点
 */
public class GoodsNodeBean implements Serializable {
    private String code;
    private String name;
    private int level;
    private List<GoodsNodeBean> childs;
    /**
     * Spelled isSelsect, and its accessors use that same spelling.
     */
    private boolean isSelsect;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public int getLevel() {
        return level;
    }

    public List<GoodsNodeBean> getChilds() {
        return childs;
    }

    public boolean isSelsect() {
        return isSelsect;
    }

    public void setSelsect(boolean selsect) {
        isSelsect = selsect;
    }
}
