package com.lorneria.common.widget.pop;

/**
 * Title: 所有 SelectPopItem 都需要继承此接口
 */

public interface ISelectPopInterface {
    /**
     * Matched against SelectPopAdapter's chosen id to mark the selected row.
     */
    String getKey();

    /**
     * Text shown in the row.
     */
    String getName();
}
