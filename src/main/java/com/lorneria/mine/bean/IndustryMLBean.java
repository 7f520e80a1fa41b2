/*
 * Recursive industry tree node carrying code, name, parent code, path data, a leaf flag and nested
 * children, plus an isCheck int that starts at 0.
 */
package com.lorneria.mine.bean;

import java.util.List;

import lombok.Data;

@Data
public class IndustryMLBean {
    private String code;
    private String name;
    private String parentCode;
    private Boolean isLeaf;
    private Integer level;
    private String pathCode;
    private List<String> codeList;
    private List<IndustryMLBean> children;

    private int isCheck = 0;
}
