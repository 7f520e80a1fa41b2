/*
 * Holds the enterprise part of the home page data as a Lombok @Data bean with no logic; amounts
 * are BigDecimal for exact decimals, and status and taxpayer type pair an integer value with a
 * display label.
 */
package com.lorneria.home.bean;

import com.lorneria.common.bean.ValueLabelBean;

import java.math.BigDecimal;

import lombok.Data;

/**
 * 首页数据——企业信息bean
 */
@Data
public class IndexEntpBean {
	/**
	 * 企业id
	 */
	private String entpId;

	/**
	 * 企业名称
	 */
	private String name;

	/**
	 * 客户id
	 */
	private String customerId;

	/**
	 * 发票差异
	 */
	private BigDecimal invoiceDifferenceAmt;

	/**
	 * 上月开票金额
	 */
	private BigDecimal lastMonthInvoiceAmt;

	/**
	 * 本月开票数量
	 */
	private Integer monthInvoiceCount;

	/**
	 * 本月开票金额
	 */
	private BigDecimal monthInvoiceAmt;

	/**
	 * 本月剩余开票额度
	 */
	private BigDecimal monthRemainInvoiceAmt;

	/**
	 * 本年剩余开票额度
	 */
	private BigDecimal yearRemainInvoiceAmt;

	/**
	 * Undocumented BigDecimal amount; like the other object fields it stays null until set.
	 */
	private BigDecimal yearVoucherAmt;

	/**
	 * 状态
	 */
	private ValueLabelBean<Integer> status;

	/**
	 * 纳税人类型
	 */
	private ValueLabelBean<Integer> taxpayerType;

	/**
	 * 创建时间
	 */
	private String createAt;
}
