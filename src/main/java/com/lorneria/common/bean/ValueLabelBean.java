/*
 * Generic value and label pair serving ISelectPopInterface. The label is the text returned by
 * toString and getName, and getOutVal returns the raw value. getKey gives the value's string form,
 * so 3 becomes "3", or null when the value is null.
 */
package com.lorneria.common.bean;

import com.lorneria.common.gson.IGsonInterface;
import com.lorneria.common.widget.pop.ISelectPopInterface;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class ValueLabelBean<T> extends SelectObjectBean implements IGsonInterface, ISelectPopInterface {

    private T value;
    private String label;

    public ValueLabelBean(T value, String label) {
        this.value = value;
        this.label = label;
    }

    public ValueLabelBean() {
        value = null;
        label = "";
    }

    @Override
    public String toString() {
        return label;
    }

    @Override
    public Object getOutVal() {
        return value;
    }

    @Override
    public String getName() {
        return label;
    }

    @Override
    public String getKey() {
        return value == null ? null : value + "";
    }
}
