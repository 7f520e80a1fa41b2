/*
 * Declares the client's remote endpoints as a Retrofit interface, which ApiStrategy turns into a
 * live implementation through Retrofit.create. Nearly every method is a POST whose whole payload
 * is a caller-built RequestBody and whose reply is parsed by Gson into HttpEncryptionResult. Many
 * paths carry a "/1/cipher-syc" or "/1/cipher-asyc" segment, which the header interceptor in
 * ApiStrategy removes when NetConfig.isEncrypt is false, so each path here serves both modes.
 * Callers receive an Observable and must subscribe before any request is sent.
 */
package com.net.http;

import com.base.bean.FileBean;
import com.base.token.TokenBean;
import com.net.util.HttpEncryptionResult;
import com.net.util.HttpResult;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * A few methods break the common POST-body-to-HttpEncryptionResult pattern. login and
 * getEncryptionPublicKey are parsed into HttpResult. uploadFiles is multipart and returns
 * HttpResult of a FileBean list, and ApiStrategy adds an Api-Version header for its path. The two
 * middle-key calls return raw Object. logout is a GET that puts the token in the path, and
 * ApiStrategy moves it into the Authorization header before sending. getAllBPMNodes and
 * getBPMNodes share one path, as GET with no body and as POST with a body.
 */
public interface ApiService {

    /**
     * 获取所有纳税人名称
     *
     * @return
     */
    @POST("/ustax/1/cipher-syc/app/client/taxpayer")
    Observable<HttpEncryptionResult> queryTaxpayerCode(@Body RequestBody requestBody);


    /**
     * 发送验证码接口
     *
     * @param requestBody
     * @return
     */
    @POST("/notice/1/cipher-syc/notify/send/verify-code")
    Observable<HttpEncryptionResult> getVerifyCode(@Body RequestBody requestBody);

    /**
     * 获取企业全部相关
     *
     * @return
     */
    @POST("/ustax/1/cipher-syc/app/user/cooperated/enterprises")
    Observable<HttpEncryptionResult> entpList(@Body RequestBody requestBody);

    /**
     * 通过纳税人识别代码查询纳税人的全称和地址
     *
     * @return
     */
    @POST("/ustax/1/cipher-syc/app/client/client/name")
    Observable<HttpEncryptionResult> queryTaxpayerName(@Body RequestBody requestBody);

    /**
     * 通过纳税人名称查询纳税人识别代码
     *
     * @return
     */
    @POST("/ustax/1/cipher-syc/app/client/name/taxpayer")
    Observable<HttpEncryptionResult> queryTaxpayerCodeByName(@Body RequestBody requestBody);

    /**
     * 查询文件信息
     *
     * @return
     */
    @POST("/file/1/cipher-syc/app/file/detail")
    Observable<HttpEncryptionResult> getFileInfoById(@Body RequestBody requestBody);

    /**
     * 查询文件信息集合
     *
     * @return
     */
    @POST("/file/1/cipher-syc/app/files")
    Observable<HttpEncryptionResult> getFilesInfoByIds(@Body RequestBody requestBody);

    /**
     * 用户信息查询
     *
     * @return
     */
    @POST("/ustax/1/cipher-syc/app/user/info")
    Observable<HttpEncryptionResult> userInfo(@Body RequestBody requestBody);

    /**
     * 用户信息修改
     *
     * @return
     */
    @POST("/ustax/1/cipher-syc/app/user/edit")
    Observable<HttpEncryptionResult> userInfoModify(@Body RequestBody requestBody);


    /**
     * 我的代办列表
     *
     * @return
     */
    @POST("/notice/1/cipher-syc/messages/list")
    Observable<HttpEncryptionResult> getMsgList(@Body RequestBody requestBody);

    /**
     * 我的代办已阅读
     *
     * @return
     */
    @POST("/notice/1/cipher-syc/messages/read")
    Observable<HttpEncryptionResult> msgRead(@Body RequestBody requestBody);

