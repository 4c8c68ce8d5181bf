package com.veldezo.shoumeng.sdk.game.menu.listener;

/** 菜单上的注销回调 */
public interface LogoutListener {
}
