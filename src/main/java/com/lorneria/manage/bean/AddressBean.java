/*
 * Carries one receiver's address, keeping province, city and area both as codes and as display
 * names; Lombok's @Data generates accessors, equals, hashCode and toString.
 */
package com.lorneria.manage.bean;

import java.util.List;

import lombok.Data;

@Data
public class AddressBean {
    private String id;// id
    private String receiver;
    private String phone;
    private Integer type;
    private String province;
    private String city;
    private String area;
    private String address;
    private String provinceName;
    private String cityName;
    private String areaName;
    private String fullAddress;
    private String customerId;
    private List<String> entpIds;
}
