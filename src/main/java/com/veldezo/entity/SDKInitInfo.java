package com.veldezo.entity;

/** 显示退出对话框时传入的信息 */
public class SDKInitInfo {
}
