/*
 * A company record holding id, name, an integer value/label status, and creation and update times
 * kept as strings.
 */
package com.lorneria.home.bean;

import com.lorneria.common.bean.ValueLabelBean;

import lombok.Data;

@Data
public class IndexCompBean {
    private String companyId;
    private String companyName;
    private ValueLabelBean<Integer> companyStatus;
    private String createdAt;
    private String updatedAt;
}
