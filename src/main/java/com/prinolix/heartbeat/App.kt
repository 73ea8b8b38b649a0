/*
 * Initializes storage, toasts and the router once at process start, before any activity uses them.
 */
package com.prinolix.heartbeat

import android.app.Application
import com.prinolix.heartbeat.common.utils.SpUtils
import route.Router
import toast.ToastUtils

class App : Application() {
    override fun onCreate() {
        super.onCreate()
        SpUtils.init(this)
        ToastUtils.init(this)
        Router.init(this)
    }
}
