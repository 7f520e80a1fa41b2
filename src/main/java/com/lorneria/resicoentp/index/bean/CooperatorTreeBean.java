/*
 * One node of a two-level picker tree: value is the ID, label is the display text, children are
 * the nested nodes and isSelect marks the chosen node. HomeFragment builds such trees and passes
 * them on as JSON.
 */
package com.lorneria.resicoentp.index.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 合作方 / 入驻公司树
 */
public class CooperatorTreeBean implements Serializable {
    private String value;
    private String label;
    /**
     * Null on leaf nodes as HomeFragment builds them. The getter returns this same list, not a
     * copy.
     */
    private List<CooperatorTreeBean> children;
    private boolean isSelect;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public List<CooperatorTreeBean> getChildren() {
        return children;
    }

    public void setChildren(List<CooperatorTreeBean> children) {
        this.children = children;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
