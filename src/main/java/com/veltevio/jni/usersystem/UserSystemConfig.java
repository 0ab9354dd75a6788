/*
 * Constants shared by the user-system code. They cover enums for status codes, pay types, channel
 * user systems and native call kinds, plus the log tags read by UserSystemBase.LogD and LogE, a
 * channel-id length and the JSON key strings.
 */
package com.veltevio.jni.usersystem;

/**
 * Config all in user system
 */
public interface UserSystemConfig {
    
    /**
     * Result codes: kUserSystemStatusSuccess has ordinal 0 and kUserSystemStatusNotInit has
     * ordinal 3.
     */
    public enum UserSystemStatusCode { 
        kUserSystemStatusSuccess,   // success
        kUserSystemStatusFail,      // fail
        kUserSystemStatusCancel,    // cancel
        kUserSystemStatusNotInit    // not init
    }
    
    /**
     * kPayTypeMaxCount is a sentinel placed after the eight real types, so its ordinal equals
     * their count: kPayTypeDefault is 0, kPayTypeUnionPay is 7, and the sentinel is 8. New types
     * must go before it to keep that true. UserSystemBase starts mPayType at kPayTypeDefault.
     */
    public enum UserSystemPayType{ 
        kPayTypeDefault, 
        kPayTypeCoco,
        kPayTypeChinaMobile,    // China Mobile
        kPayTypeChinaTelecom,   // China Telecom
        kPayTypeChinaUnicom,    // China Unicom
        kPayTypeAlipayQuick,    // Alipay quick
        kPayTypeAlipayWap,      // Alipay wap
        kPayTypeUnionPay,       // UnionPay 
        kPayTypeMaxCount
    }
    
    /**
     * As with the pay types, kUserSystemCount closes the list. 103 constants precede it, starting
     * with kUserSystemNone at 0, so its ordinal is 103. Inserting a value in the middle shifts the
     * ordinal of every later constant.
     */
    public enum UserSystemType{
        kUserSystemNone, 
        kUserSystemUC, 
        kUserSystemCoco, 
        kUserSystemWDJ, 
        kUserSystem360, 
        kUserSystemBaidu,
        kUserSystemBaiduDuoku, 
        kUserSystemBaiduas, 
        kUserSystemMi, 
        kUserSystemAnZhi, 
        kUserSystemJiFeng, 
        kUserSystemYingYongHui, 
        kUserSystem3G, 
        kUserSystemPPTV, 
        kUserSystemSinaGame, 
        kUserSystemOppo, 
        kUserSystemHuaWei, 
        kUserSystemBaoRuan, 
        kUserSystemThunder, 
        kUserSystemBaiduGame, 
        kUserSystemDownJoy, 
        kUserSystemLenovo, 
        kUserSystemOupeng, 
        kUserSystemMumayi, 
        kUserSystemSougou, 
        kUserSystemAndrly91, 
        kUserSystemUucun, 
        /**
         * kUserSystemXY and kUserSystemXy further down differ only in letter case, and they are
         * separate constants with different ordinals.
         */
        kUserSystemXY,
        kUserSystemAm,
        kUserSystemYl,
        kUserSystemMzyw,
        kUserSystemVivo,
        kUserSystemMz,
        kUserSystemLewan,
        kUserSystemHaima,
        kUserSystemSyg,
        kUserSystemAnFan,
        kUserSystemShuyou,
        kUserSystemKuGou,
        kUserSystemAiYouXi,
        kUserSystemAiQiYi,
        kUserSystemLewan2,
        kUserSystemYingYongbao,
        kUserSystemJu,
        kUserSystemLyzhyyb,
        kUserSystemQixiazi,
        kUserSystemShoumeng,
        kUserSystemWanjingyou,
        kUserSystemChlhyd,
        kUserSystemHiubox,
        kUserSystemXiangtong,
        kUserSystemXy,
        kUserSystemSj49you,
        kUserSystemShenqi,
        kUserSystemJodo,
        kUserSystemLeshi,
        kUserSystemBsj,
        kUserSystemZhangyue,
        kUserSystemKoreat,
        kUserSystemKoreag,
        kUserSystemKorean,
        kUserSystemFengyu,
        kUserSystemYumi,
        kUserSystemLwBaidu,
        kUserSystemWoGame,
        kUserSystemAnqu,
        kUserSystemLyqc,
        kUserSystemKf,
        kUserSystemLyqcMzyw,
        kUserSystemLengjing,
        kUserSystemHwlyzh,
        kUserSystemAnzhilyzh,
        kUserSystemVivolyzh,
        kUserSystemLyzhUc,
        kUserSystemHaomeng,
        kUserSystemXingyun,
        kUserSystemNgames,
        kUserSystemJrtt,
        kUserSystemNhdz,
        kUserSystemYouku,
        kUserSystemYizhong,
        kUserSystemCoolpad,
        kUserSystemKaopu,
        kUserSystemSguo,
        kUserSystemGuopan,
        kUserSystemOuwan,
        kUserSystemAnySdk,
        kUserSystemTt,
        kUserSystemPyw,
        kUserSystemXunlei,
        kUserSystemSina,
        kUserSystemMzw,
        kUserSystemItools,
        kUserSystemPapa,
        kUserSystemDw93pk,
        kUserSystemSamsung,
        kUserSystemYj,
        kUserSystemZztl,
        kUserSystemKzol,
        kUserSystemYdmjayw,
        kUserSystemAowan,
        kUserSystemLhzg,
        kUserSystemWanmi,
        kUserSystemCount    
    }

