/*
 * Carries a customer manager's identity, contact, bank and taxpayer details, including coded pairs
 * for the 3% special invoice qualification and the enterprises the manager belongs to. Lombok
 * generates the accessors, and equality also compares the SelectObjectBean fields.
 */
package com.lorneria.manage.bean;

import com.base.bean.FileBean;
import com.lorneria.common.bean.SelectObjectBean;
import com.lorneria.common.bean.ValueLabelBean;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class CustomerBean extends SelectObjectBean {

    /**
     * Separate from customerId, which holds the id of the company the manager belongs to.
     */
    private String id;

    /**
     * 客户经理名称
     */
    private String clientName;

    /**
     * 客户经理身份证号
     */
    private String identificationNumber;

    /**
     * 客户经理电话
     */
    private String phone;

    /**
     * 客户经理地址
     */
    private String address;

    /**
     * 开户银行
     */
    private String bankName;

    /**
     * 开户账号
     */
    private String bankNumber;

    /**
     * 客户经理所属的公司
     */
    private String customerName;

    /**
     * 客户经理所属的id
     */
    private String customerId;

    /**
     * 纳税人类型
     */
    private ValueLabelBean<Integer> taxpayerType;

    /**
     * 代开3%专票资格
     */
    private ValueLabelBean<Integer> specialInvoiceStatus;

    /**
     * 代开3%专票状态
     */
    private ValueLabelBean<Integer> auth;

    /**
     * 代开3%专票资质附件
     */
    private FileBean qualificationFile;

    /**
     * 代开3%专票资质附件id
     */
    private String qualificationFileId;

    /**
     * 客户经理所属的企业
     */
    private List<String> entpIds;
}
