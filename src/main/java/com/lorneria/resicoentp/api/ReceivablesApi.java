/*
 * Retrofit endpoints for receivable vouchers: two paged lists, detail by id, delete, create and
 * edit. The two lists hit different paths, vouchers/certificate and vouchers/notice, yet both
 * return ReceivablesNoticeBean items. Single-voucher calls share rsk/dcs/voucher, with the id in
 * the path for detail and delete, and a caller-built body for create (POST) and edit (PATCH).
 */
package com.lorneria.resicoentp.api;

import com.lorneria.resicoentp.base.bean.ObjectBean;
import com.lorneria.resicoentp.receivables.bean.ReceivablesNoticeBean;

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
 * In the list calls the filter map, page and limit all end up as query parameters, added in that
 * order. A null page or limit is omitted, while a null map entry makes Retrofit throw
 * IllegalArgumentException. Example: options {status=1}, page 2, limit 10 gives
 * rsk/dcs/vouchers/notice?status=1&page=2&limit=10.
 */
public interface ReceivablesApi {
    /**
     * 收款单：列表
     */
    @GET("rsk/dcs/vouchers/certificate")
    Call<ObjectBean<List<ReceivablesNoticeBean>>> getReceivablesVouchersList(@QueryMap() Map<String, Object> options,
                                                                             @Query("page") Integer page,
                                                                             @Query("limit") Integer limit);

    /**
     * 收款单：获取收款单通知列表
     */
    @GET("rsk/dcs/vouchers/notice")
    Call<ObjectBean<List<ReceivablesNoticeBean>>> getReceivablesSettlementList(@QueryMap() Map<String, Object> options,
                                                                               @Query("page") Integer page,
                                                                               @Query("limit") Integer limit);

    /**
     * 收款单：收款单详情
     */
    @GET("rsk/dcs/voucher/{voucherId}")
    Call<ObjectBean<ReceivablesNoticeBean>> getReceivableDetails(@Path("voucherId") String voucherId);

    /**
     * 收款单：删除收款单
     */
    @DELETE("rsk/dcs/voucher/{voucherId}")
    Call<ObjectBean<Object>> deleteReceivablesVouchers(@Path("voucherId") String voucherId);

    /**
     * 收款单：新增收款
     */
    @POST("rsk/dcs/voucher")
    Call<ObjectBean<Object>> addReceivablesVoucher(@Body RequestBody options);

    /**
     * 收款单：修改收款
     */
    @PATCH("rsk/dcs/voucher")
    Call<ObjectBean<Object>> editReceivablesVoucher(@Body RequestBody options);
}