    /**
     * 刷新token
     *
     * @return
     */
    @POST("/auth/1/cipher-syc/user/token")
    Observable<HttpEncryptionResult> refeshToken(@Body RequestBody requestBody);

    /**
     * 检查版本更新
     *
     * @return
     */
    @POST("/config/1/cipher-syc/app/version/latest")
    Observable<HttpEncryptionResult> checkVersion(@Body RequestBody requestBody);

    /**
     * 个人认证结果查询
     *
     * @return
     */
    @POST("/digital-sign/1/cipher-syc/app/identity/result/person/account")
    Observable<HttpEncryptionResult> checkPersonAuth(@Body RequestBody requestBody);

    /**
     * 个人认证地址获取
     *
     * @return
     */
    @POST("/digital-sign/1/cipher-syc/app/identity/person/url")
    Observable<HttpEncryptionResult> toAuthPerson(@Body RequestBody requestBody);

    /**
     * 验证码登录（注册）
     *
     * @return
     */
    @POST("/auth/login")
    Observable<HttpResult<TokenBean>> login(@Body RequestBody requestBody);

    /**
     * 重置密码
     *
     * @return
     */
    @POST("/auth/1/cipher-syc/account/password/reset")
    Observable<HttpEncryptionResult> resetPwd(@Body RequestBody requestBody);

    /**
     * 检查手机号是否存在/码云id是否存在
     *
     * @return
     */
    @POST("/auth/1/cipher-syc/account/flag")
    Observable<HttpEncryptionResult> checkPhone(@Body RequestBody requestBody);

    /**
     * 获取文章配置的参数
     *
     * @return
     */
    @POST("/config/1/cipher-syc/app/dict/params/value-label/batch")
    Observable<HttpEncryptionResult> getParams(@Body RequestBody requestBody);

    /**
     * 修改用户的姓名
     */
    @POST("/ustax/1/cipher-syc/app/user/sync/name")
    Observable<HttpEncryptionResult> updateUserRealName(@Body RequestBody requestBody);

    /**
     * 个人协议获取
     *
     * @return
     */
    @POST("protocol-seal/1/cipher-syc/app/sign/url")
    Observable<HttpEncryptionResult> toProtocolSign(@Body RequestBody requestBody);

    /**
     * 个人协议确认
     *
     * @return
     */
    @POST("protocol-seal/1/cipher-syc/app/protocol/update/status")
    Observable<HttpEncryptionResult> postSureProtocolRead(@Body RequestBody requestBody);

    /**
     * 注销信号
     *
     * @return
     */
    @GET("/auth/1/cipher-syc/logout/{token}")
    Observable<HttpEncryptionResult> logout(@Path("token") String token);

    /**
     * 上传图片
     */
    @Multipart
    @POST("/file/upload/batch")
    Observable<HttpResult<List<FileBean>>> uploadFiles(@Part List<MultipartBody.Part> partList);

    /**
     * 获取首页数据
     */
    @POST("/ustax/1/cipher-syc/app/home/entp")
    Observable<HttpEncryptionResult> getHomeData(@Body RequestBody requestBody);

    /**
     * 凭证信息列表
     */
    @POST("/ustax/1/cipher-syc/app/evidence/page")
    Observable<HttpEncryptionResult> provmentList(@Body RequestBody requestBody);

    //新增企业或个人接口
    @POST("/ustax/1/cipher-syc/app/company/add")
    Observable<HttpEncryptionResult> companyNew(@Body RequestBody requestBody);

    //删除企业或个人接口
    @POST("/ustax/1/cipher-syc/app/company/delete")
    Observable<HttpEncryptionResult> companyDelete(@Body RequestBody requestBody);

    //设立企业分页
    @POST("/ustax/1/cipher-syc/app/company/page")
    Observable<HttpEncryptionResult> companyList(@Body RequestBody requestBody);

