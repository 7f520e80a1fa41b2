/*
 * Lombok @Data bean holding a decimal content value, tip text and an id.
 */
package com.lorneria.home.bean;

import java.math.BigDecimal;

import lombok.Data;

@Data
public class MidItemBean {
	private BigDecimal content;

	private String tips;

	/**
	 * Primitive int, so it reads 0, not null, when never set.
	 */
	private int resId;
}
