/*
 * One option in a choice list. The value is what gets stored or sent, the label is what is shown,
 * and select marks the chosen entry.
 */
package com.lorneria.resicoentp.base.bean;

import java.io.Serializable;

/**
 * 数字值与显示文字；select为列表中的选中状态
 */
public class ValueLabelBean implements Serializable {
    /**
     * An Integer, so it may be null, for example after the no-argument constructor.
     */
    private Integer value;
    private String label;
    private boolean select;

    /**
     * Leaves all fields unset, so the setters have to fill them.
     */
    public ValueLabelBean() {
    }

    public ValueLabelBean(Integer value, String label) {
        this.value = value;
        this.label = label;
    }

    public Integer getValue() {
        return value;
    }

    public void setValue(Integer value) {
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * 选择器按toString显示每一项
     */
    @Override
    public String toString() {
        // Returns null when no label has been set.
        return label;
    }
}
