/*
 * Contract-list event message carrying a type code, where 0 is defined as TYPE_REFRESH.
 */
package com.lorneria.manage.event;

import lombok.Data;

@Data
public class EventContractListMsg {
    public static final int TYPE_REFRESH = 0;
    private int type;
}
