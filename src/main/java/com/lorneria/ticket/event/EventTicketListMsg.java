/*
 * Event for the ticket list page. Only TYPE_REFRESH (0) is defined, which the default type already
 * equals.
 */
package com.lorneria.ticket.event;

import lombok.Data;

/**
 * 开票列表页面操作事件
 */
@Data
public class EventTicketListMsg {

    public static final int TYPE_REFRESH = 0;//刷新
    private int type;
}
