/*
 * Supplies the pages of an image banner: each page is a full-size, center-cropped ImageView, and
 * Glide loads that page's string into it.
 */
package adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.zhpan.bannerview.BaseBannerAdapter

/** One image per URL. */
class BannerImageAdapter(private val context: Context) : BaseBannerAdapter<String>() {
    override fun createView(parent: ViewGroup): View = ImageView(context).apply {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        scaleType = ImageView.ScaleType.CENTER_CROP
    }

    override fun bindData(view: View, data: String, position: Int) {
        // The cast holds because createView only ever makes ImageViews.
        Glide.with(context).load(data).into(view as ImageView)
    }
}
