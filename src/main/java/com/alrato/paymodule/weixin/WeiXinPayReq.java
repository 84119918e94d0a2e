/*
 * Public string fields carry the WeChat Pay parameters, and fastjson binds packageStr to the key
 * "package", which is a reserved word in Java.
 */
package com.alrato.paymodule.weixin;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 服务器下单后返回的微信支付请求参数
 */
public class WeiXinPayReq {
    public String appid;
    public String partnerid;
    public String prepayid;
    @JSONField(name = "package")
    public String packageStr;
    public String noncestr;
    public String timestamp;
    public String sign;
}
