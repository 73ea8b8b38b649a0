/*
 * Rx error consumers that log a failure under the tag LuMaoViewModel, one singleton per call, each
 * naming its call in the message.
 */
package com.prinolix.heartbeat.home.viewmodel

import android.util.Log
import io.reactivex.rxjava3.functions.Consumer

/** Logs a failed call of LuMaoViewModel; the screen keeps what it shows. */
open class LogErrorHandler(private val call: String) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        // The message reads, for example, "detail failed", with the stack trace attached.
        Log.e("LuMaoViewModel", "$call failed", error)
    }
}

object DetailErrorHandler : LogErrorHandler("detail")

object CartErrorHandler : LogErrorHandler("cart")

object TitleErrorHandler : LogErrorHandler("title")

object ProductLinkErrorHandler : LogErrorHandler("product link")

object RecommendErrorHandler : LogErrorHandler("recommend")
