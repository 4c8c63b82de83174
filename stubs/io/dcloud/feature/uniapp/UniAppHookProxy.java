package io.dcloud.feature.uniapp;

import android.app.Application;

/** Stand-in for the uni-app runtime (host program): the hooks a plug-in's hooksClass gets at startup. */
public interface UniAppHookProxy {
    void onCreate(Application application);

    void onSubProcessCreate(Application application);
}
