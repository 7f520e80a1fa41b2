/*
 * Holds an e-sign authorization URL, its short link and the flow id.
 */
package com.lorneria.mine.bean;

public class ESignAuthBean {

    public String url;
    public String shortLink;
    public String flowId;
}
