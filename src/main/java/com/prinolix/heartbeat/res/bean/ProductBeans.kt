/*
 * Request and result shapes for the product search, recommendation, detail and link calls, with
 * field names in the API's snake case.
 */
package com.prinolix.heartbeat.res.bean

/** Every call's body: the parameters as one JSON string. */
class DoukeRequest(val param_json: String)

class ProductSearch @JvmOverloads constructor(
    val page: Int, val page_size: Int, val title: String?, val search_type: Int = 0, val sort_type: Int = 0
)

class RecommendProduct(val page: Int, val page_size: Int, val first_cids: Array<Long>)

class ProductDetailRequest(val product_ids: Array<Long>)

class ProductLinkRequest(val product_url: String?, val share_type: Array<Int>, val external_info: String)

class ProductSearchResult(val total: Int, val products: List<Product>) {
    /** Prices and commission in fen; cos_ratio in hundredths of a percent. */
    class Product(
        val product_id: Long, val title: String?, val cover: String?, val imgs: List<String>, val detail_url: String?,
        val price: Long, val coupon_price: Long, val cos_fee: Long, val cos_ratio: Long, val sales: Long,
        val first_cid: Long, val shop_name: String?, val logistics_info: String?, val comment_score: Double,
        val comment_num: Long, val in_stock: Boolean, val shop_total_score: ShopTotalScore?
    )

    /**
     * Each score may be null, as may this whole object on Product.
     */
    class ShopTotalScore(val shop_score: Score?, val product_score: Score?, val logistics_score: Score?, val service_score: Score?)

    /**
     * score holds a string, not a number.
     */
    class Score(val score: String?, val text: String?)
}
