/*
 * Holds the ARouter route paths for the app module as string constants. Each one is MODULE_NAME
 * followed by a sub-path, so APP_WEBVIEW is "/app/common/webview". A route resolves only if the
 * target page is registered under exactly the same text. The values are compile-time constants, so
 * Java inlines them into calling classes, and a change needs those callers rebuilt.
 */
package com.lorneria.common;

public class ArouterPathConfig {

    /**
     * ARouter takes the first path segment as the route group by default, so every route here
     * falls in the "app" group. Changing this value renames all of them at once.
     */
    public static final String MODULE_NAME = "/app";

    public static final String APP_WEBVIEW = MODULE_NAME + "/common/webview";
    public static final String APP_INDEX = MODULE_NAME + "/index";
    /**
     * The dialog routes share the /index prefix with APP_INDEX. That includes
     * APP_NOTIFICATION_DIALOG, whose constant name lacks INDEX but whose path is
     * "/app/index/notification/dialog".
     */
    public static final String APP_INDEX_QUESTION_DIALOG = MODULE_NAME + "/index/question/dialog";
    public static final String APP_INDEX_UPDATE_DIALOG = MODULE_NAME + "/index/update/dialog";
    public static final String APP_NOTIFICATION_DIALOG = MODULE_NAME + "/index/notification/dialog";
    public static final String APP_INDEX_INTRODUCTION = MODULE_NAME + "/index/introduction";
    public static final String APP_SERVICE_PROCEDURE = MODULE_NAME + "/serviceProcedure";

    /**
     * TEST_TEST resolves to "/app/test" and TEST_TEST2 to "/app/test2"; both are distinct from
     * TEST_LOGIN at "/app/test/login".
     */
    public static final String TEST_LOGIN = MODULE_NAME + "/test/login";
    public static final String TEST_TEST = MODULE_NAME + "/test";
    public static final String TEST_TEST2 = MODULE_NAME + "/test2";

    public static final String APP_CUST_LIST = MODULE_NAME + "/cust/list";

    public static final String APP_ENTP_LIST = MODULE_NAME + "/entp/list";

    /**
     * The login routes nest: APP_LOGIN_CODE_INPUT is "/app/login/code/input", one level below
     * APP_LOGIN_CODE.
     */
    public static final String APP_LOGIN_CODE = MODULE_NAME + "/login/code";
    public static final String APP_LOGIN_CODE_INPUT = MODULE_NAME + "/login/code/input";
    public static final String APP_LOGIN_PWD = MODULE_NAME + "/login/pwd";
    public static final String APP_LOGIN_FORGET_PWD = MODULE_NAME + "/login/forget/pwd";

    public static final String APP_CONTRACT_LIST = MODULE_NAME + "/contract/list";
    public static final String APP_SCAN = MODULE_NAME + "/scan";

    public static final String APP_COMPANY_NEW = MODULE_NAME + "/company/new";
    public static final String APP_MINE_FEEDBACK_LIST = MODULE_NAME + "/mine/feedback/list";
    public static final String APP_MINE_FEEDBACK_ADD = MODULE_NAME + "/mine/feedback/add";
    public static final String APP_MINE_FEEDBACK_DETAIL = MODULE_NAME + "/mine/feedback/detail";
    /**
     * The three industry routes use the segment "indutry" as written, giving for example
     * "/app/mine/indutry/list/ml". A target page must register that same spelling.
     */
    public static final String APP_MINE_INDUSTRY_LIST = MODULE_NAME + "/mine/indutry/list";
    public static final String APP_MINE_INDUSTRY_LIST_MLMS = MODULE_NAME + "/mine/indutry/list/mlms";
    public static final String APP_MINE_INDUSTRY_LIST_ML = MODULE_NAME + "/mine/indutry/list/ml";

    /**
     * The tax routes branch from "/app/mine/tax" into "/now" and "/total" children.
     * APP_MINE_TAX_DETAIL is a sibling at "/app/mine/tax/detail".
     */
    public static final String APP_MINE_TAX = MODULE_NAME + "/mine/tax";
    public static final String APP_MINE_TAX_NOW = MODULE_NAME + "/mine/tax/now";
    public static final String APP_MINE_TAX_TOTAL = MODULE_NAME + "/mine/tax/total";

    public static final String APP_MINE_TAX_DETAIL = MODULE_NAME + "/mine/tax/detail";

    public static final String APP_MINE_MSG_CENTER = MODULE_NAME + "/mine/msg/center";

    public static final String APP_TICKET_ADDRESS_NEW = MODULE_NAME + "/ticket/address/new";
    public static final String APP_TICKET_GOOD_TYPE_LIST_INPUT = MODULE_NAME + "/ticket/good/type/list/input";

