/*
 * Represents one row of a process listing: creation and operation times, process state, type, name
 * and sponsor, a customer state, and an id and taskId. Each accessor reads or writes its own
 * field. Unlike most beans beside it, the class does not implement Serializable.
 */
package com.lorneria.resicoentp.company.bean;

public class ProcessPageDto {

    private String createTime;
    /**
     * Primitive int that defaults to 0; processStateStr and processStateName are independent
     * strings, so changing the number here updates neither.
     */
    private int processState;
    private String processStateStr;
    private String processStateName;
    /**
     * processType and processTypeName are likewise stored apart, and nothing in this class maps
     * the code to the name.
     */
    private int processType;//流程类型
    private String processTypeName;//流程类型
    private String sponsor;//发起人
    private String processName;//流程名称
    /**
     * Follows the same pattern as the process state: an int code that defaults to 0 and a separate
     * name string set by its own setter.
     */
    private int entpState;//客户状态状态
    private String entpStateName;//客户状态状态
    private String id;
    private String operationTime; // 操作时间
    /**
     * String held alongside the row's id; both stay null until set, and neither is checked for
     * format.
     */
    private String taskId;
    public String getOperationTime() {
        return operationTime;
    }
    public void setOperationTime(String operationTime) {
        this.operationTime = operationTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getProcessState() {
        return processState;
    }

    public void setProcessState(int processState) {
        this.processState = processState;
    }

    public String getProcessStateStr() {
        return processStateStr;
    }

    public void setProcessStateStr(String processStateStr) {
        this.processStateStr = processStateStr;
    }

    public String getProcessStateName() {
        return processStateName;
    }

    public void setProcessStateName(String processStateName) {
        this.processStateName = processStateName;
    }

    public int getProcessType() {
        return processType;
    }

    public void setProcessType(int processType) {
        this.processType = processType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getProcessTypeName() {
        return processTypeName;
    }

    public void setProcessTypeName(String processTypeName) {
        this.processTypeName = processTypeName;
    }

    public String getSponsor() {
        return sponsor;
    }

    public void setSponsor(String sponsor) {
        this.sponsor = sponsor;
    }

    public String getProcessName() {
        return processName;
    }

    public void setProcessName(String processName) {
        this.processName = processName;
    }

    public int getEntpState() {
        return entpState;
    }

    public void setEntpState(int entpState) {
        this.entpState = entpState;
    }

    public String getEntpStateName() {
        return entpStateName;
    }

    public void setEntpStateName(String entpStateName) {
        this.entpStateName = entpStateName;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }
}
