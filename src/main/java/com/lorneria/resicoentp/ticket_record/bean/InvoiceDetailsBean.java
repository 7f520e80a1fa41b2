/*
 * Read-only holder for one invoice or cancellation request's details: process id and current node,
 * flow state, rejection reason, process diagram and the request's base info. No member assigns a
 * field, so each getter returns what was put in from outside, or null or 0 when nothing was.
 */
package com.lorneria.resicoentp.ticket_record.bean;

import com.lorneria.resicoentp.myview.procedure.ProcessDiagramDto;

import java.io.Serializable;

/**
 * 发票 / 作废申请详情：流程状态、流程图与申请信息
 */
public class InvoiceDetailsBean implements Serializable {
    private String processId;
    private int processState;//流程节点，见 TicketConfig
    private String processStateName;
    private int flowState;//见 FlowStateConfig
    private String rejectDesc;//驳回原因
    private ProcessDiagramDto diagram;
    private DCSProcessInvoiceBaseDto info;

    public String getProcessId() {
        return processId;
    }

    public int getProcessState() {
        return processState;
    }

    public String getProcessStateName() {
        return processStateName;
    }

    public int getFlowState() {
        return flowState;
    }

    public String getRejectDesc() {
        return rejectDesc;
    }

    public ProcessDiagramDto getDiagram() {
        return diagram;
    }

    public DCSProcessInvoiceBaseDto getInfo() {
        return info;
    }
}
