/*
 * Carries data changes for the invoice application module. The type field holds one of the TYPE_
 * codes, and the payload field for that code is filled through the Lombok setters while the other
 * fields stay null. Only the implicit default constructor exists, so type starts at 0, which
 * equals TYPE_REFRESH.
 */
package com.lorneria.ticket.event;

import com.lorneria.manage.bean.AddressBean;
import com.lorneria.manage.bean.ContractListBean;
import com.lorneria.ticket.bean.ProvmentBean;
import com.lorneria.ticket.bean.TicketInfosBean;

import java.math.BigDecimal;
import java.util.List;

import lombok.Data;

/**
 * 开票模块数据更新同步事件
 */
@Data
public class EventApplyTicketMsg {

    public static final int TYPE_REFRESH = 0;//刷新
    public static final int TYPE_CHOOSE_CONTRACT = 1;//选择法人合同
    public static final int TYPE_CHOOSE_ADDR = 2;//选择地址
    public static final int TYPE_CHOOSE_PROVMENT = 3;//选择服务省份
    public static final int TYPE_CHOOSE_TICKETS = 4;//批量选择票据信息
    public static final int TYPE_CHOOSE_EMAIL = 5;//选择收票人邮箱地址
    private int type;
    private ContractListBean contrBean;//法人合约
    private AddressBean addrBean;//地址信息
    private List<ProvmentBean> provBeans;//商品税开税地信息
    private List<TicketInfosBean> ticketBeans;//要添加到主列表的票据信息
    private BigDecimal totalAmt;//总金额
}
