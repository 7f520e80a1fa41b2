/*
 * Holds String key constants, each built as TAG plus an underscore and a suffix, so every key
 * starts with "SpAppConfig_". Editing any value, including the capital O in the personal-info key,
 * changes the key string, and data already keyed by the old string no longer matches.
 */
package com.lorneria.common;

public class SpAppConfig {

    public static final String TAG = "SpAppConfig";


    public static final String SP_HOME_FRAGMENT_DATA = TAG +"_home_fragment_data";
    public static final String SP_FORGET_PWD_TIME = TAG +"_forget_pwd_time";

    public static final String SP_INPUT_CODE_TIME =  TAG + "_input_code_time";
    public static final String SP_MINE_FRAGMENT_DATA = TAG + "_mine_fragment_data";
    public static final String SP_TICKET_INVOICE_FRAGMENT_DATA = TAG + "_ticket_invoice_fragment_data";

    public static final String SP_TICKET_NULLIFY_FRAGMENT_DATA = TAG + "_ticket_nullify_fragment_data";


    public static final String SP_MINE_PERSONAL_INFO_DATA = TAG + "_mine_personal_infO_data";

    public static final String SP_COMPANY_FRAGMENT_DATA = TAG + "_company_fragment_data";


    public static final String SP_INDEX_COOP_ENTP_DATA = TAG + "_index_coop_entp_data";
}
