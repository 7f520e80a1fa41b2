package com.lorneria.ticket.bean;

import com.base.bean.FileBean;
import com.lorneria.common.bean.ValueLabelBean;

import lombok.Data;

/**
 * @Description: 申请信息
 */
@Data
public class InvoiceDtlApplyInfoBean {

    /** 开户银行帐号 */
    private String account;

    /** 地址 */
    private String address;

    /** 开票人 */
    private String drawer;

    /** 客户id/编号*/
    private String customerId;

    /**企业id*/
    private String entpId;

    /** 企业名称 */
    private String entpName;

    /** 发票id*/
    private String invoiceId;

    /** 操作类型*/
    private ValueLabelBean<Integer> invoiceOperatedType;

    /** 发票类型信息*/
    private ValueLabelBean<Integer> invoiceType;

    /** 发票类型信息标识*/
    private ValueLabelBean<Integer> invoiceTypeTag;

    /** 开户行信息 */
    private String openingBank;

    /** 收款人 */
    private String payee;

    /** 复核人 */
    private String reviewer;

    /** 其他*/
    private String specialNeeds;

    /** 税务登录账号 */
    private String taxAccount;

    /** 税务登录密码 */
    private String taxPassword;

    /** 纳税人类型 */
    private ValueLabelBean<Integer> taxpayerType;

    /** 邮箱*/
    private String email;

    /** 联系电话 */
    private String tel;

    /** 税务文件*/
    private FileBean licenceFile;
}
