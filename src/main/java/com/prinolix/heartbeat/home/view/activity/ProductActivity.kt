/*
 * Shows one product's details and offers ways to open it in an external app. The product must be
 * set before initViews and loadData run, because both read it with !!. loadData then sends three
 * requests through LuMaoViewModel. observeViewModel fills the banner and text fields from the
 * detail result, keeps the link result in links, and fills the recommend list. The copy-code,
 * QR-code and open-app actions depend on links. The scroll listener fades the toolbar in, and the
 * lifecycle overrides start and stop the banner's auto loop.
 */
package com.prinolix.heartbeat.home.view.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.view.View

import androidx.core.graphics.ColorUtils
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import adapters.BannerImageAdapter
import adapters.ProductAdapter

import base.BaseVmActivity

import com.afollestad.materialdialogs.MaterialDialog
import com.prinolix.heartbeat.common.utils.SpUtils
import com.prinolix.heartbeat.common.widget.DeepLinkDialog
import com.prinolix.heartbeat.common.widget.DyCodeDialog
import com.prinolix.heartbeat.res.R.layout
import com.prinolix.heartbeat.home.viewmodel.LuMaoViewModel
import com.prinolix.heartbeat.res.R.string
import com.prinolix.heartbeat.res.bean.DoukeRequest
import com.prinolix.heartbeat.res.bean.LiveLinkResult
import com.prinolix.heartbeat.res.bean.ProductDetailRequest
import com.prinolix.heartbeat.res.bean.ProductLinkRequest
import com.prinolix.heartbeat.res.bean.ProductSearchResult
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.zhpan.bannerview.BannerViewPager

import databinding.ActivityProductBinding

import factory.AppViewModelFactory

import route.Router

import toast.ToastUtils

class ProductActivity:BaseVmActivity<ActivityProductBinding,LuMaoViewModel>() {

    private val adapter by lazy { ProductAdapter() }

    var product: ProductSearchResult.Product? = null

    fun setShop(shop: ProductSearchResult.Product) { product = shop }

    /**
     * Stays null until the link LiveData emits, and the copy and QR handlers return early while it
     * is null.
     */
    private var links: LiveLinkResult? = null


    /**
     * Assigned in initViews, then used by the title observer and by the pause, resume and destroy
     * overrides.
     */
    private lateinit var mViewPager: BannerViewPager<String>

    override fun getLayoutId(): Int {
        return layout.activity_product
    }

    override fun getViewModelClass(): Class<LuMaoViewModel> {
        return LuMaoViewModel::class.java
    }

    override fun createViewModelFactory(): ViewModelProvider.Factory {
        return AppViewModelFactory.getInstance(application)
    }

    override fun getRefreshView(): View? {
        return null
    }

    override fun getImmersionBar(): ImmersionBar? {
        return super.getImmersionBar()?.titleBar(mBinding.toolbar)
    }

    override fun initViews() {
        with(mBinding) {
            mViewPager = banner
            // The adapter and lifecycle are set before create builds the banner, and the registry
            // ties the banner to this activity's lifecycle.
            mViewPager.apply {
                setAdapter(BannerImageAdapter(this@ProductActivity))
                setLifecycleRegistry(lifecycle)
                create()
            }
            recommendList.run {
                layoutManager = LinearLayoutManager(this@ProductActivity)
                adapter = this@ProductActivity.adapter
            }
            toolbarTitle.text = product!!.shop_name
        }
    }

