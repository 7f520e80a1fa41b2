/*
 * Handles the user's profile through UserInfoApi: loading it, uploading a new head image and
 * changing a single field, with each result reported to UserInfoView. The class extends
 * AddressPresenter and passes it the same context and view, so that view also serves the parent
 * presenter. Both update paths end in the view's updateUserDate on success, and every failure path
 * shows only a toast.
 */
package com.lorneria.resicoentp.index.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.lorneria.resicoentp.address.presenter.AddressPresenter;
import com.lorneria.resicoentp.api.UserInfoApi;
import com.lorneria.resicoentp.base.bean.ObjectBean;
import com.lorneria.resicoentp.base.bean.file.UserImageBean;
import com.lorneria.resicoentp.index.bean.UserBean;
import com.lorneria.resicoentp.index.view.UserInfoView;
import com.lorneria.resicoentp.netutils.CommonNetUtils;
import com.lorneria.resicoentp.netutils.IMyNetCallBack;
import com.lorneria.resicoentp.netutils.RetrofitManager;
import com.lorneria.resicoentp.toastutils.ToastUtil;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;

public class UserInfoPresenter extends AddressPresenter{
    private Context mContext;
    private RetrofitManager mRetrofitManager;
    private UserInfoView mUserInfoView;

    public UserInfoPresenter(Context context, UserInfoView userInfoView) {
        super(context,userInfoView);
        this.mContext = context;
        this.mUserInfoView = userInfoView;
        mRetrofitManager = RetrofitManager.getInstance();
        mRetrofitManager.initRetrofit(mContext);
    }

    public void getUserInfo(){
        Call<ObjectBean<UserBean>> userInfo = mRetrofitManager.create(UserInfoApi.class).getUserInfo();
        CommonNetUtils.getInstance().callNet(userInfo, mContext, new IMyNetCallBack<UserBean>() {
            @Override
            public void back(UserBean t, int code, String msg) {
                mUserInfoView.setUserInfo(t);
            }

            @Override
            public void backErro(String erromassage, int errcode) {
                ToastUtil.show(mContext, erromassage,false);
            }
        });
    }

    public void upImage(File file){
        MultipartBody.Builder prams = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // The whole file becomes the body of the single form part, typed multipart/form-data.
        RequestBody photo  = RequestBody.create(MediaType.parse("multipart/form-data"),file);
        String fileName= file.getName();
        // keep only the last 50 characters of long file names
        if (fileName!=null&&!"".equals(fileName)) {
            // For example, a 60-character name becomes substring(10, 60), which is its last 50
            // characters; a name of 51 characters or fewer is kept whole.
            if (fileName.length() > 51) {
                fileName = fileName.substring(fileName
                        .length() - 50, fileName.length());
            }
        }
        prams.addFormDataPart("file", fileName, photo);
        // Only the file part was added, so parts.get(0) is that part; the built multipart wrapper
        // itself is not sent.
        List<MultipartBody.Part> parts = prams.build().parts();

        Call<ObjectBean<UserImageBean>> call = mRetrofitManager.create(UserInfoApi.class).upHeadImg(parts.get(0));
        CommonNetUtils.getInstance().callNet(call, mContext, new IMyNetCallBack<UserImageBean>() {
            @Override
            public void back(UserImageBean data, int code, String msg) {
                // A response that reaches back is still checked here: only code 10000 refreshes
                // the view and shows the success toast, and any other code shows a fixed failure
                // toast.
                if (code==10000){
                    mUserInfoView.updateUserDate();
                    ToastUtil.show(mContext, "上传图片成功",true);
                }else {
                    ToastUtil.show(mContext, "上传图片失败",false);
                }
            }

            @Override
            public void backErro(String erromassage, int errcode) {
                ToastUtil.show(mContext, erromassage,false);
            }
        });

    }

    /**
     * Changes one profile field. The JSON body holds the key name under filed and the new value
     * under value; for example, updateUserDate("sex", 1) sends an object whose filed is "sex" and
     * whose value is 1.
     */
    public void updateUserDate(String key,Object value){
        Map<String,Object> map = new HashMap<>();
        map.put("filed",key);
        map.put("value",value);
        RequestBody description = RequestBody.create(MediaType.parse("application/json"),JSON.toJSONString(map));
        Call<ObjectBean<Object>> call = mRetrofitManager.create(UserInfoApi.class).updateUserBeanData(description);
        CommonNetUtils.getInstance().callNet(call, mContext, new IMyNetCallBack<Object>() {
            @Override
            public void back(Object data, int code, String msg) {
                // Unlike upImage, the code is not checked here; any response that reaches back
                // refreshes the view.
                mUserInfoView.updateUserDate();
            }

            @Override
            public void backErro(String erromassage, int errcode) {
                ToastUtil.show(mContext, erromassage,false);
            }
        });

    }
}
