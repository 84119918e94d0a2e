package com.alrato.wuzhongbudeng

/**
 * 圈存时读写卡片中断：充值未完成，请用户重新贴卡
 */
class RechargeExceptionRunnable(mac2Callback: Mac2Callback) :
    RechargeAbnormalRunnable(mac2Callback, "读写卡片中断，充值未完成，请重新贴卡")
