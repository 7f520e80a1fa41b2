/*
 * Lombok data holder for a named entry with an id, a usage flag, an update time kept as text and
 * attached files, built on SelectObjectBean.
 */
package com.lorneria.ticket.bean;

import com.base.bean.FileBean;
import com.lorneria.common.bean.SelectObjectBean;
import com.lorneria.common.bean.ValueLabelBean;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * callSuper = true makes equals and hashCode also compare the inherited fields.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class ProvmentBean extends SelectObjectBean {
    /**
     * id
     */
    private String id;
    /**
     * 名称
     */
    private String name;
    /**
     * 使用标志
     */
    private ValueLabelBean<Integer> usedFlag;
    /**
     * 更新时间
     */
    private String updateAt;
    /**
     * 文件
     */
    private List<FileBean> files;
}
