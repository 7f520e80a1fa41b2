/*
 * Describes a customer and its list of enterprises. Both levels expose a display name and a key
 * for selection popups. Lombok generates accessors, and its equality also includes the fields of
 * the selection base class. The outer class overrides toString, so any view that shows the object
 * by default shows the customer name.
 */
package com.lorneria.home.bean;

import com.lorneria.common.bean.SelectObjectBean;
import com.lorneria.common.bean.ValueLabelBean;
import com.lorneria.common.widget.pop.ISelectPopInterface;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class EntpCoopBean extends SelectObjectBean implements ISelectPopInterface {

    private String customerId;
    private String customerName;
    private List<EntpBean> enterprises;

    /**
     * This overrides the toString that Lombok would otherwise generate, so only the name is
     * printed; a null customerName gives null.
     */
    @Override
    public String toString() {
        return customerName;
    }

    @Override
    public String getName() {
        return customerName;
    }

    @Override
    public String getKey() {
        return customerId;
    }

    /**
     * One enterprise under a customer. Its popup key is entpId, and it also carries a taxpayer
     * type as an integer value/label pair and a cooperation id.
     */
    @Data
    @EqualsAndHashCode(callSuper = true)
    public static class EntpBean extends SelectObjectBean implements ISelectPopInterface {
        private String entpId;
        private String entpName;
        private ValueLabelBean<Integer> taxpayerType;
        private String coopId;

        @Override
        public String getName() {
            return entpName;
        }

        @Override
        public String getKey() {
            return entpId;
        }
    }


}
