/*
 * Reuses the activity's RefreshConfig inside a fragment. initData gives the list its layout
 * manager and adapter, then binds the config to the view model with the view lifecycle. It then
 * sets the keyword and starts the first refresh. A row tap hands the tapped product object to the
 * product screen route under the key shop.
 */
package com.prinolix.heartbeat.home.view.fragment

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapters.ProductAdapter
import base.BaseRefreshActivity
import com.chad.library.adapter4.BaseQuickAdapter
import com.prinolix.heartbeat.common.mvvm.view.BaseMvvmFragment
import com.prinolix.heartbeat.home.viewmodel.ProductSearchViewModel
import com.prinolix.heartbeat.res.R
import databinding.FragmentProductSearchBinding
import factory.AppViewModelFactory
import route.Router

/** The products of one keyword (route argument first_cids): pull to refresh, load more, tap for detail. */
class ProductSearchFragment : BaseMvvmFragment<FragmentProductSearchBinding, ProductSearchViewModel>() {
    var first_cids: String? = null

    private val productAdapter by lazy { ProductAdapter() }

    override fun getLayoutId() = R.layout.fragment_product_search

    override fun getViewModelClass() = ProductSearchViewModel::class.java

    override fun getViewModelFactory() = AppViewModelFactory.getInstance(application)

    override fun getLoadingView(): View? = binding?.refresh

    override fun initListener() {
        productAdapter.setOnItemClickListener { _, _, position ->
            Router.build("/module_home/douJinProduct").withValue("shop", productAdapter.items[position]).navigation(requireContext())
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun initData() {
        val binding = binding!!
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = productAdapter
        // RefreshConfig needs the adapter already attached to its RecyclerView, so this comes
        // after the adapter is set; the cast widens the item type so the untyped event lists fit.
        BaseRefreshActivity.RefreshConfig(binding.refresh, productAdapter as BaseQuickAdapter<Any, RecyclerView.ViewHolder>)
            .bind(viewLifecycleOwner, mViewModel)
        // A missing argument searches with an empty keyword.
        mViewModel.setKeyword(first_cids ?: "")
        mViewModel.refresh()
    }

    override fun initViewObservable() {}
}
