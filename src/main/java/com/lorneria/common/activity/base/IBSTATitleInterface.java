/*
 * Gives a section view the title shown on its tab.
 */
package com.lorneria.common.activity.base;

public interface IBSTATitleInterface {

    String getTitle();
}
