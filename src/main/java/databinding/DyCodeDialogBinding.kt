/*
 * Binding for the QR-code dialog; inflate creates the dy_code_dialog layout without a parent, for
 * DyCodeDialog.Builder to set as its content.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.prinolix.heartbeat.home.`R$id`
import com.prinolix.heartbeat.res.R

class DyCodeDialogBinding(val root: View) {
    @JvmField val cover: ImageView = root.find(`R$id`.resIdLowerE)
    /**
     * This id is shared with the product screen's qrCode.
     */
    @JvmField val qrCode: ImageView = root.find(`R$id`.resIdX)
    @JvmField val openApp: View = root.find(`R$id`.resIdW)

    companion object {
        @JvmStatic fun bind(root: View) = DyCodeDialogBinding(root)

        @JvmStatic fun inflate(inflater: LayoutInflater) = bind(inflater.inflate(R.layout.dy_code_dialog, null))
    }
}
