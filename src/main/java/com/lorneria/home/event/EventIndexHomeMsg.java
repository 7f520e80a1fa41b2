/*
 * Lombok @Data event carrying a type code and an optional selected EntpBean.
 */
package com.lorneria.home.event;

import com.lorneria.home.bean.EntpCoopBean;

import lombok.Data;

@Data
public class EventIndexHomeMsg {
	public static final int TYPE_REFRESH = 0;
	public static final int TYPE_CHOOSE_ENTP = 1;
	public static final int TYPE_CHOOSE_FEEDBACK = 2;
	
	private int type;
	private EntpCoopBean.EntpBean data;
	
	public EventIndexHomeMsg() {
		this.type = TYPE_REFRESH;
	}
	
	/**
	 * Data is kept only when it is an EntpBean; anything else, including null, leaves the field
	 * null.
	 */
	public EventIndexHomeMsg(int type, Object data) {
		this.type = type;
		if (data instanceof EntpCoopBean.EntpBean) {
			this.data = (EntpCoopBean.EntpBean) data;
		}
	}
}
