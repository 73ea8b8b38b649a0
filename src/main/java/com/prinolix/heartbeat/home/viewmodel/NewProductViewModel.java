/*
 * Pages through products 20 at a time for a refreshable list. Every request carries a fixed query
 * in which only the page number changes. refresh resets the counter to 1, fetches the first page
 * and signals the empty, content or error state; super.refresh() runs through doFinally when the
 * stream ends. loadMore hands each further page to the load-more event. The two methods share
 * pageIndex, which advances only on success. The three Lazy fields each build a separate
 * MutableLiveData the first time they are read.
 */
package com.prinolix.heartbeat.home.viewmodel;

import android.app.Application;

import com.prinolix.heartbeat.common.mvvm.viewmodel.BaseRefreshViewModel;
import com.prinolix.heartbeat.common.net.BaseResp;
import com.prinolix.heartbeat.res.bean.DoukeRequest;
import com.prinolix.heartbeat.res.bean.ProductSearch;
import com.prinolix.heartbeat.res.bean.ProductSearchResult;

import io.reactivex.rxjava3.functions.Consumer;

import com.google.gson.Gson;

import model.ApiService;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class NewProductViewModel
        extends BaseRefreshViewModel<ApiService, Object> {

    /**
     * Next page to request, counted from 1. refresh sets it to 1, and each successful response
     * adds one.
     */
    public int pageIndex = 1;
    public String keyword = "";
    /**
     * All three Lazy fields share one factory but each produces its own holder.
     */
    public final Lazy productLiveData = LazyKt.lazy(ProductLiveDataFactory.INSTANCE);
    public final Lazy loadingLiveData = LazyKt.lazy(ProductLiveDataFactory.INSTANCE);
    public final Lazy emptyLiveData = LazyKt.lazy(ProductLiveDataFactory.INSTANCE);

    public NewProductViewModel(Application application, ApiService model) {
        super(application, model);
    }

    @Override
    public void loadMore() {
        // Matches the query in refresh except for the page number, so later pages continue the
        // same result set.
        ProductSearch page = new ProductSearch(pageIndex, 20, null, 1, 0);
        getModel().fetchProducts(new DoukeRequest(new Gson().toJson(page)))
                .subscribe(new Consumer<BaseResp<ProductSearchResult>>() {
                    @Override
                    public void accept(BaseResp<ProductSearchResult> it) throws Throwable {
                        pageIndex++;
                        getLoadMoreEvent().setValue(it.getData().getProducts());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable it) throws Throwable {
                        // The load-more event is triggered without a list, and pageIndex is kept
                        // so the next call retries the same page.
                        getLoadMoreEvent().call();
                    }
                });
    }

    @Override
    public void refresh() {
        pageIndex = 1;
        ProductSearch page = new ProductSearch(pageIndex, 20, null, 1, 0);
        getModel().fetchProducts(new DoukeRequest(new Gson().toJson(page)))
                .doFinally(() -> super.refresh())
                .subscribe(new Consumer<BaseResp<ProductSearchResult>>() {
                    @Override
                    public void accept(BaseResp<ProductSearchResult> it) {
                        int total = it.getData().getTotal();
                        // A total of zero shows the empty state and leaves pageIndex at 1.
                        if (total == 0) {
                            getShowEmptyEvent().call();
                        } else {
                            getShowContentEvent().call();
                            pageIndex++;
                            // Posted rather than set, so the refreshed list reaches observers on
                            // the main thread.
                            getRefreshEvent().postValue(it.getData().getProducts());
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
