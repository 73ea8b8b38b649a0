/*
 * Pages through live entries 20 at a time for a refreshable list. refresh resets the page counter
 * to 1, fetches the first page and signals the empty, content or error state. loadMore fetches
 * whatever page the counter points at and hands the list to the load-more event. Both methods
 * build the request by serializing the page object to JSON with Gson. Both share pageIndex, which
 * advances only after a successful response. super.refresh() runs through doFinally once the
 * refresh stream completes, fails or is disposed.
 */
package com.prinolix.heartbeat.home.viewmodel;

import android.app.Application;

import com.prinolix.heartbeat.common.mvvm.viewmodel.BaseRefreshViewModel;
import com.prinolix.heartbeat.common.net.BaseResp;
import com.prinolix.heartbeat.res.bean.DoukeRequest;
import com.prinolix.heartbeat.res.bean.LiveBean;
import com.prinolix.heartbeat.res.bean.LiveRequest;
import com.prinolix.heartbeat.res.bean.LiveResult;

import io.reactivex.rxjava3.functions.Consumer;

import com.google.gson.Gson;

import model.ApiService;

public final class DoujinViewModel extends BaseRefreshViewModel<ApiService, LiveBean> {

    /**
     * Next page to request, counted from 1. A successful refresh of page 1 leaves it at 2, and
     * each later successful loadMore adds one more.
     */
    public int pageIndex = 1;

    public DoujinViewModel(Application application, ApiService model) {
        super(application, model);
    }

    @Override
    public void loadMore() {
        LiveRequest page = new LiveRequest(pageIndex, 20);
        getModel().fetchLives(new DoukeRequest(new Gson().toJson(page)))
                .subscribe(new Consumer<BaseResp<LiveResult>>() {
                    @Override
                    public void accept(BaseResp<LiveResult> it) throws Throwable {
                        pageIndex++;
                        getLoadMoreEvent().setValue(it.getData().getLive_infos());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable it) throws Throwable {
                        // The load-more event is triggered without a list, and pageIndex is left
                        // unchanged, so the next loadMore asks for the same page again.
                        getLoadMoreEvent().call();
                    }
                });
    }

    @Override
    public void refresh() {
        pageIndex = 1;
        LiveRequest page = new LiveRequest(pageIndex, 20);
        getModel().fetchLives(new DoukeRequest(new Gson().toJson(page)))
                .doFinally(() -> super.refresh())
                .subscribe(new Consumer<BaseResp<LiveResult>>() {
                    @Override
                    public void accept(BaseResp<LiveResult> it) throws Throwable {
                        // A total of zero shows the empty state and leaves pageIndex at 1.
                        if (it.getData().getTotal() == 0) {
                            getShowEmptyEvent().call();
                        } else {
                            getShowContentEvent().call();
                            pageIndex++;
                            // The list is posted rather than set, so it reaches observers on the
                            // main thread whichever thread this consumer runs on.
                            getRefreshEvent().postValue(it.getData().getLive_infos());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable it) throws Throwable {
                        getShowErrorEvent().call();
                    }
                });
    }
}
