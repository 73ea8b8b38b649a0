/*
 * Gives the screen width in pixels, read from the context's current display metrics.
 */
package utils

import android.content.Context

object ScreenUtils {
    @JvmStatic
    fun getScreenWidth(context: Context) = context.resources.displayMetrics.widthPixels
}
