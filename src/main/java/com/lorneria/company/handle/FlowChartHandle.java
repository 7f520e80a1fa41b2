/*
 * Maps an approval-flow node status code to an icon resource id and to color values. Each method
 * is a chain of equality checks in which the first match wins, with a fallback for null or
 * unmatched codes. getFlowStateIconId and getFlowStateParallelLineColor match only
 * TicketNodeStatusEnum values. getFlowStateColor and getFlowStateLineColor test literal codes
 * first, then two enum values. The color methods return resolved color ints, or 0, which as an
 * Android color int is fully transparent.
 */
package com.lorneria.company.handle;

import com.base.utils.ResourcesUtil;
import com.lorneria.R;
import com.lorneria.ticket.enums.TicketNodeStatusEnum;

/**
 * 流程图显示的逻辑
 */
public class FlowChartHandle {
    /**
     * 获取icon
     */
    public static int getFlowStateIconId(Integer nodeStatus) {
        // Null and any unmatched code get the pending icon, and so do SKIPPED, NO_AGREEMENT and
        // TRANSFER. LAUNCH shares the success icon with PASS, and TERMINATION shares the fail icon
        // with NO_PASS.
        if (nodeStatus == null) {
            return R.mipmap.icon_flow_auditing;
        }
        if (nodeStatus == TicketNodeStatusEnum.AUDITING.getValue()) {//待审
            return R.mipmap.icon_flow_auditing;
        }
        if (nodeStatus == TicketNodeStatusEnum.PASS.getValue()) {//通过
            return R.mipmap.icon_flow_success;
        }
        if (nodeStatus == TicketNodeStatusEnum.NO_PASS.getValue()) {//拒绝
            return R.mipmap.icon_flow_fail;
        }
        if (nodeStatus == TicketNodeStatusEnum.REJECT.getValue()) {//逐级退回
            return R.mipmap.icon_flow_refuse;
        }
        if (nodeStatus == TicketNodeStatusEnum.REVOKE.getValue()) {//撤销
            return R.mipmap.icon_flow_cancel;
        }
        if (nodeStatus == TicketNodeStatusEnum.DELETE.getValue()) {//删除
            return R.mipmap.icon_flow_delete;
        }
        if (nodeStatus == TicketNodeStatusEnum.LAUNCH.getValue()) {//发起
            return R.mipmap.icon_flow_success;
        }
        if (nodeStatus == TicketNodeStatusEnum.SKIPPED.getValue()) {//跳过
            return R.mipmap.icon_flow_auditing;
        }
        if (nodeStatus == TicketNodeStatusEnum.NO_AGREEMENT.getValue()) {//不同意
            return R.mipmap.icon_flow_auditing;
        }
        if (nodeStatus == TicketNodeStatusEnum.TRANSFER.getValue()) {//转交
            return R.mipmap.icon_flow_auditing;
        }
        if (nodeStatus == TicketNodeStatusEnum.TERMINATION.getValue()) {//终审不通过
            return R.mipmap.icon_flow_fail;
        }
        return R.mipmap.icon_flow_auditing;
    }

    /**
     * 获取颜色
     */
    public static int getFlowStateColor(Integer nodeStatus) {
        // This null check must come first: the literal comparisons below unbox nodeStatus, which
        // would throw NullPointerException on null.
        if (nodeStatus == null) {
            return 0;
        }
        // Literal codes 1 to 7 and 9 are tested before the enum checks, so if TERMINATION or
        // LAUNCH has one of these values, the literal branch sets the color. Code 8 and other
        // codes reach the enum checks and otherwise return 0.
        if (nodeStatus == 1) {
            return ResourcesUtil.getColor(R.color.yellow);
        }
        if (nodeStatus == 2) {
            return ResourcesUtil.getColor(R.color.green);
        }
        if (nodeStatus == 3) {
            return ResourcesUtil.getColor(R.color.pink);
        }
        if (nodeStatus == 4) {
            return ResourcesUtil.getColor(R.color.purple);
        }
        if (nodeStatus == 5) {
            return ResourcesUtil.getColor(R.color.blue_water);
        }
        if (nodeStatus == 6) {
            return ResourcesUtil.getColor(R.color.purple);
        }
        if (nodeStatus == 7) {
            return ResourcesUtil.getColor(R.color.green);
        }
        if (nodeStatus == 9) {
            return ResourcesUtil.getColor(R.color.gray_white);
        }
        if (nodeStatus == TicketNodeStatusEnum.TERMINATION.getValue()) {//终审不通过
            return ResourcesUtil.getColor(R.color.pink);
        }
        if (nodeStatus == TicketNodeStatusEnum.LAUNCH.getValue()) {//发起
            return ResourcesUtil.getColor(R.color.green);
        }
        return 0;
    }

