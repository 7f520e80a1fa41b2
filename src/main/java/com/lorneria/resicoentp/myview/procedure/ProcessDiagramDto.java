/*
 * Holds one node of a process diagram as a serializable bean with only getters: its code, name,
 * state and state label, handling time, and handler names. Nodes form a tree through child.
 */
package com.lorneria.resicoentp.myview.procedure;

import java.io.Serializable;
import java.util.List;

/**
 * 流程图节点；child 为子节点（可多级）
 */
public class ProcessDiagramDto implements Serializable {
    private int nodeCode;
    private String nodeName;
    private int nodeState;//处理状态
    private String nodeStateName;
    private String otime;//处理时间
    private String userName;//处理人
    private List<String> userNames;
    private List<ProcessDiagramDto> child;

    public int getNodeCode() {
        return nodeCode;
    }

    public String getNodeName() {
        return nodeName;
    }

    public int getNodeState() {
        return nodeState;
    }

    public String getNodeStateName() {
        return nodeStateName;
    }

    public String getOtime() {
        return otime;
    }

    public String getUserName() {
        return userName;
    }

    public List<String> getUserNames() {
        return userNames;
    }

    /**
     * Each child has the same shape, so the list nests to any depth; it is null when no children
     * were set.
     */
    public List<ProcessDiagramDto> getChild() {
        return child;
    }
}
