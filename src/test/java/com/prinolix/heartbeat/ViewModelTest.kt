/*
 * Exercises the paging view models directly, built through AppViewModelFactory against
 * DoukeServer. It covers refresh and load-more page sizes, the page counter, detail and spec
 * loading, live-room links, newest-first order, the empty state and the error path. twoPages
 * starts recording before it calls refresh, and calls loadMore only after the first page has
 * landed.
 */
package com.prinolix.heartbeat

import androidx.lifecycle.ViewModel
import com.prinolix.heartbeat.common.mvvm.viewmodel.BaseRefreshViewModel
import com.prinolix.heartbeat.home.viewmodel.DoujinViewModel
import com.prinolix.heartbeat.home.viewmodel.LuMaoViewModel
import com.prinolix.heartbeat.home.viewmodel.NewProductViewModel
import com.prinolix.heartbeat.home.viewmodel.ProductSearchViewModel
import com.prinolix.heartbeat.res.bean.DoukeRequest
import com.prinolix.heartbeat.res.bean.ProductSearchResult
import factory.AppViewModelFactory
import model.ApiService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ViewModelTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun startServer() {
        apiBaseUrl()
    }

    private fun <T : ViewModel> create(type: Class<T>) = AppViewModelFactory.getInstance(app).create(type)

    private fun ids(page: List<*>) = page.map { (it as ProductSearchResult.Product).product_id }

    /** Refreshes, then loads one more page; the two pages. */
    private fun twoPages(model: BaseRefreshViewModel<*, *>): Pair<List<*>, List<*>> {
        // Recording starts before the calls, and loadMore waits for the refresh to land, so it
        // asks for the page after the one that refresh loaded.
        val refreshed = model.refreshEvent.record()
        val more = model.loadMoreEvent.record()
        model.refresh()
        await { refreshed.isNotEmpty() }
        model.loadMore()
        await { more.isNotEmpty() }
        return refreshed[0]!! to more[0]!!
    }

    @Test
    fun liveRoomsPageTwentyAtATime() {
        val model = create(DoujinViewModel::class.java)
        val (first, second) = twoPages(model)
        // 25 live rooms at 20 per page give 20 and then 5. pageIndex is then 3, the page a further
        // load would request.
        assertEquals(listOf(20, 5), listOf(first.size, second.size))
        assertEquals(3, model.pageIndex)
    }

    @Test
    fun luMaoPagesTenAtATimeLoadsDetailThenSpecAndLinksALiveRoom() {
        val model = create(LuMaoViewModel::class.java)
        val (first, second) = twoPages(model)
        // Twenty distinct ids across both pages means no overlap between them in the 30-product
        // catalog.
        assertEquals(20, (ids(first) + ids(second)).toSet().size)

        model.loadDetail()
        // Only spec is awaited, so detail is expected to be set by then. Its counts come back as
        // Double because Gson reads untyped JSON numbers into a Map as Double.
        await { model.getSpecEvent().value != null }
        assertEquals(mapOf("products" to 30.0, "lives" to 25.0), model.getDetailEvent().value)
        // spec has one entry per category, ten in all.
        assertEquals(10, (model.getSpecEvent().value as List<*>).size)

        // DoukeServer appends external_info after author_openid, so u1 must end the deep link.
        model.addToCart(DoukeRequest("""{"author_openid":"author3","external_info":"u1"}"""))
        await { model.getLinkLiveData().value != null }
        assertTrue(model.getLinkLiveData().value!!.dy_deeplink.endsWith("author_openid=author3&external_info=u1"))
    }

    @Test
    fun refreshRestartsAtPageOneAndNewProductsComeNewestFirst() {
        val model = create(NewProductViewModel::class.java)
        val first = twoPages(model).first
        val refreshed = model.refreshEvent.record()
        model.refresh()
        // record first delivers the value refreshEvent already holds, so the second recorded value
        // is the new refresh.
        await { refreshed.size == 2 }
        // pageIndex 2 shows the refresh restarted at page one and advanced once, and the matching
        // ids show the same first page came back.
        assertEquals(2, model.pageIndex)
        assertEquals(ids(first), ids(refreshed[1]!!))
        // DoukeServer sorts by create_time descending when search_type is 1. Its create_time is
        // (id * 7919) % 1000: 101 gives 819 and 102 gives 738. That is not id order, so a
        // newest-first page differs from its sorted ids.
        assertNotEquals(ids(first).sorted(), ids(first))
    }

    @Test
    fun aKeywordWithoutProductsShowsEmptyAndStaysOnPageOne() {
        val model = create(ProductSearchViewModel::class.java)
        val empty = model.showEmptyEvent.record()
        val content = model.showContentEvent.record()
        // No catalog title contains this keyword and no category equals it, so the search answers
        // with total 0 and no products.
        model.setKeyword("不存在的商品")
        model.refresh()
        await { empty.size == 1 }
        assertEquals(0, content.size)
        assertEquals(null, model.refreshEvent.value)
        assertEquals(1, model.pageIndex)
    }

    @Test
    fun failedCallsShowErrorAndRepeatThePage() {
        // Built by hand against a path that DoukeServer doesn't route, so every call gets a 404.
        val model = ProductSearchViewModel(app, ApiService.create(apiBaseUrl() + "missing/"))
        val errors = model.showErrorEvent.record()
        val more = model.loadMoreEvent.record()
        model.refresh()
        // loadMore is called without waiting, so both requests fail. The test expects one error
        // event and a load-more event of null.
        model.loadMore()
        await { errors.size == 1 && more.size == 1 }
        assertEquals(listOf(null), more)
        // pageIndex stays at 1, so a retry asks for the same page again.
        assertEquals(1, model.pageIndex)
    }
}