    /**
     * APP_COMMON_NEED_SURE_PREVIEW maps to "/app/common/need/preview", so its path text differs
     * from its constant name. Callers and targets match on the string.
     */
    public static final String APP_COMMON_FILE_PREVIEW = MODULE_NAME + "/common/file/preview";
    public static final String APP_COMMON_FILE_PREVIEW_WITH_TYPE = MODULE_NAME + "/common/file/preview/with/type";
    public static final String APP_COMMON_NEED_SURE_PREVIEW = MODULE_NAME + "/common/need/preview";

    public static final String APP_TICKET_EMAIL_LIST = MODULE_NAME + "/ticket/email/list";
    public static final String APP_TICKET_EMAIL_NEW = MODULE_NAME + "/ticket/email/new";

    public static final String APP_MINE_RECEIVABLES_MANAGE = MODULE_NAME + "/mine/receivables/manage";
    public static final String APP_MINE_NEW_RECEIVABLES_VOUCHER = MODULE_NAME + "/mine/new/receivables/voucher";

    public static final String APP_TICKET_LIST_DTL = MODULE_NAME + "/ticket/list/dtl";

    public static final String APP_TICKET_PROVMENT_LIST = MODULE_NAME + "/ticket/provment/list";
    public static final String APP_TICKET_GOOD_TYPE_LIST = MODULE_NAME + "/ticket/good/type/list";
    public static final String APP_TICKET_GOOD_TYPE_MORE_LEVEL = MODULE_NAME + "/ticket/good/type/more/level";
    public static final String APP_TICKET_GOOD_LIST = MODULE_NAME + "/ticket/good/list";
    public static final String APP_TICKET_ADDRESS_LIST = MODULE_NAME + "/ticket/address/list";
    public static final String APP_TICKET_INFOS_NEW = MODULE_NAME + "/ticket/infos/new";
    public static final String APP_TICKET_APPLY = MODULE_NAME + "/ticket/apply";

    public static final String APP_TICKET_INFOS = MODULE_NAME + "/ticket/infos";
    public static final String APP_TICKET_CONTRACT_DETAIL = MODULE_NAME + "/ticket/contract/detail";
    public static final String APP_TICKET_DETAIL = MODULE_NAME + "/ticket/detail";
    /**
     * These two constants are named COMPANY but resolve under /mine, to
     * "/app/mine/electrontag/list" and "/app/mine/esign".
     */
    public static final String APP_COMPANY_ELECTRON_TAG_LIST = MODULE_NAME + "/mine/electrontag/list";
    public static final String APP_COMPANY_ESIGN = MODULE_NAME + "/mine/esign";
    public static final String APP_PROTOCOL_PREVIEW = MODULE_NAME + "/mine/protocol/preview";

    @Deprecated
    public static final String APP_COMPANY_DETAIL = MODULE_NAME + "/company/detail";
    public static final String APP_COMPANY_DETAIL_SCROLL = MODULE_NAME + "/company/detail/scroll";
    public static final String APP_TICKET_DETAIL_SCROLL = MODULE_NAME + "/ticket/detail/scroll";

    /**
     * APP_TICKET_NULLIFY_LIST_ADD is "/app/ticket/nullify/list/add", while
     * APP_TICKET_APPLY_NULLIFY puts the words in the other order: "/app/ticket/apply/nullify".
     */
    public static final String APP_TICKET_NULLIFY_LIST_ADD = MODULE_NAME + "/ticket/nullify/list/add";
    public static final String APP_TICKET_NULLIFY_REASON = MODULE_NAME + "/ticket/nullify/reason";
    public static final String APP_TICKET_APPLY_NULLIFY = MODULE_NAME + "/ticket/apply/nullify";
    public static final String APP_TICKET_CANCEL_DETAIL_SCROLL = MODULE_NAME + "/ticket/cancel/detail/scroll";

    /**
     * The manage routes live under "/app/manage/". Customer and contract each have list and new
     * entries, and customer also has search.
     */
    public static final String APP_MANAGE_CUSTOMER_LIST = MODULE_NAME + "/manage/customer/list";
    public static final String APP_MANAGE_CUSTOMER_NEW = MODULE_NAME + "/manage/customer/new";
    public static final String APP_MANAGE_CUSTOMER_SEARCH = MODULE_NAME + "/manage/customer/search";
    public static final String APP_MANAGE_CONTRACT_LIST = MODULE_NAME + "/manage/contract/list";
    public static final String APP_MANAGE_CONTRACT_NEW = MODULE_NAME + "/manage/contract/new";
    public static final String APP_MINE_USERINFO = MODULE_NAME + "/mine/userinfo";
    public static final String APP_MINE_INPUT_CONTENT = MODULE_NAME + "/mine/input/content";

}
