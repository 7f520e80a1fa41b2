package com.lorneria.resicoentp.ticket_record.bean;

/**
 * Invoice status codes. DKFP is 2, outside the 10xx range the others use.
 */
public class TicketConfig {
    public static int APPLY = 1010;//已申请
    public static int SHXX  = 1020;//审核修改
    public static int KPXG  = 1015;//开票修改
    public static int SHXG  = 1025;//审核修改
    public static int INVOICE  = 1030;//开票申请
    public static int CHECK  = 1040;//已审核
    public static int FINISH  = 1100;//已完成
    public static int NOT  = 3000;//未完成
    public static int DKFP  = 2;//待开发票
    public static int JSFP  = 1050;//结算发票
    public static int DDSJ  = 1060;//获取订单数据
    public static int INVOICEAGAIN = 1035;//待开票
}
