package com.prinolix.heartbeat

import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.prinolix.heartbeat.res.R
import com.prinolix.heartbeat.res.bean.ProductSearchResult
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Starts the app as its users do, with Robolectric as the host, and prints the first screen. */
@RunWith(RobolectricTestRunner::class)
class AppStart {
    @Test
    fun start() {
        apiBaseUrl()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val tabs = activity.findViewById<TabLayout>(R.id.tabLayout)!!
        val list = { activity.findViewById<RecyclerView>(R.id.recyclerView) }
        await { (list()?.adapter?.itemCount ?: 0) > 0 }
        println("Tabs: " + (0 until tabs.tabCount).joinToString(" | ") { tabs.getTabAt(it)!!.text!! })
        val adapter = list()!!.adapter as adapters.ProductAdapter
        adapter.items.forEach { println("${it.title}  ￥${it.price / 100.0}  ${it.shop_name}") }
    }
}
