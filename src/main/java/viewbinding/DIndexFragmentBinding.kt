/*
 * Looks up the title bar, search box, tabs and pager of an inflated layout through find, once, at
 * construction, and keeps them in fields. bind only calls the constructor, and HomeTest binds it
 * against fragment_dindex.
 */
package viewbinding

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.prinolix.heartbeat.home.`R$id`
import databinding.find

class DIndexFragmentBinding(val root: View) {
    @JvmField val titleBar: View = root.find(`R$id`.resIdY)
    @JvmField val searchLayout: View = root.find(`R$id`.resIdLowerA0)
    @JvmField val tabLayout: TabLayout = root.find(`R$id`.resIdLowerB)
    @JvmField val viewPager: ViewPager2 = root.find(`R$id`.resIdLowerB0)

    companion object {
        @JvmStatic fun bind(root: View) = DIndexFragmentBinding(root)
    }
}
