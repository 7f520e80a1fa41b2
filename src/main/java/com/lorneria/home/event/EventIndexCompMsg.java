/*
 * Lombok @Data event whose int type defaults to 0, TYPE_REFRESH.
 */
package com.lorneria.home.event;

import lombok.Data;

@Data
public class EventIndexCompMsg {
	public static final int TYPE_REFRESH = 0;
	
	private int type;
}
