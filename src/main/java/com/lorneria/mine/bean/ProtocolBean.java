/*
 * Holds one protocol record as public mutable fields with no accessors or Lombok, so callers read
 * and write them directly.
 */
package com.lorneria.mine.bean;

import com.lorneria.common.bean.ValueLabelBean;

import java.util.List;

public class ProtocolBean {

    public  Integer signWay;

    /**
     * Declared raw, unlike the Integer-typed subType below.
     */
    public ValueLabelBean type;
    public ValueLabelBean<Integer>  subType;

    public String  code;
    public String protocolId;
    public ValueLabelBean<Integer> protocolStatus;
    public String signContractId;
    public String signFileId;
    public List<String> protocolFileIds;
    public String certNo;//身份证号
    public String createdAt;
    public String partyA;
}
