/*
 * A plain AppCompatDialog with a builder whose setters configure one dialog, created up front,
 * that create then returns.
 */
package com.prinolix.heartbeat.common.widget

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialog

class BaseDialog(context: Context) : AppCompatDialog(context) {

    /** Builds a dialog around one content view; each setter returns the concrete builder B. */
    @Suppress("UNCHECKED_CAST")
    open class Builder<B : Builder<B>>(val context: Context) {
        private val dialog = BaseDialog(context)

        /**
         * The cast lets each setter return the subclass type, so a chain keeps the subclass's own
         * methods, as in DyCodeDialog.Builder.
         */
        fun setContentView(view: View): B = apply { dialog.setContentView(view) } as B

        /**
         * The width is set, and the height always wraps the content.
         */
        fun setWidth(width: Int): B = apply { dialog.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT) } as B

        fun setAnimStyle(style: Int): B = apply { dialog.window?.setWindowAnimations(style) } as B

        fun setBackgroundDimEnabled(enabled: Boolean): B = apply {
            if (enabled) dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            else dialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        } as B

        fun dismiss() = dialog.dismiss()

        fun create() = dialog
    }
}
