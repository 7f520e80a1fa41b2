/*
 * Message made of a type code and slots for a chosen customer, company or contract, with Lombok's
 * @Data adding the accessors. The codes run 0 to 3, each one above the last.
 */
package com.lorneria.mine.event;

import com.lorneria.home.bean.EntpCoopBean;
import com.lorneria.manage.bean.ContractListBean;

import lombok.Data;

@Data
public class EventVoucherMsg {
	public static final int TYPE_REFRESH = 0;//刷新列表
	public static final int TYPE_CHOOSE_CUSTOMER = TYPE_REFRESH + 1;//选择客户
	public static final int TYPE_CHOOSE_ENTP = TYPE_CHOOSE_CUSTOMER + 1;//选择公司
	public static final int TYPE_CHOOSE_CONTRACT = TYPE_CHOOSE_ENTP + 1;//选择合同

	private int type;
	private EntpCoopBean CustBean;
	private EntpCoopBean.EntpBean entpBean;
	private ContractListBean contractBean;
}
