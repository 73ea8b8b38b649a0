/*
 * Binding for the product search fragment that holds the refresh layout and the list; bindingOf
 * reaches bind by reflection from BaseMvvmFragment.onCreateView.
 */
package databinding

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.prinolix.heartbeat.home.`R$id`

class FragmentProductSearchBinding(val root: View) {
    @JvmField val refresh: SwipeRefreshLayout = root.find(`R$id`.resIdZ)
    @JvmField val recyclerView: RecyclerView = root.find(`R$id`.resIdLowerA)

    companion object {
        @JvmStatic fun bind(root: View) = FragmentProductSearchBinding(root)
    }
}
