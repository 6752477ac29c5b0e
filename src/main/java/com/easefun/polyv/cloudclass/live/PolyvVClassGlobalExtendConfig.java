package com.easefun.polyv.cloudclass.live;

import com.easefun.polyv.cloudclass.config.PolyvVClassGlobalConfig;

/**
 *  可自定义变量来替换 @link PolyvVClassGlobalConfig 的变量
 */
public class PolyvVClassGlobalExtendConfig extends PolyvVClassGlobalConfig {
    /**
     *  头像地址
     */
    public static String avatarUrl;
}
