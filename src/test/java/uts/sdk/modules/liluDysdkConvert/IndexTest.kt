/*
 * Tests the top-level ByJs functions of this package, which start AppLog and BDConvert from
 * settings held in the package-level sdkParmas. setUp sets the UTS host context and activity and
 * resets sdkParmas and AppLog.config, so each test starts unconfigured. AppLog's events are not
 * cleared, so tests compare only the last one. Permission tests request through the host activity
 * and let the main looper deliver the answer.
 */
package uts.sdk.modules.liluDysdkConvert

import android.Manifest
import android.app.Activity
import android.os.Looper
import android.provider.Settings
import com.bytedance.ads.convert.BDConvert
import com.bytedance.applog.AppLog
import com.bytedance.hume.readapk.HumeSDK
import io.dcloud.uts.UTSAndroid
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class IndexTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var activity: Activity

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        UTSAndroid.hostContext = app
        UTSAndroid.hostActivity = activity
        sdkParmas = SdkParmas()
        AppLog.config = null
    }

    /**
     * requestSystemPermission posts its answer, which checks permissions when it runs, so granting
     * must come before idle. With no permissions passed, the posted check finds a denial and takes
     * the fail path.
     */
    private fun answerPermissionDialog(vararg allowed: String) {
        shadowOf(app).grantPermissions(*allowed)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun initAppLogStartsBothSdksWithTheStoredParams() {
        // setSdkParamByJs must come before initAppLogByJs, because an empty appId or channel
        // starts nothing.
        setSdkParamByJs("123", "huawei")
        initAppLogByJs()
        val config = AppLog.config!!
        assertEquals("123" to "huawei", config.appId to config.channel)
        // macEnable is true when no switch turned it off.
        assertEquals(true, config.values["macEnable"])
        // AppLog gets the application plus the host activity, and BDConvert gets the application,
        // whereas the module path passes the Activity to both.
        assertSame(app, AppLog.context)
        assertSame(activity, AppLog.activity)
        assertSame(app, BDConvert.context)
    }

    @Test
    fun privacySwitchesSetToFalseReachTheConfig() {
        setSdkParamByJs("123", "huawei")
        setMacEnableByJs(false)
        setImeiEnableByJs(false)
        setAndroidIdEnabledByJs(false)
        setIccIdEnabledByJs(false)
        setSerialNumberEnableByJs(false)
        setGaidEnabledByJs(false)
        setOperatorInfoEnabledByJs(false)
        initAppLogByJs()
        // Seven switches were turned off, giving seven false values. This count holds only if
        // initAppLogByJs sets no other flag to false, unlike initSdk, which also sets
        // autoTrackEnabled and logEnable false.
        assertEquals(7, AppLog.config!!.values.filterValues { it == false }.size)
    }

    @Test
    fun initAppLogWithAnEmptyAppIdOrChannelStartsNothing() {
        setSdkParamByJs("", "huawei")
        initAppLogByJs()
        // The second check relies on the first call having left config null.
        assertNull(AppLog.config)
        setSdkParamByJs("123", "")
        initAppLogByJs()
        assertNull(AppLog.config)
    }

    @Test
    fun androidIdAndChannelComeFromTheDevice() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3")
        HumeSDK.installedChannel = "douyin"
        assertEquals("a1b2c3", getAndroidIdByJs())
        assertEquals("douyin", getChannelByJs())
    }

    @Test
    fun checkPermissionFollowsTheGrant() {
        // Robolectric grants no runtime permissions by default, so the check starts false.
        assertFalse(checkPermissionBeforeInitByJs())
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        assertTrue(checkPermissionBeforeInitByJs())
    }

    @Test
    fun grantedPermissionRequestStartsAppLog() {
        setSdkParamByJs("123", "huawei")
        requestPermissionForInitByJs()
        // Exactly one permission, READ_PHONE_STATE, is requested.
        assertEquals(Manifest.permission.READ_PHONE_STATE,
            shadowOf(activity).lastRequestedPermission.requestedPermissions.single())
        answerPermissionDialog(Manifest.permission.READ_PHONE_STATE)
        // AppLog starts only once the looper delivers the granted answer.
        assertEquals("123", AppLog.config!!.appId)
    }

    @Test
    fun deniedPermissionRequestStartsNothing() {
        setSdkParamByJs("123", "huawei")
        requestPermissionForInitByJs()
        // Nothing is granted, so the posted check takes the fail path.
        answerPermissionDialog()
        assertNull(AppLog.config)
    }

    @Test
    fun registerAndPurchaseEventsReachAppLog() {
        onEventRegisterByJs("wechat", true)
        assertEquals("register" to """{"registerType":"wechat","success":true}""",
            AppLog.events.last().let { it.first to it.second.toString() })
        // Positional arguments in the order goodsType, goodsName, goodsId, goodsNum, payChannel,
        // currency, success, amount.
        onEventPurchaseByJs("vip", "Month", "g1", 2, "wechat", "CNY", false, 30)
        assertEquals("purchase" to """{"goodsType":"vip","goodsName":"Month","goodsId":"g1","goodsNum":2,""" +
            """"payChannel":"wechat","currency":"CNY","success":false,"amount":30}""",
            AppLog.events.last().let { it.first to it.second.toString() })
    }
}
