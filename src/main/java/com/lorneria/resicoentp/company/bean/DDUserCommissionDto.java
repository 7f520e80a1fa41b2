package com.lorneria.resicoentp.company.bean;

import java.io.Serializable;

/**
 * 提成人与分成比例
 */
public class DDUserCommissionDto implements Serializable {
}
