/*
 * Pages through keyword search results 20 at a time. The current keyword is sent in every request
 * alongside the page number. refresh resets the page counter to 1 and signals the empty, content
 * or error state, with super.refresh() running when its stream ends. loadMore appends further
 * pages through the load-more event. setKeyword only stores the new keyword and starts no request,
 * so a caller must call refresh afterwards to search from page 1. Otherwise the next loadMore
 * sends the new keyword with the old page number.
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

public final class ProductSearchViewModel
        extends BaseRefreshViewModel<ApiService, ProductSearchResult.Product> {

    /**
     * Next page to request, counted from 1, and advanced only by a successful response.
     */
    public int pageIndex = 1;
    /**
     * Starts empty, so a refresh before any setKeyword sends an empty keyword.
     */
    public String keyword = "";
    public final Lazy productLiveData = LazyKt.lazy(ProductLiveDataFactory.INSTANCE);
    /**
     * Built by ProductStatusLiveDataFactory instead of the shared product factory, but it is still
     * a separate holder.
     */
    public final Lazy statusLiveData = LazyKt.lazy(ProductStatusLiveDataFactory.INSTANCE);

    public ProductSearchViewModel(Application application, ApiService model) {
        super(application, model);
    }

    @Override
    public void loadMore() {
        // Carries the current keyword, so it must match the keyword used by the last refresh for
        // the pages to line up.
        ProductSearch page = new ProductSearch(pageIndex, 20, keyword);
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
                        // On failure the load-more event is triggered without a list, and the page
                        // is kept for a retry.
                        getLoadMoreEvent().call();
                    }
                });
    }

    @Override
    public void refresh() {
        pageIndex = 1;
        ProductSearch page = new ProductSearch(pageIndex, 20, keyword);
        getModel().fetchProducts(new DoukeRequest(new Gson().toJson(page)))
                .doFinally(() -> super.refresh())
                .subscribe(new Consumer<BaseResp<ProductSearchResult>>() {
                    @Override
                    public void accept(BaseResp<ProductSearchResult> it) {
                        int total = it.getData().getTotal();
                        // No results shows the empty state and leaves pageIndex at 1.
                        if (total == 0) {
                            getShowEmptyEvent().call();
                        } else {
                            getShowContentEvent().call();
                            pageIndex++;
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

    /**
     * This does not reset pageIndex; refresh does that.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
