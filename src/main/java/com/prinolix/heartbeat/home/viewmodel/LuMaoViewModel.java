/*
 * Backs a product screen with two kinds of work. The first is a refreshable product list. The
 * second is a set of one-off loads: detail followed by spec, add to cart, title, product links and
 * recommendations. Each one-off load writes its result into its own lazily built MutableLiveData,
 * which is read through a casting getter. The list methods and loadRecommend share pageIndex.
 * addToCart, loadTitle and loadProductLinks bracket their call with the loading and content
 * events, while loadDetail calls super.refresh() when its chain ends. Errors from the one-off
 * loads go to separate handler singletons, one per call.
 */
package com.prinolix.heartbeat.home.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.prinolix.heartbeat.common.mvvm.viewmodel.BaseRefreshViewModel;
import com.prinolix.heartbeat.common.net.BaseResp;
import com.prinolix.heartbeat.res.bean.DoukeRequest;
import com.prinolix.heartbeat.res.bean.LiveLinkResult;
import com.prinolix.heartbeat.res.bean.ProductSearch;
import com.prinolix.heartbeat.res.bean.ProductSearchResult;
import com.prinolix.heartbeat.res.bean.RecommendProduct;

import helper.ProductSearchHelper;

import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;

import com.google.gson.Gson;

import model.ApiService;

import kotlin.Lazy;
import kotlin.LazyKt;

import java.util.List;

/**
 * Pages through products 10 at a time, and also loads detail, spec, share link, title and
 * recommendation data. Each LiveData holder is built lazily.
 */
public final class LuMaoViewModel extends BaseRefreshViewModel<ApiService, Object> {
    /**
     * Reset to 1 by refresh and advanced by each successful list response. loadRecommend also
     * reads it, so recommendations ask for whichever page the list has reached.
     */
    public int pageIndex = 1;
    /**
     * Every Lazy here that uses ProductLiveDataFactory builds its own untyped MutableLiveData on
     * the first getValue(). The getters cast that holder to the type their callers expect.
     */
    public final Lazy detailLiveData = LazyKt.lazy(ProductLiveDataFactory.INSTANCE);
    /**
     * Both addToCart and loadProductLinks write here, so observers see whichever of the two
     * results arrived last.
     */
    public final Lazy linkLiveData = LazyKt.lazy(ProductLiveDataFactory.INSTANCE);
    public final Lazy titleLiveData = LazyKt.lazy(ProductLiveDataFactory.INSTANCE);
    public final Lazy reviewLiveData = LazyKt.lazy(ProductLiveDataFactory.INSTANCE);
    public final Lazy specLiveData = LazyKt.lazy(ProductLiveDataFactory.INSTANCE);
    /**
     * Built by ProductSearchHelperFactory rather than the LiveData factory, and read through
     * getSearchHelper.
     */
    public final Lazy searchHelper = LazyKt.lazy(ProductSearchHelperFactory.INSTANCE);
    public final Lazy favoriteLiveData = LazyKt.lazy(ProductLiveDataFactory.INSTANCE);
    public final Lazy recommendLiveData = LazyKt.lazy(ProductLiveDataFactory.INSTANCE);

    public LuMaoViewModel(Application application, ApiService model) {
        super(application, model);
    }

