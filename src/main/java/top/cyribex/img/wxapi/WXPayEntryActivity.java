package top.cyribex.img.wxapi;

import io.dcloud.feature.payment.weixin.AbsWXPayCallbackActivity;

/**
 * <br>描述：用于监听微信支付结果回调
 */
public class WXPayEntryActivity extends AbsWXPayCallbackActivity {
}
