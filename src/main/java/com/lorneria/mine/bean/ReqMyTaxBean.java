/*
 * Carries the paging and filter parameters of a tax query, with Lombok-generated accessors.
 */
package com.lorneria.mine.bean;

import java.util.List;

import lombok.Data;

@Data
public class ReqMyTaxBean {

    private Integer current; // 分页页码
    private Integer size; // 分页大小
    /**
     * Several tax types may be given at once.
     */
    private List<Integer> taxTypes; // 税种类型
    private List<String> entpIds;
    private  String startMonth;
    private  String endMonth;
    private Integer type; // 统计周期类型
    private String month;
    private  String year;

}
