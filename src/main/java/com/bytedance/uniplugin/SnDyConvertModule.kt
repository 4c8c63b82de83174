/*
 * Exposes attribution and analytics SDK calls to the uni-app JavaScript layer as module methods.
 * initSdk builds an InitConfig from the passed appId and channel, sets its collection and logging
 * flags, then starts BDConvert with the AppLog instance and after that AppLog itself. The other
 * methods pass their arguments straight to AppLog, BDConvert or GameReportHelper, and the getters
 * hand their result back through the JS callback.
 */
package com.bytedance.uniplugin

import android.app.Activity
import android.content.Context

import com.alibaba.fastjson.JSONObject
import com.bytedance.ads.convert.BDConvert
import com.bytedance.applog.AppLog
import com.bytedance.applog.InitConfig
import com.bytedance.applog.game.GameReportHelper

import io.dcloud.feature.uniapp.annotation.UniJSMethod
import io.dcloud.feature.uniapp.bridge.UniJSCallback
import io.dcloud.feature.uniapp.common.UniModule

import org.json.JSONException

class SnDyConvertModule : UniModule() {
    /**
     * Read from the current uni SDK instance on every access and never cached.
     */
    private val context: Context
        get() = mUniSDKInstance.context

    // 读取启动 Intent，把其中的 URL 回传给 callback（没有时为 null）
    @UniJSMethod
    fun getIntentUrl(callback: UniJSCallback) {
        // The cast throws ClassCastException if the instance's context is not an Activity.
        callback.invoke((context as Activity).intent.dataString)
    }

    @UniJSMethod
    fun initSdk(json: JSONObject) {
        // getString returns null for a missing key, and assigning it to a non-null String then
        // throws NullPointerException.
        val appId: String = json.getString("appId")
        val channel: String = json.getString("channel")
        val config = InitConfig(appId, channel)
        // 中国大陆地区使用这个 uri
        config.setUriConfig(0)

        // 获取IMEI权限 false：不获取 true：获取
        config.setImeiEnable(false)

        // 关闭自动埋点和日志 自测/debug包 可打开日志 正式/线上/release包不要打开
        config.setAutoTrackEnabled(false)
        config.setLogEnable(false)


        //可选：加密开关 若打开请关闭debug日志
        AppLog.setEncryptAndCompress(true)

        //可选：使用应用内活跃
        config.setEnablePlay(true)

        //初始化 推广SDK
        BDConvert.getInstance().init(context, AppLog.getInstance())
        //初始化 数据采集SDK
        AppLog.init(context, config)
    }

    //获取归因参数
    @UniJSMethod
    fun getClickId(callback: UniJSCallback) {
        callback.invoke(BDConvert.getClickId(context))
    }

    //设置开发者ID 关联开发者ID和设备ID 参数为字符串
    @UniJSMethod
    fun setUserUniqueID(uId: String) {
        AppLog.setUserUniqueID(uId)
    }

    /** 事件上报部分
     * 以下部分为接入文档中提到的重点事件
     */

    //注册事件 registerType: 注册方式，字符串 success: 是否成功
    @UniJSMethod
    fun onEventRegister(registerType: String, success: Boolean) {
        GameReportHelper.onEventRegister(registerType, success)
    }

    //登录事件 用于记录应用内用户的登录行为及登录渠道
    @UniJSMethod
    fun onEventLogin(loginType: String, success: Boolean) {
        GameReportHelper.onEventLogin(loginType, success)
    }

    //支付成功事件 payChannel: 字符串，支付渠道，例如：微信、支付宝等
    // currency: 字符串，币种标示，例：人民币：CNY、美元：USD goodsType: 字符串，商品类型
    // goodsName: 字符串，商品名称 goodsId: 字符串，商品ID goodsNum: 整型数字，商品数量
    // success: 布尔型，支付结果 amount: 整型数字，实际支付价格
    @UniJSMethod
    fun onEventPurchase(json: JSONObject) {
        // Arguments go in the helper's order (goods fields, then channel and currency), not the
        // order of the comment above. A missing goodsNum or amount becomes 0, a missing success
        // becomes false, and a missing string is passed as null.
        GameReportHelper.onEventPurchase(
            json.getString("goodsType"),
            json.getString("goodsName"),
            json.getString("goodsId"),
            json.getIntValue("goodsNum"),
            json.getString("payChannel"),
            json.getString("currency"),
            json.getBooleanValue("success"),
            json.getIntValue("amount")
        )
    }

    /**
     * Reports the event by name only, with no parameters.
     */
    @UniJSMethod
    fun logEvent(name: String) {
        AppLog.onEventV3(name)
    }

    @UniJSMethod
    @Throws(JSONException::class)
    fun logEventData(name: String, json: JSONObject) {
        // Serializes the fastjson object to text and re-parses it as an org.json object, so
        // {"level":3} arrives with the same key and value; parse errors surface as JSONException.
        AppLog.onEventV3(name, org.json.JSONObject(json.toJSONString()))
    }
}
