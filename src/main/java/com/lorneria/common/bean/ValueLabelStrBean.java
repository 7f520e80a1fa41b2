/*
 * String value and label pair that also carries the inherited selection flags, which equality
 * compares too.
 */
package com.lorneria.common.bean;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@EqualsAndHashCode(callSuper = true)
@ToString
public class ValueLabelStrBean extends SelectObjectBean {

    private String value;
    private String label;
}
