/*
 * Holds two numeric codes, 1001 and 1002, as static fields that are not final.
 */
package com.lorneria.resicoentp.contract;

public class ContractConfig {

    public static int CGHT = 1001;
    public static int KJHT = 1002;

}
