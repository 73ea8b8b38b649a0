/*
 * Starts the app by placing the home fragment in the content frame.
 */
package com.prinolix.heartbeat

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.prinolix.heartbeat.home.view.fragment.DIndexFragment

/** The launcher: hosts the home screen. */
class MainActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation the fragment manager restores the fragment, so adding it again would stack
        // a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(android.R.id.content, DIndexFragment()).commit()
        }
    }
}
