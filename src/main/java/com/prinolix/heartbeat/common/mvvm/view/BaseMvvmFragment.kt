/*
 * Fragment base that mirrors BaseVmActivity: route arguments are injected in onCreate, the layout
 * is inflated and bound in onCreateView, and onViewCreated builds the view model and runs the
 * hooks in order, with initData last.
 */
package com.prinolix.heartbeat.common.mvvm.view

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import base.bindingOf
import base.showLoadingOn
import com.prinolix.heartbeat.common.mvvm.viewmodel.BaseRefreshViewModel
import route.Router

/** The fragment counterpart of BaseVmActivity. */
abstract class BaseMvvmFragment<B : Any, VM : ViewModel> : Fragment() {
    /**
     * Set in onCreateView and null before then.
     */
    var binding: B? = null
    lateinit var mViewModel: VM

    /**
     * Both this and hostActivity throw if the fragment is not attached to an activity.
     */
    val application: Application get() = requireActivity().application
    val hostActivity: FragmentActivity get() = requireActivity()

    abstract fun getLayoutId(): Int
    abstract fun getViewModelClass(): Class<VM>
    abstract fun getViewModelFactory(): ViewModelProvider.Factory
    abstract fun getLoadingView(): View?
    abstract fun initData()
    abstract fun initViewObservable()

    open fun initListener() {}

    open fun initImmersionBar() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(getLayoutId(), container, false).also { binding = bindingOf(it) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The view model is built here, so mViewModel is not ready until the view exists.
        mViewModel = ViewModelProvider(this, getViewModelFactory()).get(getViewModelClass())
        initImmersionBar()
        initListener()
        initViewObservable()
        (mViewModel as? BaseRefreshViewModel<*, *>)?.showLoadingOn(viewLifecycleOwner, getLoadingView())
        initData()
    }
}
