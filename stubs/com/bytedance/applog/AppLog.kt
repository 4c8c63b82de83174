/*
 * Only records calls in public fields and the log, whereas the real AppLog reports events to its
 * servers.
 */
package com.bytedance.applog

import android.app.Activity
import android.content.Context
import android.util.Log
import org.json.JSONObject

/** Stand-in for ByteDance's AppLog data-collection SDK (an ad service no registry serves): keeps and logs what it is given. */
object AppLog {
    var context: Context? = null
    var config: InitConfig? = null
    var activity: Activity? = null
    var encrypt = false
    var uniqueId: String? = null
    val events = mutableListOf<Pair<String, JSONObject>>()

    fun getInstance() = this

    fun init(context: Context, config: InitConfig, activity: Activity? = null) {
        this.context = context
        this.config = config
        this.activity = activity
        Log.i("AppLog", "init $config, activity $activity")
    }

    fun setEncryptAndCompress(enable: Boolean) {
        encrypt = enable
        Log.i("AppLog", "encryptAndCompress $enable")
    }

    fun setUserUniqueID(id: String?) {
        uniqueId = id
        Log.i("AppLog", "userUniqueID $id")
    }

    fun onEventV3(event: String, params: JSONObject = JSONObject()) {
        events += event to params
        Log.i("AppLog", "event $event $params")
    }
}
