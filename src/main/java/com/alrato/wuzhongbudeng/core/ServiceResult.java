/*
 * Generic reply envelope holding a result code, a message and a typed payload. It has plain
 * getters and setters with no validation, so each field keeps its Java default (0 or null) until
 * it is set.
 */
package com.alrato.wuzhongbudeng.core;

/**
 * 服务器返回结果：resultCode 为 0 表示成功
 */
public class ServiceResult<T> {
    private int resultCode;
    private String resultMsg;
    private T data;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
