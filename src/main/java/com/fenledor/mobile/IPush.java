package com.fenledor.mobile;

/**
 * Description:消息推送
 */
public interface IPush extends IPlugin {
    /**
     * Type 3 marks push plugins. addTags and removeTags take zero or more tags as varargs.
     */
    int PLUGIN_TYPE = 3;

    /**
     * 启动推送
     */
    void startPush();

    /**
     * 停止推送
     */
    void stopPush();

    /**
     * 发送本地消息
     *
     * @param message 消息
     */
    void scheduleNotification(String message);

    /**
     * 设置别名
     * @param account
     */
    void addAlias(String account);

    /**
     * 取消自定义别名
     * @param account
     */
    void removeAlias(String account);

    /**
     * 设置标签
     * @param tags
     */
    void addTags(String... tags);

    /**
     * 取消自定义标签
     * @param tags
     */
    void removeTags(String... tags);
}
