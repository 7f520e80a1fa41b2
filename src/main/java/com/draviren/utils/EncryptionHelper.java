/*
 * Runs a two-step key exchange with the server and keeps the results both in static fields and in
 * SPUtils storage. getPublicKey fetches and stores the server public key, then calls
 * getMiddleKeyNew. getMiddleKeyNew sends the client id and secret through SignUtil using that key
 * and the client private key, then saves the returned SymmetricKeyInfo. Both key-request methods
 * return early while PUBLIC_KEY is empty, so getPublicKey must succeed first. Some error codes
 * restart the exchange from getPublicKey.
 */
package com.draviren.utils;

import android.text.TextUtils;

import com.base.base.BaseApplicationLike;
import com.base.common.Constant;
import com.base.utils.LogUtils;
import com.base.utils.SPUtils;
import com.draviren.enums.RespEnum;
import com.draviren.vo.Content;
import com.draviren.vo.KeyReqVO;
import com.draviren.vo.SymmetricKeyInfo;
import com.draviren.vo.TestBean;
import com.draviren.vo.TestReqVO;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.net.http.ApiStrategy;
import com.net.observer.HttpObserver;
import com.net.observer.ResponseListener;
import com.net.util.HttpResult;
import com.net.util.HttpUtil;
import com.net.util.RequestParamsFactory;

import org.json.JSONObject;

public class EncryptionHelper {
    private static final String TAG = "EncryptionHelper";

    public static final String SP_PUBLIC_KEY = "EncryptionHelpersp_public_key";
    public static final String SP_SYMMETRIC_KEY = "EncryptionHelpersp_symmetric_key";
    /**
     * Read from storage when the class is first loaded, so a key saved in an earlier run is
     * available before any request.
     */
    public static  String PUBLIC_KEY = SPUtils.getString(SP_PUBLIC_KEY);
    /**
     * Restored at class load from the JSON that the key exchanges save with putObject.
     */
    public static SymmetricKeyInfo SYMMETRIC_KEY = new Gson().fromJson(SPUtils.getString(SP_SYMMETRIC_KEY), SymmetricKeyInfo.class);
    /**
     * 获取加密公钥
     */
    public static void getPublicKey() {
        HttpUtil.postRequest(ApiStrategy.getApiService().getEncryptionPublicKey(Constant.getSysId()+""), new HttpObserver<>(BaseApplicationLike.getContext(), new ResponseListener<String>() {

            @Override
            public void onSuccess(int code, String publicKey, String msg) {
                // Stored before getMiddleKeyNew runs, because that method reads PUBLIC_KEY and
                // returns at once when it is empty.
                SPUtils.putString(SP_PUBLIC_KEY, publicKey);
                PUBLIC_KEY = publicKey;
                getMiddleKeyNew();
            }

            @Override
            public void onFailed(int code, String msg) {
                // Only logs; there is no retry, so the stored keys stay as they were.
                LogUtils.e(TAG, code+msg);
            }
        }));

    }

