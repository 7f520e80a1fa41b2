/*
 * Event message that carries one int type code, matched against this class's constants.
 */
package com.event;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * Lombok generates no no-argument constructor here, so callers must supply the type.
 */
@Data
@AllArgsConstructor
public class EventIndexMsg {

    /**
     * 检测版本
     */
    public static final int TYPE_CHECK_VERSION = 2;

    /**
     * 退出
     */
    public static final int TYPE_LOGOUT = 3;

    /**
     * 类型
     */
    private int type;

}
