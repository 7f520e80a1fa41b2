/*
 * Lombok-generated accessors expose one industry classification node: its code, name, parent code,
 * level and sort order, its ancestry as joined path strings and as per-level lists, plus an enable
 * flag.
 */
package com.lorneria.mine.bean;

import com.lorneria.common.bean.ValueLabelBean;

import java.util.List;

import lombok.Data;

@Data
public class IndustryBean {
    private List<String> pathCodeList;
    private List<String> codeList;
    private List<String> pathNameList;
    private String id;
    private String code;
    private String name;
    private String parentCode;
    private Integer level;
    private String pathCode;
    private String pathName;
    private Integer sort;
    private ValueLabelBean<Integer> enableFlag;
    private String remark;
}
