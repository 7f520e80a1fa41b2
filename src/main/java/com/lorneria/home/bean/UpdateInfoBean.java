/*
 * Holds one version check result, and Lombok @Data generates the accessors, equals, hashCode and
 * toString for every field.
 */
package com.lorneria.home.bean;

import lombok.Data;

/**
 * 版本检查结果
 */
@Data
public class UpdateInfoBean {
	/**
	 * 是否有新版本
	 */
	private Boolean updateNeedFlag;
	/**
	 * 是否强制更新
	 */
	private Boolean updateFlag;
	/**
	 * 安装包地址
	 */
	private String addressUrl;
	/**
	 * 更新内容（HTML）
	 */
	private String content;
	private String appVersion;
}
