package com.quaroza.baselib;

/**
 * app向baseLib反向提供接口
 * 此接口在baseLib内declare，in app implementation
 */

public interface HostProxy {

    /**
     * 当前app版本号
     */
    String getVersion();

    /**
     * 事件统计
     *
     * @param category 目录
     * @param action   方法
     * @param label    内容
     */
    void logEvent(String category, String action, String label);

    /**
     * 权限检查
     *
     * @param permission  权限名
     * @param packageName 包名
     * @return 是否具有此权限
     */
    boolean checkPermission(String permission, String packageName);

    /**
     * @return 是否已经登录
     */
    boolean isLoggedIn();

    /**
     * @return 当前登录用户
     */
    String getCurrentUser();

}
