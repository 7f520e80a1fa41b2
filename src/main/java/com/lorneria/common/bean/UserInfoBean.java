/*
 * Plain data holder for a user profile: contact details, province, city and area codes with
 * display names, avatar file, industry and account identifiers, with Lombok generating the
 * accessors.
 */
package com.lorneria.common.bean;

import com.base.bean.FileBean;
import com.lorneria.mine.bean.IndustryBean;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class UserInfoBean {

    private String address;
    private String area;
    private String areaName;
    private String city;
    private String cityName;
    private String province;
    private String provinceName;
    private String email;
    private FileBean avatarFileVO;
    private String id;
    private IndustryBean industryVO;
    private String mobile;
    private String name;
    private String loginName;
    private String weChat;
    private String userId;
    private String accountId;
}
