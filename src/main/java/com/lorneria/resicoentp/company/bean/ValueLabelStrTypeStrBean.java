package com.lorneria.resicoentp.company.bean;

import java.io.Serializable;

/**
 * 补材料字段
 */
public class ValueLabelStrTypeStrBean implements Serializable {
}
