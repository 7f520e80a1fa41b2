/*
 * Holds an integer value, a text label and a list of child value-label entries. It exposes them to
 * the Gson adapter and to selection pop-ups: the label serves as display text and name, and the
 * value serves as the serialized output and string key.
 */
package com.lorneria.common.bean;

import com.lorneria.common.gson.IGsonInterface;
import com.lorneria.common.widget.pop.ISelectPopInterface;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class ValueLabelWithChildBean extends SelectObjectBean implements IGsonInterface, ISelectPopInterface {
    private Integer value;
    private String label;
    private List<ValueLabelBean<Integer>> children;

    public ValueLabelWithChildBean() {
        super();
        this.value = null;
        this.label = "";
    }
    /**
     * The children list stays null in both constructors until it is set.
     */
    public ValueLabelWithChildBean(Integer id, String name) {
        this.value = id;
        this.label = name;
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
        // Returns null rather than the text "null" when no value is set; a value of 5 becomes "5".
        return value == null ? null : value + "";
    }
}
