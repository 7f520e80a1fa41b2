/*
 * Carries one home page guide entry as a Lombok @Data bean: cover and video files, labelled guide
 * and source types, and text fields.
 */
package com.lorneria.home.bean;

import com.base.bean.FileBean;
import com.lorneria.common.bean.ValueLabelBean;

import lombok.Data;

@Data
public class IntroductionBean {
	private FileBean coverFile;

	private ValueLabelBean<Integer> guideType;

	private String id;

	private String remark;

	private String sort;

	private ValueLabelBean<Integer> sourceType;

	private String title;

	private FileBean videoFile;
}
