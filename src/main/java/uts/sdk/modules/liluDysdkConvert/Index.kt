/*
 * Wraps the ByteDance AppLog, BDConvert and Hume SDKs for a uni-app UTS plugin and keeps settings
 * in the shared sdkParmas object until initialization. Callers first store appId and channel with
 * setSdkParam and toggle device-identifier collection with the set*Enable functions, which only
 * write sdkParmas. initAppLog then reads those values once into an InitConfig and starts BDConvert
 * and AppLog. It can also run from requestPermissionForInit once the user grants READ_PHONE_STATE.
 * Register and purchase events go straight to GameReportHelper, and the ByJs functions expose each
 * function-typed val as a plain top-level function.
 */
package uts.sdk.modules.liluDysdkConvert

import android.util.Log
import com.bytedance.ads.convert.BDConvert
import com.bytedance.ads.convert.utils.AndroidIdUtils
import com.bytedance.applog.AppLog
import com.bytedance.applog.InitConfig
import com.bytedance.applog.game.GameReportHelper
import com.bytedance.hume.readapk.HumeSDK
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.utsArrayOf

/**
 * Shared mutable state read by initAppLog; because the config is built from it only when
 * initAppLog runs, changes made afterwards do not reach the already-initialized SDK.
 */
var sdkParmas: SdkParmas = SdkParmas()

/**
 * 设置初始化Android原生字节轻应用 SDK 所需的AppID及渠道名
 */
val setSdkParam = fun(appId: String, channel: String){
    Log.i("UTS_LILU", "setSdkParam start")
    //初始化 AppID 和渠道名
    sdkParmas.appId = appId
    sdkParmas.channel = channel
    Log.i("UTS_LILU", "setSdkParam Success, appId is : "+appId+", channel is : "+channel)
}

/**
 * 获取 Android ID
 */
val getAndroidId = fun() : String{
    Log.i("UTS_LILU", "getAndroidId start")
    val result = AndroidIdUtils.getAndroidId(UTSAndroid.getAppContext());
    Log.i("UTS_LILU", "getAndroidId result: "+result)
    return result;
}

/**
 * 获取渠道名
 */
val getChannel = fun() : String{
    Log.i("UTS_LILU", "getChannel start")
    // The result is not written to sdkParmas, so pass it to setSdkParam if initialization should
    // use this channel.
    val result: String = HumeSDK.getChannel(UTSAndroid.getAppContext());
    Log.i("UTS_LILU", "getChannel result : "+result)
    return result;
}

/**
 * 检查权限(初始化之前)
 */
val checkPermissionBeforeInit = fun():Boolean{
    Log.i("UTS_LILU", "checkPermissionBeforeInit start")
    val permissions = utsArrayOf("android.permission.READ_PHONE_STATE")
    // The !! throws NullPointerException when no uni activity is available, so call this only
    // while a page is active.
    val result = UTSAndroid.checkSystemPermissionGranted(UTSAndroid.getUniActivity()!!, permissions)
    Log.i("UTS_LILU", "checkPermissionBeforeInit granted: "+result)
    return result
}

/**
 * 申请权限(初始化之前)
 */
val requestPermissionForInit = fun() {
    Log.i("UTS_LILU", "requestPermissionForInit start")
    val permissions = utsArrayOf("android.permission.READ_PHONE_STATE")
    // The request is asynchronous: this function logs its end before the user answers, and
    // initAppLog runs later inside the grant callback, so setSdkParam must already have been
    // called.
    UTSAndroid.requestSystemPermission(UTSAndroid.getUniActivity()!!, permissions,
        fun(granted: Boolean, grantedList: UTSArray<String>) {
            // Only the granted case starts initialization; after a denial nothing happens until
            // initAppLog is called directly.
            if (granted) {
                Log.i("UTS_LILU", "requestPermissionForInit user granted permission ")
                initAppLog();
            }
        },
        fun(doNotAskAgain: Boolean, deniedList: UTSArray<String>) {
            // 权限被拒绝时不做处理
        })
    Log.i("UTS_LILU", "requestPermissionForInit end")
}

/**
 * 初始化
 */
val initAppLog = fun() {

    Log.i("UTS_LILU", "initAppLog start")
    // An empty appId or channel stops initialization with only an error log and no retry, so
    // setSdkParam must run first.
    if ("" == sdkParmas.appId) {
        Log.e("UTS_LILU", "appId can not be empty")
        return
    }

    if ("" == sdkParmas.channel) {
        Log.e("UTS_LILU", "channel can not be empty")
        return
    }
    val config = InitConfig(sdkParmas.appId, sdkParmas.channel)
    config.setUriConfig(0);
    // Auto tracking, logging and play are always switched on here instead of being read from
    // sdkParmas.
    config.setAutoTrackEnabled(true)
    config.setLogEnable(true)
    config.setEnablePlay(true)
    // Set on AppLog itself rather than on the config, before AppLog.init runs.
    AppLog.setEncryptAndCompress(true)
    // Each identifier flag is copied from sdkParmas at this moment, so a call such as
    // setImeiEnable(false) only takes effect if it happens before initAppLog.
    config.setMacEnable(sdkParmas.macEnable)
    config.setImeiEnable(sdkParmas.imeiEnable)
    config.setAndroidIdEnabled(sdkParmas.androidIdEnabled)
    config.setIccIdEnabled(sdkParmas.iccIdEnabled)
    config.setSerialNumberEnable(sdkParmas.serialNumberEnable)
    config.setGaidEnabled(sdkParmas.gaidEnabled)
    config.setOperatorInfoEnabled(sdkParmas.operatorInfoEnabled)

    // 初始化BDConvert激活
    BDConvert.getInstance()
        .init(UTSAndroid.getAppContext(), AppLog.getInstance())
    // The !! on the context throws if it is null, while the activity is passed through even when
    // null.
    AppLog.init(UTSAndroid.getAppContext()!!, config,UTSAndroid.getUniActivity())

    Log.i("UTS_LILU", "initAppLog end")
}

