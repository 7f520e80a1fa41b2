/*
 * Supplies the single value GsonAdapter writes in place of the implementing object.
 */
package com.lorneria.common.gson;

public interface IGsonInterface {
    Object getOutVal();
}
