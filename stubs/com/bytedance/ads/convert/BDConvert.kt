package com.bytedance.ads.convert

import android.content.Context
import android.util.Log
import com.bytedance.applog.AppLog
import org.json.JSONObject

/** Stand-in for ByteDance's BDConvert attribution SDK (an ad service no registry serves): keeps what it is given. */
object BDConvert {
    var context: Context? = null
    var appLog: AppLog? = null
    /** The click-id params of the ad that led to the install: empty until the start or a test sets them. */
    var clickIdParams = JSONObject()

    fun getInstance() = this

    fun init(context: Context?, appLog: AppLog) {
        this.context = context
        this.appLog = appLog
        Log.i("BDConvert", "init with $appLog")
    }

    fun getClickId(context: Context?): JSONObject = clickIdParams
}
