/*
 * A process-wide holder for the app's private shared preferences file; init must run first, as App
 * does.
 */
package com.prinolix.heartbeat.common.utils

import android.content.Context
import android.content.SharedPreferences

/** The app's key-value storage (userId and the like). */
class SpUtils private constructor(private val context: Context) {
    fun getStorage(): SharedPreferences = context.getSharedPreferences("heartbeat", Context.MODE_PRIVATE)

    companion object {
        private lateinit var instance: SpUtils

        fun init(context: Context) {
            // Only the application context is kept, so no activity is held.
            instance = SpUtils(context.applicationContext)
        }

        fun getInstance() = instance
    }
}
