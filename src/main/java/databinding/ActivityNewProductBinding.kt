/*
 * A hand-written view binding for the new-product screen: the constructor looks up each view once
 * by id under root, and bind is the static entry that bindingOf calls by reflection.
 */
package databinding

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.prinolix.heartbeat.home.`R$id`

class ActivityNewProductBinding(val root: View) {
    @JvmField val refresh: SwipeRefreshLayout = root.find(`R$id`.resIdZ)
    @JvmField val titleBar: View = root.find(`R$id`.resIdY)
    @JvmField val back: View = root.find(`R$id`.resIdB)
    @JvmField val recyclerView: RecyclerView = root.find(`R$id`.resIdLowerA)

    companion object {
        @JvmStatic fun bind(root: View) = ActivityNewProductBinding(root)
    }
}
