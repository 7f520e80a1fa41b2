package com.lorneria.ticket.bean;

import com.lorneria.common.bean.ValueLabelBean;

import java.math.BigDecimal;
import java.util.List;

import lombok.Data;

/**
 * 校验是否能够作废票据的bean
 **/
@Data
public class InvoiceNullifyTypeBean {

    /**
     * 票据单份作废金额
     */
    private BigDecimal cancelAmt;

    /**
     * 作废类型
     */
    private ValueLabelBean<Integer> cancelType;

    /**
     * 发票是否需要发票联
     */
    private ValueLabelBean<Integer> displayAuth;

    /**
     * 冲减金额
     */
    private BigDecimal flushAmt;

    /**
     * 文件ids
     */
    private List<String> fileIds;

}