/**
 * 注册事件上报
 */
val onEventRegister = fun(registerType: String, success: Boolean) {
    Log.i("UTS_LILU", "onEventRegister start, registerType : "+registerType+", isSuccess: "+success)
    // Forwarded as is, with no check that initAppLog has already run.
    GameReportHelper.onEventRegister(registerType, success);
    Log.i("UTS_LILU", "appLogRegister end")
}

/**
 * 充值事件上报
 */
val onEventPurchase = fun(goodsType: String, goodsName: String,
                        goodsId: String, goodsNum: Int,
                        payChannel: String, currency: String,
                        success: Boolean, amount: Int) {
    Log.i("UTS_LILU", "onEventPurchase start : " + goodsType + ", " + goodsName + ", " + goodsId + ", " + goodsNum + ", " + payChannel + ", " + currency + ", " + success + ", " + amount)
    // goodsNum and amount are passed through unchanged as Ints, with no unit conversion here.
    GameReportHelper.onEventPurchase(goodsType, goodsName, goodsId, goodsNum, payChannel, currency, success, amount);
    Log.i("UTS_LILU", "onEventPurchase end")
}

/**
 * 设置是否允许使用mac地址
 */
val setMacEnable = fun(macEnable : Boolean) {
    // This only records the flag, like the setters below, and it reaches the SDK at the next
    // initAppLog.
    sdkParmas.macEnable = macEnable;
}

/**
 * 设置是否允许使用imei
 */
val setImeiEnable = fun(imeiEnable : Boolean) {
    sdkParmas.imeiEnable = imeiEnable;
}

/**
 * 设置是否允许使用android id
 */
val setAndroidIdEnabled = fun (androidIdEnabled : Boolean) {
    sdkParmas.androidIdEnabled = androidIdEnabled;
}

/**
 * 设置是否允许使用iccid
 */
val setIccIdEnabled = fun (iccIdEnabled : Boolean) {
    sdkParmas.iccIdEnabled = iccIdEnabled;
}

/**
 * 设置是否允许使用序列号
 */
val setSerialNumberEnable = fun (serialNumberEnable : Boolean) {
    sdkParmas.serialNumberEnable = serialNumberEnable;
}

/**
 * 设置是否允许使用GAID
 */
val setGaidEnabled = fun (gaidEnabled : Boolean) {
    sdkParmas.gaidEnabled = gaidEnabled;
}

/**
 * 设置是否允许使用运营商信息
 */
val setOperatorInfoEnabled = fun (operatorInfoEnabled : Boolean) {
    sdkParmas.operatorInfoEnabled = operatorInfoEnabled;
}


// =============================
// uni-app 插件注册
// =============================
fun setSdkParamByJs(appId: String, channel: String) {
    // Each ByJs function forwards its arguments one-to-one to the matching val and adds no logic
    // of its own.
    setSdkParam(appId, channel)
}

fun getAndroidIdByJs(): String {
    return getAndroidId()
}

fun getChannelByJs(): String {
    return getChannel()
}

fun checkPermissionBeforeInitByJs(): Boolean {
    return checkPermissionBeforeInit()
}

fun requestPermissionForInitByJs() {
    requestPermissionForInit()
}

fun initAppLogByJs() {
    // The same preconditions as initAppLog apply here, so call setSdkParam and any flag setters
    // first.
    initAppLog()
}

fun onEventRegisterByJs(registerType: String, success: Boolean) {
    onEventRegister(registerType, success)
}

fun onEventPurchaseByJs(
    goodsType: String,
    goodsName: String,
    goodsId: String,
    goodsNum: Int,
    payChannel: String,
    currency: String,
    success: Boolean,
    amount: Int
) {
    onEventPurchase(goodsType, goodsName, goodsId, goodsNum, payChannel, currency, success, amount)
}

fun setMacEnableByJs(macEnable: Boolean) {
    setMacEnable(macEnable)
}

fun setImeiEnableByJs(imeiEnable: Boolean) {
    setImeiEnable(imeiEnable)
}

fun setAndroidIdEnabledByJs(androidIdEnabled: Boolean) {
    setAndroidIdEnabled(androidIdEnabled)
}

fun setIccIdEnabledByJs(iccIdEnabled: Boolean) {
    setIccIdEnabled(iccIdEnabled)
}

fun setSerialNumberEnableByJs(serialNumberEnable: Boolean) {
    setSerialNumberEnable(serialNumberEnable)
}

fun setGaidEnabledByJs(gaidEnabled: Boolean) {
    setGaidEnabled(gaidEnabled)
}

fun setOperatorInfoEnabledByJs(operatorInfoEnabled: Boolean) {
    setOperatorInfoEnabled(operatorInfoEnabled)
}
