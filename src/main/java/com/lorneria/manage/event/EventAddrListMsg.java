/*
 * Address-list event message; AddressNewPresenter posts a fresh instance, whose default type 0
 * equals TYPE_REFRESH.
 */
package com.lorneria.manage.event;

import lombok.Data;

@Data
public class EventAddrListMsg {
    public static final int TYPE_REFRESH = 0;

    private int type;
}
