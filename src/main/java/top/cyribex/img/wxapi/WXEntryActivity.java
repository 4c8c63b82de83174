package top.cyribex.img.wxapi;

import io.dcloud.feature.oauth.weixin.AbsWXCallbackActivity;

/**
 * <br>描述：用于识别微信登录回调
 */
public class WXEntryActivity extends AbsWXCallbackActivity {

}
