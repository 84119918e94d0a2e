/*
 * Raw payment order fields kept as strings; amount, time and status are not parsed here.
 */
package com.alrato.wuzhongbudeng.core.bean;

/**
 * 服务器返回的支付订单，金额为分，支付时间为 yyyyMMddHHmmss
 */
public class TB_PayOrder {
    public String orderNo;
    public String cardNo;
    public String orderAmount;
    public String payDateTime;
    public String orderStatus;
}
