package com.lorneria.resicoentp.api;

import com.lorneria.resicoentp.base.bean.ObjectBean;
import com.lorneria.resicoentp.msg.bean.MsgBean;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * 消息、公告（notice 服务，见 NetConfigure.TYPE_NOTICE）
 */
public interface MsgApi {
    /**
     * 消息列表
     */
    @GET("notice/contents")
    Call<ObjectBean<List<MsgBean>>> getMsgInfoList(@QueryMap Map<String, Object> options,
                                                   @Query("page") Integer page,
                                                   @Query("limit") Integer limit);

    /**
     * 消息详情（同时标记为已读）
     */
    @GET("notice/content/{contentId}")
    Call<ObjectBean<Object>> getContentDetails(@Path("contentId") String contentId);

    /**
     * 极光推送别名注册 / 注销
     */
    @POST("notice/jpush/register")
    Call<ObjectBean<Object>> jpushRegister(@Body RequestBody body);
}
