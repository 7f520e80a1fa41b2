package com.lorneria.resicoentp.common;

/**
 * Route paths for screens. Every path except CRASH_ACTIVITY is PACKNAME plus a suffix, so PACKNAME
 * + "index" gives "/com/lorneria/entp/index". These are compile-time constants that get inlined into
 * callers, so callers must be recompiled when a value changes. Each path should stay unique, or
 * two screens would share one route.
 */
public class JumpUrlConfig {

    // 公司测试ID / 合作客户测试ID
    public static final String TEST_COMPANY_ID = "2c987b5767ef68280167ef7e98a8002b";
    /**
     * Fixed test IDs, used as they stand. They are not built from PACKNAME and take no part in any
     * route.
     */
    public static final String TEST_COOPERATION_ID = "2c987b5767ed70330167ed8e196e00fd";


    // 路由路径公共前缀
    public static final String PACKNAME = "/com/lorneria/entp/";

    // 首页
    public static final String TO_INDEX_FRAGMENT = PACKNAME + "index";
    // 登录页面
    public static final String LOGIN_ACTIVITY = PACKNAME + "login";
    // 忘记密码
    public static final String TO_ACTIVITY_FORGET_PWD = PACKNAME + "forget/pwd";
    // 验证码登录
    public static final String CODE_LOGIN_ACTIVITY = PACKNAME + "codeLogin";
    // 验证码输入界面
    public static final String CODE_INPUT_ACTIVITY = PACKNAME + "inputCode";
    // 申请发票页
    public static final String APPLY_TICKET_ACTIVITY = PACKNAME + "ticket/apply";
    // 编辑申请发票
    public static final String EDIT_APPLY_TICKET_ACTIVITY = PACKNAME + "ticket/edit/apply";
    // 选择企业
    public static final String SELECT_ENTP_LIST = PACKNAME + "entp/list/select";
    // 地址添加界面
    public static final String ADDRESS_ADD = PACKNAME + "address/add";
    // 地址列表
    public static final String ADDRESS_LIST = PACKNAME + "address/list";
    // 地址编辑
    public static final String ADDRESS_EDIT = PACKNAME + "address/edit";

    // 搜索货物节点
    public static final String SERACH_GOODS_NODE = PACKNAME + "goods/node";

    // 办理流程界面
    public static final String PROCEDURE_ACTIVITY = PACKNAME + "procedure";

    // 异常日志收集页面
    public static final String CRASH_ACTIVITY = "/com/lorneria/crash_activity";

    // 消息列表
    public static final String MSG_LIST = PACKNAME + "msg/list";
    // 消息详情
    public static final String MSG_DETAILS = PACKNAME + "msg/Info";
    // webview 内嵌消息详情
    public static final String MSG_WEB_DETAILS = PACKNAME + "msg/web/Info";


    // 课程发布列表
    public static final String VIDEO_LIST = PACKNAME + "video/list";
    // webview 内嵌课程详情
    public static final String VIDEO_WEB_DETAILS = PACKNAME + "video/web/Info";
    // 图片列表
    public static final String IMAGE_LIST = PACKNAME + "base/ImageList";

    // 客户管理列表
    public static final String CUSTOMER_LIST = PACKNAME + "customer/list";
    // 客户管理添加
    public static final String ADD_CUSTOMER = PACKNAME + "customer/add";
    // 客户管理编辑
    public static final String EDIT_CUSTOMER = PACKNAME + "customer/edit";
    // 客户管理名称列表
    public static final String CUSTOMER_NAME_LIST = PACKNAME + "customer/name/list";


    // 添加发票信息
    public static final String ADD_TICKET_INFO = PACKNAME + "ticket/add/info";

    // 税费管理当月申报列界面
    public static final String TAX_MANAGEMENT_THIS_MONTH = PACKNAME + "tax_manage/this_month";

    // 税费管理列表
    public static final String TAX_MANAGEMENT = PACKNAME + "tax_manage/list";

    // 添加合同
    public static final String CONTRACT_ADD = PACKNAME + "contract/add";
    // 合同详情
    public static final String CONTRACT_DETAILS = PACKNAME + "contract/details";
    // 合同编辑
    public static final String CONTRACT_EDIT = PACKNAME + "contract/edit";
    // 合同列表
    public static final String CONTRACT_LIST = PACKNAME + "contract/list";
    // 选择合同列表
    public static final String SELECT_CONTRACT_LIST = PACKNAME + "contract/list/select";

    // 选择合作企业列表
    public static final String SELECT_COOPERATION_LIST = PACKNAME + "cooperation/list/select";

    // 添加合同结算
    public static final String CONTRACT_SETTLEMENT_ADD = PACKNAME + "contract/settlement/add";

    // 编辑用户信息
    public static final String EDIT_USER_INFO = PACKNAME + "user/edit/info";
    // 查询用户信息
    public static final String USER_INFO = PACKNAME + "user/info";
    // 选择行业
    public static final String SELECT_TRADE = PACKNAME + "user/select/trade";

    // 选择公司
    public static final String HOME_SELECT_COMPANY = PACKNAME + "home/selectCompany";

    // 企业管理首页
    public static final String COMPANY_MANAGE = PACKNAME + "company/manage";

    // 企业注册
    public static final String ADD_NEW_COMPANY = PACKNAME + "company/add/new";
    //企业申请
    public static final String APPLY_COMPANY = PACKNAME + "company/apply";
    //企业通过详情
    public static final String COMPANY_PASS_DETAILS = PACKNAME + "company/pass/details";
    // 企业详情
    public static final String COMPANY_DETAILS = PACKNAME + "company/details";

    //回款管理
    //添加凭证
    public static final String RECEIVABLES_VOUCHERS_ADD = PACKNAME + "receivables/vouchers/add";
    //编辑凭证
    public static final String RECEIVABLES_VOUCHERS_EDIT = PACKNAME + "receivables/vouchers/edit";

    //添加结算
    public static final String RECEIVABLES_SETTLEMENT_ADD = PACKNAME + "receivables/settlement/add";
    //编辑结算
    public static final String RECEIVABLES_SETTLEMENT_EDIT = PACKNAME + "receivables/settlement/edit";
    // 回款管理
    public static final String RECEIVABLES_MANAGE = PACKNAME + "receivables/manage";



    //发票取消详情
    public static final String TICKET_CANCEL_DETAILS = PACKNAME + "ticket/cancel/details";

    //发票取消驳回详情
    public static final String TICKET_CANCEL_REJECT_DETAILS = PACKNAME + "ticket/cancel/reject/details";


    //发票详情
    public static final String TICKET_DETAILS = PACKNAME + "ticket/details";
}
