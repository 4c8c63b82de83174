package com.bytedance.uniplugin;

/**
 * 定制包资源索引类
 * 
 * 仅用作在定制包源码中引用固定资源使用
 */
public final class R {

    private R() {
    }
}
