/*
 * Retrofit endpoints for contracts: status and category lookup lists, a paged filtered list,
 * detail by id, and create, update and delete.
 */
package com.lorneria.resicoentp.api;

import com.lorneria.resicoentp.base.bean.ObjectBean;
import com.lorneria.resicoentp.base.bean.ValueLabelBean;
import com.lorneria.resicoentp.contract.bean.ContractBean;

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
 * Create and update share rsk/dcs/contract, POST versus PATCH, and both return ObjectBean<Object>,
 * so no typed contract comes back from a write. In getContractsList a null page or limit is left
 * out of the query, while the map entries come first in it.
 */
public interface ContractApi {
    /**
     * Lookup list with no parameters, returned as ValueLabelBean items.
     */
    @GET("rsk/dcs/common/contractStatus")
    Call<ObjectBean<List<ValueLabelBean>>> getContractsStatus();

    /**
     * Same shape as the status lookup, read from the contractcategory path.
     */
    @GET("rsk/dcs/common/contractcategory")
    Call<ObjectBean<List<ValueLabelBean>>> getContractsCategory();

    /**
     * 获取合同列表信息
     */
    @GET("rsk/dcs/app/contracts")
    Call<ObjectBean<List<ContractBean>>> getContractsList(@QueryMap Map<String, Object> options,
                                                          @Query("page") Integer page,
                                                          @Query("limit") Integer limit);


    /**
     * 获取合同详情信息
     */
    @GET("rsk/dcs/contract/{contractId}")
    Call<ObjectBean<ContractBean>> getContractsDateils(@Path("contractId") String contractId);

    /**
     * 新增合同信息
     */
    @POST("rsk/dcs/contract")
    Call<ObjectBean<Object>> addContract(@Body RequestBody body);

    /**
     * 修改合同信息
     */
    @PATCH("rsk/dcs/contract")
    Call<ObjectBean<Object>> updateContract(@Body RequestBody body);

    /**
     * 删除合同信息
     */
    @DELETE("rsk/dcs/contract/{contractId}")
    Call<ObjectBean<Object>> deleteContract(@Path("contractId") String contractId);

}
