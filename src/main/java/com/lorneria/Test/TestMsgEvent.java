/*
 * Carries one integer type through an event, with Lombok generating its accessors.
 */
package com.lorneria.Test;

import lombok.Data;

@Data
public class TestMsgEvent {
    private int mType;
    public TestMsgEvent(int type) {
        mType = type;
    }
}
