/*
 * Retrofit endpoints for customers: a paged filtered list, a name-duplication check, detail by id,
 * create, update, delete, and a lookup of bank details by taxpayer number. Of the writes, only
 * updateCustomer returns the customer as a typed bean; addCustomer and deleteCustomer return
 * ObjectBean<Object>.
 */
package com.lorneria.resicoentp.api;

import com.lorneria.resicoentp.base.bean.ObjectBean;
import com.lorneria.resicoentp.base.bean.ValueLabelStrBean;
import com.lorneria.resicoentp.customer.bean.CustomerInformationBean;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * checkCustomerName sends cooperationId, customerId and customerName as query parameters, and
 * Retrofit drops any of them that is null, so passing a null customerId leaves only the other two.
 * getCustomerNumberList is a POST with a body rather than a GET, and it targets rsk/unify/config
 * instead of the rsk/dcs paths the other calls here use.
 */
public interface CustomerApi {

    /**
     * 获取客户信息列表
     */
    @GET("rsk/dcs/customers")
    Call<ObjectBean<List<CustomerInformationBean>>> getCustomerList(@QueryMap Map<String, Object> options, @Query("page")Integer page,
                                                                                     @Query("limit")Integer limit);

    /**
     * 客户名称重复检测
     */
    @GET("rsk/dcs/name")
    Call<ObjectBean<Boolean>> checkCustomerName(@Query("cooperationId") String cooperationId,
                                     @Query("customerId") String customerId, @Query("customerName") String customerName);
    /**
     * 获取客户信息详情
     */
    @GET("rsk/dcs/customer/{customerId}")
    Call<ObjectBean<CustomerInformationBean>> getCustomerInfo(@Path("customerId") String customerId);

    /**
     * 新增客户
     */
    @POST("rsk/dcs/customer")
    Call<ObjectBean<Object>> addCustomer(@Body RequestBody body);

    /**
     * 修改客户
     */
    @PATCH("rsk/dcs/customer")
    Call<ObjectBean<CustomerInformationBean>> updateCustomer(@Body RequestBody body);

    /**
     * 客户管理-开票配置-根据纳税人识别号查询开户行,银行账号
     */
    @POST("rsk/unify/config/company/invoice")
    Call<ObjectBean<List<ValueLabelStrBean>>> getCustomerNumberList(@Body RequestBody body);

    /**
     * 删除客户
     */
    @DELETE("rsk/dcs/customer/{customerId}")
    Call<ObjectBean<Object>> deleteCustomer(@Path("customerId") String customerId);
}
