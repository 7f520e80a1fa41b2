/*
 * A title and content text pair, held in public fields.
 */
package com.lorneria.home.bean;

public class ConfigsBean {

    public String title;
    public String content;

}
