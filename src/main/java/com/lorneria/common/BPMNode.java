/*
 * Holds two int constants for workflow nodes: ticket and nullify.
 */
package com.lorneria.common;

/**
 * @description: 工作流Node
 */
public class BPMNode {
    public static final int BPM_TICKET = 5001;
    public static final int BPM_NULLIFY = 5002;
}
