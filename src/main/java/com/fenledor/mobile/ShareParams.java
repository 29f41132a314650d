package com.fenledor.mobile;

/**
 * 分享参数
 */
public class ShareParams {
}
