package com.fenledor.mobile;

/**
 * 用户相关接口
 */
public interface IUser extends IPlugin {
    /**
     * Type 1 marks user plugins. Callers can check isSupportMethod before calling a method the
     * plugin may not implement.
     */
    int PLUGIN_TYPE = 1;

    /**
     * 登录
     */
    void login();

    /**
     * 切换/注销
     */
    void switchLogin();

    /**
     * 登出
     */
    void logout();

    /**
     * 自定义登录
     *
     * @param lang 语言
     */
    void loginCustom(String lang);

    /**
     * 账户中心
     */
    boolean showAccountCenter();

    /**
     * 提交用户游戏数据  {@link UserExtraData}
     *
     * @param userExtraData 参数对象
     */
    void submitExtraData(UserExtraData userExtraData);

    /**
     * 退出
     */
    void exit();

    /**
     * 商品查询
     */
    void queryProducts();

    /**
     * 上传礼包码
     *
     * @param giftCode 礼包码
     */
    void postGiftCode(String giftCode);

    /**
     * 防沉迷查询
     */
    void queryAntiAddiction();

    /**
     * 实名认证
     */
    void realNameRegister();
}
