/*
 * City record; Lombok @Data generates its accessors, equals, hashCode and toString.
 */
package com.widget.city.bean;

import lombok.Data;

@Data
public class CityBean {
    private String code;
    private String name;
    private String parentCode;
    private long type;
}
