/*
 * Wraps TheRouter for the app. init registers the parsers and the path-to-class map, and inject
 * fills a screen's route fields through its generated helper class. build returns a Postcard that
 * carries objects and navigates.
 */
package route

import android.content.Context
import com.prinolix.heartbeat.home.view.activity.LiveShopActivity
import com.prinolix.heartbeat.home.view.activity.NewProductActivity
import com.prinolix.heartbeat.home.view.activity.ProductActivity
import com.prinolix.heartbeat.home.view.activity.ProductSearchActivity
import com.prinolix.heartbeat.home.view.fragment.ProductSearchFragment
import com.therouter.TheRouter
import com.therouter.router.Navigator
import com.therouter.router.RouteItem
import com.therouter.router.addRouteItem
import com.therouter.router.asyncInitRouteMap
import com.therouter.router.setRouteMapInitTask
import com.therouter.router.autowired.DefaultObjectParser
import com.therouter.router.autowired.DefaultUrlParser

/** The app's routes on TheRouter, joined here as its Gradle plugin would join them. */
object Router {
    fun build(path: String) = Postcard(TheRouter.build(path))

    /**
     * Registers the argument parsers and hands TheRouter the route map, as its own start and its
     * plugin's generated map do; navigation waits until the map is in.
     */
    fun init(context: Context) {
        // The emptiness check keeps a second init from adding the parsers twice.
        if (TheRouter.parserList.isEmpty()) {
            TheRouter.addAutowiredParser(DefaultObjectParser())
            TheRouter.addAutowiredParser(DefaultUrlParser())
        }
        setRouteMapInitTask {
            // Each entry becomes a RouteItem whose target is the class name, with the last two
            // fields empty.
            mapOf(
                "/module_home/douJinProduct" to ProductActivity::class.java,
                "/module_home/productSearch" to ProductSearchFragment::class.java,
                "/module_home/douJinProductSearch" to ProductSearchActivity::class.java,
                "/module_home/newProduct" to NewProductActivity::class.java,
                "/module_home/liveShop" to LiveShopActivity::class.java
            ).forEach { (path, target) -> addRouteItem(RouteItem(path, target.name, "", "")) }
        }
        asyncInitRouteMap(context)
    }

    /** Fills a screen's route arguments through its generated `__TheRouter__Autowired` class. */
    fun inject(target: Any) {
        try {
            // The helper's name is the screen's class name plus the suffix, and its static
            // autowiredInject takes the screen; only ClassNotFoundException is caught, so any
            // other reflection failure reaches the caller.
            Class.forName(target.javaClass.name + "__TheRouter__Autowired")
                .getMethod("autowiredInject", Any::class.java).invoke(null, target)
        } catch (e: ClassNotFoundException) {
            // this screen takes no route arguments
        }
    }

    class Postcard(private val navigator: Navigator) {
        /**
         * The value goes through withObject, so any object, such as a product, can be handed over.
         */
        fun withValue(key: String, value: Any) = apply { navigator.withObject(key, value) }

        fun navigation(context: Context) = navigator.navigation(context)
    }
}
