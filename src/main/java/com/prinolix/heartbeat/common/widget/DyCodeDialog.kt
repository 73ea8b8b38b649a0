/*
 * Builds a QR-code dialog on BaseDialog.Builder and reuses the deep-link dialog's listener type,
 * so one listener class serves both dialogs.
 */
package com.prinolix.heartbeat.common.widget

import android.content.Context
import android.view.LayoutInflater
import com.bumptech.glide.Glide
import databinding.DyCodeDialogBinding

class DyCodeDialog {

    /** Shows a share QR code beside the product's cover; its button closes it and calls the listener. */
    class Builder(context: Context) : BaseDialog.Builder<Builder>(context) {
        private val binding = DyCodeDialogBinding.inflate(LayoutInflater.from(context))
        private var onItemClick: DeepLinkDialog.Builder.OnItemClickListener? = null

        init {
            // The content view is set at construction, so setCode and the listener can be applied
            // in any order before create.
            setContentView(binding.root)
            binding.openApp.setOnClickListener {
                // The dialog is closed before the listener opens the other app.
                dismiss()
                onItemClick?.onAgreeClick()
            }
        }

        fun setCode(qrUrl: String, coverUrl: String?) = apply {
            Glide.with(context).load(qrUrl).into(binding.qrCode)
            Glide.with(context).load(coverUrl).into(binding.cover)
        }

        fun setOnItemClickListener(onItemClick: DeepLinkDialog.Builder.OnItemClickListener) = apply { this.onItemClick = onItemClick }
    }
}
