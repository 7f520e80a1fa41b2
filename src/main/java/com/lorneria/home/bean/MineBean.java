/*
 * Lombok @Data holder for user profile fields; the unread message count is stored as a String.
 */
package com.lorneria.home.bean;

import com.base.bean.FileBean;

import lombok.Data;

@Data
public class MineBean {
	private FileBean avatarFileVO;
	private String mobile;
	private String name;
	private String servicePhone;
	private Boolean showTaxMenuFlag;
	private String unReadMessageNum;
	private String userId;
	
}
