/*
 * Declares no methods of its own and only inherits the region-list callbacks.
 */
package com.lorneria.resicoentp.address.view;

public interface AddAddressView extends AddressSelectListView {
}
