/*
 * Stand-in for the BannerViewPager library (com.zhpan.bannerview), which no registry here serves:
 * only the members that this app calls, written for it, as a looping pager on ViewPager2.
 */
package com.zhpan.bannerview

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.viewpager2.widget.ViewPager2

class BannerViewPager<T> @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val pager = ViewPager2(context).also { addView(it, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT) }
    private var adapter: BaseBannerAdapter<T>? = null
    private val next = object : Runnable {
        override fun run() {
            val count = adapter?.itemCount ?: 0
            if (count > 1) pager.currentItem = (pager.currentItem + 1) % count
            postDelayed(this, INTERVAL)
        }
    }

    fun setAdapter(adapter: BaseBannerAdapter<T>) = apply { this.adapter = adapter }

    /** Stops the loop when that lifecycle ends. */
    fun setLifecycleRegistry(lifecycle: Lifecycle) = apply {
        lifecycle.addObserver(LifecycleEventObserver { _, event -> if (event == Lifecycle.Event.ON_DESTROY) stopLoop() })
    }

    fun create() = apply { pager.adapter = adapter }

    fun refreshData(list: List<T>) {
        adapter?.data = list
        adapter?.notifyDataSetChanged()
        startLoop()
    }

    fun startLoop() {
        stopLoop()
        postDelayed(next, INTERVAL)
    }

    fun stopLoop() {
        removeCallbacks(next)
    }

    private companion object {
        const val INTERVAL = 3000L
    }
}
