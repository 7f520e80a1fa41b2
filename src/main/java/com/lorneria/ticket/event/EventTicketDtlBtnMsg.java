/*
 * Wraps a value-label bean as a ticket button event and copies the bean's value into type.
 */
package com.lorneria.ticket.event;

import com.lorneria.common.bean.ValueLabelBean;

import lombok.Data;

/**
 * 票据 按钮信息设置事件
 */
@Data
public class EventTicketDtlBtnMsg {
    public EventTicketDtlBtnMsg(ValueLabelBean<Integer> vLBean) {
        this.vLBean = vLBean;
        // A null bean gives a null type instead of throwing, and unboxing that type would then
        // throw.
        this.type = vLBean == null ? null : vLBean.getValue();
    }

    private Integer type;
    private ValueLabelBean<Integer> vLBean;
}
