/*
 * Request callback: success brings typed data plus a message, failure brings an error code plus a
 * message.
 */
package com.alrato.wuzhongbudeng.core.action;

/**
 * 服务器请求结果回调
 */
public interface ActionListener<T> {
    void onSuccess(T data, String msg);

    void onFailed(int errCode, String msg);
}
