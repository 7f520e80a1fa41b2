/*
 * Pairs a file id with the tip text that CpClProveAdapter shows above each image.
 */
package com.lorneria.company.bean;

import lombok.Data;

@Data
public class CancelFileA {
    private String fileId;
    private String tips;
}
