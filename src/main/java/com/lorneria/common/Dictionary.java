package com.lorneria.common;

/**
 * @Describe: 字典表
 */
public class Dictionary {

    //纳税人类型
    public static final String TaxpayerTypeEnum = "TaxpayerTypeEnum";

    //税种
    public static final String TaxTypeEnum = "TaxTypeEnum";

    //发票类型
    public static final String InvoiceTypeEnum = "InvoiceTypeEnum";

    //发票预设类型
    public static final String InvoiceSetTypeEnum = "InvoiceSetTypeEnum";

    //开票相关合同模板
    public static final String UstaxContractTypeEnum = "UstaxContractTypeEnum";

    //开票相关合同状态
    public static final String UstaxContractStatusEnum = "UstaxContractStatusEnum";

    //作废/重开原因
    public static final String InvoiceCancelReasonTypeEnum = "InvoiceCancelReasonTypeEnum";

    //是否优惠
    public static final String InvoicePreferentialFlagEnum = "InvoicePreferentialFlagEnum";

    //工作流
    public static final String NodeTypeEnum = "NodeTypeEnum";

    //建议
    public static final String SuggestTypeEnum = "SuggestTypeEnum";

    //税率
    public static final String TaxRateEnum = "TaxRateEnum";

    //开票类型
    public static final String PurchaserTaxpayerTypeEnum = "PurchaserTaxpayerTypeEnum";

}
