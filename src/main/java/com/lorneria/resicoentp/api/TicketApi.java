/*
 * Retrofit endpoints for invoices and invoice cancellations: paged lists of each, details, apply,
 * modify, delete and revoke. It also covers lookup lists for process nodes, invoice types and tax
 * rates, default invoice data for an enterprise, and tax-code catalogue searches. Invoice and
 * cancellation calls form parallel sets, keyed by invoiceId on rsk/dcs/invoice paths and by
 * invoiceCancelId on rsk/dcs/invoice/cancel paths. Every body-carrying call is a POST of a
 * caller-built RequestBody, modifications included, which go to dedicated paths rather than using
 * PATCH. Deletes are DELETE requests with the id in the path.
 */
package com.lorneria.resicoentp.api;

import com.lorneria.resicoentp.base.bean.ObjectBean;
import com.lorneria.resicoentp.base.bean.ValueLabelBean;
import com.lorneria.resicoentp.ticket.bean.ContenSearchGoodsBean;
import com.lorneria.resicoentp.ticket.bean.GoodsNodeBean;
import com.lorneria.resicoentp.ticket_record.bean.DCSProcessInvoiceBaseDto;
import com.lorneria.resicoentp.ticket_record.bean.InvoiceDetailsBean;
import com.lorneria.resicoentp.ticket_record.bean.OpenTicketBean;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface TicketApi {
    /**
     * 发票：撤销发票详情
     */
    @GET("rsk/dcs/invoice/cancel/{invoiceCancelId}")
    Call<ObjectBean<InvoiceDetailsBean>> getInvoiceCancelDetails(@Path("invoiceCancelId") String invoiceId);

    /**
     * 发票：发票列表
     */
    @GET("rsk/dcs/invoices")
    Call<ObjectBean<List<OpenTicketBean>>> getInvoicesList(@QueryMap() Map<String, Object> options,
                                                           @Query("page") Integer page,
                                                           @Query("limit") Integer limit);

    /**
     * 发票：撤销发票列表
     */
    @GET("rsk/dcs/invoices/cancel")
    Call<ObjectBean<List<OpenTicketBean>>> getInvoicesCancelList(@QueryMap() Map<String, Object> options,
                                                                 @Query("page") Integer page,
                                                                 @Query("limit") Integer limit);
    /**
     * 发票：申请撤销
     */
    @POST("rsk/dcs/cancel")
    Call<ObjectBean<Boolean>> applyTicketCancelBean(@Body RequestBody options);

    /**
     * 发票：申请开具
     */
    @POST("rsk/dcs/invoice")
    Call<ObjectBean<Object>> applyTicket(@Body RequestBody options);

    /**
     * 获取开票流程节点
     */
    @GET("rsk/dcs/common/invoiceNode")
    Call<ObjectBean<List<ValueLabelBean>>> getInvoiceStatusList();

    /**
     * 获取撤销发票流程节点
     */
    @GET("rsk/dcs/common/invoiceCancelNode")
    Call<ObjectBean<List<ValueLabelBean>>> getInvoiceCancelStatusList();

    /**
     * 获取发票类型
     */
    @GET("rsk/dcs/common/invoicetype")
    Call<ObjectBean<List<ValueLabelBean>>> getInvoicetype();

    /**
     * 获取税率
     */
    @GET("rsk/dcs/common/ratio")
    Call<ObjectBean<List<ValueLabelBean>>> getRatio();

    /**
     *  发票：申请中发票详情
     */
    @GET("rsk/dcs/invoice/{invoiceId}")
    Call<ObjectBean<InvoiceDetailsBean>> getInvoiceDetails(@Path("invoiceId") String invoiceId);

    /**
     * 删除发票
     */
    @DELETE("rsk/dcs/invoice/{invoiceId}")
    Call<ObjectBean<Boolean>> deleteTicketApply(@Path("invoiceId") String invoiceId);

    /**
     * 发票：获取发票默认信息
     */
    @GET("rsk/dcs/enterprise/latest/{enterpriseId}")
    Call<ObjectBean<DCSProcessInvoiceBaseDto>> getInvoiceInitdata(@Path("enterpriseId") String enterpriseId);

    /**
     * 发票：    获取税收编码
     */
    @GET("rsk/dcs/common/catalogue")
    Call<ObjectBean<List<ContenSearchGoodsBean>>> getContenGoodsList(@Query("entpId") String entpId, @Query("name") String name, @Query("type") int type);

    /**
     * 发票：    获取税收编码
     */
    @GET("rsk/dcs/common/supercatalogue")
    Call<ObjectBean<List<GoodsNodeBean>>> getContenGoodsNodeList(@Query("entpId") String entpId, @Query("type") int type, @Query("code") String code);

    /**
     * 发票：    修改发票申请
     */
    @POST("rsk/dcs/invoicemodify")
    Call<ObjectBean<Boolean>> updateNodeTicketApply(@Body RequestBody options);

    /**
     * 撤销发票：    修改
     */
    @POST("rsk/dcs/invoice/cancel/modify")
    Call<ObjectBean<Boolean>> invoiceCancelModify(@Body RequestBody options);

    /**
     * 删除撤销发票
     */
    @DELETE("rsk/dcs/invoice/cancel/{invoiceCancelId}")
    Call<ObjectBean<Boolean>> deleteInvoiceCancelApply(@Path("invoiceCancelId") String invoiceCancelId);


    /**
     * 撤销发票  撤销操作
     */
    @POST("rsk/dcs/invoice/cancel/revoke")
    Call<ObjectBean<Boolean>> revoke(@Body RequestBody options);

    /**
     * 撤销普通发票
     */
    @POST("rsk/dcs/invoice/revoke")
    Call<ObjectBean<Boolean>> revokeInvoice(@Body RequestBody options);
}
