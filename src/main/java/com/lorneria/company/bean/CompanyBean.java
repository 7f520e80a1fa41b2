/*
 * Describes one company's settlement record as a plain data holder with its identifiers, name,
 * coded status, list of coded settlement nodes, and creation and update times kept as strings.
 */
package com.lorneria.company.bean;

import com.lorneria.common.bean.ValueLabelBean;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@EqualsAndHashCode(callSuper = false)
@ToString
public class CompanyBean {
    /**
     * 入驻网点Id
     */
    private String entpId;
    /**
     * 公司Id
     */
    private String companyId;
    /**
     * 公司名称
     */
    private String companyName;
    /**
     * 公司状态
     */
    private ValueLabelBean<Integer> companyStatus;
    /**
     * 企业入驻节点列表
     */
    private List<ValueLabelBean<Integer>> nodes;
    /**
     * 入驻时间
     */
    private String createdAt;
    /**
     * 入驻更新时间
     */
    private String updatedAt;


}
