package io.dcloud.feature.payment.weixin;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

/** Stand-in for DCloud's WeChat pay callback (a billing service): takes the intent WeChat sends and answers unpaid. */
public class AbsWXPayCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("WXPayCallback", "pay callback, unpaid: " + getIntent());
        setResult(RESULT_CANCELED);
        finish();
    }
}