    override fun initListeners() {
        super.initListeners()
        mBinding.back.setOnClickListener {
            finish()
        }
        mBinding.copyCode.setOnClickListener {
            // Shadows the field with a non-null local, so the rest of the handler can read
            // dy_password without null checks.
            val links = links ?: return@setOnClickListener
            //复制口令
            val clipboardManager =
                getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // 创建一个新的文本clip对象
            val clipData = ClipData.newPlainText("", links.dy_password)
            // 把clip对象放在剪贴板中
            clipboardManager.setPrimaryClip(clipData)
            DeepLinkDialog.Builder(this@ProductActivity)
                .setContent("口令已复制成功",links.dy_password)
                .setOnItemClickListener(DeepLinkItemClickListener(this@ProductActivity))
                .create()
                .show()
        }
        mBinding.openApp.setOnClickListener {
            openDouyin(this@ProductActivity)
        }
        adapter.setOnItemClickListener { _, _, position ->
            Router
                .build("/module_home/douJinProduct")
                .withValue("shop",adapter.items[position])
                .navigation(this@ProductActivity)
        }
        mBinding.scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v: NestedScrollView, _: Int, scrollY: Int, _: Int, _: Int ->
            // 标题栏随滚动比例渐变
            val child = v.getChildAt(0)
            // Progress is scrollY as a percent of the content child's measured height: scrollY 30
            // over a 1000 px child gives 3.
            val scrollPercentage: Float = (scrollY.toFloat()
                    / (child?.measuredHeight ?: 0) * 100)

            // Below 5 percent, both the toolbar background and the title blend from transparent
            // toward white by that fraction, so 3 percent gives 0.03. The title keeps the bar's
            // color until the else branch sets a white bar with black text.
            if (!(scrollPercentage >= 5)) {
                val color = ColorUtils.blendARGB(Color.TRANSPARENT, Color.WHITE, scrollPercentage / 100)
                mBinding.toolbar.setBackgroundColor(color)
                mBinding.toolbarTitle.setTextColor(color)
            } else {
                mBinding.toolbar.setBackgroundColor(Color.WHITE)
                mBinding.toolbarTitle.setTextColor(Color.BLACK)
            }
        })
        mBinding.qrCode.setOnClickListener {
            val links = links ?: return@setOnClickListener
            // Shows the QR code image from the link result together with the product cover, which
            // may be null.
            DyCodeDialog.Builder(this@ProductActivity)
                .setCode(links.dy_qr_code.url,product?.cover)
                .setOnItemClickListener(DyCodeItemClickListener(this))
                .create()
                .show()
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        mViewPager.stopLoop()
    }

    /**
     * The loop stops before super.onPause and restarts after super.onResume, so the banner
     * auto-scrolls only while the screen is resumed.
     */
    override fun onPause() {
        mViewPager.stopLoop()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        mViewPager.startLoop()
    }

    /**
     * Each request body is the JSON of a request bean wrapped in DoukeRequest, and the detail
     * request sends the single product_id as an array.
     */
    override fun loadData() {
        mViewModel.loadTitle(
            DoukeRequest(
                Gson().toJson(
                    ProductDetailRequest(
                        arrayOf(
                            product!!.product_id
                        )
                    )
                )
            )
        )
        // The link request also sends the detail_url, a fixed int array and the stored userId,
        // which falls back to an empty string.
        mViewModel.loadProductLinks(
            DoukeRequest(
                Gson().toJson(
                    ProductLinkRequest(
                        product!!.detail_url,
                        arrayOf(3, 1, 2),
                        SpUtils.getInstance()
                            .getStorage()
                            .getString("userId", "") as String
                    )
                )
            )
        )
        // Recommendations are fetched by the product's first_cid, and their results arrive through
        // getRecommendLiveData.
        mViewModel.loadRecommend(product!!.first_cid)
    }

    override fun observeViewModel() {
        mViewModel.getTitleLiveData().observe(this@ProductActivity) {
            // Only the first product in the detail result is shown, and this local shadows the
            // product field inside the lambda.
            val product = it.products[0]
            mViewPager.refreshData(product.imgs)
            // Uses price when coupon_price is 0, then divides by 100: price 1999 with coupon_price
            // 0 shows 券后价￥19.99.
            mBinding.couponPrice.text = "券后价￥".plus(1.0 * (if (product.coupon_price.toInt() == 0) product.price else product.coupon_price) / 100)
            mBinding.productTitle.text = product.title
            mBinding.sales.text = product.sales.toString() //销量
            mBinding.logistics.text = product.logistics_info //运费
            mBinding.shopName.text = product.shop_name
            // Half of cos_fee divided by 100, formatted to two decimals: cos_fee 1000 gives ￥5.00.
            mBinding.commission.text =
                "￥".plus(String.format("%.2f", 1.0 * product.cos_fee / 100 * 0.5)) //佣金
            mBinding.buyType.text = "自己购买"
            mBinding.commentScore.text = product.comment_score.toString() //好评率
            mBinding.commentNum.text = product.comment_num.toString()  //评论数
            // The ratio is halved the same way: cos_ratio 2000 gives 20, then 10.00%.
            mBinding.commissionRatio.text =
                String.format("%.2f", 1.0 * product.cos_ratio / 100 * 0.5).plus("%")  //佣金比例
            mBinding.stock.text = if (product.in_stock) "充足" else "暂缺" //是否有货
            // Each score field puts the score and its text on two lines.
            mBinding.shopScore.text = product.shop_total_score?.shop_score?.score //商家评分
                .plus("\n")
                .plus(product.shop_total_score?.shop_score?.text)
            mBinding.productScore.text = product.shop_total_score?.product_score?.score //商品评分
                .plus("\n")
                .plus(product.shop_total_score?.product_score?.text)
            mBinding.logisticsScore.text = product.shop_total_score?.logistics_score?.score //物流评分
                .plus("\n")
                .plus(product.shop_total_score?.logistics_score?.text)
            mBinding.serviceScore.text = product.shop_total_score?.service_score?.score  //服务评分
                .plus("\n")
                .plus(product.shop_total_score?.service_score?.text)

        }

        // Storing the result here is what enables the copy, QR and open-app actions.
        mViewModel.getLinkLiveData().observe(
            this@ProductActivity
        ) { this.links = it }
        mViewModel.getRecommendLiveData().observe(
            this@ProductActivity
        ) {
            adapter.submitList(
                it
            )
        }
    }

    /**
     * Builds one of two confirm dialogs, depending on whether the app is installed. If it is not
     * installed, confirm sends the user to a store page. If it is installed, confirm fires an
     * ACTION_VIEW intent on the deep link from links, and any failure to start it is caught and
     * shown as a toast. Cancel does nothing in either case.
     */
    fun openDouyin(context: Context) {
        val dialog: MaterialDialog

        if (!isDouyinInstalled(context)) {
            dialog = MaterialDialog(this@ProductActivity)
            dialog.title(string.douyin_not_installed)
            dialog.message(string.download_douyin_tip)
            dialog.positiveButton(string.confirm) {
                // 打开市场
                openDouyinMarket(this@ProductActivity)
            }
            dialog.negativeButton(string.cancel) {
            }
        } else {
            dialog = MaterialDialog(this@ProductActivity)
            dialog.title(string.open_douyin)
            dialog.message(string.open_douyin_tip)
            dialog.positiveButton(string.confirm) {
                //打开抖音
                try {
                    val intent = Intent()
                    intent.action = Intent.ACTION_VIEW
                    intent.data =
                        Uri.parse(links?.dy_deeplink)
                    // NEW_TASK starts the target app in its own task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    ToastUtils.show("打开抖音失败")
                }
            }
            dialog.negativeButton(string.cancel) {
            }
        }
        dialog.show()

    }

    /**
     * getPackageInfo throws NameNotFoundException when no installed package has that name, and
     * that case maps to false.
     */
    fun isDouyinInstalled(context: Context): Boolean {
        return try {
            context.packageManager.getPackageInfo("com.ss.android.ugc.aweme", 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    /**
     * Tries a store intent first, then falls back to a web download page, and shows a toast if
     * neither intent can be resolved.
     */
    fun openDouyinMarket(context: Context) {
        var intent =
            Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.ss.android.ugc.aweme"))
        if (intent.resolveActivity(context.packageManager) == null) {
            intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.douyin.com/download"))
            if (intent.resolveActivity(context.packageManager) == null) {
                ToastUtils.show("请去应用市场下载抖音App")
                return
            }
        }
        context.startActivity(intent)
    }
}