    /**
     * 获取对称密钥
     */
    public static void getMiddleKeyNew() {
        if (TextUtils.isEmpty(PUBLIC_KEY)) {
            return;
        }
        KeyReqVO keyReqVO = new KeyReqVO();
        keyReqVO.setClientId(Constant.getClientId());
        keyReqVO.setClientSecret(Constant.getClientSecret());
        // The body carries the client id and secret, encrypted and signed using the server public
        // key and this client's private key.
        Content content = SignUtil.encryptAndSign(new Gson().toJson(keyReqVO), RsaUtils.loadPublicKey(PUBLIC_KEY), RsaUtils.loadPrivateKey(Constant.getPrivateKey()));

        HttpUtil.postRequest(ApiStrategy.getApiService().getEncryptionMiddleKeyNew(RequestParamsFactory.getReuestBody(content)), new HttpObserver<>(BaseApplicationLike.getContext(), new ResponseListener<Object>() {
            @Override
            public void onSuccess(int code, Object object, String msg) {

                SymmetricKeyInfo symmetricKeyInfo = null;
                Integer realCode = 0;
                Content rspContent = null;
                String realMsg = "";
                try {
                    // The response arrives as an untyped Object, so it is serialized back to JSON
                    // and its fields are read one by one. A content or data key holding a
                    // non-object makes optJSONObject return null; the toString call then throws,
                    // and the catch reports -200.
                    JSONObject jsonObject = new JSONObject(new Gson().toJson(object));
                    if (jsonObject.has("content")) {
                        rspContent = new Gson().fromJson(jsonObject.optJSONObject("content").toString(), Content.class);
                    }
                    if (jsonObject.has("data")) {
                        symmetricKeyInfo = new Gson().fromJson(jsonObject.optJSONObject("data").toString(), SymmetricKeyInfo.class);
                    }
                    if (jsonObject.has("code")) {
                        realCode = jsonObject.optInt("code");
                    }
                    if (jsonObject.has("msg")) {
                        realMsg = jsonObject.optString("msg");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    onFailed(-200, "解析失败");
                    return;
                }

                // Branches are tried in order. A plain data object wins; otherwise a success code
                // means the key sits in the encrypted content. E00000001 restarts from
                // getPublicKey, which calls this method again on success. 10401 or 10402 send the
                // user to login and also restart. Any other code goes to onFailed.
                if (symmetricKeyInfo != null) {
                    SYMMETRIC_KEY = symmetricKeyInfo;
                    SPUtils.putObject(SP_SYMMETRIC_KEY, SYMMETRIC_KEY);
                } else if (RespEnum.S00000000.getCode().equals(realCode)) {
                    if (rspContent != null) {
                        // verifyAndDecrypt turns any exception into an empty string rather than
                        // throwing.
                        String decipher = verifyAndDecrypt(rspContent);
                        HttpResult<SymmetricKeyInfo> result = new Gson().fromJson(decipher, new TypeToken<HttpResult<SymmetricKeyInfo>>() {
                        }.getType());
                        // 解密失败时结果为空
                        if (result != null) {
                            // result.data is stored as it is, even when it is null.
                            SYMMETRIC_KEY = result.data;
                            SPUtils.putObject(SP_SYMMETRIC_KEY, SYMMETRIC_KEY);
                        }
                    }

                } else if (RespEnum.E00000001.getCode().equals(realCode)) {
                    getPublicKey();
                } else if (realCode == 10401 || realCode == 10402) {
                    HttpUtil.goLogin();
                    getPublicKey();
                } else {
                    onFailed(RespEnum.E00000001.getCode(), realMsg);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                LogUtils.e("EncryptionHelper-symmetrickKeyInfo", code+"--------"+msg);
            }
        }));
    }

    /**
     * 获取中间密钥
     */
    public static void getMiddleKey() {
        if (TextUtils.isEmpty(PUBLIC_KEY)) {
            return;
        }
        // Same exchange as getMiddleKeyNew, with three differences: only the secret goes in the
        // body, the client id, encrypted data and sign travel as separate parameters, and only an
        // encrypted content response is accepted.
        KeyReqVO keyReqVO = new KeyReqVO();
        keyReqVO.setClientSecret(Constant.getClientSecret());
        Content content = SignUtil.encryptAndSign(new Gson().toJson(keyReqVO), RsaUtils.loadPublicKey(PUBLIC_KEY), RsaUtils.loadPrivateKey(Constant.getPrivateKey()));
        HttpUtil.postRequest(ApiStrategy.getApiService().getEncryptionMiddleKey(Constant.getClientId(), content.getData(),content.getSign()), new HttpObserver<>(BaseApplicationLike.getContext(), new ResponseListener<Object>() {
            @Override
            public void onSuccess(int code, Object object, String msg) {

                Content rspContent = null;
                Integer realCode = 0;
                String realMsg = "";
                try {
                    JSONObject jsonObject = new JSONObject(new Gson().toJson(object));
                    if (jsonObject.has("content")) {
                        rspContent = new Gson().fromJson(jsonObject.optJSONObject("content").toString(), Content.class);
                    }
                    if (jsonObject.has("code")) {
                        realCode = jsonObject.optInt("code");
                    }
                    if (jsonObject.has("msg")) {
                        realMsg = jsonObject.optString("msg");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    onFailed(-200, "解析失败");
                    return;
                }

                if (RespEnum.S00000000.getCode().equals(realCode)) {
                    if (rspContent != null) {
                        String decipher = verifyAndDecrypt(rspContent);
                        HttpResult<SymmetricKeyInfo> result = new Gson().fromJson(decipher, new TypeToken<HttpResult<SymmetricKeyInfo>>() {
                        }.getType());
                        // 解密失败时结果为空
                        if (result != null) {
                            SYMMETRIC_KEY = result.data;
                            SPUtils.putObject(SP_SYMMETRIC_KEY, SYMMETRIC_KEY);
                        }
                    }

                } else if (RespEnum.E00000001.getCode().equals(realCode)) {
                    getPublicKey();
                } else if (realCode == 10401 || realCode == 10402) {
                    HttpUtil.goLogin();
                    getPublicKey();
                } else {
                    onFailed(RespEnum.E00000001.getCode(), realMsg);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                LogUtils.e(TAG, code+msg);
            }
        }));
    }


    /**
     * Sends the client secret as the name field in a body built by getSYCEncryptionBody, then logs
     * the returned TestBean or the failure.
     */
    public static void encryptionTest() {
        TestReqVO testReqVO = new TestReqVO();
        testReqVO.setName(Constant.getClientSecret());
        HttpUtil.postRequest(ApiStrategy.getApiService().encryptionTest(RequestParamsFactory.getSYCEncryptionBody(testReqVO)), new HttpObserver<>(BaseApplicationLike.getContext(), new ResponseListener<TestBean>() {
            @Override
            public void onSuccess(int code, TestBean testBean, String msg) {

                LogUtils.e(TAG,new Gson().toJson(testBean));
            }

            @Override
            public void onFailed(int code, String msg) {

                LogUtils.e(TAG, code+msg);
            }
        }));
    }

    public static String verifyAndDecrypt(Content content) {
        try {

            // Needs PUBLIC_KEY to be loaded. Any failure returns an empty string, which callers
            // treat as a failed decryption.
            return SignUtil.verifyAndDecrypt(content, RsaUtils.loadPublicKey(PUBLIC_KEY), RsaUtils.loadPrivateKey(Constant.getPrivateKey()));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
