/*
 * Plain licence-detail carrier; Lombok @Data generates its accessors.
 */
package com.lorneria.company.bean;

import lombok.Data;

@Data
public class CompDetailLicenseBean {

    private String address;
    /**
     * Stored as unparsed text, so no date format is enforced.
     */
    private String date;
    private String legalPerson;
    private String identificationNumber;
    private String scope;
    private String fileId;
}
