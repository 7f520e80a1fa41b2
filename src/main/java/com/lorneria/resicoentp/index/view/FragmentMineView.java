/*
 * View contract with one method that hands an integer badge number to its implementer.
 */
package com.lorneria.resicoentp.index.view;

public interface FragmentMineView  {
    void setBadgeNumber(int number);
}
