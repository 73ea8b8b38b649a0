/*
 * Stand-in for the BannerViewPager library's adapter base (com.zhpan.bannerview), written for this
 * app: a page view per item of data.
 */
package com.zhpan.bannerview

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

abstract class BaseBannerAdapter<T> : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var data: List<T> = emptyList()

    abstract fun createView(parent: ViewGroup): View

    abstract fun bindData(view: View, data: T, position: Int)

    override fun getItemCount() = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(createView(parent)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = bindData(holder.itemView, data[position], position)
}
