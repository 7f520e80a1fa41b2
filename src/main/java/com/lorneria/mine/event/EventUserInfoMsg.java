/*
 * Message carrying a kind code, refresh or choose, plus an optional selected industry bean.
 */
package com.lorneria.mine.event;

import com.lorneria.mine.bean.IndustryMLBean;

import lombok.Data;

@Data
public class EventUserInfoMsg {
	public static final int TYPE_REFRESH = 0;

	public static final int TYPE_CHOOSE = TYPE_REFRESH + 1;

	private int mType;
	private IndustryMLBean selectBean;

	public EventUserInfoMsg(int mType) {
		this.mType = mType;
	}
}
