/*
 * Customer-list event message whose type picks TYPE_REFRESH (0) or TYPE_DELETE (1), with removePos
 * carried alongside.
 */
package com.lorneria.manage.event;

import lombok.Data;

@Data
public class EventCustListMsg {
    public static final int TYPE_REFRESH = 0;
    public static final int TYPE_DELETE = 1;
    private int type;
    private int removePos;
}
