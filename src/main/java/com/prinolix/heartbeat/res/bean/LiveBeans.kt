/*
 * Request and response shapes for the live search and share-link calls, with field names matching
 * the JSON keys Gson reads.
 */
package com.prinolix.heartbeat.res.bean

class LiveRequest(val page: Int, val page_size: Int)

class LiveResult(val total: Int, val live_infos: List<LiveBean>)

class LiveBean(val author_name: String?, val title: String?)

/** Share links of a product or a live room. */
class LiveLinkResult(val dy_password: String, val dy_qr_code: QrCode, val dy_deeplink: String) {
    class QrCode(val url: String)
}