    //企业详情
    @POST("/ustax/1/cipher-syc/app/company/detail")
    Observable<HttpEncryptionResult> companyDetail(@Body RequestBody requestBody);


    //设立服务
    @POST("/ustax/1/cipher-syc/app/company/apply-establish")
    Observable<HttpEncryptionResult> companyEstablish(@Body RequestBody requestBody);


    //总收益统计
    @POST("/finance/1/cipher-syc/app/entp/bonus/totalEntpBonus")
    Observable<HttpEncryptionResult> getTotalReward(@Body RequestBody requestBody);

    //月份收益列表
    @POST("/finance/1/cipher-syc/app/entp/bonus/statistic/month")
    Observable<HttpEncryptionResult> getMonthList(@Body RequestBody requestBody);

    //年度收益列表
    @POST("/finance/1/cipher-syc/app/entp/bonus/statistic/year")
    Observable<HttpEncryptionResult> getYearList(@Body RequestBody requestBody);

    //年度或月份统计数据
    @POST("/finance/1/cipher-syc/app/entp/bonus/statistic")
    Observable<HttpEncryptionResult> getYearOrMonthList(@Body RequestBody requestBody);

    //收益明细
    @POST("/finance/1/cipher-syc/app/entp/bonus/queryPageLog")
    Observable<HttpEncryptionResult> getRewardDtlPage(@Body RequestBody requestBody);

    //合同分页
    @POST("/ustax/1/cipher-syc/app/contract/list")
    Observable<HttpEncryptionResult> contractList(@Body RequestBody requestBody);

    //开票可选合同列表
    @POST("/ustax/1/cipher-syc/app/contract/invoice/contracts")
    Observable<HttpEncryptionResult> contractListWithEntp(@Body RequestBody requestBody);

    //合同新增
    @POST("/ustax/1/cipher-syc/app/contract/sign")
    Observable<HttpEncryptionResult> contractNew(@Body RequestBody requestBody);

    //合同删除
    @POST("/ustax/1/cipher-syc/app/contract/remove")
    Observable<HttpEncryptionResult> contractDelete(@Body RequestBody requestBody);

    //合同编辑
    @POST("/ustax/1/cipher-syc/app/contract/edit")
    Observable<HttpEncryptionResult> contractEdit(@Body RequestBody requestBody);

    //合同详情
    @POST("/ustax/1/cipher-syc/app/contract/item")
    Observable<HttpEncryptionResult> contractQuery(@Body RequestBody requestBody);

    //获取申请配置
    @POST("/ustax/1/cipher-syc/app/user/entp")
    Observable<HttpEncryptionResult> getApplyTicketConfig(@Body RequestBody requestBody);

    //获取企业地址历史和默认配置
    @POST("/ustax/1/cipher-syc/app/invoice/process/cache/address/info")
    Observable<HttpEncryptionResult> getApplyTicketCache(@Body RequestBody requestBody);

    /**
     * 提交意见反馈
     */

    @POST("/ustax/1/cipher-syc/app/suggest/submit")

    Observable<HttpEncryptionResult> feedBackAdd(@Body RequestBody requestBody);

    /**
     * 意见反馈明细
     */

    @POST("/ustax/1/cipher-syc/app/suggest/details")

    Observable<HttpEncryptionResult> feedBackInfo(@Body RequestBody requestBody);

    /**
     * 获取意见反馈 列表
     */

    @POST("/ustax/1/cipher-syc/app/suggest/list")

    Observable<HttpEncryptionResult> feedBackList(@Body RequestBody requestBody);


    /**
     * 意见反馈标记已阅读
     */

    @POST("/ustax/1/cipher-syc/app/suggest/reply/mark")

    Observable<HttpEncryptionResult> feedBackReplyMark(@Body RequestBody requestBody);


    /**
     * 余额验证
     */

    @POST("/ustax/1/cipher-syc/app/invoice/balance/money")

