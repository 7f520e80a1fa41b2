/*
 * Button event for adding a main ticket, built from a type code and one untyped payload that the
 * constructor stores by its runtime class.
 */
package com.lorneria.ticket.event;

import com.lorneria.common.bean.ValueLabelBean;
import com.lorneria.common.bean.ValueLabelStrBean;
import com.lorneria.ticket.bean.GoodTypeMoreLevelBean;

import lombok.Data;

/**
 * 添加新的主票据信息按钮事件
 */
@Data
public class EventNewTicketBtnMsg {

    public static final int TYPE_CONTROL_BTN = 0;//开票按钮根据商品类型是否存在来设置是否可用
    public static final int TYPE_CHOOSE_GOOD_TYPE = 1;//商品选择变化

    /**
     * An Integer payload goes to childSize. A ValueLabelBean, ValueLabelStrBean or
     * GoodTypeMoreLevelBean goes unchanged into data. A null or any other object leaves childSize
     * at 0 and data null. For example, passing TYPE_CONTROL_BTN and 3 sets childSize to 3.
     */
    public EventNewTicketBtnMsg(int type, Object o) {
        this.type = type;
        if (o instanceof Integer) {
            this.childSize = (int) o;
        } else if (o instanceof ValueLabelBean) {
            this.data = (ValueLabelBean) o;
        } else if (o instanceof ValueLabelStrBean) {
            this.data = (ValueLabelStrBean) o;
        } else if (o instanceof GoodTypeMoreLevelBean) {
            this.data = (GoodTypeMoreLevelBean) o;
        }
    }

    private int type;//事件类型
    private int childSize;//开票子列表商品大小
    private Object data;//开票子列表商品数据
}
