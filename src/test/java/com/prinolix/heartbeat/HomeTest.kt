/*
 * Drives the home module's screens against DoukeServer: the home tabs and the first category's
 * products, keyword search, paging of new products, a live room handed in by route, and whether
 * each view binding can be built. Every test starts the server first in startServer. A click or
 * route queues an activity start, and next checks its target class and builds that activity from
 * the recorded intent. This lets a test follow taps from screen to screen.
 */
package com.prinolix.heartbeat

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import adapters.ProductAdapter
import com.google.android.material.tabs.TabLayout
import com.prinolix.heartbeat.home.view.activity.LiveShopActivity
import com.prinolix.heartbeat.home.view.activity.NewProductActivity
import com.prinolix.heartbeat.home.view.activity.ProductActivity
import com.prinolix.heartbeat.home.view.activity.ProductSearchActivity
import com.prinolix.heartbeat.res.R
import com.prinolix.heartbeat.res.bean.LiveBean
import com.therouter.TheRouter
import databinding.ActivityNewProductBinding
import databinding.ActivityProductBinding
import databinding.DeepLinkDialogBinding
import databinding.DyCodeDialogBinding
import databinding.FragmentProductSearchBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import route.Router
import viewbinding.DIndexFragmentBinding

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun startServer() {
        apiBaseUrl()
    }

    /**
     * Reads the loaded products straight from the list's adapter, so the checks don't depend on
     * how many rows fit on screen.
     */
    private fun products(list: RecyclerView) = (list.adapter as ProductAdapter).items

    /**
     * Takes the activity start that the last click or route queued and fails unless it targets
     * type. It then builds that activity with the same intent, so the new screen sees the extras
     * the sender put in.
     */
    private fun <T : android.app.Activity> next(type: Class<T>): T {
        val intent = nextStartedIntent()
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    @Test
    fun homeShowsTheTabsAndTheFirstCategoryWhoseProductOpensTheDetail() {
        // setup runs the activity through create, start and resume, so the tabs are built and the
        // first category's request goes out.
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val tabs = home.findViewById<TabLayout>(R.id.tabLayout)!!
        // The expected titles and the count of ten match the first entries and the length of
        // DoukeServer's category list.
        assertEquals(listOf("男装", "美食"), (0..1).map { tabs.getTabAt(it)!!.text })
        assertEquals(10, tabs.tabCount)
        val list = home.findViewById<RecyclerView>(R.id.recyclerView)!!
        // The catalog holds three products per category, titled with the category name first.
        // Exactly three rows whose titles start with 男装 therefore means the first category arrived
        // in full.
        await { products(list).size == 3 }
        assertTrue(products(list).all { it.title!!.startsWith("男装") })

        // Clicking the second row must open ProductActivity carrying that row's product, compared
        // by product_id.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals(products(list)[1].product_id, next(ProductActivity::class.java).product!!.product_id)

        home.findViewById<TextView>(R.id.searchLayout)!!.performClick()
        next(ProductSearchActivity::class.java)
    }

    @Test
    fun searchScreenListsTheKeywordsProducts() {
        val search = Robolectric.buildActivity(ProductSearchActivity::class.java).setup().get()
        val list = search.findViewById<RecyclerView>(R.id.recyclerView)!!
        // With no keyword, the first page is expected to hold 20 of the catalog's 30 products.
        await { products(list).size == 20 }
        // The keyword box is reached by position, as the first child of the activity's root
        // layout, so moving it in the layout breaks these casts.
        val keyword = (search.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).getChildAt(0) as EditText
        keyword.setText("宠物")
        // Triggers the search as the keyboard's search key would.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // DoukeServer matches the keyword inside titles, and only the three 宠物用品 products contain
        // 宠物.
        await { products(list).size == 3 }
        assertTrue(products(list).all { it.title!!.contains("宠物") })
    }

    @Test
    fun newProductsPageOnScrollAndBackCloses() {
        // The route is navigated from the application context; next then picks up the started
        // intent.
        TheRouter.build("/module_home/newProduct").navigation(app)
        val screen = next(NewProductActivity::class.java)
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)!!
        // canScrollVertically(1) ensures the rows overflow the list, so the scroll below can
        // actually move.
        await { products(list).size == 20 && list.canScrollVertically(1) }
        // Scrolling far past the end reaches the bottom and is expected to load a second page. The
        // catalog has 30 products, so that page adds the last 10 to the first 20.
        list.scrollBy(0, 100000)
        await { products(list).size == 30 }
        screen.findViewById<TextView>(R.id.back)!!.performClick()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun liveShopShowsTheRoomHandedInByRoute() {
        // LiveShopActivity is expected to show the bean's two strings, one per line, in the first
        // view of its content.
        Router.build("/module_home/liveShop").withValue("liveShop", LiveBean("主播7", "美食直播间")).navigation(app)
        val content = next(LiveShopActivity::class.java).findViewById<ViewGroup>(android.R.id.content)!!
        assertEquals("主播7\n美食直播间", (content.getChildAt(0) as TextView).text.toString())
    }

    @Test
    fun bindingsFindEveryViewThroughRid() {
        // The activity is only built and not set up, because only its inflater, which carries the
        // activity's theme, is needed.
        val inflater = LayoutInflater.from(Robolectric.buildActivity(MainActivity::class.java).get())
        // The test has no assertions. It passes when every binding is built on these layouts
        // without throwing.
        ActivityProductBinding.bind(inflater.inflate(R.layout.activity_product, null))
        ActivityNewProductBinding.bind(inflater.inflate(R.layout.activity_new_product, null))
        FragmentProductSearchBinding.bind(inflater.inflate(R.layout.fragment_product_search, null))
        DIndexFragmentBinding.bind(inflater.inflate(R.layout.fragment_dindex, null))
        DeepLinkDialogBinding.inflate(inflater)
        DyCodeDialogBinding.inflate(inflater)
    }
}
