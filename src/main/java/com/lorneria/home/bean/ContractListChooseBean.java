/*
 * Holds one contract's client, id, name, type, status and current amount. It is marked deprecated,
 * and every field, including the amount, is a String.
 */
package com.lorneria.home.bean;

import lombok.Data;

@Deprecated
@Data
public class ContractListChooseBean {
    private String clientName;
    private String clientId;
    private String contractId;
    private String contractName;
    private String signDate;
    private String contractType;
    private String contractTypeName;
    private String contractStatus;
    private String contractStatusName;
    private String currentMoney;
}
