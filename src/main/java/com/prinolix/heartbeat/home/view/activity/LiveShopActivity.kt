/*
 * Shows a live room's author name and title as plain text.
 */
package com.prinolix.heartbeat.home.view.activity

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.prinolix.heartbeat.res.bean.LiveBean
import route.Router

/** A live room, handed in by route as liveShop. */
class LiveShopActivity : AppCompatActivity() {
    var liveShop: LiveBean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before the text is built, since it fills liveShop from the route.
        Router.inject(this)
        setContentView(TextView(this).apply {
            setPadding(24, 24, 24, 24)
            // Without a liveShop the text is left empty.
            text = liveShop?.run { "$author_name\n$title" }
        })
    }
}
