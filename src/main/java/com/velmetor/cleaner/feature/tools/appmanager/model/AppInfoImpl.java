package com.velmetor.cleaner.feature.tools.appmanager.model;

/**
 * 应用基本信息的实现。
 */
public final class AppInfoImpl extends AppInfo {

}
