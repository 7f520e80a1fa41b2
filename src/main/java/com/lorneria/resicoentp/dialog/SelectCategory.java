/*
 * Callback with one method that receives the int position of a chosen category.
 */
package com.lorneria.resicoentp.dialog;

/**
 * 点击返回
 */
public interface SelectCategory {
    void selectCategory(int  position);
}
