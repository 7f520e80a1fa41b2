package com.lorneria.home.bean;

import lombok.Data;

/**
 * <pre>
 * 首页数据bean
 * </pre>
 */
@Data
public class IndexDataBean {
	/**
	 * 企业信息
	 */
	private IndexEntpBean entpInfo;
	/**
	 * 客户企业状态
	 */
	private Integer customerEntpStatus;
	/**
	 * 公司信息
	 */
	private IndexCompBean companyInfo;
}
