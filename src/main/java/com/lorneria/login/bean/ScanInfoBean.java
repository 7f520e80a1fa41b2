/*
 * Gson target for scanned QR JSON; Lombok @Data supplies getKey and getType.
 */
package com.lorneria.login.bean;

import lombok.Data;

@Data
public class ScanInfoBean {
    private String key;
    private String type;
}
