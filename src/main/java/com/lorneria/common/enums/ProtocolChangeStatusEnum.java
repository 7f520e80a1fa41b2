package com.lorneria.common.enums;

/**
 * 审批状态
 *
 */
public interface ProtocolChangeStatusEnum {
    // 待完善
    int WAIT_PERFECTED = 1;
    // 待标签审批
    int TAG_APPROVE = 2;
    // 待签约
    int WAIT_SIGN = 3;
    // 签约审批中
    int PROTOCOL_APPROVE = 4;
    // 签约完成
    int SIGN_FINISH = 5;
    // 停止结算
    int STOP_SETTLE = 6;
    // 驳回
    int REJECTED = 7;
    // 已查看
    int READ = 8;
    // 协议终止
    int PROTOCOL_TERMINATION = 9;
}
