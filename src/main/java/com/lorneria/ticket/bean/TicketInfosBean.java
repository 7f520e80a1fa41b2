/*
 * Carries one ticket's amounts, codes, states and child ticket types plus UI flags; Lombok @Data
 * generates accessors, equals, hashCode and toString.
 */
package com.lorneria.ticket.bean;

import com.lorneria.common.bean.ValueLabelBean;
import com.lorneria.common.enums.BooleanFlagEnum;

import java.math.BigDecimal;
import java.util.List;

import lombok.Data;

@Data
public class TicketInfosBean {
    private BigDecimal totalAmt; //总金额
    private Integer pageNum; //页码
    private String remark; //备注
    private List<TicketInfoChildBean> invoiceItems; //子票种信息
    private ValueLabelBean<Integer> cancelFlag; //作废标志
    private String invoiceContentId; //开票内容ID
    private String id; //主键
    /**
     * Lombok names these boolean accessors isSelect()/setSelect(), and likewise for isVisible and
     * isFold.
     */
    private boolean isSelect=false; //是否已选择
    private boolean isVisible=false; //是否显示
    private boolean isFold=false; //折叠
    private ValueLabelBean<Integer> invoicedStatus;// 开票状态
    private String invoiceNum;//票号
    private String invoiceCode;//发票代码
    /**
     * Starts as the YES key with an empty label until set.
     */
    private ValueLabelBean<Integer> includingTaxFlag=new ValueLabelBean<>(BooleanFlagEnum.YES.getKey(),"");//含税标志
    private BigDecimal totalTaxAmt;//含税总额
}
