/*
 * Holds the WeChat app id that payment calls register with; it starts with the same value as
 * WEI_XIN_APP_ID_XH, and setWeiXinAppId replaces it at runtime.
 */
package com.alrato.paymodule.weixin;

public class Constants {
    public static  String WEI_XIN_APP_ID = "YOUR_WEIXIN_APP_ID_XH";

    public static final String WEI_XIN_APP_ID_WZ = "YOUR_WEIXIN_APP_ID_WZ";
    public static final String WEI_XIN_APP_ID_XH = "YOUR_WEIXIN_APP_ID_XH";

    public static void setWeiXinAppId(String appId) {
        WEI_XIN_APP_ID = appId;
    }
}
