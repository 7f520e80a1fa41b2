/*
 * Base contract for the customer screens. It adds one callback that hands over the tax-type
 * options as value/label pairs.
 */
package com.lorneria.resicoentp.customer.view;

import com.lorneria.resicoentp.base.bean.ValueLabelBean;
import com.lorneria.resicoentp.base.view.PostImagOneView;

import java.util.List;

public interface CustomerView extends PostImagOneView {
   void setTaxType(List<ValueLabelBean> taxTypeBeanList);
}
