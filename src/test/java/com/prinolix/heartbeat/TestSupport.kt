/*
 * Gives the Robolectric tests their shared steps: starting DoukeServer at the app's URL, running
 * the main looper until a condition holds, taking queued activity starts, and recording LiveData
 * values.
 */
package com.prinolix.heartbeat

import android.content.Intent
import android.os.Looper
import androidx.lifecycle.LiveData
import com.prinolix.heartbeat.res.R
import org.junit.Assert.fail
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The API setting of the app, served by the stand-in in stubs/server. */
fun apiBaseUrl(): String = RuntimeEnvironment.getApplication().getString(R.string.api_base_url).also { DoukeServer.start(it) }

/** Runs the main looper until the condition holds (answers arrive from the network thread). */
fun await(condition: () -> Boolean) {
    // Polls up to 1000 times with 5 ms sleeps in between, so it waits about five seconds, plus
    // idling time, before failing.
    repeat(1000) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        Thread.sleep(5)
    }
    fail("timed out")
}

/** The next activity the app starts, once a route's navigation has gone out. */
fun nextStartedIntent(): Intent {
    var intent: Intent? = null
    // nextStartedActivity removes the intent it returns, so each start is taken only once. also
    // stores it for the return.
    await { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.also { intent = it } != null }
    return intent!!
}

/** Every value the LiveData delivers from now on, nulls included. */
fun <T> LiveData<T>.record() = mutableListOf<T?>().also { values -> observeForever { values += it } }
