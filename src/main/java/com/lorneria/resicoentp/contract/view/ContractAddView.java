/*
 * Add-contract view type; inherits every method from ContractCommonView unchanged.
 */
package com.lorneria.resicoentp.contract.view;

public interface ContractAddView extends ContractCommonView {

}
