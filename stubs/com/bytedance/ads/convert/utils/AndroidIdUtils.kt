package com.bytedance.ads.convert.utils

import android.content.Context
import android.provider.Settings

/** Stand-in for BDConvert's helper (an ad service no registry serves): reads the real ANDROID_ID. */
object AndroidIdUtils {
    fun getAndroidId(context: Context?): String =
        Settings.Secure.getString(context!!.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
}
