/*
 * Joins a Future for the loaded resource with Glide's Target callbacks, so one object receives
 * load and lifecycle events and can also be waited on or cancelled. The members only redeclare
 * Target methods with nullness annotations.
 */
package com.bumptech.glide.request;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

import java.util.concurrent.Future;

public interface FutureTarget<R> extends Future<R>, Target<R> {

    /**
     * May return null when no request is attached, and setRequest accepts null to detach one.
     */
    @Override
    @Nullable
    Request getRequest();

    @Override
    void getSize(@NonNull SizeReadyCallback cb);

    @Override
    void onDestroy();

    @Override
    void onLoadCleared(@Nullable Drawable placeholder);

    @Override
    void onLoadFailed(@Nullable Drawable errorDrawable);

    @Override
    void onLoadStarted(@Nullable Drawable placeholder);

    @Override
    void onResourceReady(@NonNull R resource, @Nullable Transition<? super R> transition);

    @Override
    void onStart();

    @Override
    void onStop();

    @Override
    void removeCallback(@NonNull SizeReadyCallback cb);

    @Override
    void setRequest(@Nullable Request request);
}
