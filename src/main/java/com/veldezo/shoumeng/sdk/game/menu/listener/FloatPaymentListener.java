package com.veldezo.shoumeng.sdk.game.menu.listener;

/** 悬浮窗口支付回调 */
public interface FloatPaymentListener {
}
