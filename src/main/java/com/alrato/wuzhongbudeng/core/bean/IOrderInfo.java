/*
 * Read-only order view. MyOrderActivity compares getStatus with these string codes and labels any
 * other code as unpaid.
 */
package com.alrato.wuzhongbudeng.core.bean;

import java.util.Date;

/**
 * 订单信息。金额单位为分。
 */
public interface IOrderInfo {
    /** 订单状态：已支付未充值、已充值、已退款 */
    String STATUS_PAID = "1";
    String STATUS_RECHARGED = "2";
    String STATUS_REFUNDED = "3";

    String getOrderNo();

    String getCardNo();

    int getRechargerMoney();

    Date getPayTime();

    String getStatus();
}