    Observable<HttpEncryptionResult> getContractLeftAmt(@Body RequestBody requestBody);

    /**
     * 查询企业
     */

    @POST("/ustax/1/cipher-syc/app/electron/protocol/entp/authentication/info")

    Observable<HttpEncryptionResult> getAuthEnterpriseList(@Body RequestBody requestBody);

    /**
     * 撤回开票申请
     */

    @POST("/ustax/1/cipher-syc/app/invoice/process/withdraw")
    Observable<HttpEncryptionResult> withdrawInvoiceDtl(@Body RequestBody requestBody);

    /**
     * 删除开票申请
     */

    @POST("/ustax/1/cipher-syc/app/invoice/process/delete")

    Observable<HttpEncryptionResult> deleteInvoiceDtl(@Body RequestBody requestBody);

    /**
     * 重新提交
     */

    @POST("/ustax/1/cipher-syc/app/invoice/process/renew")

    Observable<HttpEncryptionResult> recommitInvoiceDtl(@Body RequestBody requestBody);

    /**
     * 新增客户
     */

    @POST("/ustax/1/cipher-syc/app/client/add")

    Observable<HttpEncryptionResult> cutomerNew(@Body RequestBody requestBody);

    /**
     * 修改客户
     */

    @POST("/ustax/1/cipher-syc/app/client/edit")

    Observable<HttpEncryptionResult> cutomerEdit(@Body RequestBody requestBody);

    /**
     * 客户删除
     */

    @POST("/ustax/1/cipher-syc/app/client/remove")

    Observable<HttpEncryptionResult> customerDelete(@Body RequestBody requestBody);

    /**
     * 客户列表
     */

    @POST("/ustax/1/cipher-syc/app/client/page")

    Observable<HttpEncryptionResult> customerListByCooperationId(@Body RequestBody requestBody);

    /**
     * 客户详情
     */

    @POST("/ustax/1/cipher-syc/app/client/item")

    Observable<HttpEncryptionResult> customerQuery(@Body RequestBody requestBody);

    /**
     * 货物和劳务税目筛选
     */
    @POST("/government-affair/1/cipher-syc/app/enterprise/catalog/query")
    Observable<HttpEncryptionResult> goodTypeSearch(@Body RequestBody requestBody);

    /**
     * 货物和劳务税目一级列表
     */
    @POST("/government-affair/1/cipher-syc/app/catalog/catalog/service")
    Observable<HttpEncryptionResult> goodTypeList(@Body RequestBody requestBody);


    /**
     * 货物和劳务税目一级二级三级列表
     */
    @POST("/government-affair/1/cipher-syc/app/enterprise/catalogs")
    Observable<HttpEncryptionResult> goodTypeMoreLevel(@Body RequestBody requestBody);

    /**
     * 获取退款金额
     */
    @POST("/ustax/1/cipher-syc/app/invoice/cancel/balance/money")
    Observable<HttpEncryptionResult> getCancelMoney(@Body RequestBody requestBody);

    /**
     * 获取可退款的发票
     */
    @POST("/ustax/1/cipher-syc/app/invoice/cancel/list/able-content")
    Observable<HttpEncryptionResult> getCancelInvoice(@Body RequestBody requestBody);

    /**
     * 作废详情记录分页
     */
    @POST("/ustax/1/cipher-syc/app/invoice/cancel/page")
    Observable<HttpEncryptionResult> getInvoiceCancelList(@Body RequestBody requestBody);

    /**
     * 作废详情
     */
    @POST("/ustax/1/cipher-syc/app/invoice/cancel/item")
    Observable<HttpEncryptionResult> getInvoiceCancelDtl(@Body RequestBody requestBody);

    /**
     * 撤回
     */
    @POST("/ustax/1/cipher-syc/app/invoice/cancel/recall")
    Observable<HttpEncryptionResult> withdrawInvoiceCancelDtl(@Body RequestBody requestBody);

