/*
 * Server reply for a load, held in four public string fields. toString prints each field by name
 * and writes null for any that are unset.
 */
package com.alrato.wuzhongbudeng.core.bean;

/**
 * 服务器计算的圈存 MAC2，mac2DateTime 为 yyyyMMddHHmmss
 */
public class GetCardMac2Result {
    public String mac2;
    public String mac2DateTime;
    public String macBatchNo;
    public String macStorageNo;

    @Override
    public String toString() {
        return "GetCardMac2Result{mac2=" + mac2 + ", mac2DateTime=" + mac2DateTime
                + ", macBatchNo=" + macBatchNo + ", macStorageNo=" + macStorageNo + "}";
    }
}
