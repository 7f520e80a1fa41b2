/*
 * Retrofit endpoints for the home screen: the user's home data, company lists and per-company
 * statistics.
 */
package com.lorneria.resicoentp.api;

import com.lorneria.resicoentp.base.bean.ObjectBean;
import com.lorneria.resicoentp.company.bean.CompanyBean;
import com.lorneria.resicoentp.index.bean.IndexCompanyDataBean;
import com.lorneria.resicoentp.index.bean.IndexUserHome;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Both getCoopertionCompanyList overloads GET rsk/dcs/companies. One pages with page, limit and an
 * arbitrary filter map. The other filters by cooperationId and sends limit with no page, e.g.
 * ("c1", 20) requests rsk/dcs/companies?cooperationId=c1&limit=20.
 */
public interface IndexHomeApi {
    /**
     * Takes no parameters, and the result is one IndexUserHome, not a list.
     */
    @GET("rsk/dcs/user/home")
    Call<ObjectBean<IndexUserHome>> getUserHome();

    /**
     * 公司列表
     */
    @GET("rsk/dcs/companies")
    Call<ObjectBean<List<CompanyBean>>> getCoopertionCompanyList(@QueryMap() Map<String, Object> options,
                                                         @Query("page") Integer page,
                                                         @Query("limit") Integer limit);

    /**
     * 协作商下公司列表
     */
    @GET("rsk/dcs/companies")
    Call<ObjectBean<List<CompanyBean>>> getCoopertionCompanyList(@Query("cooperationId") String cooperationId,
                                                         @Query("limit") Integer limit);


    /**
     * 首页 统计信息
     */
    @GET("rsk/dcs/statistics/index/company/{companyId}")
    Call<ObjectBean<IndexCompanyDataBean>> getIndexCompanyDataBean(@Path("companyId") String companyId);
}
