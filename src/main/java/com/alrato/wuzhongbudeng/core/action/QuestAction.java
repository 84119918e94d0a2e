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
    void makeOrderByWeChat(Map<String, String> paramz, ActionListener<WeiXinPayReq> actionListener);

    void getOrderInfo(Map<String, String> paramz, ActionListener<List<IOrderInfo>> actionListener);

    void refundOrder(Map<String, String> paramz, ActionListener<Void> actionListener);

    void getCardMac2(Map<String, String> paramz, ActionListener<GetCardMac2Result> listener);

    void sureRechared(Map<String, String> paramz, ActionListener<Void> listener);

    void cancelCall();
}
