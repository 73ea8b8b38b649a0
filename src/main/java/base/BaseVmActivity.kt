/*
 * Base activity for the list screens. onCreate injects route arguments, sets the layout, binds it
 * by reflection and builds the view model through the subclass factory. It then calls the hooks in
 * a fixed order and calls loadData last. bindingOf and showLoadingOn are also used by
 * BaseMvvmFragment. bindingOf reads the binding class from the first type argument of the caller's
 * direct superclass, so a screen must extend the generic base directly.
 */
package base

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.gyf.immersionbar.ImmersionBar
import com.prinolix.heartbeat.common.mvvm.viewmodel.BaseRefreshViewModel
import java.lang.reflect.ParameterizedType
import route.Router

/** An activity with the binding B of its layout and the view model VM. */
abstract class BaseVmActivity<B : Any, VM : BaseRefreshViewModel<*, *>> : AppCompatActivity() {
    lateinit var mBinding: B
    lateinit var mViewModel: VM

    abstract fun getLayoutId(): Int
    abstract fun getViewModelClass(): Class<VM>
    abstract fun createViewModelFactory(): ViewModelProvider.Factory

    /** The view that shows the loading state, or null. */
    abstract fun getRefreshView(): View?
    abstract fun initViews()
    abstract fun observeViewModel()
    abstract fun loadData()

    open fun getImmersionBar(): ImmersionBar? = ImmersionBar.with(this)

    open fun initListeners() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs before the layout and the hooks, so route fields are already set when
        // initViews reads them.
        Router.inject(this)
        setContentView(getLayoutId())
        // The first child of the content frame is the inflated layout's root, and the binding's
        // bind looks its views up under that root.
        mBinding = bindingOf(findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))
        // The provider ties the view model to this activity, so a recreated activity gets the same
        // instance back.
        mViewModel = ViewModelProvider(this, createViewModelFactory()).get(getViewModelClass())
        getImmersionBar()?.init()
        initViews()
        initListeners()
        observeViewModel()
        mViewModel.showLoadingOn(this, getRefreshView())
        loadData()
    }
}

/** Binds root with the `bind` of the binding class that this screen's class names first. */
@Suppress("UNCHECKED_CAST")
fun <B> Any.bindingOf(root: View): B =
    ((javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<*>)
        .getMethod("bind", View::class.java).invoke(null, root) as B

/** Shows the loading state on a SwipeRefreshLayout until content, empty or error. */
fun BaseRefreshViewModel<*, *>.showLoadingOn(owner: LifecycleOwner, view: View?) {
    // Any other view, or null, skips the loading display.
    val refresh = view as? SwipeRefreshLayout ?: return
    showLoadingEvent.observe(owner) { refresh.isRefreshing = true }
    // Any of the three outcomes stops the spinner.
    listOf(showContentEvent, showEmptyEvent, showErrorEvent).forEach { it.observe(owner) { refresh.isRefreshing = false } }
}
