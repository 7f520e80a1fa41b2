/*
 * Retrofit endpoints for the receiving-address resource: a paged list, fetch by id, create, update
 * and delete. Each method only builds a Call, and nothing is sent until the caller executes or
 * enqueues it. Create and update both send a caller-built RequestBody as is and differ only in
 * verb, POST versus PATCH on the same path.
 */
package com.lorneria.resicoentp.api;

import com.lorneria.resicoentp.address.bean.ReceivingAddressBean;
import com.lorneria.resicoentp.base.bean.ObjectBean;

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
 * For example, getReceivingAddressInfo("42") requests rsk/dcs/address/42 relative to the base URL.
 */
public interface AddressApi {
    /**
     * 获取收件地址列表
     */
    @GET("rsk/dcs/addresss")
    Call<ObjectBean<List<ReceivingAddressBean>>> getReceivingDataList(@QueryMap Map<String, Object> object, @Query("page") Integer page, @Query("limit") Integer limit);

    /**
     * 收件地址信息
     */
    @GET("rsk/dcs/address/{addressId}")
    Call<ObjectBean<ReceivingAddressBean>> getReceivingAddressInfo(@Path("addressId") String addressId);

    /**
     * 保存地址信息
     */
    @POST("rsk/dcs/address")
    Call<ObjectBean<ReceivingAddressBean>> saveReceivingAddress(@Body RequestBody body);

    /**
     * 删除地址信息
     */
    @DELETE("rsk/dcs/address/{addressId}")
    Call<ObjectBean<Object>> deleteReceivingAddress(@Path("addressId") String addressId);

    /**
     * 修改地址信息
     */
    @PATCH("rsk/dcs/address")
    Call<ObjectBean<ReceivingAddressBean>> updateReceivingAddress(@Body RequestBody body);
}
