/*
 * Carries express delivery data, an attached file, carrier name and tracking number, with
 * Lombok-generated accessors.
 */
package com.lorneria.ticket.bean;

import com.base.bean.FileBean;

import lombok.Data;

/**
 * 快递信息
 */
@Data
public class ExpressInfoBean {

    private FileBean file;
    private String expressCompany;
    private String expressNumber;

}
