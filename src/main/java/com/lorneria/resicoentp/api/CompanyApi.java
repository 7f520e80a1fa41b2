/*
 * Retrofit endpoints for companies: process-node lookup, detail by id, create, apply-to-open and
 * delete.
 */
package com.lorneria.resicoentp.api;

import com.lorneria.resicoentp.base.bean.ObjectBean;
import com.lorneria.resicoentp.base.bean.ValueLabelBean;
import com.lorneria.resicoentp.company.bean.CompanyDetailsInfoBean;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * getEntpProcess and getCompanyNodeList issue the identical GET to rsk/dcs/common/entpprocess and
 * return the same type, so either one serves a caller. Creating and applying share the
 * rsk/dcs/company path and differ only in verb, POST versus PATCH, each sending the caller's
 * RequestBody as is.
 */
public interface CompanyApi {

    /**
     * 获取公司节点
     */
    @GET("rsk/dcs/common/entpprocess")
    Call<ObjectBean<List<ValueLabelBean>>> getEntpProcess();

    /**
     * 公司节点列表
     */
    @GET("rsk/dcs/common/entpprocess")
    Call<ObjectBean<List<ValueLabelBean>>> getCompanyNodeList();

    /**
     * 公司详情
     */
    @GET("rsk/dcs/company/{companyId}")
    Call<ObjectBean<CompanyDetailsInfoBean>> getCompanyDetails(@Path("companyId") String companyId);

    /**
     * 新增公司
     */
    @POST("rsk/dcs/company")
    Call<ObjectBean<Object>> addNewCompany(@Body RequestBody bean);

    /**
     * 公司申请开通
     */
    @PATCH("rsk/dcs/company")
    Call<ObjectBean<Object>> applyCompany(@Body RequestBody bean);


    /**
     * 删除公司
     */
    @DELETE("rsk/dcs/company/{companyId}")
    Call<ObjectBean<Object>> deleteCompany(@Path("companyId") String companyId);

}