    /**
     * 获取颜色
     */
    public static int getFlowStateLineColor(Integer nodeStatus) {
        // Same as getFlowStateColor except for code 1, which returns 0 here instead of yellow. For
        // example, code 2 gives green from both methods, while code 1 gives yellow from
        // getFlowStateColor but 0 here.
        if (nodeStatus == null) {
            return 0;
        }
        if (nodeStatus == 1) {
            return 0;
        }
        if (nodeStatus == 2) {
            return ResourcesUtil.getColor(R.color.green);
        }
        if (nodeStatus == 3) {
            return ResourcesUtil.getColor(R.color.pink);
        }
        if (nodeStatus == 4) {
            return ResourcesUtil.getColor(R.color.purple);
        }
        if (nodeStatus == 5) {
            return ResourcesUtil.getColor(R.color.blue_water);
        }
        if (nodeStatus == 6) {
            return ResourcesUtil.getColor(R.color.purple);
        }
        if (nodeStatus == 7) {
            return ResourcesUtil.getColor(R.color.green);
        }
        if (nodeStatus == 9) {
            return ResourcesUtil.getColor(R.color.gray_white);
        }
        if (nodeStatus == TicketNodeStatusEnum.TERMINATION.getValue()) {//终审不通过
            return ResourcesUtil.getColor(R.color.pink);
        }
        if (nodeStatus == TicketNodeStatusEnum.LAUNCH.getValue()) {//发起
            return ResourcesUtil.getColor(R.color.green);
        }
        return 0;
    }

    /**
     * 获取颜色
     */
    public static int getFlowStateParallelLineColor(Integer nodeStatus) {
        // Decided by enum values only: PASS, RE_LAUNCH, SKIPPED and LAUNCH give green, and
        // TERMINATION gives pink. Every other listed status, null and unknown codes return 0, so
        // the explicit 0 branches match the fallthrough. SKIPPED is green here even though
        // getFlowStateIconId gives it the pending icon.
        if (nodeStatus == null) {
            return 0;
        }
        if (nodeStatus == TicketNodeStatusEnum.AUDITING.getValue()) {//待审
            return 0;
        }
        if (nodeStatus == TicketNodeStatusEnum.PASS.getValue()) {//通过
            return ResourcesUtil.getColor(R.color.green);
        }
        if (nodeStatus == TicketNodeStatusEnum.NO_PASS.getValue()) {//拒绝
            return 0;
        }
        if (nodeStatus == TicketNodeStatusEnum.REJECT.getValue()) {//逐级退回
            return 0;
        }
        if (nodeStatus == TicketNodeStatusEnum.REVOKE.getValue()) {//撤销
            return 0;
        }
        if (nodeStatus == TicketNodeStatusEnum.RE_LAUNCH.getValue()) {//重新发起
            return ResourcesUtil.getColor(R.color.green);
        }
        if (nodeStatus == TicketNodeStatusEnum.SKIPPED.getValue()) {//跳过
            return ResourcesUtil.getColor(R.color.green);
        }
        if (nodeStatus == TicketNodeStatusEnum.NO_AGREEMENT.getValue()) {//不同意
            return 0;
        }
        if (nodeStatus == TicketNodeStatusEnum.TRANSFER.getValue()) {//转交
            return 0;
        }
        if (nodeStatus == TicketNodeStatusEnum.TERMINATION.getValue()) {//终审不通过
            return ResourcesUtil.getColor(R.color.pink);
        }
        if (nodeStatus == TicketNodeStatusEnum.LAUNCH.getValue()) {//发起
            return ResourcesUtil.getColor(R.color.green);
        }
        if (nodeStatus == TicketNodeStatusEnum.DELETE.getValue()) {//已删除
            return 0;
        }
        return 0;
    }
}
