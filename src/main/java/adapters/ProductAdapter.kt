/*
 * Binds product search results into item_product rows: the title, a price in yuan, the sales
 * count, the shop name and the cover image.
 */
package adapters

import android.content.Context
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.prinolix.heartbeat.res.R
import com.prinolix.heartbeat.res.bean.ProductSearchResult

class ProductAdapter : BaseQuickAdapter<ProductSearchResult.Product, QuickViewHolder>() {
    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int) = QuickViewHolder(R.layout.item_product, parent)

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: ProductSearchResult.Product?) {
        // For a null item nothing is set, so the row keeps whatever it showed before.
        item ?: return
        // The price is coupon_price unless that is 0, in which case price is used, divided by 100
        // to two decimals: price 1999 with coupon_price 0 shows ￥19.99, and coupon_price 1500
        // shows ￥15.00.
        holder.setText(R.id.productTitle, item.title)
            .setText(R.id.price, "￥%.2f".format((if (item.coupon_price == 0L) item.price else item.coupon_price) / 100.0))
            .setText(R.id.sales, "已售 ${item.sales}")
            .setText(R.id.shopName, item.shop_name)
        Glide.with(holder.itemView).load(item.cover).into(holder.getView(R.id.cover))
    }
}
