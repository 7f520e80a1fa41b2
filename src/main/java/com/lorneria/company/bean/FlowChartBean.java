package com.lorneria.company.bean;

import com.lorneria.common.bean.ValueLabelBean;

import java.util.List;

import lombok.Data;

/**
 * description: 抬头户流程树状结构bean
 */

@Data
public class FlowChartBean {

    //节点Id
    private String nodeId;
    //节点程序名字
    private String nodeCode;
    //节点中文名字
    private String nodeName;
    //节点类型
    private String nodeType;
    //节点类型名字
    private String nodeTypeName;
    //到达时间
    private String startTime;
    //完成时间
    private String endTime;
    //咨询节点，递归流程实例ID
    private String query;
    //标记名
    private String auditMsgFlag;
    //标记
    private String auditMsg;
    //复杂节点流程实例ID,咨询节点用
    private String flowInstanceId;
    //复杂节点流程实例运行ID,咨询节点用
    private String flowInstanceRunId;
    //子节点
    private List<FlowChartBean> children;
    //节点状态
    private ValueLabelBean<Integer> nodeStatus;
    //流转岗位
    private List<ValueLabelBean<String>> accounts;
    //待办人
    private ValueLabelBean<String> auditor;
}
