/*
 * Binding for the deep-link dialog layout; inflate creates the layout with no parent, so it gets
 * no parent layout params, and bind looks up the title, the count and the two buttons.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.prinolix.heartbeat.home.`R$id`
import com.prinolix.heartbeat.res.R

class DeepLinkDialogBinding(val root: View) {
    @JvmField val tvTitle: TextView = root.find(`R$id`.resIdLowerC)
    @JvmField val tvCount: TextView = root.find(`R$id`.resIdLowerC0)
    @JvmField val btnAgree: View = root.find(`R$id`.resIdLowerD)
    @JvmField val btnCancel: View = root.find(`R$id`.resIdLowerD0)

    companion object {
        @JvmStatic fun bind(root: View) = DeepLinkDialogBinding(root)

        @JvmStatic fun inflate(inflater: LayoutInflater) = bind(inflater.inflate(R.layout.deep_link_dialog, null))
    }
}