    /**
     * 重新提交
     */
    @POST("/ustax/1/cipher-syc/app/invoice/cancel/reprocess")
    Observable<HttpEncryptionResult> recommitInvoiceCancelDtl(@Body RequestBody requestBody);

    /**
     * 作废
     */
    @POST("/ustax/1/cipher-syc/app/invoice/cancel/delete")
    Observable<HttpEncryptionResult> deleteInvoiceCancelDtl(@Body RequestBody requestBody);

    /**
     * 发票分页
     */
    @POST("/ustax/1/cipher-syc/app/invoice/page")
    Observable<HttpEncryptionResult> getInvoiceList(@Body RequestBody requestBody);

    /**
     * 申请作废
     */
    @POST("/ustax/1/cipher-syc/app/invoice/cancel/process")
    Observable<HttpEncryptionResult> applyCancelInvoice(@Body RequestBody requestBody);

    /**
     * 绑定client_id和当前账号id
     */
    @POST("/notice/1/cipher-syc/app-jg-push/bind")
    Observable<HttpEncryptionResult> bindJPushId(@Body RequestBody requestBody);

    /**
     * 解绑client_id和当前账号id
     */
    @POST("/notice/1/cipher-syc/app-jg-push/unbind")
    Observable<HttpEncryptionResult> unbindJPushId(@Body RequestBody requestBody);

    /**
     * 获取指引列表
     */
    @POST("/config/1/cipher-syc/app/guide/list")
    Observable<HttpEncryptionResult> getGuideList(@Body RequestBody requestBody);

    /**
     * 详情
     */
    @POST("/ustax/1/cipher-syc/app/invoice/detail")
    Observable<HttpEncryptionResult> getInvoiceDtl(@Body RequestBody requestBody);

    /**
     * 申请开票
     */
    @POST("/ustax/1/cipher-syc/app/invoice/process")
    Observable<HttpEncryptionResult> applyTicket(@Body RequestBody requestBody);

    /**
     * 获取行业列表
     */
    @POST("/config/1/cipher-syc/app/industry/tree")
    Observable<HttpEncryptionResult> getIndustryList(@Body RequestBody requestBody);


    /**
     * 获取登录扫码的二维码token
     */
    @POST("/auth/1/cipher-syc/client/qr-login/token")
    Observable<HttpEncryptionResult> scanGetToken(@Body RequestBody requestBody);

    /**
     * 扫码后进行登录
     */
    @POST("/auth/1/cipher-syc/client/qr-login/confirm")
    Observable<HttpEncryptionResult> scanLoginConfirm(@Body RequestBody requestBody);

    /**
     * 获取协议文件列表
     */
    @POST("/ustax/1/cipher-syc/app/electron/protocol/list")
    Observable<HttpEncryptionResult> getProtocolList(@Body RequestBody requestBody);

    /**
     * 测试
     */

    @POST("/api/test/code")

    Observable<HttpEncryptionResult> encryptionTest(@Body RequestBody requestBody);

    /**
     * 在线问卷答卷提交
     */

    @POST("/ustax/1/cipher-syc/app/home/questionnaire/answered")

    Observable<HttpEncryptionResult> questionAnswer(@Body RequestBody requestBody);


    /**
     * 获取中间密钥
     */

    @GET("/app/ustax/key/{clientId}")
    Observable<Object> getEncryptionMiddleKey(@Path("clientId") String clientId, @Query("data") String data, @Query("sign") String sign);

    /**
     * 获取中间密钥(新)
     */
    @POST("/auth/1/cipher-asyc/client/symmetric-key")
    Observable<Object> getEncryptionMiddleKeyNew(@Body RequestBody requestBody);

    /**
     * 获取非对称加密密钥
     */

    @GET("/auth/platform/public-key/{platformNo}")
    Observable<HttpResult<String>> getEncryptionPublicKey(@Path("platformNo") String platformNo);

