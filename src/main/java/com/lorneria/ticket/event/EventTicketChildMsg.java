package com.lorneria.ticket.event;

import com.lorneria.ticket.bean.TicketInfoChildBean;
import com.lorneria.ticket.bean.TicketInfosBean;

import lombok.Data;

/**
 * 开票子票据信息事件
 */
@Data
public class EventTicketChildMsg {

    /**
     * The codes start at 1, so a default type of 0 matches none. Their order also differs from
     * their values: 5 comes after 6.
     */
    public static final int TYPE_CHILD_CONTROL_BTN = 1;//sub module 子项底部按钮
    public static final int TYPE_PARENT_CONTROL_HEADER = 2;//parent module 父项上的按钮
    public static final int TYPE_CONTROL_CHILD_TICKET = 3;//controller child ticket
    public static final int TYPE_SET_REMARK = 4;//设置所有备注信息
    public static final int TYPE_CHECK_SPLIT = 6;//检测开票列表分割结果
    public static final int TYPE_CONTROL_CHILD_TICKET_EDIT = 5;//修改票据
    public static final int TYPE_CONTROL_CHILD_TICKET_DELETE = 7;//删除票据
    private int type;
    private int position;
    private int posChild;
    private TicketInfoChildBean bean;//票据信息
    private TicketInfosBean parentBean;//父项信息
    /**
     * Lombok drops the "is" prefix for boolean fields, so the accessors are isLastOne() and
     * setLastOne().
     */
    private boolean isLastOne;//是否当前父项的最后一个子项
    private boolean isContinueAdd;//是否继续添加票据
    private String remark;//其他备注信息
}
