/*
 * Groups flow-state codes as shared static integers for comparison.
 */
package com.lorneria.resicoentp.ticket_record.bean;

public class FlowStateConfig {
    public static int DSH = 1010;//待审核
    public static int BBH = 1040;//被驳回
    public static int YCH = 1050;//已撤回
}
