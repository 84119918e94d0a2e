/*
 * Server requests for orders, refunds and card recharge. Each takes a parameter map, built in the
 * shown callers from appID, timestamp and userID, and reports through an ActionListener typed by
 * its payload. CashierActivity calls cancelCall from onDestroy.
 */
package com.alrato.wuzhongbudeng.core.action;

import com.alrato.paymodule.weixin.WeiXinPayReq;
import com.alrato.wuzhongbudeng.core.bean.GetCardMac2Result;
import com.alrato.wuzhongbudeng.core.bean.IOrderInfo;

import java.util.List;
import java.util.Map;

/**
 * 订单、支付与充值相关的服务器请求。getCardMac2 与 sureRechared 同步执行，需在工作线程调用。
 */
public interface QuestAction {
    void makeOrderByWeChat(Map<String, String> params, ActionListener<WeiXinPayReq> actionListener);

    void getOrderInfo(Map<String, String> params, ActionListener<List<IOrderInfo>> actionListener);

    void refundOrder(Map<String, String> params, ActionListener<Void> actionListener);

    void getCardMac2(Map<String, String> params, ActionListener<GetCardMac2Result> listener);

    void sureRechared(Map<String, String> params, ActionListener<Void> listener);

    void cancelCall();
}
