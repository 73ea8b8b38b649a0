/*
 * Shows a refreshable list of new products. BaseRefreshActivity receives the refresh view and the
 * adapter through createRefreshAdapter, and loadData asks NewProductViewModel to refresh. Tapping
 * a row passes that product under the key "shop" to a product route, and the back button closes
 * the screen.
 */
package com.prinolix.heartbeat.home.view.activity

import android.view.View

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import adapters.ProductAdapter

import base.BaseRefreshActivity

import com.chad.library.adapter4.BaseQuickAdapter
import com.prinolix.heartbeat.res.R.layout
import com.prinolix.heartbeat.home.viewmodel.NewProductViewModel
import com.prinolix.heartbeat.res.bean.ProductSearchResult
import com.gyf.immersionbar.ImmersionBar

import databinding.ActivityNewProductBinding

import factory.AppViewModelFactory

import route.Router

/**
 * @des 商品列表 新品
 */

class NewProductActivity : BaseRefreshActivity<ActivityNewProductBinding, NewProductViewModel>() {

    /**
     * One lazily built adapter is shared by the RecyclerView in initViews and by the refresh
     * config. Items the base class loads therefore appear in the same list the click listener
     * reads from.
     */
    private val productAdapter by lazy { ProductAdapter() }

    override fun getLayoutId(): Int {
        return layout.activity_new_product
    }

    override fun getViewModelClass(): Class<NewProductViewModel> {
        return NewProductViewModel::class.java
    }

    override fun createViewModelFactory(): ViewModelProvider.Factory {
        return AppViewModelFactory.getInstance(application)
    }

    override fun createRefreshAdapter(): BaseRefreshActivity.RefreshConfig {
        // The cast widens the adapter's item type to Any so it fits RefreshConfig, while the base
        // class still gets the very instance the list shows.
        return BaseRefreshActivity.RefreshConfig(
            mBinding.refresh,
            productAdapter as BaseQuickAdapter<Any, RecyclerView.ViewHolder>
        )
    }

    override fun loadData() {
        mViewModel.refresh()
    }

    override fun getImmersionBar(): ImmersionBar? {
        return super.getImmersionBar()?.titleBar(mBinding.titleBar)
    }

    var product: ProductSearchResult.Product? = null

    override fun getRefreshView(): View {
        return mBinding.refresh
    }


    override fun observeViewModel() {
    }

    override fun initListeners() {
        super.initListeners()
        mBinding.back.setOnClickListener {
            finish()
        }
        // position indexes the adapter's current items, so the routed product is exactly the row
        // that was tapped.
        productAdapter.setOnItemClickListener { _, _, position ->
            Router
                .build("/module_home/douJinProduct")
                .withValue("shop", productAdapter.items[position])
                .navigation(this@NewProductActivity)
        }
    }

    override fun initViews() {
        with(mBinding) {
            recyclerView.run {
                layoutManager = LinearLayoutManager(this@NewProductActivity)
                adapter = productAdapter
            }
        }
    }
}
