/*
 * Builds the search screen in code: a single-line keyword box sits above a frame that hosts
 * ProductSearchFragment. Each editor action sets the keyword on the fragment's view model and
 * refreshes the list.
 */
package com.prinolix.heartbeat.home.view.activity

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.prinolix.heartbeat.home.view.fragment.ProductSearchFragment

/** The search screen: a keyword box over the product list, searched when the keyboard says search. */
class ProductSearchActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The frame needs an id for the fragment transaction to place the fragment into it.
        val list = FrameLayout(this).apply { id = View.generateViewId() }
        val keyword = EditText(this).apply {
            hint = "搜索抖音好物"
            isSingleLine = true
            imeOptions = EditorInfo.IME_ACTION_SEARCH
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(keyword)
            addView(list, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        })
        val fragment = ProductSearchFragment()
        // commitNow attaches the fragment synchronously rather than on a later pass.
        supportFragmentManager.beginTransaction().replace(list.id, fragment).commitNow()
        keyword.setOnEditorActionListener { view, _, _ ->
            fragment.mViewModel.setKeyword(view.text.toString())
            fragment.mViewModel.refresh()
            // Returning true consumes every editor action, whatever its action id.
            true
        }
    }
}
