/*
 * Integer constants for sub-protocol types; the codes jump from 5 to 10 and from 13 to 20.
 */
package com.lorneria.common.enums;

/**
 * 子协议Type
 *
 */
public interface SubProtocolTypeEnum {
    int PROTOCOL_1 = 1;
    int PROTOCOL_2 = 2;
    int PROTOCOL_3 = 3;
    int PROTOCOL_4 = 4;
    int PROTOCOL_5 = 5;
    int PROTOCOL_10 = 10;
    int PROTOCOL_11 = 11;
    int PROTOCOL_12 = 12;
    int PROTOCOL_13 = 13;
    int PROTOCOL_20 = 20;
}
