/*
 * Tax-detail carrier; Lombok @Data generates accessors, equals, hashCode and toString.
 */
package com.lorneria.company.bean;

import com.lorneria.common.bean.ValueLabelBean;

import java.util.List;

import lombok.Data;

@Data
public class CompDetailTaxBean {

    private List<ValueLabelBean<String>> catalogs;
    private ValueLabelBean<Integer> taxType;
}
