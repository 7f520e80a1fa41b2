/*
 * Retrofit endpoints shared across the app: verification codes, version check, registration,
 * password changes, region and tax lookup lists, cooperator and contract lists, file upload, crash
 * log posting, and OAuth token issue and refresh. Most responses come wrapped in ObjectBean, while
 * both token calls return TokensBean directly. Paths without a leading slash resolve under the
 * base URL's path, but the two /auth/oauth/token calls start with a slash and so resolve against
 * the host root. Region lists chain by code: getCity takes a province code and getArea takes a
 * city code, and both send it as the code query parameter.
 */
package com.lorneria.resicoentp.api;

import com.lorneria.resicoentp.base.bean.ObjectBean;
import com.lorneria.resicoentp.base.bean.TokensBean;
import com.lorneria.resicoentp.base.bean.ValueLabelBean;
import com.lorneria.resicoentp.base.bean.ValueLabelStrBean;
import com.lorneria.resicoentp.base.bean.file.BusinessLicenseBean;
import com.lorneria.resicoentp.contract.bean.ContractBean;
import com.lorneria.resicoentp.index.bean.IndustrysBean;
import com.lorneria.resicoentp.index_video.bean.VideoBean;
import com.lorneria.resicoentp.update.VersionForceUpdateBean;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface BaseApi {
    /**
     * 获取验证码
     *
     * @return Boolean
     */
    @GET("rsk/dcs/login/verificationcode")
    Call<ObjectBean<Boolean>> getVerificationCode(@Query("phone") String phone,
                                                  @Query("type") Integer type);

    /**
     * 获取登录验证码
     */
    @GET("rsk/dcs/login/app/verificationcode")
    Call<ObjectBean<Integer>> getLoginVerificationCode(@Query("phone") String phone);

    /**
     * 版本检测
     */
    @GET("rsk/dcs/common/app/update")
    Call<ObjectBean<VersionForceUpdateBean>> getCheckVersion(@Query("version") String version,
                                                             @Query("appType") Integer type);

    /**
     * 注册账号
     */
    @POST("rsk/dcs/login/app/register")
    Call<ObjectBean<String>> registerUser(@Body RequestBody bean);

    /**
     * 获取省份列表
     */
    @GET("rsk/dcs/common/province")
    Call<ObjectBean<List<ValueLabelBean>>> getProvinceList();

    /**
     * 获取城市列表
     */
    @GET("rsk/dcs/common/city")
    Call<ObjectBean<List<ValueLabelBean>>> getCity(@Query("code") int provinceId);

    /**
     * 获取行政区列表
     */
    @GET("rsk/dcs/common/area")
    Call<ObjectBean<List<ValueLabelBean>>> getArea(@Query("code") int cityId);

    /**
     * 获取税务状态列表
     */
    @GET("rsk/dcs/common/taxpayer")
    Call<ObjectBean<List<ValueLabelBean>>> getTaxpayer();

    /**
     * 获取税种列表
     */
    @GET("rsk/dcs/common/taxtype")
    Call<ObjectBean<List<ValueLabelBean>>> getTaxType();

    /**
     * 获取协作方列表
     */
    @GET("rsk/dcs/common/cooperators")
    Call<ObjectBean<List<ValueLabelStrBean>>> getCooperatorsList();

    /**
     * 分页获取协作方列表
     */
    @GET("rsk/dcs/common/cooperation")
    Call<ObjectBean<List<ValueLabelStrBean>>> getCooperatorsList(@QueryMap Map<String, Object> object, @Query("page") Integer page, @Query("limit") Integer limit);


    /**
     * 获取协作方下企业列表
     */
    @GET("rsk/dcs/common/cooperators/{cooperationId}/enterprises")
    Call<ObjectBean<List<ValueLabelStrBean>>> getCooperationEntpList(@Path("cooperationId") String cooperationId, @Query("name") String name);

    /**
     * 忘记密码
     */
    @POST("rsk/dcs/login/forgetPassword")
    Call<ObjectBean<Boolean>> forgetPassword(@Body RequestBody bean);

    /**
     * 获取项目行业
     */
    @GET("rsk/dcs/common/beindustrys")
    Call<ObjectBean<List<IndustrysBean>>> getBeIndustry();

    /**
     * 获取引导页
     */
    @GET("rsk/dcs/login/app/guide")
    Call<ObjectBean<List<VideoBean>>> getVideo();

    /**
     * 修改密码
     */
    @POST("rsk/dcs/changePassword")
    Call<ObjectBean<Boolean>> updatePass(@Body RequestBody bean);

    /**
     *获取通知未读数量
     */
    @GET("rsk/dcs/content/unread")
    Call<ObjectBean<Integer>> getMsgNumber();

    /**
     * The image travels as one multipart part whose name and content type come from the caller's
     * MultipartBody.Part. type and the options map are not parts but go in the query string, so
     * postImage(part, "x", emptyMap) requests rsk/upload/unify/file?type=x.
     */
    @Multipart
    @POST("rsk/upload/unify/file")
    Call<ObjectBean<BusinessLicenseBean>> postImage(@Part MultipartBody.Part image,
                                                    @Query("type") String type,
                                                    @QueryMap Map<String, Object> options);
    /**
     * 获取企业下框架合同列表
     */
    @GET("rsk/dcs/common/{enterpriseId}/framecontract")
    Call<ObjectBean<List<ContractBean>>> getFrameContractList(@Path("enterpriseId") String enterpriseId, @QueryMap Map<String, Object> object);

    /**
     * 获取企业下合同列表
     */
    @GET("rsk/dcs/common/{enterpriseId}/contract")
    Call<ObjectBean<List<ContractBean>>> getContractList(@Path("enterpriseId") String enterpriseId,@QueryMap Map<String, Object> object);

    /**
     * 上传日志
     */
    @POST("notice/micro/mail/message")
    Call<ObjectBean<Object>> postCrash(@Body RequestBody bean);

    /**
     * 获取token
     *
     * @param username      用户名
     * @param authSys       渠道
     * @param version       版本号
     */
    @FormUrlEncoded
    @POST("/auth/oauth/token")
    Call<TokensBean> getToken(@Field("auth_type") String authType,
                              @Field("version") String version,
                              @Field("deviceId") String deviceId,
                              @Field("auth_sys") String authSys,
                              @Field("username") String username,
                              @Field("grant_type") String grantType,
                              @Field("password") String password);

    /**
     * 刷新Token
     */
    @FormUrlEncoded
    @POST("/auth/oauth/token")
    Call<TokensBean> refreshNewToken(@Field("version") String version,
                              @Field("auth_sys") String authSys,
                              @Field("grant_type") String grantType,
                              @Field("refresh_token") String token);
}
