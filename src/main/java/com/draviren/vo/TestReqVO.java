/*
 * Serializable Lombok request object for a test call, holding only a name string.
 */
package com.draviren.vo;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 测试请求入参对象
 */
@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class TestReqVO implements Serializable {
    private String name;
}
