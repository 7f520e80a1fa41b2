package com.lorneria.ticket.bean;

import com.lorneria.common.bean.ValueLabelBean;

import lombok.Data;

/**
 * @Description: 其它信息
 */
@Data
public class InvoiceDtlOtherBean {

    /** 权限信息 */
    private ValueLabelBean<Integer> auth;

    /**工单节点信息 */
    private ValueLabelBean<Integer> node;

    /** 工单状态 */
    private ValueLabelBean<Integer> nodeStatus;
}