    /**
     * Eleven kinds of native call, from kUserSystemNativeInit at ordinal 0 to
     * kUserSystemNativeJoyStick at ordinal 10. Unlike the pay and user-system enums, this one has
     * no count sentinel.
     */
    public enum UserSystemNativeInterface {
        kUserSystemNativeInit,
        kUserSystemNativeLogin,
        kUserSystemNativeLoginYSDK,
        kUserSystemNativeLogout,
        kUserSystemNativeHasUserCenter,
        kUserSystemNativeOpenUserCenter,
        kUserSystemNativeUpdate,
        kUserSystemNativeGetPayType,
        kUserSystemNativePurchase,
        kUserSystemNativeNotify,
        kUserSystemNativeJoyStick
    }
    
    /**
     * Passed as the tag to Log.w in UserSystemBase.LogD and to Log.e in LogE.
     */
    public static final String LOGD_TAG = "Flamingo US Debug";
    public static final String LOGE_TAG = "Flamingo US Error";
    
    public static final int CHANNEL_ID_LENGTH = 6; // length of channel-id
    
    public static final String KEY_LOGIN_AUTH_CODE = "acode";
    /**
     * JSON keys are case-sensitive, so "tokenKey" here and "tokenkey" in KEY_TOKEN_KEY name
     * different fields.
     */
    public static final String KEY_LOGIN_TOKEN_KEY = "tokenKey";
    public static final String KEY_LOGIN_USER_NAME = "name";
    public static final String KEY_LOGIN_US_TYPE = "us_type";
    public static final String KEY_CP_ID = "cpid";
    public static final String KEY_APP_ID = "appid";
    /**
     * A separate key from "appid" in KEY_APP_ID; the two strings differ by one trailing letter.
     */
    public static final String KEY_APP_IDS = "appids";
    public static final String KEY_APP_KEY = "appkey";
    public static final String KEY_APP_PARAMS = "appparams";
    public static final String KEY_SERVER_ID = "serverid";
    public static final String KEY_SERVER_NAME = "servername";
    public static final String KEY_ZONE_NAME = "zonename";
    public static final String KEY_ROLE_NAME = "rolename";
    public static final String KEY_USER_ID = "userid";
    public static final String KEY_TOKEN_KEY = "tokenkey";
    /**
     * Like the other KEY_ constants, only the string value matters to the JSON, so renaming the
     * Java constant is harmless but changing its value is not.
     */
    public static final String KEY_SECRET_KEY = "seckey";
    public static final String KEY_DEBUG_MODE = "debug";
    public static final String KEY_ORDER_ID = "orderid";
    public static final String KEY_PRODUCT_ID = "productid";
    public static final String KEY_AMOUNT = "amount";
    public static final String KEY_PURCHASE_RESULT = "result";
    public static final String KEY_UPDATE_ADDRESS = "updateaddress";
    public static final String KEY_CUSTOM_JSON = "customjson";
    public static final String KEY_CUSTOM_INFO = "custominfo";
    public static final String KEY_ROLE_INFO = "roleinfo";
    public static final String KEY_ROLE_LEVEL = "rolelevel";
    public static final String KEY_GOLD = "gold";
    public static final String KEY_DESCRIPTION = "description";
    public static final String KEY_ZONE_ID = "zoneid";
    public static final String KEY_ROLE_ID = "roleid";
    public static final String KEY_PRODUCT_NAME = "productname";
    public static final String KEY_NOTIFY_URL = "notifyurl";
    public static final String KEY_ITEM_INFO = "iteminfo";

}
