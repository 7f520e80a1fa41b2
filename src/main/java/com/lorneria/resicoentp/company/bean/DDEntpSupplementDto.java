/*
 * Pairs a name string with a list of ValueLabelStrTypeStrBean entries describing changed fields;
 * both are stored and returned as given, and the list stays null until set.
 */
package com.lorneria.resicoentp.company.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 信息补充变更的信息
 */
public class DDEntpSupplementDto implements Serializable {

    private String perfectNodeName;
    private List<ValueLabelStrTypeStrBean> fieldList;

    public String getPerfectNodeName() {
        return perfectNodeName;
    }

    public void setPerfectNodeName(String perfectNodeName) {
        this.perfectNodeName = perfectNodeName;
    }

    public List<ValueLabelStrTypeStrBean> getFieldList() {
        return fieldList;
    }

    public void setFieldList(List<ValueLabelStrTypeStrBean> fieldList) {
        this.fieldList = fieldList;
    }
}
