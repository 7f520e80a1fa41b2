/*
 * Retrofit endpoints for the user profile: fetch, single-field update and avatar upload.
 */
package com.lorneria.resicoentp.api;

import com.lorneria.resicoentp.base.bean.ObjectBean;
import com.lorneria.resicoentp.base.bean.file.UserImageBean;
import com.lorneria.resicoentp.index.bean.UserBean;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface UserInfoApi {
    /**
     * Takes no parameters, so no argument here selects which user comes back.
     */
    @GET("rsk/dcs/user")
    Call<ObjectBean<UserBean>> getUserInfo();

    /**
     * 更新用户参数
     *
     * @param body 必填字段：id、key（修改后属性字段）、value（修改后属性值）
     */
    @PATCH("rsk/dcs/user/changeFiled")
    Call<ObjectBean<Object>> updateUserBeanData(@Body RequestBody body);

    /**
     * The avatar goes as one multipart part whose name and content type come from the caller-built
     * MultipartBody.Part.
     */
    @Multipart
    @POST("rsk/dcs/user/headimg")
    Call<ObjectBean<UserImageBean>> upHeadImg(@Part MultipartBody.Part image);
}
