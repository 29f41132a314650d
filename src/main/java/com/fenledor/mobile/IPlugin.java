package com.fenledor.mobile;

/**
 * Description: 插件基类
 */
public interface IPlugin {

    /**
     * 是否满足方法条件
     * @param methodName 具体方法，各插件自定义方法
     * @return true, 已实现方法  false, 未实现方法
     */
    boolean isSupportMethod(String methodName);
}