    @Override
    public void loadMore() {
        // Uses the same query as refresh apart from the page number. This keeps later pages
        // continuing the result set that refresh started.
        ProductSearch page = new ProductSearch(pageIndex, 10, null, 0, 0);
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
                        // On failure pageIndex stays put, so the next loadMore retries the same
                        // page.
                        getLoadMoreEvent().call();
                    }
                });
    }

    @Override
    public void refresh() {
        pageIndex = 1;
        ProductSearch page = new ProductSearch(pageIndex, 10, null, 0, 0);
        getModel().fetchProducts(new DoukeRequest(new Gson().toJson(page)))
                .doFinally(() -> super.refresh())
                .subscribe(new Consumer<BaseResp<ProductSearchResult>>() {
                    @Override
                    public void accept(BaseResp<ProductSearchResult> it) {
                        int total = it.getData().getTotal();
                        // An empty result shows the empty state and leaves pageIndex at 1, so
                        // loadMore would ask for page 1.
                        if (total == 0) {
                            getShowEmptyEvent().call();
                        } else {
                            getShowContentEvent().call();
                            pageIndex++;
                            // Posted rather than set, so delivery happens on the main thread
                            // regardless of which thread runs this consumer.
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

    public MutableLiveData<ProductSearchResult> getTitleLiveData() {
        // The holder is untyped, so this cast is not checked against the element type. Observers
        // get whatever value was last stored in it.
        return (MutableLiveData<ProductSearchResult>) titleLiveData.getValue();
    }

    public MutableLiveData getDetailEvent() {
        return (MutableLiveData) detailLiveData.getValue();
    }

    public MutableLiveData getSpecEvent() {
        return (MutableLiveData) specLiveData.getValue();
    }

    /**
     * Publishes the detail and then requests the spec. If the detail call fails, the spec is never
     * requested, and either failure reaches DetailErrorHandler. flatMap starts one spec request
     * for each detail emission. super.refresh() runs once the whole chain ends.
     */
    public void loadDetail() {
        // The second request starts only after the first one has emitted
        getModel().fetchDetail()
                .doFinally(() -> super.refresh())
                .doOnNext(new Consumer<BaseResp<?>>() {
                    @Override
                    public void accept(BaseResp<?> it) {
                        getDetailEvent().setValue(it.getDetail());
                    }
                })
                .flatMap(new Function<BaseResp<?>, ObservableSource<? extends BaseResp<?>>>() {
                    @Override
                    public ObservableSource<? extends BaseResp<?>> apply(BaseResp<?> it)
                            throws Throwable {
                        // The detail response is only a trigger here; its content is not passed on
                        // to the spec request.
                        return getModel().fetchSpec();
                    }
                })
                .subscribe(new Consumer<BaseResp<?>>() {
                    @Override
                    public void accept(BaseResp<?> it) {
                        // The spec response's detail field goes into the spec holder, separate
                        // from the detail holder set earlier in the chain.
                        getSpecEvent().setValue(it.getDetail());
                    }
                }, DetailErrorHandler.INSTANCE);
    }

    public MutableLiveData<LiveLinkResult> getLinkLiveData() {
        return (MutableLiveData<LiveLinkResult>) linkLiveData.getValue();
    }

    public ProductSearchHelper getSearchHelper() {
        return (ProductSearchHelper) searchHelper.getValue();
    }

    public MutableLiveData<List<ProductSearchResult.Product>> getRecommendLiveData() {
        return (MutableLiveData<List<ProductSearchResult.Product>>) recommendLiveData.getValue();
    }

    /**
     * The loading event fires on subscribe and the content event fires when the call ends either
     * way. Success data goes to the link holder.
     */
    public void addToCart(DoukeRequest request) {
        getModel().addToCart(request)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable it) {
                        getShowLoadingEvent().call();
                    }
                }).doFinally(() -> getShowContentEvent().call())
                .subscribe(new Consumer<BaseResp<?>>() {
                    @Override
                    public void accept(BaseResp<?> it) {
                        // The data is cast to LiveLinkResult inside the success consumer. If the
                        // cast throws, RxJava passes the exception to the error consumer, which
                        // here is CartErrorHandler.
                        getLinkLiveData().setValue((LiveLinkResult) it.getData());
                    }
                }, CartErrorHandler.INSTANCE);
    }

    /**
     * Shows loading on subscribe and content when the call ends. The response data is cast to
     * ProductSearchResult and stored in the title holder, and errors go to TitleErrorHandler.
     */
    public void loadTitle(DoukeRequest request) {
        getModel().fetchTitle(request)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable it) {
                        getShowLoadingEvent().call();
                    }
                }).doFinally(() -> getShowContentEvent().call())
                .subscribe(new Consumer<BaseResp<?>>() {
                    @Override
                    public void accept(BaseResp<?> it) {
                        getTitleLiveData().setValue((ProductSearchResult) it.getData());
                    }
                }, TitleErrorHandler.INSTANCE);
    }

    /**
     * Uses the same loading and content bracket as addToCart. Errors go to ProductLinkErrorHandler.
     */
    public void loadProductLinks(DoukeRequest request) {
        getModel().fetchProductLinks(request)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable it) {
                        getShowLoadingEvent().call();
                    }
                }).doFinally(() -> getShowContentEvent().call())
                .subscribe(new Consumer<BaseResp<?>>() {
                    @Override
                    public void accept(BaseResp<?> it) {
                        // This writes to the same holder as addToCart, so an observer cannot tell
                        // which call produced the value.
                        getLinkLiveData().setValue((LiveLinkResult) it.getData());
                    }
                }, ProductLinkErrorHandler.INSTANCE);
    }

    /**
     * Asks for 9 products, passing the given id as a one-element array, at the list's current
     * pageIndex. For example, after a successful refresh it requests page 2. It fires no loading
     * events and never changes pageIndex.
     */
    public void loadRecommend(long id) {
        RecommendProduct page = new RecommendProduct(pageIndex, 9, new Long[]{id});
        getModel().fetchProducts(new DoukeRequest(new Gson().toJson(page)))
                .subscribe(new Consumer<BaseResp<ProductSearchResult>>() {
                    @Override
                    public void accept(BaseResp<ProductSearchResult> it) {
                        getRecommendLiveData().setValue(it.getData().getProducts());
                    }
                }, RecommendErrorHandler.INSTANCE);
    }
}
