/*
 * Lombok @Data generates the accessors, equals, hashCode and toString for name.
 */
package com.draviren.vo;

import lombok.Data;

/**
 * 加密测试接口的返回对象
 */
@Data
public class TestBean {
    private String name;
}
