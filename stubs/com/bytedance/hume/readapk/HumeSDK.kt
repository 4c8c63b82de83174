package com.bytedance.hume.readapk

import android.content.Context

/** Stand-in for ByteDance's HumeSDK (an ad service no registry serves): the channel written into the installed package. */
object HumeSDK {
    /** Empty until the start or a test sets it. */
    var installedChannel = ""

    fun getChannel(context: Context?): String = installedChannel
}
