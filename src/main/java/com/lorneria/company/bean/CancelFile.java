/*
 * Pairs a list of attachment id strings with a value/label material type. Lombok's @Data generates
 * the accessors, equals and hashCode.
 */
package com.lorneria.company.bean;

import java.util.List;

import lombok.Data;

/**
 * Company 注销申请  用户新增参数
 */
@Data
public class CancelFile {
    public List<String> attachmentIds;
    public EnterType enterpriseCancelMaterialType;

    public class EnterType {
        public int value;
        public String label;
    }
}
