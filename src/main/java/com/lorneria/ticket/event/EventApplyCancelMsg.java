/*
 * Carries an update for the nullify module, where type holds one of the TYPE_ codes. The only
 * constructor sets just the type, so position and listBean stay 0 and null until set through the
 * Lombok-generated setters.
 */
package com.lorneria.ticket.event;

import com.lorneria.ticket.bean.InvoiceNullifyListBean;

import lombok.Data;

/**
 * 作废模块数据更新同步事件
 */
@Data
public class EventApplyCancelMsg {

    public static final int TYPE_REFRESH = 0;//刷新
    public static final int TYPE_CANCEL = 1;//取消
    public static final int TYPE_SUCCESS = 2;//提交成功
    public static final int TYPE_LIST_ADD = 3;//新增作废记录
    public static final int TYPE_LIST_EDIT = 4;//修改作废记录
    private int type;
    private int position;
    private InvoiceNullifyListBean listBean;

    /**
     * There is no no-argument constructor, so every instance must be given a type code when it is
     * created.
     */
    public EventApplyCancelMsg(int type) {
        this.type = type;
    }
}
