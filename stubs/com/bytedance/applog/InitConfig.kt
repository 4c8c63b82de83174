/*
 * The setters only store values for tests to read, whereas the real config's switches govern what
 * AppLog collects.
 */
package com.bytedance.applog

/** Stand-in for ByteDance's AppLog config (an ad service no registry serves): keeps every value set on it. */
class InitConfig(val appId: String, val channel: String) {
    val values = linkedMapOf<String, Any>()

    fun setUriConfig(uriConfig: Int) { values["uriConfig"] = uriConfig }
    fun setAutoTrackEnabled(enabled: Boolean) { values["autoTrackEnabled"] = enabled }
    fun setLogEnable(enabled: Boolean) { values["logEnable"] = enabled }
    fun setEnablePlay(enabled: Boolean) { values["enablePlay"] = enabled }
    fun setMacEnable(enabled: Boolean) { values["macEnable"] = enabled }
    fun setImeiEnable(enabled: Boolean) { values["imeiEnable"] = enabled }
    fun setAndroidIdEnabled(enabled: Boolean) { values["androidIdEnabled"] = enabled }
    fun setIccIdEnabled(enabled: Boolean) { values["iccIdEnabled"] = enabled }
    fun setSerialNumberEnable(enabled: Boolean) { values["serialNumberEnable"] = enabled }
    fun setGaidEnabled(enabled: Boolean) { values["gaidEnabled"] = enabled }
    fun setOperatorInfoEnabled(enabled: Boolean) { values["operatorInfoEnabled"] = enabled }

    override fun toString() = "InitConfig(appId=$appId, channel=$channel, $values)"
}
