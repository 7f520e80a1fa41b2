/*
 * Event message for building a new contract. The type field picks one of the four TYPE_ constants,
 * 0 to 3, and pos, bean and voucherBean carry the data for that action.
 */
package com.lorneria.manage.event;

import com.lorneria.manage.bean.CustomerBean;
import com.lorneria.manage.bean.VoucherBean;

import lombok.Data;

@Data
public class EventContractNewMsg {
    public static final int TYPE_CHOOSE_CUSTOMER = 0;
    public static final int TYPE_ADD_VOUCHER = 1;
    public static final int TYPE_EDIT_VOUCHER = 2;
    public static final int TYPE_DELETE_VOUCHER = 3;


    private int type;
    private int pos;
    private CustomerBean bean;
    private VoucherBean voucherBean;
}
