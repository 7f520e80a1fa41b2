/*
 * Carries a single int type code; Lombok's @Data supplies its accessors.
 */
package com.lorneria.mine.event;

import lombok.Data;

//凭证管理中相关需刷新list的事件
@Data
public class EventVoucherManageMsg {
	public static final int TYPE_REFRESH = 0;

	private int type;
}
