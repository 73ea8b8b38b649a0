/*
 * Checks the product detail screen against DoukeServer: prices, commission, stock and shop scores,
 * the category's recommendations, the toolbar tint on scroll, and the Douyin paths. Those paths
 * copy the share password, show the QR dialog, and open Douyin whether or not it is installed.
 * open routes a product to ProductActivity as a list tap does, then waits until the stock text,
 * the recommendations and the share link have all arrived. Each test therefore starts from a fully
 * loaded screen. Shown dialogs are read back through ShadowDialog, and started activities through
 * the application's shadow.
 */
package com.prinolix.heartbeat

import android.app.Dialog
import android.content.ClipboardManager
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import adapters.ProductAdapter
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.google.gson.Gson
import com.prinolix.heartbeat.common.widget.BaseDialog
import com.prinolix.heartbeat.common.widget.DeepLinkDialog
import com.prinolix.heartbeat.home.view.activity.ProductActivity
import com.prinolix.heartbeat.res.R
import com.prinolix.heartbeat.res.bean.ProductSearchResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import route.Router

@RunWith(RobolectricTestRunner::class)
class ProductTest {
    private val app = RuntimeEnvironment.getApplication()

    /** Opens the detail of a catalog product by its route, as a list tap does, and waits for its calls. */
    private fun open(id: Long, detailUrl: String = "${apiBaseUrl()}product/$id"): ProductActivity {
        // The product is parsed from JSON as the list receives it. first_cid is id / 100, so 101
        // gives category 1 and 203 category 2, matching the catalog's ids of category * 100 +
        // index. By default detail_url is the catalog's own URL for that id, which is what the
        // link call looks up.
        val shop = Gson().fromJson(
            """{"product_id":$id,"first_cid":${id / 100},"detail_url":"$detailUrl","imgs":[]}""",
            ProductSearchResult.Product::class.java
        )
        // The product travels under the "shop" key of the douJinProduct route, and the activity is
        // then built from the intent this navigation started.
        Router.build("/module_home/douJinProduct").withValue("shop", shop).navigation(app)
        val activity = Robolectric.buildActivity(ProductActivity::class.java, nextStartedIntent()).setup().get()
        val recommended = activity.findViewById<RecyclerView>(R.id.recommendList)!!.adapter as ProductAdapter
        // observeForever also delivers a value that is already set, so a link that arrived during
        // setup still counts.
        val links = activity.mViewModel.getLinkLiveData().record()
        // The three parts fill in separately, so open waits for all of them.
        await { text(activity, R.id.stock).isNotEmpty() && recommended.items.isNotEmpty() && links.isNotEmpty() }
        return activity
    }

    private fun text(activity: ProductActivity, id: Int) = activity.findViewById<TextView>(id)!!.text.toString()

    private fun latestMaterialDialog() = ShadowDialog.getLatestDialog() as MaterialDialog

    private fun title(dialog: MaterialDialog) = dialog.findViewById<TextView>(com.afollestad.materialdialogs.R.id.md_text_title)!!.text.toString()

