/*
 * Implements the uni-app hook proxy with empty callbacks, so neither creation hook does anything.
 */
package com.bytedance.uniplugin;

import android.app.Application;

import io.dcloud.feature.uniapp.UniAppHookProxy;

public class SnDyConvertProxy implements UniAppHookProxy {
    @Override
    public void onCreate(Application application) {

    }

    @Override
    public void onSubProcessCreate(Application application) {

    }
}
