/*
 * Checks the app's manifest and plug-in registration. Both wxapi callback activities must resolve
 * by their fixed class names, be exported, and finish at once with RESULT_CANCELED. The first
 * native plug-in in dcloud_uniplugins.json must name a hooks class and a first module class that
 * load and have the expected supertypes.
 */
package top.cyribex.img

import android.app.Activity
import android.content.Intent
import com.alibaba.fastjson.JSON
import io.dcloud.feature.uniapp.UniAppHookProxy
import io.dcloud.feature.uniapp.common.UniModule
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun wechatStartsBothCallbackActivitiesByName() {
        for (name in listOf("WXEntryActivity", "WXPayEntryActivity")) {
            val intent = Intent().setClassName(app, "top.cyribex.img.wxapi.$name")
            // resolveActivity gives null when the manifest lacks the activity, so the !! fails the
            // test right here.
            val info = app.packageManager.resolveActivity(intent, 0)!!.activityInfo
            // Android lets another app start an activity only if it is exported.
            assertTrue(info.exported)
            val started = Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity::class.java), intent).setup().get()
            assertTrue(started.isFinishing)
            assertEquals(Activity.RESULT_CANCELED, shadowOf(started).resultCode)
        }
    }

    @Test
    fun registeredHooksAndModuleClassesLoad() {
        // Only the first plug-in, and below only its first module, are checked.
        val plugin = JSON.parseObject(app.assets.open("dcloud_uniplugins.json").reader().readText())
            .getJSONArray("nativePlugins").getJSONObject(0)
        // newInstance needs a public no-argument constructor, so this also fails if the class
        // lacks one.
        assertTrue(Class.forName(plugin.getString("hooksClass")).newInstance() is UniAppHookProxy)
        val module = plugin.getJSONArray("plugins").getJSONObject(0)
        assertEquals("module", module.getString("type"))
        assertTrue(Class.forName(module.getString("class")).newInstance() is UniModule)
    }
}
