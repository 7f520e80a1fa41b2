/*
 * Carries a bank, an account number, a value/label flag and an attachment file id, with accessors
 * generated by Lombok.
 */
package com.lorneria.company.bean;

import com.lorneria.common.bean.ValueLabelBean;

import lombok.Data;

@Data
public class CompDetailBankBean {

    private String  bank;
    private String account;
    private  ValueLabelBean<Integer> relSysBankFlag;
    private String fileId;//附件id
}
