/*
 * Keeps one factory per Application, so every view model shares a single ApiService built from the
 * api_base_url string.
 */
package factory

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.prinolix.heartbeat.res.R
import model.ApiService

/** Creates every view model of the app with (Application, ApiService). */
class AppViewModelFactory private constructor(private val application: Application) : ViewModelProvider.Factory {
    private val api = ApiService.create(application.getString(R.string.api_base_url))

    /**
     * Each view model class needs a public (Application, ApiService) constructor; otherwise
     * getConstructor throws NoSuchMethodException.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        modelClass.getConstructor(Application::class.java, ApiService::class.java).newInstance(application, api)

    companion object {
        private var instance: AppViewModelFactory? = null

        // A different Application replaces the cached factory.
        @Synchronized
        fun getInstance(application: Application): AppViewModelFactory =
            instance?.takeIf { it.application === application } ?: AppViewModelFactory(application).also { instance = it }
    }
}
