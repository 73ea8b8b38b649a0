/*
 * Launches MainActivity, waits for its product list to fill, then prints every tab title and, for
 * each laid-out row, its title, price, sales and shop name.
 */
package com.prinolix.heartbeat

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.prinolix.heartbeat.res.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Starts the app as its users do, with Robolectric as the host on a phone-sized screen, and prints the first screen. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h780dp")
class AppStart {
    @Test
    fun start() {
        // Starts DoukeServer at the app's configured URL before the activity sends its first
        // request.
        apiBaseUrl()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val tabs = activity.findViewById<TabLayout>(R.id.tabLayout)!!
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)!!
        // Rows appear only after answers return on the network thread; await idles the main looper
        // until at least one row is laid out.
        await { list.childCount > 0 }
        println("Tabs: " + (0 until tabs.tabCount).joinToString(" | ") { tabs.getTabAt(it)!!.text!! })
        for (row in 0 until list.childCount) {
            println(listOf(R.id.productTitle, R.id.price, R.id.sales, R.id.shopName)
                .joinToString("  ") { list.getChildAt(row).findViewById<TextView>(it)!!.text })
        }
    }
}
