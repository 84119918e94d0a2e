/*
 * Sends order, refund, MAC2 and recharge-confirm requests as signed form POSTs to
 * Constants.getUrl() plus an endpoint path. Each reply is parsed into the JSON ServiceResult
 * envelope with fastjson and reported to an ActionListener. Failure codes are -1 for network
 * errors, -2 for a server refusal or an unreadable reply, and -3 for a cancelled call. The first
 * three methods run asynchronously through StringCallback, while getCardMac2 and sureRechared
 * block the calling thread. Every method stores its request in the shared call field, so
 * cancelCall stops only the most recent one.
 */
package com.alrato.wuzhongbudeng.core.actionImpl;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alrato.paymodule.weixin.WeiXinPayReq;
import com.alrato.wuzhongbudeng.R;
import com.alrato.wuzhongbudeng.constant.Constants;
import com.alrato.wuzhongbudeng.core.ServiceResult;
import com.alrato.wuzhongbudeng.core.action.ActionListener;
import com.alrato.wuzhongbudeng.core.action.QuestAction;
import com.alrato.wuzhongbudeng.core.bean.GetCardMac2Result;
import com.alrato.wuzhongbudeng.core.bean.IOrderInfo;
import com.alrato.wuzhongbudeng.core.bean.OrderInfo;
import com.alrato.wuzhongbudeng.core.bean.TB_PayOrder;
import com.alrato.wuzhongbudeng.util.SignUtil;
import com.alrato.wuzhongbudeng.util.WLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.http.okhttp.request.RequestCall;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 服务器请求
 */
public class QuestActionImpl implements QuestAction {

  private Context context;
  /**
   * This is overwritten by every request method, so only the newest request can be cancelled.
   */
  private RequestCall call;

  public QuestActionImpl(Context context) {
    this.context = context;
  }

  //获取微信支付的要素
  @Override
  public void makeOrderByWeChat(Map<String, String> params, ActionListener<WeiXinPayReq> actionListener) {
    try {
      // The sign is computed from the caller's map and written back into that same map. If
      // obtainSign throws, the request is still sent, without a sign.
      params.put("sign", SignUtil.obtainSign(params));
    } catch (Exception ignored) {
    }

    call = OkHttpUtils.post()
        .url(Constants.getUrl() + Constants.WEI_XIN_PAY)
        .params(params)
        .build();
    call.execute(new StringCallback() {
      @Override
      public void onError(Call call, Exception e, int id) {
        // A call stopped through cancelCall reaches onError as cancelled and is reported as -3;
        // every other transport failure is reported as -1.
        if(call.isCanceled()) {
          actionListener.onFailed(-3, context.getString(R.string.call_cancel));
        }else {
          actionListener.onFailed(-1, context.getString(R.string.net_error));
        }
      }

      @Override
      public void onResponse(String response, int id) {
        try {
          ServiceResult<WeiXinPayReq> result = JSON.parseObject(response, new TypeReference<ServiceResult<WeiXinPayReq>>() {
          });

          // A resultCode of 0 means success; any other code passes the server's resultMsg on with
          // -2.
          if (result.getResultCode() == 0) {
            actionListener.onSuccess(result.getData(), "获取成功");
          } else {
            actionListener.onFailed(-2, result.getResultMsg());
          }
        } catch (Exception e) {
          // This catch also sees a null parse result from an empty body, and any exception thrown
          // inside the listener's onSuccess, and reports either one as -2.
          actionListener.onFailed(-2, context.getString(R.string.parse_server_data_error));
        }
      }
    });
  }

