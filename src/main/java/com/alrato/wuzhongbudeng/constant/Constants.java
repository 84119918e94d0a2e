/*
 * Picks which backend server the app talks to and names the endpoint paths appended to it.
 * mBaseUrl starts at the WZ server, and setUrl switches it. Request code builds every address as
 * getUrl() plus one of the path constants.
 */
package com.alrato.wuzhongbudeng.constant;

public class Constants {
    // 服务器地址可用 JVM 属性 base.url.wz / base.url.xh 指向别处
    public static final String BASE_URL_WZ = System.getProperty("base.url.wz", "http://203.0.113.1:19620/wuzhong");
    public static final String BASE_URL_XH = System.getProperty("base.url.xh", "http://203.0.113.2:19629/xianghe");

    /**
     * The value is already a key=value pair rather than a bare value.
     */
    public static final String APP_SECRET = "appSecret=YOUR_APP_SECRET";

    public static final String USER_REGISTER = "/userRegister";
    public static final String USER_LOGIN = "/userLogin";
    public static final String GET_ORDER_INFO = "/orderQuery";
    public static final String WEI_XIN_PAY = "/orderSubmit";
    public static final String USER_GET_AD = "/userGetAD";
    public static final String REFUND_ORDER = "/orderRefund";//退款接口
    public static final String GET_CARD_MAC2 = "/getCardMac2";//获取mac2
    public static final String SURE_RECHARGED = "/getCardRechargeStatus";//确认充值
    /**
     * This is the same path as WEI_XIN_PAY, so both payment types post to one endpoint.
     */
    public static final String ALI__PAY = "/orderSubmit"; //阿里支付
    public static final String MODIFY_PWD = "/userUpdatePassword"; //用户修改密码
    public static final String USER_RESET_PWD = "/userResetPassword"; //用户重置密码

    private static String mBaseUrl = BASE_URL_WZ;

    //公交卡类型
    public static final int BUS_WZ = 0;
    /**
     * BUS_WZ and BUS_XH are the values meant for mBusType.
     */
    public static final int BUS_XH = 1;

    //当前公交卡类型
    public static int mBusType;


    /**
     * With the default base, getUrl() + WEI_XIN_PAY gives BASE_URL_WZ + "/order/orderSubmit".
     */
    public static String getUrl() {
        return mBaseUrl + "/order";
    }

    public static String getBaseUrl(){
        return mBaseUrl;
    }

    /**
     * The new base is used by every request built after this call; a request already built keeps
     * its old address.
     */
    public static void setUrl(String baseUrl) {
        mBaseUrl = baseUrl;
    }
}
