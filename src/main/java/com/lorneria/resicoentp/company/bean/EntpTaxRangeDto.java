package com.lorneria.resicoentp.company.bean;

import java.io.Serializable;

/**
 * 补充协议税收区间
 */
public class EntpTaxRangeDto implements Serializable {
}
