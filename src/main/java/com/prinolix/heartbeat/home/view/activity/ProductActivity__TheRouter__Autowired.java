/*
 * Fills the shop property of a ProductActivity with a ProductSearchResult.Product taken from the
 * router's parsers. autowiredInject does nothing for objects of any other type. Otherwise it
 * queries each parser in TheRouter.getParserList() under the key shop, and every non-null result
 * is handed to setShop, so a later parser's answer replaces an earlier one. Exceptions are
 * swallowed per parser and printed only when the router is in debug mode.
 */
package com.prinolix.heartbeat.home.view.activity;

import androidx.annotation.Keep;

import com.prinolix.heartbeat.res.bean.ProductSearchResult;
import com.therouter.TheRouter;
import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

@Keep
public final class ProductActivity__TheRouter__Autowired {
    public static final ProductActivity__TheRouter__Autowired INSTANCE = new ProductActivity__TheRouter__Autowired();

    private ProductActivity__TheRouter__Autowired() {
    }

    public static final void autowiredInject(Object obj) {
        if (obj instanceof ProductActivity) {
            ProductActivity productActivity = (ProductActivity) obj;
            for (AutowiredParser autowiredParser : TheRouter.getParserList()) {
                try {
                    ProductSearchResult.Product product = (ProductSearchResult.Product) autowiredParser.parse("com.prinolix.heartbeat.res.bean.ProductSearchResult.Product", productActivity, new AutowiredItem("com.prinolix.heartbeat.res.bean.ProductSearchResult.Product", "shop", 0, "", "com.prinolix.heartbeat.home.view.activity.ProductActivity", "shop", false, "No desc."));
                    // A null answer leaves the current shop value untouched, so when no parser
                    // supplies one, the activity keeps whatever it already held.
                    if (product != null) {
                        productActivity.setShop(product);
                    }
                } catch (Exception e) {
                    if (TheRouter.isDebug()) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    public static final String getTAG() {
        return TAG;
    }

    public static void getTAG$annotations() {
    }

    public static final String getTHEROUTER_APT_VERSION() {
        return THEROUTER_APT_VERSION;
    }

    public static void getTHEROUTER_APT_VERSION$annotations() {
    }

    private static final String TAG = "Created by routerdev, and KSP Version is 1.2.1.";

    private static final String THEROUTER_APT_VERSION = "1.2.1";
}
