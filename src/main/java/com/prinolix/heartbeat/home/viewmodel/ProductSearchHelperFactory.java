/*
 * A zero-argument Kotlin lambda object, callable from Java, that makes ProductSearchHelper
 * instances; INSTANCE is the shared one.
 */
package com.prinolix.heartbeat.home.viewmodel;

import kotlin.jvm.internal.Lambda;

import helper.ProductSearchHelper;

import kotlin.jvm.functions.Function0;

/**
 * Supplies the search helper for LazyKt.lazy. Each invoke returns a new ProductSearchHelper.
 */
public final class ProductSearchHelperFactory extends Lambda implements Function0 {

    public static final ProductSearchHelperFactory INSTANCE = new ProductSearchHelperFactory();

    @Override
    public final ProductSearchHelper invoke() {
        return new ProductSearchHelper();
    }

    public ProductSearchHelperFactory() {
        // Passes arity 0 to Lambda, matching Function0.
        super(0);
    }
}
