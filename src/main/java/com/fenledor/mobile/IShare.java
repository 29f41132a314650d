package com.fenledor.mobile;

/**
 * Description:分享
 */
public interface IShare extends IPlugin {
    /**
     * Type 4 marks share plugins; the value must differ from the other plugin types.
     */
    int PLUGIN_TYPE = 4;

    /**
     * 分享
     *
     * @param shareParams {@link ShareParams}
     */
    void share(ShareParams shareParams);

}
