package com.lorneria.resicoentp.company.bean;

import java.io.Serializable;

/**
 * 公司属性
 */
public class EntpAttraDto implements Serializable {
}
