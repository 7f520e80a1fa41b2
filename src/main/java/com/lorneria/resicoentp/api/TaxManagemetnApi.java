/*
 * Retrofit endpoints for tax data: summary statistics, plus three paged lists by date, by detail
 * and by year detail, all filtered through a query map.
 */
package com.lorneria.resicoentp.api;

import com.lorneria.resicoentp.base.bean.ObjectBean;
import com.lorneria.resicoentp.tax_reward.bean.TaxDateBean;
import com.lorneria.resicoentp.tax_reward.bean.TaxManagemetnAndMonthBean;
import com.lorneria.resicoentp.tax_reward.bean.TaxManagemetnBean;
import com.lorneria.resicoentp.tax_reward.bean.TaxMoneyBean;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * getStatistics takes no page or limit, so its whole query comes from the map.
 */
public interface TaxManagemetnApi {
    /**
     * 税收统计
     */
    @GET("rsk/dcs/tax/statistics")
    Call<ObjectBean<TaxMoneyBean>> getStatistics(@QueryMap Map<String, Object> options);

    /**
     * Returns TaxDateBean items from tax/date, with page and limit appended after the map's
     * entries.
     */
    @GET("rsk/dcs/tax/date")
    Call<ObjectBean<List<TaxDateBean>>> getTaxYearList(@QueryMap Map<String, Object> options,
                                                       @Query("page") Integer page,
                                                       @Query("limit") Integer limit);

    /**
     * Takes the same parameters as getTaxYearList but reads tax/detail and yields
     * TaxManagemetnBean rows.
     */
    @GET("rsk/dcs/tax/detail")
    Call<ObjectBean<List<TaxManagemetnBean>>> getTaxDetailsList(@QueryMap Map<String, Object> options,
                                                                @Query("page") Integer page,
                                                                @Query("limit") Integer limit);

    /**
     * Though paged, this call returns a single TaxManagemetnAndMonthBean rather than a list.
     */
    @GET("rsk/dcs/tax/detailed/year")
    Call<ObjectBean<TaxManagemetnAndMonthBean>> getTaxThisMonthDetailsList(@QueryMap Map<String, Object> options,
                                                                           @Query("page") Integer page,
                                                                           @Query("limit") Integer limit);

}
