/*
 * Runs a scripted session against the app under Robolectric and prints each step instead of
 * asserting. run reads a calls file and launches an Activity with its intentUrl. It instantiates
 * every plug-in's hooks class and modules from dcloud_uniplugins.json, then seeds the device state
 * the SDKs read. It then invokes each listed call by reflection, answering permission dialogs from
 * the file's grant list and draining the main looper after each call. Finally it starts both wxapi
 * activities and prints how they ended.
 */
package top.cyribex.img

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.bytedance.ads.convert.BDConvert
import com.bytedance.hume.readapk.HumeSDK
import io.dcloud.feature.uniapp.UniAppHookProxy
import io.dcloud.feature.uniapp.annotation.UniJSMethod
import io.dcloud.feature.uniapp.bridge.UniJSCallback
import io.dcloud.feature.uniapp.common.UniModule
import io.dcloud.uts.UTSAndroid
import java.io.File
import java.lang.reflect.InvocationTargetException
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/**
 * The start: plays the uni-app host under Robolectric. It registers the plug-ins from the app's
 * dcloud_uniplugins.json, runs the calls of a calls file (-Dcalls=FILE) and starts the wxapi activities.
 */
@RunWith(RobolectricTestRunner::class)
class UniAppHost {
    @Test
    fun run() {
        // Sends android.util.Log output to stdout, so the SDK logs appear between the printed
        // calls.
        ShadowLog.stream = System.out
        // The calls file must hold intentUrl, androidId, channel, clickId, grant and calls.
        // getString gives null for a missing key, and null makes the later steps fail.
        val file = JSON.parseObject(File(System.getProperty("calls", "src/test/resources/calls.json")).readText())
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(file.getString("intentUrl")))
        val activity = Robolectric.buildActivity(Activity::class.java, intent).setup().get()
        val modules = mutableMapOf<String, UniModule>()
        val plugins = JSON.parseObject(app.assets.open("dcloud_uniplugins.json").reader().readText())
        for (plugin in plugins.getJSONArray("nativePlugins").map { it as JSONObject }) {
            (Class.forName(plugin.getString("hooksClass")).newInstance() as UniAppHookProxy).onCreate(app)
            for (module in plugin.getJSONArray("plugins").map { it as JSONObject }) {
                // Modules are keyed by their registered name. A duplicate name keeps the last
                // class listed.
                modules[module.getString("name")] = (Class.forName(module.getString("class")).newInstance() as UniModule)
                    .apply { mUniSDKInstance = UniModule.Instance(activity) }
            }
        }
        // The UTS host context and activity must be set before any call reaches the top-level
        // functions.
        UTSAndroid.hostContext = app
        UTSAndroid.hostActivity = activity
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, file.getString("androidId"))
        HumeSDK.installedChannel = file.getString("channel")
        // clickId is JSON text. Invalid text throws JSONException and ends the run before any
        // call.
        BDConvert.clickIdParams = org.json.JSONObject(file.getString("clickId"))
        val grant = file.getJSONArray("grant").map { it.toString() }

        for (call in file.getJSONArray("calls").map { it as JSONObject }) {
            val name = call.getString("method")
            val args = call.getJSONArray("args")
            val module = modules[call.getString("module")]
            // A module name that is not registered falls back to the top-level function
            // name+"ByJs" in IndexKt. For example, "getChannel" finds getChannelByJs. first throws
            // if nothing matches, and among overloads it takes whichever the reflection order
            // lists first.
            val method = if (module == null) Class.forName("uts.sdk.modules.liluDysdkConvert.IndexKt").methods.first { it.name == name + "ByJs" }
                else module.javaClass.methods.first { it.name == name && it.isAnnotationPresent(UniJSMethod::class.java) }
            // Arguments line up with parameter positions, callback slots included. For
            // getClickId(callback), position 0 becomes the printing callback and args is never
            // read.
            val params = method.parameterTypes.mapIndexed { i, type ->
                if (type == UniJSCallback::class.java) UniJSCallback { println("  callback <- $it") } else args.getObject(i, type)
            }
            println("> ${call.getString("module")}.$name$args")
            try {
                // The receiver is null for the IndexKt functions, which works because they are
                // static.
                println("  returned ${method.invoke(module, *params.toTypedArray())}")
            } catch (e: InvocationTargetException) {
                // Only exceptions thrown inside the called method are caught. A wrong argument
                // count or type aborts the whole run.
                println("  threw ${e.targetException}")
            }
            // The user answers a permission dialog with the permissions the calls file grants.
            shadowOf(activity).lastRequestedPermission?.let { request ->
                shadowOf(app).grantPermissions(*request.requestedPermissions.filter { it in grant }.toTypedArray())
            }
            // Runs posted tasks, such as the permission answer requestSystemPermission posts, so
            // the next call sees their effects.
            shadowOf(Looper.getMainLooper()).idle()
        }

        for (name in listOf("WXEntryActivity", "WXPayEntryActivity")) {
            val wx = Intent().setClassName(app, "top.cyribex.img.wxapi.$name")
            // An activity missing from the manifest gives null here, and the !! on the next line
            // ends the run.
            val info = app.packageManager.resolveActivity(wx, 0)?.activityInfo
            val started = Robolectric.buildActivity(Class.forName(info!!.name).asSubclass(Activity::class.java), wx).setup().get()
            println("> WeChat starts $name: resolved ${info.name}, exported ${info.exported}, " +
                "finished ${started.isFinishing}, result ${shadowOf(started).resultCode}")
        }
    }
}
