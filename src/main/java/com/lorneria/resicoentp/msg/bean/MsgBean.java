/*
 * Holds one message record as plain fields, each with a getter and a setter. Nothing here
 * validates, converts or links values, so every String starts as null and every int as 0 until it
 * is set. MsgPresenter gets lists of these from the MsgApi call and passes them to the view as
 * they arrive.
 */
package com.lorneria.resicoentp.msg.bean;

public class MsgBean {
    private String contentId;
    private String fileId;
    private String contentTitle;
    private String textArea;
    /**
     * The creation time is kept as a String, so no date parsing or ordering happens in this class.
     */
    private String createTime;
    private String creater;
    private String summary;
    /**
     * contentType, readStatus and invitStatus are bare ints with no constants defined here. An
     * unset one reads as 0, which looks the same as a stored 0.
     */
    private int contentType;
    private String attachUrl;
    private String thumb;
    private int readStatus;

    private String viewUrl;
    private String sendUserName;

    private String sendCustomerName;
    private int invitStatus;

    /**
     * invitStatusName is stored separately from invitStatus. Setting one never updates the other,
     * so callers must keep the two consistent themselves.
     */
    private String invitStatusName;

    public String getInvitStatusName() {
        return invitStatusName;
    }

    public void setInvitStatusName(String invitStatusName) {
        this.invitStatusName = invitStatusName;
    }

    public int getInvitStatus() {
        return invitStatus;
    }

    public void setInvitStatus(int invitStatus) {
        this.invitStatus = invitStatus;
    }

    public String getViewUrl() {
        return viewUrl;
    }

    public void setViewUrl(String viewUrl) {
        this.viewUrl = viewUrl;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public void setContentTitle(String contentTitle) {
        this.contentTitle = contentTitle;
    }

    public String getTextArea() {
        return textArea;
    }

    public void setTextArea(String textArea) {
        this.textArea = textArea;
    }

    public String getCreater() {
        return creater;
    }

    public void setCreater(String creater) {
        this.creater = creater;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public int getReadStatus() {
        return readStatus;
    }

    public void setReadStatus(int readStatus) {
        this.readStatus = readStatus;
    }

    public String getAttachUrl() {
        return attachUrl;
    }

    public void setAttachUrl(String attachUrl) {
        this.attachUrl = attachUrl;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getSendUserName() {
        return sendUserName;
    }

    public void setSendUserName(String sendUserName) {
        this.sendUserName = sendUserName;
    }

    public String getSendCustomerName() {
        return sendCustomerName;
    }

    public void setSendCustomerName(String sendCustomerName) {
        this.sendCustomerName = sendCustomerName;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }
}
