/*
 * Declares the Retrofit endpoints: each POST sends a DoukeRequest body, and Gson reads the reply
 * into a BaseResp. create builds the client with a call adapter that wraps RxJava's own. Requests
 * subscribe on the IO scheduler, and results are moved to the Android main thread, so subscribers
 * can touch views directly.
 */
package model

import com.prinolix.heartbeat.common.net.BaseResp
import com.prinolix.heartbeat.res.bean.DoukeRequest
import com.prinolix.heartbeat.res.bean.LiveLinkResult
import com.prinolix.heartbeat.res.bean.LiveResult
import com.prinolix.heartbeat.res.bean.ProductSearchResult
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/** The Douke open-platform API. Calls run on the IO scheduler and answer on the main thread. */
interface ApiService {
    @POST("product/search")
    fun fetchProducts(@Body request: DoukeRequest): Observable<BaseResp<ProductSearchResult>>

    @POST("live/search")
    fun fetchLives(@Body request: DoukeRequest): Observable<BaseResp<LiveResult>>

    @POST("product/detail")
    fun fetchTitle(@Body request: DoukeRequest): Observable<BaseResp<ProductSearchResult>>

    @POST("product/link")
    fun fetchProductLinks(@Body request: DoukeRequest): Observable<BaseResp<LiveLinkResult>>

    @POST("live/link")
    fun addToCart(@Body request: DoukeRequest): Observable<BaseResp<LiveLinkResult>>

    /**
     * The detail and spec GETs send no body.
     */
    @GET("detail")
    fun fetchDetail(): Observable<BaseResp<Any>>

    @GET("spec")
    fun fetchSpec(): Observable<BaseResp<Any>>

    companion object {
        // Retrofit rejects a base URL whose path does not end in a slash, since these paths are
        // resolved relative to it.
        fun create(baseUrl: String): ApiService = Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(MainThreadCallAdapterFactory)
            .build()
            .create(ApiService::class.java)
    }

    private object MainThreadCallAdapterFactory : CallAdapter.Factory() {
        /**
         * createWithScheduler makes each call subscribe on Schedulers.io().
         */
        private val rx = RxJava3CallAdapterFactory.createWithScheduler(Schedulers.io())

        @Suppress("UNCHECKED_CAST")
        override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
            // Returning null for return types that RxJava does not handle lets Retrofit try other
            // factories, and Retrofit fails if none fits.
            val adapter = rx.get(returnType, annotations, retrofit) as CallAdapter<Any, Observable<*>>? ?: return null
            return object : CallAdapter<Any, Observable<*>> {
                override fun responseType() = adapter.responseType()
                /**
                 * observeOn is applied after the delegate adapts the call, so every emission and
                 * error reaches the main thread.
                 */
                override fun adapt(call: Call<Any>) = adapter.adapt(call).observeOn(AndroidSchedulers.mainThread())
            }
        }
    }
}
