/*
 * Describes an e-sign cooperation customer: identity, type, organization auth details and an
 * overall authentication flag, plus a per-enterprise list whose entries carry their own flag and
 * organization details.
 */
package com.lorneria.mine.bean;

import com.lorneria.common.bean.ValueLabelBean;

import java.util.List;

public class ESignCooperEnterpriseBean {

    public String customerId;
    public ValueLabelBean customerType;
    public String customerName;
    public ESignAuthInfoBean organizationDTO;
    public List<ESignEnterpriseBean> entpAuthenticationInfoList;
    public Boolean authenticationFlag;

    public class ESignEnterpriseBean {

        public String entpId;
        public String entpName;
        public Boolean authenticationFlag;
        public ESignAuthInfoBean organizationDTO;
    }
}
