/*
 * Holds a company's settlement protocol code together with its protocol files.
 */
package com.lorneria.company.bean;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@EqualsAndHashCode(callSuper = false)
@ToString
public class CompanyProtocolBean {
    /**
     * 公司入驻协议编码
     */
    private String code;
    /**
     * 协议文件列表
     */
    private List<CompanyProtocolFileBean> protocolFiles;

    /**
     * This inner class is not static, so each instance needs an enclosing CompanyProtocolBean
     * instance.
     */
    @Data
    public class CompanyProtocolFileBean {
        private String fileId;
    }
}
