/*
 * Stand-in for the Douke open-platform API server, which can't be reached from here: an HTTP server
 * on this machine (JDK HttpServer, JSON through Gson) answering the calls of model.ApiService, each
 * computed from a small catalog of products and live rooms that it builds at start.
 */
import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.BindException
import java.net.InetSocketAddress
import java.net.URI
import java.net.URLEncoder

object DoukeServer {
    val categories = listOf("男装", "美食", "护肤品", "运动装备", "电子产品", "家居用品", "健康护理", "宠物用品", "音乐服务", "旅游服务")
    private val gson = Gson()
    private lateinit var base: String
    private lateinit var products: List<Map<String, Any>>
    private lateinit var lives: List<Map<String, Any>>

    /** Serves baseUrl (host and port of the app's setting) unless it is served already. */
    fun start(baseUrl: String) {
        base = baseUrl
        products = categories.flatMapIndexed { c, name -> (1..3).map { product(c + 1L, name, it) } }
        lives = (1..25).map { mapOf("author_openid" to "author$it", "author_name" to "主播$it", "title" to categories[it % 10] + "直播间") }
        val uri = URI(baseUrl)
        try {
            HttpServer.create(InetSocketAddress(uri.host, uri.port), 0).apply { createContext(uri.path, ::handle); start() }
        } catch (e: BindException) {
            // an earlier start in this JVM serves it
        }
    }

    private fun product(cid: Long, category: String, i: Int): Map<String, Any> {
        val id = cid * 100 + i
        val price = cid * 1000 + i * 100
        fun score(s: Int) = mapOf("score" to "4.$s", "text" to if (s > 5) "高" else "中")
        return mapOf(
            "product_id" to id, "title" to "$category 好物 $i", "category" to category, "first_cid" to cid,
            "cover" to "${base}img/$id.png", "imgs" to (1..3).map { "${base}img/$id-$it.png" },
            "detail_url" to "${base}product/$id", "price" to price, "coupon_price" to if (i == 1) 0 else price - 500,
            "cos_fee" to price / 10, "cos_ratio" to 1000 + i * 100, "sales" to i * 120 + cid, "shop_name" to "${category}旗舰店",
            "logistics_info" to if (i == 2) "运费 6 元" else "包邮", "comment_score" to 90.0 + i, "comment_num" to id * 3,
            "in_stock" to (i != 3), "create_time" to (id * 7919) % 1000,
            "shop_total_score" to mapOf("shop_score" to score(i + 4), "product_score" to score(i + 3),
                "logistics_score" to score(i + 5), "service_score" to score(i + 2))
        )
    }

    private fun handle(exchange: HttpExchange) {
        val body = exchange.requestBody.reader().readText()
        val param = gson.fromJson(body, Map::class.java)?.get("param_json")?.let { gson.fromJson(it as String, Map::class.java) } ?: emptyMap<Any, Any>()
        val answer: Map<String, Any?>? = when (exchange.requestURI.path.removePrefix(URI(base).path)) {
            "product/search" -> {
                val title = param["title"] as String?
                val cids = (param["first_cids"] as List<*>?)?.map { (it as Double).toLong() }
                val found = products.filter {
                    (title.isNullOrEmpty() || (it["title"] as String).contains(title) || it["category"] == title) &&
                        (cids == null || it["first_cid"] in cids)
                }
                data(mapOf("total" to found.size, "products" to page(if (param["search_type"] == 1.0) found.sortedByDescending { it["create_time"] as Long } else found, param)))
            }
            "product/detail" -> {
                val ids = (param["product_ids"] as List<*>).map { (it as Double).toLong() }
                products.filter { it["product_id"] in ids }.let { data(mapOf("total" to it.size, "products" to it)) }
            }
            "product/link" -> data(products.find { it["detail_url"] == param["product_url"] }?.let {
                links("product_id=${it["product_id"]}", it["title"] as String, param)
            })
            "live/search" -> data(mapOf("total" to lives.size, "live_infos" to page(lives, param)))
            "live/link" -> data(lives.find { it["author_openid"] == param["author_openid"] }?.let {
                links("author_openid=${it["author_openid"]}", it["title"] as String, param)
            })
            "detail" -> mapOf("code" to 0, "detail" to mapOf("products" to products.size, "lives" to lives.size))
            "spec" -> mapOf("code" to 0, "detail" to categories.mapIndexed { c, name ->
                mapOf("first_cid" to c + 1, "name" to name, "count" to products.count { it["category"] == name })
            })
            else -> null
        }
        val bytes = gson.toJson(answer).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(if (answer == null) 404 else 200, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun data(data: Any?) = mapOf("code" to 0, "msg" to "success", "data" to data)

    private fun <T> page(list: List<T>, param: Map<*, *>): List<T> {
        val size = (param["page_size"] as Double? ?: 20.0).toInt()
        return list.drop(((param["page"] as Double? ?: 1.0).toInt() - 1) * size).take(size)
    }

    /** The share links of one product or live room, carrying the request's external_info. */
    private fun links(target: String, title: String, param: Map<*, *>): Map<String, Any> {
        val query = "$target&external_info=" + URLEncoder.encode(param["external_info"] as String? ?: "", "UTF-8")
        return mapOf(
            "dy_password" to "${query.hashCode().toUInt().toString(36)} 复制打开抖音，查看【$title】",
            "dy_qr_code" to mapOf("url" to "${base}qr?$query"),
            "dy_deeplink" to "snssdk1128://ec_goods_detail?$query"
        )
    }
}
