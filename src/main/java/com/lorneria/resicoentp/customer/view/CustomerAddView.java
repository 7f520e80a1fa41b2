/*
 * Marks the screen for adding a customer; it adds nothing to the CustomerView contract.
 */
package com.lorneria.resicoentp.customer.view;

public interface CustomerAddView extends CustomerView {
}
