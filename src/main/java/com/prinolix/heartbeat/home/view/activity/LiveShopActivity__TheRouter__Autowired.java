/*
 * Fills the liveShop property of a LiveShopActivity from the router's parsers. autowiredInject
 * ignores any other object. For a match, it asks every parser in TheRouter.getParserList() for a
 * LiveBean under the key liveShop and passes each non-null result to setLiveShop, so when several
 * parsers answer, the last one wins. A parser that throws is skipped, its trace printed only in
 * debug mode, and the loop moves on. The TAG and version getters return fixed strings.
 */
package com.prinolix.heartbeat.home.view.activity;

import androidx.annotation.Keep;

import com.prinolix.heartbeat.res.bean.LiveBean;
import com.therouter.TheRouter;
import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

@Keep
public final class LiveShopActivity__TheRouter__Autowired {
    public static final LiveShopActivity__TheRouter__Autowired INSTANCE = new LiveShopActivity__TheRouter__Autowired();

    private LiveShopActivity__TheRouter__Autowired() {
    }

    public static final void autowiredInject(Object obj) {
        if (obj instanceof LiveShopActivity) {
            LiveShopActivity liveShopActivity = (LiveShopActivity) obj;
            for (AutowiredParser autowiredParser : TheRouter.getParserList()) {
                try {
                    LiveBean liveBean = (LiveBean) autowiredParser.parse("com.prinolix.heartbeat.res.bean.LiveBean", liveShopActivity, new AutowiredItem("com.prinolix.heartbeat.res.bean.LiveBean", "liveShop", 0, "", "com.prinolix.heartbeat.home.view.activity.LiveShopActivity", "liveShop", false, "No desc."));
                    if (liveBean != null) {
                        liveShopActivity.setLiveShop(liveBean);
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
