/*
 * Checks under Robolectric that each JS-facing method of SnDyConvertModule passes its arguments on
 * to AppLog or BDConvert, by reading back what those singletons recorded in their public fields.
 * setUp gives the module, as its page instance, an Activity launched by a view intent. JUnit makes
 * a fresh test object per test, so module and answers start empty each time. AppLog's events are
 * never cleared here, so assertions look only at the newest entry.
 */
package com.bytedance.uniplugin

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.alibaba.fastjson.JSONObject
import com.bytedance.ads.convert.BDConvert
import com.bytedance.applog.AppLog
import io.dcloud.feature.uniapp.bridge.UniJSCallback
import io.dcloud.feature.uniapp.common.UniModule
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SnDyConvertModuleTest {
    private lateinit var activity: Activity
    private val module = SnDyConvertModule()
    /**
     * Collects every value the module hands to the callback, so single() asserts that exactly one
     * answer came back.
     */
    private val answers = mutableListOf<Any?>()
    private val callback = UniJSCallback { answers += it }

    @Before
    fun setUp() {
        // getIntentUrlAnswersWithTheLaunchUrl expects this exact URL back.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("cyribex://open?page=home"))
        activity = Robolectric.buildActivity(Activity::class.java, intent).setup().get()
        // initSdkStartsBDConvertAndAppLogWithTheGivenIds expects this same activity to reach
        // AppLog and BDConvert as their context.
        module.mUniSDKInstance = UniModule.Instance(activity)
    }

    /**
     * Returns the newest event name with its params as text. Comparing text relies on Android's
     * org.json keeping keys in insertion order.
     */
    private fun lastEvent() = AppLog.events.last().let { it.first to it.second.toString() }

    @Test
    fun initSdkStartsBDConvertAndAppLogWithTheGivenIds() {
        module.initSdk(JSONObject.parseObject("""{"appId":"123","channel":"huawei"}"""))
        val config = AppLog.config!!
        assertEquals("123" to "huawei", config.appId to config.channel)
        // Map equality ignores order but not extras, so any additional setter call in initSdk,
        // such as setMacEnable, fails this assertion.
        assertEquals(mapOf("uriConfig" to 0, "imeiEnable" to false, "autoTrackEnabled" to false,
            "logEnable" to false, "enablePlay" to true), config.values)
        assertSame(activity, AppLog.context)
        assertSame(activity, BDConvert.context)
        assertSame(AppLog, BDConvert.appLog)
        // True only if initSdk called setEncryptAndCompress(true), because encrypt starts false.
        assertEquals(true, AppLog.encrypt)
    }

    @Test
    fun getClickIdAnswersWithWhatBDConvertHolds() {
        BDConvert.clickIdParams = org.json.JSONObject().put("clickid", "c1")
        module.getClickId(callback)
        // assertSame requires the very object BDConvert holds, not a copy or its string form.
        assertSame(BDConvert.clickIdParams, answers.single())
    }

    @Test
    fun getIntentUrlAnswersWithTheLaunchUrl() {
        module.getIntentUrl(callback)
        assertEquals("cyribex://open?page=home", answers.single())
    }

    @Test
    fun setUserUniqueIDReachesAppLog() {
        module.setUserUniqueID("u-7")
        assertEquals("u-7", AppLog.uniqueId)
    }

    @Test
    fun registerAndLoginEventsReachAppLog() {
        module.onEventRegister("wechat", true)
        // The expected text lists keys in the order GameReportHelper puts them: the type first,
        // then success.
        assertEquals("register" to """{"registerType":"wechat","success":true}""", lastEvent())
        module.onEventLogin("phone", false)
        assertEquals("login" to """{"loginType":"phone","success":false}""", lastEvent())
    }

    @Test
    fun purchaseEventCarriesEveryField() {
        module.onEventPurchase(JSONObject.parseObject("""{"goodsType":"vip","goodsName":"Month","goodsId":"g1",
            "goodsNum":2,"payChannel":"wechat","currency":"CNY","success":true,"amount":30}"""))
        assertEquals("purchase" to """{"goodsType":"vip","goodsName":"Month","goodsId":"g1","goodsNum":2,""" +
            """"payChannel":"wechat","currency":"CNY","success":true,"amount":30}""", lastEvent())
    }

    @Test
    fun logEventAndLogEventDataReachAppLog() {
        module.logEvent("open")
        // A plain logEvent records empty params, whose text is "{}".
        assertEquals("open" to "{}", lastEvent())
        module.logEventData("share", JSONObject.parseObject("""{"to":"moments","n":3}"""))
        assertEquals("share", lastEvent().first)
        // Checked field by field rather than as text, so key order does not matter, but n must
        // arrive as a number that getInt reads as 3.
        assertEquals("moments" to 3, AppLog.events.last().second.let { it.getString("to") to it.getInt("n") })
    }
}
