package databinding

import android.view.View

/** The view with this id under the binding's root; each binding reads its ids from `R$id`. */
internal fun <T : View> View.find(id: Int): T = findViewById<T>(id)!!
