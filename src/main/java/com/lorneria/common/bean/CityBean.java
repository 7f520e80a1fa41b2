/*
 * Selectable value and label pair whose childrenCitys list nests further CityBean entries into a
 * tree; equality also compares the inherited isSelect and isOpen flags.
 */
package com.lorneria.common.bean;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;

@Data
@EqualsAndHashCode(callSuper = true)
@NoArgsConstructor
@ToString
public class CityBean extends SelectObjectBean {

    private String value;
    private String label;
    private List<CityBean> childrenCitys;

    public CityBean(String value, String label) {
        this.value = value;
        this.label = label;
    }
}
