package io.dcloud.feature.oauth.weixin;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

/** Stand-in for DCloud's WeChat sign-in callback (a sign-in service): takes the intent WeChat sends and finishes. */
public class AbsWXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("WXCallback", "sign-in callback: " + getIntent());
        finish();
    }
}