    /**
     * 获取全部BPM节点
     */
    @GET("/bpm/1/cipher-syc/app/flow-type/list-all")
    Observable<HttpEncryptionResult> getAllBPMNodes();

    /**
     * 获取BPM节点
     */
    @POST("/bpm/1/cipher-syc/app/flow-type/list-all")
    Observable<HttpEncryptionResult> getBPMNodes(@Body RequestBody requestBody);

    /**
     * 凭票分页
     */
    @POST("/ustax/1/cipher-syc/app/voucher/page")
    Observable<HttpEncryptionResult> voucherList(@Body RequestBody requestBody);

    /**
     * 凭票新增
     */
    @POST("/ustax/1/cipher-syc/app/voucher/add")
    Observable<HttpEncryptionResult> voucherAdd(@Body RequestBody requestBody);

    /**
     * 凭票修改
     */
    @POST("/ustax/1/cipher-syc/app/voucher/edit")
    Observable<HttpEncryptionResult> voucherEdit(@Body RequestBody requestBody);

    /**
     * 凭票删除
     */
    @POST("/ustax/1/cipher-syc/app/voucher/delete")
    Observable<HttpEncryptionResult> voucherDel(@Body RequestBody requestBody);

    /**
     * 凭票详情
     */
    @POST("/ustax/1/cipher-syc/app/voucher/info")
    Observable<HttpEncryptionResult> voucherItem(@Body RequestBody requestBody);

    /**
     * 凭票账单分页
     */
    @POST("/ustax/1/cipher-syc/app/voucher-bill/page")
    Observable<HttpEncryptionResult> voucherBillList(@Body RequestBody requestBody);

    /**
     * 凭票账单新增
     */
    @POST("/ustax/1/cipher-syc/app/voucher-bill/add")
    Observable<HttpEncryptionResult> voucherBillAdd(@Body RequestBody requestBody);

    /**
     * 凭票账单详情
     */
    @POST("/ustax/1/cipher-syc/app/voucher-bill/info")
    Observable<HttpEncryptionResult> voucherBillItem(@Body RequestBody requestBody);

    /**
     * 凭票账单删除
     */
    @POST("/ustax/1/cipher-syc/app/voucher-bill/delete")
    Observable<HttpEncryptionResult> voucherBillDel(@Body RequestBody requestBody);

    /**
     * 凭票账单修改
     */
    @POST("/ustax/1/cipher-syc/app/voucher-bill/edit")
    Observable<HttpEncryptionResult> voucherBillEdit(@Body RequestBody requestBody);


    /**
     * 获取我的页面信息
     */
    @POST("/ustax/1/cipher-syc/app/mine/info")
    Observable<HttpEncryptionResult> mineInfo(@Body RequestBody requestBody);


    /**
     * 收货地址分页
     */
    @POST("/ustax/1/cipher-syc/app/received/address/page")
    Observable<HttpEncryptionResult> addressList(@Body RequestBody requestBody);

    /**
     * 收货地址新增
     */
    @POST("/ustax/1/cipher-syc/app/received/address/add")
    Observable<HttpEncryptionResult> addressNew(@Body RequestBody requestBody);

    /**
     * 收货地址修改
     */
    @POST("/ustax/1/cipher-syc/app/received/address/edit")
    Observable<HttpEncryptionResult> addressEdit(@Body RequestBody requestBody);

    /**
     * 收货地址删除
     */
    @POST("/ustax/1/cipher-syc/app/received/address/delete")
    Observable<HttpEncryptionResult> addressDelete(@Body RequestBody requestBody);

    /**
     * 收货地址查询
     */
    @POST("/ustax/1/cipher-syc/app/received/address/item")
    Observable<HttpEncryptionResult> addressQuery(@Body RequestBody requestBody);

    /**
     * 检查客户名称
     */
    @POST("/ustax/1/cipher-syc/app/client/name")
    Observable<HttpEncryptionResult> checkCustomerName(@Body RequestBody requestBody);
}
