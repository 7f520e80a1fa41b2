package com.lorneria.resicoentp.company.bean;

import java.io.Serializable;

/**
 * 流程dto
 */
public class DDProcessEnterpriseDto<T> implements Serializable {
}
