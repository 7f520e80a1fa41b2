/*
 * Returns a taxpayer's name and ID number.
 */
package com.lorneria.manage.bean;

import com.lorneria.common.bean.SelectObjectBean;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class RspTaxpayerBean extends SelectObjectBean {

    /**
     * 姓名
     */
    private String clientName;

    /**
     * 身份证号
     */
    private String identificationNumber;

    /**
     * Only constructor, so Lombok adds no no-argument one. identificationNumber stays null until
     * set.
     */
    public RspTaxpayerBean(String clientName) {
        this.clientName = clientName;
    }
}
