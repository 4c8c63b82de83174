package io.dcloud.uts

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper

/**
 * Stand-in for the UTS runtime (host program): the app context and current activity that the host
 * sets, and permissions answered from Android's permission state.
 */
object UTSAndroid {
    var hostContext: Context? = null
    var hostActivity: Activity? = null

    fun getAppContext(): Context? = hostContext

    fun getUniActivity(): Activity? = hostActivity

    fun checkSystemPermissionGranted(activity: Activity, permissions: UTSArray<String>): Boolean =
        permissions.all { activity.checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED }

    /** Asks Android, then answers on the main thread once the user has had the dialog. */
    fun requestSystemPermission(activity: Activity, permissions: UTSArray<String>,
                                success: (Boolean, UTSArray<String>) -> Unit,
                                fail: (Boolean, UTSArray<String>) -> Unit) {
        activity.requestPermissions(permissions.toTypedArray(), 0)
        Handler(Looper.getMainLooper()).post {
            val denied = permissions.filterTo(UTSArray()) { activity.checkSelfPermission(it) != PackageManager.PERMISSION_GRANTED }
            if (denied.isEmpty()) success(true, permissions) else fail(false, denied)
        }
    }
}