    @Test
    fun detailShowsTheProductAndItsCategorysRecommendationsAndBackCloses() {
        val activity = open(101)
        // For 101 the catalog holds price 1100, coupon_price 0, cos_fee 110 and cos_ratio 1100.
        // The expected strings are price / 100, and half of cos_fee / 100 and of cos_ratio / 100.
        assertEquals("券后价￥11.0", text(activity, R.id.couponPrice))
        assertEquals("男装 好物 1", text(activity, R.id.productTitle))
        assertEquals("￥0.55", text(activity, R.id.commission))
        assertEquals("5.50%", text(activity, R.id.commissionRatio))
        // in_stock is false only for index 3 of a category, so 101 shows 充足.
        assertEquals("充足", text(activity, R.id.stock))
        // shop_score for index 1 is score(5), which gives "4.5" with text 中 because 5 is not above
        // 5; the two are shown on separate lines.
        assertEquals("4.5\n中", text(activity, R.id.shopScore))
        val recommended = (activity.findViewById<RecyclerView>(R.id.recommendList)!!.adapter as ProductAdapter).items
        // Recommendations are the whole of category 1, including the product being shown.
        assertEquals(listOf(101L, 102L, 103L), recommended.map { it.product_id })

        activity.findViewById<View>(R.id.scrollView)!!.scrollTo(0, 400)
        assertEquals(Color.BLACK, activity.findViewById<TextView>(R.id.toolbarTitle)!!.currentTextColor)
        activity.findViewById<View>(R.id.back)!!.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun detailShowsTheCouponPriceAndAnEmptyStock() {
        // 203 is category 2, index 3: price 2300 minus 500 gives coupon_price 1800, shown as 18.0.
        // Index 3 is the one out of stock.
        val activity = open(203)
        assertEquals("券后价￥18.0", text(activity, R.id.couponPrice))
        assertEquals("暂缺", text(activity, R.id.stock))
    }

    @Test
    fun copyCodePutsThePasswordOnTheClipboardAndItsDialogOpensDouyin() {
        val activity = open(102)
        activity.findViewById<View>(R.id.copyCode)!!.performClick()
        // DoukeServer's password embeds the product title in 【】, so 102 carries 男装 好物 2.
        val password = activity.mViewModel.getLinkLiveData().value!!.dy_password
        assertTrue(password.contains("【男装 好物 2】"))
        assertEquals(password, app.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text)
        // The latest dialog is the copy-code dialog, which shows the password in tvCount. No
        // Douyin package is installed in the shadow package manager, so after agree closes the
        // dialog the app is expected to show its not-installed dialog.
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(password, dialog.findViewById<TextView>(R.id.tvCount)!!.text)
        dialog.findViewById<View>(R.id.btnAgree)!!.performClick()
        assertFalse(dialog.isShowing)
        assertEquals("未安装抖音", title(latestMaterialDialog()))
    }

    @Test
    fun copyCodeAndQrCodeShowNothingWhenTheProductHasNoLink() {
        // No catalog product has this detail_url, so the link call answers with null data. open's
        // wait still ends because record keeps null values.
        val activity = open(102, "${apiBaseUrl()}product/unknown")
        activity.findViewById<View>(R.id.copyCode)!!.performClick()
        activity.findViewById<View>(R.id.qrCode)!!.performClick()
        // No dialog of any kind may have been shown during this test.
        assertEquals(null, ShadowDialog.getLatestDialog())
    }

    @Test
    fun deepLinkDialogAgreeCallsTheListenerAfterDismissingAndCancelOnlyDismisses() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        var showingWhenAgreed: Boolean? = null
        lateinit var dialog: Dialog
        // lateinit lets the listener read the dialog that is built on this same line. The listener
        // records whether the dialog was still showing when it ran; false means agree dismisses
        // first.
        dialog = DeepLinkDialog.Builder(activity).setOnItemClickListener { showingWhenAgreed = dialog.isShowing }.create()
        dialog.show()
        dialog.findViewById<View>(R.id.btnAgree)!!.performClick()
        assertEquals(false, showingWhenAgreed)

        // Reset to null so that a listener call on cancel would show up.
        showingWhenAgreed = null
        dialog.show()
        dialog.findViewById<View>(R.id.btnCancel)!!.performClick()
        assertFalse(dialog.isShowing)
        assertEquals(null, showingWhenAgreed)
    }

    @Test
    fun openDouyinFollowsTheDeepLinkWhenInstalled() {
        // Registering Douyin's package name makes the shadow package manager report it as
        // installed.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.ss.android.ugc.aweme" })
        val activity = open(201)
        activity.findViewById<View>(R.id.openApp)!!.performClick()
        val dialog = latestMaterialDialog()
        assertEquals("打开抖音", title(dialog))
        // Confirming must start an activity for exactly the deep link the link call returned,
        // which DoukeServer builds from product_id=201.
        dialog.getActionButton(WhichButton.POSITIVE).performClick()
        val deepLink = shadowOf(app).nextStartedActivity.data.toString()
        assertEquals(activity.mViewModel.getLinkLiveData().value!!.dy_deeplink, deepLink)
        assertTrue(deepLink.contains("product_id=201"))
    }

    @Test
    fun openDouyinWhenNotInstalledOffersTheMarketThenTheWebPageThenAToast() {
        val activity = open(301)
        // Runs the not-installed path once: openDouyin shows its dialog, and the positive button
        // is pressed.
        fun confirm() {
            activity.openDouyin(activity)
            latestMaterialDialog().getActionButton(WhichButton.POSITIVE).performClick()
        }
        // With nothing able to handle either intent, the path ends in a toast.
        confirm()
        assertEquals("请去应用市场下载抖音App", ShadowToast.getTextOfLatestToast())

        // addResolveInfoForIntent makes the shadow package manager report this handler for exactly
        // the given intent.
        val handler = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "browser"; name = "Browser" } }
        val web = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.douyin.com/download"))
        shadowOf(app.packageManager).addResolveInfoForIntent(web, handler)
        // With only the web page resolvable, confirming opens it in the browser.
        confirm()
        assertEquals(web.data, shadowOf(app).nextStartedActivity.data)

        val market = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.ss.android.ugc.aweme"))
        shadowOf(app.packageManager).addResolveInfoForIntent(market, handler)
        // Once the market link also resolves, it is chosen over the web page.
        confirm()
        assertEquals(market.data, shadowOf(app).nextStartedActivity.data)
    }

    @Test
    fun qrCodeDialogShowsTheCodeAndItsButtonOpensDouyin() {
        val activity = open(401)
        activity.findViewById<View>(R.id.qrCode)!!.performClick()
        // The QR dialog is a BaseDialog. Its openApp button must close it and, with Douyin absent,
        // lead to the not-installed dialog.
        val dialog = ShadowDialog.getLatestDialog() as BaseDialog
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(R.id.openApp)!!.performClick()
        assertFalse(dialog.isShowing)
        assertEquals("未安装抖音", title(latestMaterialDialog()))
    }
}
