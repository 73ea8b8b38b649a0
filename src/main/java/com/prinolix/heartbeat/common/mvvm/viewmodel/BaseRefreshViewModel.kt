/*
 * Holds the events that list screens observe; BaseRefreshActivity.RefreshConfig and showLoadingOn
 * are their observers.
 */
package com.prinolix.heartbeat.common.mvvm.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

/**
 * A paged list's view model: M is the data source, T the item. Subclasses post the first page to
 * refreshEvent and later pages to loadMoreEvent (an event without a payload: the page failed).
 */
abstract class BaseRefreshViewModel<M, T>(application: Application, val model: M) : AndroidViewModel(application) {
    /**
     * A payload posted here replaces the whole list.
     */
    val refreshEvent = SingleLiveEvent<List<*>>()
    val loadMoreEvent = SingleLiveEvent<List<*>>()
    val showLoadingEvent = SingleLiveEvent<Any>()
    val showContentEvent = SingleLiveEvent<Any>()
    val showEmptyEvent = SingleLiveEvent<Any>()
    val showErrorEvent = SingleLiveEvent<Any>()
    val finishRefreshEvent = SingleLiveEvent<Any>()

    abstract fun loadMore()

    /** Ends the refresh indicator; subclasses call it once their first page has answered. */
    open fun refresh() = finishRefreshEvent.call()

    class SingleLiveEvent<E> : MutableLiveData<E>() {
        // setValue posts null synchronously, so call must run on the main thread, and observers
        // receive null as the payload.
        fun call() = setValue(null)
    }
}
