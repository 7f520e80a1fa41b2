package com.lorneria.ticket.bean;

import com.lorneria.common.bean.ValueLabelBean;

import lombok.Data;

/**
 * @Description: 商品分类
 */
@Data
public class GoodTypeMoreLevelBean {

    /** 分类id */
    private String id;

    /** 分类名称 */
    private String name;

    /** 唯一标识代码 */
    private String code;

    /** 父类别代码 */
    private String parentCode;

    /** 项目名称 */
    private String serviceName;

    /** 级次 */
    private Integer level;

    /** 是否含有子节点 */
    private ValueLabelBean<Integer> hasChildren;
}
