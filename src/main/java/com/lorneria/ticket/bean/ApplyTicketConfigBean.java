/*
 * Holds the settings used to fill in an invoice entry form: company identity, option lists typed
 * as ValueLabelBean<Integer>, warning entries, the licence file and a service-period flag. Lombok
 * @Data generates accessors, equals, hashCode and toString.
 */
package com.lorneria.ticket.bean;

import com.base.bean.FileBean;
import com.lorneria.common.bean.ValueLabelBean;

import java.util.List;

import lombok.Data;

/**
 * Description:录票配置
 */
@Data
public class ApplyTicketConfigBean {

    //填充信息
    private String entpId;
    private String entpName;
    private List<ValueLabelBean<Integer>> invoiceSetTypes;
    //发票种类
    private List<ValueLabelBean<Integer>> invoiceTypes;
    //提示信息
    private List<WarnInfoBean> invoiceWarningInfos;
    //纳税人类型
    private ValueLabelBean<Integer> taxpayerType;
    //发票版本
    private ValueLabelBean<Integer> ticketVersion;
    //超过服务期
    private Boolean servicePeriodFlag;
    //营业执照
    private FileBean licenceFile;

}
