/*
 * Recursive industry tree node with code, name, level, a leaf flag and nested children.
 */
package com.lorneria.mine.bean;

import java.util.List;

import lombok.Data;

@Data
public class IndustryListBean {
    private String code;
    private String name;
    private Boolean isLeaf;
    private Integer level;
    private List<IndustryListBean> children;
}
