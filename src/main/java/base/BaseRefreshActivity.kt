/*
 * Joins one paged RecyclerView and its SwipeRefreshLayout to a BaseRefreshViewModel through a
 * RefreshConfig, which the subclass supplies and initListeners binds during creation. Pulling down
 * calls refresh and reaching the bottom calls loadMore. The view model's events then replace or
 * append items, stop the spinner, or show an empty or error text. A loading flag keeps loadMore
 * from being asked again before the last page has answered.
 */
package base

import android.view.Gravity
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter4.BaseQuickAdapter
import com.prinolix.heartbeat.common.mvvm.viewmodel.BaseRefreshViewModel
import toast.ToastUtils

/** A BaseVmActivity around one paged list: pull to refresh, load more at the list's end. */
abstract class BaseRefreshActivity<B : Any, VM : BaseRefreshViewModel<*, *>> : BaseVmActivity<B, VM>() {

    abstract fun createRefreshAdapter(): RefreshConfig

    override fun initListeners() = createRefreshAdapter().bind(this, mViewModel)

    class RefreshConfig(val refreshLayout: SwipeRefreshLayout, val adapter: BaseQuickAdapter<Any, RecyclerView.ViewHolder>) {
        // This flag is set when a load more starts and cleared by any loadMoreEvent, success or
        // failure; without it every scroll frame at the end would ask again.
        private var loading = false

        /** Joins the list, already set on its RecyclerView, to the view model's paging. */
        @Suppress("UNCHECKED_CAST")
        fun bind(owner: LifecycleOwner, viewModel: BaseRefreshViewModel<*, *>) {
            refreshLayout.setOnRefreshListener { viewModel.refresh() }
            adapter.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // dy > 0 limits this to downward scrolls, and canScrollVertically(1) is false
                    // once the last row is fully in view.
                    if (dy > 0 && !loading && !recyclerView.canScrollVertically(1)) {
                        loading = true
                        viewModel.loadMore()
                    }
                }
            })
            viewModel.refreshEvent.observe(owner) { adapter.submitList(it as List<Any>) }
            viewModel.loadMoreEvent.observe(owner) {
                loading = false
                // A null payload means the page failed: the items already shown stay and a toast
                // appears.
                if (it == null) ToastUtils.show("加载失败") else adapter.addAll(it as List<Any>)
            }
            viewModel.finishRefreshEvent.observe(owner) { refreshLayout.isRefreshing = false }
            viewModel.showEmptyEvent.observe(owner) { showState("暂无数据", true) }
            viewModel.showErrorEvent.observe(owner) { showState("加载失败，下拉重试", false) }
        }

        private fun showState(text: String, clear: Boolean) {
            // Empty clears the items first, while error leaves them in place.
            if (clear) adapter.submitList(null)
            adapter.stateView = TextView(refreshLayout.context).apply {
                this.text = text
                gravity = Gravity.CENTER
            }
            adapter.isStateViewEnable = true
        }
    }
}
