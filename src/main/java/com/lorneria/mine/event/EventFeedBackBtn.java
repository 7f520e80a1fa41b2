/*
 * Wraps a value-label pair and copies its value into type for direct reading.
 */
package com.lorneria.mine.event;

import com.lorneria.common.bean.ValueLabelBean;

public class EventFeedBackBtn {

    public ValueLabelBean<Integer> vLBean;

    public Integer type;

    public EventFeedBackBtn(ValueLabelBean<Integer> vLBean) {
        this.vLBean = vLBean;
        // A null bean leaves type null instead of throwing.
        this.type = vLBean == null ? null : vLBean.getValue();

    }
}
