/*
 * Holds one delivery address as it moves between pages. It is Serializable, so it can travel in an
 * Intent or Bundle extra. The code and name lists carry the region levels, while address holds the
 * full text form.
 */
package com.lorneria.resicoentp.address.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 收件地址
 */
public class ReceivingAddressBean implements Serializable {
    private String addressId;
    private String recipient;//收件人
    private String mobile;
    /**
     * Numeric region codes, kept apart from the display names in addressName.
     */
    private List<Integer> addressCode;//省、市、区编码
    /**
     * Has a getter but no setter, like address, so both are only read in this class.
     */
    private List<String> addressName;//省、市、区名称
    private String addressDetail;//详细地址
    private String address;//完整地址
    private String cooperationId;
    /**
     * List selection state. It stays false until setSelect is called.
     */
    private boolean isSelect;

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public String getRecipient() {
        return recipient;
    }

    public void setRecipient(String recipient) {
        this.recipient = recipient;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public List<Integer> getAddressCode() {
        return addressCode;
    }

    public void setAddressCode(List<Integer> addressCode) {
        this.addressCode = addressCode;
    }

    public List<String> getAddressName() {
        return addressName;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

    public String getAddress() {
        return address;
    }

    public String getCooperationId() {
        return cooperationId;
    }

    public void setCooperationId(String cooperationId) {
        this.cooperationId = cooperationId;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
