/*
 * One option in a choice list whose value is text. The label is what is shown, and select marks
 * the chosen entry.
 */
package com.lorneria.resicoentp.base.bean;

import java.io.Serializable;

/**
 * 字符串值与显示文字；select为列表中的选中状态
 */
public class ValueLabelStrBean implements Serializable {
    /**
     * May be null, for example after the no-argument constructor.
     */
    private String value;
    private String label;
    private boolean select;

    /**
     * Leaves all fields unset, so the setters have to fill them.
     */
    public ValueLabelStrBean() {
    }

    public ValueLabelStrBean(String value, String label) {
        this.value = value;
        this.label = label;
    }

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
