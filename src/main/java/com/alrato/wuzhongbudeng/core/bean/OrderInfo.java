/*
 * Constructor-filled implementation of IOrderInfo in which every field except checked is final and
 * each getter returns its field unchanged. Consumers such as MyOrderActivity format
 * rechargerMoney, which is in fen, through MyMoneyUtil and compare status with the IOrderInfo
 * codes.
 */
package com.alrato.wuzhongbudeng.core.bean;

import java.util.Date;

public class OrderInfo implements IOrderInfo {
    private final String orderNo;
    private final String cardNo;
    private final int rechargerMoney;
    private final Date payTime;
    private boolean checked;
    private final String status;

    public OrderInfo(String orderNo, String cardNo, int rechargerMoney, Date payTime, boolean checked, String status) {
        this.orderNo = orderNo;
        this.cardNo = cardNo;
        this.rechargerMoney = rechargerMoney;
        this.payTime = payTime;
        this.checked = checked;
        this.status = status;
    }

    @Override
    public String getOrderNo() {
        return orderNo;
    }

    @Override
    public String getCardNo() {
        return cardNo;
    }

    @Override
    public int getRechargerMoney() {
        return rechargerMoney;
    }

    @Override
    public Date getPayTime() {
        return payTime;
    }

    @Override
    public String getStatus() {
        return status;
    }
}