  @Override
  public void getOrderInfo(Map<String, String> params, ActionListener<List<IOrderInfo>> actionListener) {
    try {
      params.put("sign", SignUtil.obtainSign(params));
    } catch (Exception ignored) {
    }

    WLog.d("GET_ORDER_INFO：" +Constants.getUrl() + Constants.GET_ORDER_INFO);

    call = OkHttpUtils.post()
        .url(Constants.getUrl() + Constants.GET_ORDER_INFO)
        .params(params)
        .build();
    call.execute(new StringCallback() {
      @Override
      public void onError(Call call, Exception e, int id) {
        if(call.isCanceled()) {
          actionListener.onFailed(-3, context.getString(R.string.call_cancel));
        }else {
          actionListener.onFailed(-1, context.getString(R.string.net_error));
        }
      }

      @Override
      public void onResponse(String response, int id) {
        try {
          WLog.d("已支付订单："+response);
          ServiceResult<List<TB_PayOrder>> result = JSON.parseObject(response, new TypeReference<ServiceResult<List<TB_PayOrder>>>() {
          });
          WLog.d("已支付订单 2："+result);

          if (result.getResultCode() == 0) {
            List<IOrderInfo> data = new ArrayList<>();
            // A null data list throws here and ends in the -2 branch below.
            for (TB_PayOrder po : result.getData()) {
              // orderAmount must be an integer string and payDateTime a 14-digit yyyyMMddHHmmss
              // stamp; one bad row fails the whole list with -2.
              IOrderInfo orderInfo = new OrderInfo(po.orderNo, po.cardNo, Integer.parseInt(po.orderAmount),
                  new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).parse(po.payDateTime),
                  false, po.orderStatus);
              data.add(orderInfo);
            }
            actionListener.onSuccess(data, "获取成功");
          } else {
            actionListener.onFailed(-2, result.getResultMsg());
          }
        } catch (Exception e) {
          WLog.d("获取数据异常："+e.getMessage());
          actionListener.onFailed(-2, context.getString(R.string.parse_server_data_error));
        }
      }
    });
  }

  //订单退款
  @Override
  public void refundOrder(Map<String, String> params, ActionListener<Void> actionListener) {
    try {
      params.put("sign", SignUtil.obtainSign(params));
    } catch (Exception ignored) {
    }

    call = OkHttpUtils.post()
        .url(Constants.getUrl() + Constants.REFUND_ORDER)
        .params(params)
        .build();
    call.execute(new StringCallback() {
      @Override
      public void onError(Call call, Exception e, int id) {
        if(call.isCanceled()) {
          actionListener.onFailed(-3, context.getString(R.string.call_cancel));
        }else {
          actionListener.onFailed(-1, context.getString(R.string.net_error));
        }
      }

      @Override
      public void onResponse(String response, int id) {
        try {
          ServiceResult<Void> result = JSON.parseObject(response, new TypeReference<ServiceResult<Void>>() {
          });

          if (result.getResultCode() == 0) {
            // The payload type is Void, so success carries null and only the message matters.
            actionListener.onSuccess(null, "退款成功");
          } else {
            actionListener.onFailed(-2, result.getResultMsg());
          }
        } catch (Exception e) {
          actionListener.onFailed(-2, context.getString(R.string.parse_server_data_error));
        }
      }
    });
  }

  @Override
  public void getCardMac2(Map<String, String> params, ActionListener<GetCardMac2Result> listener) {
    try {
      params.put("sign", SignUtil.obtainSign(params));
    } catch (Exception ignored) {
    }

    call = OkHttpUtils.post()
        .url(Constants.getUrl() + Constants.GET_CARD_MAC2)
        .params(params)
        .build();
    // The call runs on the calling thread and blocks until the reply arrives, so it must not be
    // made from Android's main thread.
    try {
      Response response = call.execute();
      // The HTTP status is not checked, so an error page goes to the parser and normally ends as
      // -2.
      String body = response.body().string();

      WLog.d("getCardMac2:"+body);

      ServiceResult<GetCardMac2Result> result = JSON.parseObject(body, new TypeReference<ServiceResult<GetCardMac2Result>>() {
      });

      WLog.d("getCardMac2 2:"+result);

      if (result.getResultCode() == 0) {
        listener.onSuccess(result.getData(), "获取成功");
      } else {
        listener.onFailed(-2, result.getResultMsg());
      }
    } catch (IOException e) {
      // Here a call cancelled through cancelCall surfaces as an IOException and is reported as -1,
      // not -3 as in the async methods.
      listener.onFailed(-1, context.getString(R.string.net_error));
    } catch (Exception e) {
      WLog.d("获取mac2异常:"+e.getMessage());
      listener.onFailed(-2, context.getString(R.string.parse_server_data_error));
    }
  }

  @Override
  public void sureRechared(Map<String, String> params, final ActionListener<Void> listener) {
    try {
      params.put("sign", SignUtil.obtainSign(params));
    } catch (Exception ignored) {
    }

    call = OkHttpUtils.post()
        .url(Constants.getUrl() + Constants.SURE_RECHARGED)
        .params(params)
        .build();
    try {
      Response response = call.execute();
      String body = response.body().string();

      WLog.d("充值确认数据:"+body);

      // Only resultCode and resultMsg are read from this reply; the parsed data is discarded.
      ServiceResult<GetCardMac2Result> result = JSON.parseObject(body, new TypeReference<ServiceResult<GetCardMac2Result>>() {
      });

      WLog.d("充值确认数据 2:"+result);

      if (result.getResultCode() == 0) {
        listener.onSuccess(null, "充值确认成功");
      } else {
        listener.onFailed(-2, result.getResultMsg());
      }
    } catch (IOException e) {
      listener.onFailed(-1, context.getString(R.string.net_error));
    } catch (Exception e) {
      WLog.d("获取mac2异常:"+e.getMessage());
      listener.onFailed(-2, context.getString(R.string.parse_server_data_error));
    }
  }

  @Override
  public void cancelCall() {
   // For the async methods, cancelling makes onError report -3; a blocking call instead throws and
   // is reported as -1.
   if(call != null) {
     call.cancel();
   }
  }

}
