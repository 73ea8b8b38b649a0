/*
 * Binds the product detail layout's views under root at construction, so a missing id fails at
 * once through find's non-null check rather than on first use. bind is the static method that
 * bindingOf invokes by reflection, so its name and its View parameter must stay as they are.
 */
package databinding

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.prinolix.heartbeat.home.`R$id`
import com.zhpan.bannerview.BannerViewPager

class ActivityProductBinding(val root: View) {
    /**
     * Each field's type is a cast of whatever view has that id, so a type mismatch throws
     * ClassCastException when bind runs.
     */
    @JvmField val toolbar: LinearLayout = root.find(`R$id`.resIdA)
    @JvmField val back: TextView = root.find(`R$id`.resIdB)
    @JvmField val toolbarTitle: TextView = root.find(`R$id`.resIdC)
    @JvmField val scrollView: NestedScrollView = root.find(`R$id`.resIdD)
    /**
     * Typed to String, matching the page data that BannerImageAdapter takes.
     */
    @JvmField val banner: BannerViewPager<String> = root.find(`R$id`.resIdE)
    @JvmField val couponPrice: TextView = root.find(`R$id`.resIdF)
    @JvmField val productTitle: TextView = root.find(`R$id`.resIdG)
    @JvmField val sales: TextView = root.find(`R$id`.resIdH)
    @JvmField val logistics: TextView = root.find(`R$id`.resIdI)
    @JvmField val shopName: TextView = root.find(`R$id`.resIdJ)
    @JvmField val commission: TextView = root.find(`R$id`.resIdK)
    @JvmField val buyType: TextView = root.find(`R$id`.resIdL)
    @JvmField val commentScore: TextView = root.find(`R$id`.resIdM)
    @JvmField val commentNum: TextView = root.find(`R$id`.resIdN)
    @JvmField val commissionRatio: TextView = root.find(`R$id`.resIdO)
    @JvmField val stock: TextView = root.find(`R$id`.resIdP)
    @JvmField val shopScore: TextView = root.find(`R$id`.resIdQ)
    @JvmField val productScore: TextView = root.find(`R$id`.resIdR)
    @JvmField val logisticsScore: TextView = root.find(`R$id`.resIdS)
    @JvmField val serviceScore: TextView = root.find(`R$id`.resIdT)
    @JvmField val recommendList: RecyclerView = root.find(`R$id`.resIdU)
    /**
     * The ids of openApp and qrCode are also used by DyCodeDialogBinding, for views in that
     * dialog's own layout.
     */
    @JvmField val copyCode: View = root.find(`R$id`.resIdV)
    @JvmField val openApp: View = root.find(`R$id`.resIdW)
    @JvmField val qrCode: View = root.find(`R$id`.resIdX)

    companion object {
        @JvmStatic fun bind(root: View) = ActivityProductBinding(root)
    }
}
