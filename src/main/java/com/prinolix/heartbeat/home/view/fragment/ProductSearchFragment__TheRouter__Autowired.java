/*
 * Copies the first_cids string into a ProductSearchFragment through the router's parsers.
 * first_cids is also the key DIndexFragment passes to withString for each tab it builds.
 * autowiredInject skips objects of other types, asks every parser in TheRouter.getParserList() for
 * a value, and passes each non-null one to setFirst_cids, so the last such answer wins. A throwing
 * parser is skipped, with its trace printed only in debug mode.
 */
package com.prinolix.heartbeat.home.view.fragment;

import androidx.annotation.Keep;

import com.therouter.TheRouter;
import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

@Keep
public final class ProductSearchFragment__TheRouter__Autowired {
    public static final ProductSearchFragment__TheRouter__Autowired INSTANCE = new ProductSearchFragment__TheRouter__Autowired();

    private ProductSearchFragment__TheRouter__Autowired() {
    }

    public static final void autowiredInject(Object obj) {
        if (obj instanceof ProductSearchFragment) {
            ProductSearchFragment productSearchFragment = (ProductSearchFragment) obj;
            for (AutowiredParser autowiredParser : TheRouter.getParserList()) {
                try {
                    String str = (String) autowiredParser.parse("kotlin.String", productSearchFragment, new AutowiredItem("kotlin.String", "first_cids", 0, "", "com.prinolix.heartbeat.home.view.fragment.ProductSearchFragment", "first_cids", false, "No desc."));
                    // Null answers are ignored, so a missing value leaves first_cids as it was
                    // rather than clearing it.
                    if (str != null) {
                        productSearchFragment.setFirst_cids(str);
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
