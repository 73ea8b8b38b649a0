/*
 * Supplies LazyKt.lazy with a zero-argument function that returns a fresh MutableLiveData on each
 * call. Lazy fields that share INSTANCE therefore still get separate holders.
 */
package com.prinolix.heartbeat.home.viewmodel;

import kotlin.jvm.internal.Lambda;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.functions.Function0;

public final class ProductLiveDataFactory extends Lambda implements Function0 {

    public static final ProductLiveDataFactory INSTANCE = new ProductLiveDataFactory();

    @Override
    public final MutableLiveData invoke() {
        return new MutableLiveData();
    }

    public ProductLiveDataFactory() {
        // The 0 is the lambda's arity, matching Function0.
        super(0);
    }
}
