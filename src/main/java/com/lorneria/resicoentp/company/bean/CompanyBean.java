/*
 * Read-only row data for a company list: every field has a getter and none has a setter. It holds
 * names, people, type names, the status with its display text and the current process node.
 */
package com.lorneria.resicoentp.company.bean;

/**
 * 公司列表项
 */
public class CompanyBean {
    private String companyId;
    private String companyName;
    private String companyTypeName;//公司类型
    private String cooperationId;
    private String createTime;
    private String legelPerson;//法人
    /**
     * An int, so a missing status reads as 0.
     */
    private int status;//1000 成立中，2000，3000 已通过
    /**
     * Display text that goes with status.
     */
    private String statusName;
    private String nodeName;//当前节点
    private String taxpayerTypeName;

    public String getCompanyId() {
        return companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCompanyTypeName() {
        return companyTypeName;
    }

    public String getCooperationId() {
        return cooperationId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getLegelPerson() {
        return legelPerson;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusName() {
        return statusName;
    }

    public String getNodeName() {
        return nodeName;
    }

    public String getTaxpayerTypeName() {
        return taxpayerTypeName;
    }
}
