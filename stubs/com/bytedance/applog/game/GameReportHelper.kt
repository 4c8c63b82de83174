/*
 * Only adds events to AppLog's list, whereas the real helper hands them to the SDK for reporting.
 */
package com.bytedance.applog.game

import com.bytedance.applog.AppLog
import org.json.JSONObject

/** Stand-in for ByteDance's game event helper (an ad service no registry serves): turns each call into an AppLog event. */
object GameReportHelper {
    fun onEventRegister(registerType: String?, success: Boolean) =
        AppLog.onEventV3("register", JSONObject().put("registerType", registerType).put("success", success))

    fun onEventLogin(loginType: String?, success: Boolean) =
        AppLog.onEventV3("login", JSONObject().put("loginType", loginType).put("success", success))

    fun onEventPurchase(goodsType: String?, goodsName: String?, goodsId: String?, goodsNum: Int,
                        payChannel: String?, currency: String?, success: Boolean, amount: Int) =
        AppLog.onEventV3("purchase", JSONObject().put("goodsType", goodsType).put("goodsName", goodsName)
            .put("goodsId", goodsId).put("goodsNum", goodsNum).put("payChannel", payChannel)
            .put("currency", currency).put("success", success).put("amount", amount))
}
