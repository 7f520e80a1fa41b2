/*
 * One read-only charge line: the item name and its standard, both kept as text.
 */
package com.lorneria.resicoentp.company.bean;

import java.io.Serializable;

/**
 * 收费信息
 */
public class DDRateListDto implements Serializable {
    private String rateName;//收费项
    private String catalogue;//收费标准

    public String getRateName() {
        return rateName;
    }

    public String getCatalogue() {
        return catalogue;
    }
}
