/*
 * Selected and open flags for list items, excluded from JSON when Gson honours Expose annotations.
 */
package com.lorneria.common.bean;

import com.google.gson.annotations.Expose;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class SelectObjectBean {

    @Expose(serialize = false, deserialize = false)
    private boolean isSelect = false;

    @Expose(serialize = false, deserialize = false)
    private boolean isOpen = false;
}
