package io.dcloud.feature.uniapp.common;

import android.content.Context;

/** Stand-in for the uni-app runtime (host program): the base of a native module, whose page instance the host sets. */
public abstract class UniModule {
    public Instance mUniSDKInstance;

    /** The page instance that the host hands in; its context is the page's Activity. */
    public static class Instance {
        private final Context context;

        public Instance(Context context) {
            this.context = context;
        }

        public Context getContext() {
            return context;
        }
    }
}
