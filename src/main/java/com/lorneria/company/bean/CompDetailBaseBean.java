/*
 * Plain data carrier for a company's base details, with no logic of its own. Lombok's @Data
 * generates its getters, setters, equals, hashCode and toString from the fields below.
 */
package com.lorneria.company.bean;

import com.lorneria.common.bean.ValueLabelBean;

import java.util.List;

import lombok.Data;

@Data
public class CompDetailBaseBean {

    private ValueLabelBean<Integer> changeStatus;
    private String code;
    private ValueLabelBean<Integer> completeType;
    private String cooperationProtocolCode;
    private String cooperationProtocolId;
    private String importOrgId;
    private String importOrgName;
    /**
     * Held apart from industryNames. Nothing in this class keeps the two lists the same length or
     * order.
     */
    private List<String> industries;
    private List<String> industryNames;
    private String legalPerson;
    private List<String> names;
    private ValueLabelBean<Integer> negotiationIdentity;
    private String parkId;
    private String parkName;
    private String protocolProductId;
    private ValueLabelBean<Integer> relNegotiationIdentity;
    private String relationEntpId;
    private String relationEntpName;
    private String remark;
    private ValueLabelBean<Integer> resettleType;
    private ValueLabelBean<Integer> settleMold;
    private ValueLabelBean<Integer> settleType;
    private ValueLabelBean<Integer> status;
    private List<ValueLabelBean<Integer>> nodeCodes;
    private List<ValueLabelBean<Integer>> auditFlags;
}
