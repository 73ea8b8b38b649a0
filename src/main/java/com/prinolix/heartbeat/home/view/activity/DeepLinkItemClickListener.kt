/*
 * Listeners for the product screen's dialogs; both send the agree click to
 * ProductActivity.openDouyin.
 */
package com.prinolix.heartbeat.home.view.activity

import com.prinolix.heartbeat.common.widget.DeepLinkDialog

/** Opens Douyin from a dialog of the product screen. */
open class DeepLinkItemClickListener(private val activity: ProductActivity) : DeepLinkDialog.Builder.OnItemClickListener {
    override fun onAgreeClick() = activity.openDouyin(activity)
}

/**
 * Behaves the same, but is a separate type for the QR-code dialog.
 */
class DyCodeItemClickListener(activity: ProductActivity) : DeepLinkItemClickListener(activity)
