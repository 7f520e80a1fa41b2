/*
 * Holds one message list entry, with accessors, equals, hashCode and toString generated by Lombok
 * @Data.
 */
package com.lorneria.mine.bean;

import com.lorneria.common.bean.ValueLabelBean;

import lombok.Data;

@Data
public class MsgListBean {

    private String id;
    private ValueLabelBean<Integer> readFlag;
    private String sendDate;
    private String summary; // 消息概要
    /**
     * These four fields are untyped, so callers must cast them.
     */
    private Object templateSubType;
    private Object templateType;
    private String title;
    private Object receiptParams;
    private Object receiptUrl;
}
