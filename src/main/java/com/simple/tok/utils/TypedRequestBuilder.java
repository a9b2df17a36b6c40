/*
 * Subclasses Glide's RequestBuilder only to narrow the return types of apply and clone, so a chain
 * of calls keeps TypedRequestBuilder without casts at the call site.
 */
package com.simple.tok.utils;

import android.content.Context;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.BaseRequestOptions;

/**
 * The request builder GlideRequestManager hands out, in the style of Glide's generated request
 * class: copying and applying options keep this type.
 */
public class TypedRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

    /**
     * Package-private, so only code in this package creates these builders.
     */
    TypedRequestBuilder(@NonNull Glide glide, @NonNull RequestManager requestManager,
                        @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @NonNull
    @CheckResult
    @Override
    public TypedRequestBuilder<TranscodeType> apply(@NonNull BaseRequestOptions<?> options) {
        // The unchecked cast narrows what the parent's apply returns; RequestBuilder itself
        // applies the options.
        return (TypedRequestBuilder<TranscodeType>) super.apply(options);
    }

    @CheckResult
    @Override
    public TypedRequestBuilder<TranscodeType> clone() {
        return (TypedRequestBuilder<TranscodeType>) super.clone();
    }
}
