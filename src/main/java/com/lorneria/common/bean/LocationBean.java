/*
 * Holds a longitude and latitude pair as doubles.
 */
package com.lorneria.common.bean;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class LocationBean {

    private double longitude;
    private double latitude;
}
