package com.veldezo.shoumeng.sdk.game.model;

/** 数据实体基类 */
public interface BaseResponse {

}
