/*
 * Hilt assisted-factory contract that builds UpdatePaymentMetaWorker from the runtime Context and
 * WorkerParameters.
 */
package ru.pelraro.util.push;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface UpdatePaymentMetaWorker_AssistedFactory extends WorkerAssistedFactory<UpdatePaymentMetaWorker> {
    /**
     * Callers pass only these two; the generated factory supplies the worker's other dependencies.
     */
    @NonNull
    @Override
    UpdatePaymentMetaWorker create(@NonNull Context context, @NonNull WorkerParameters params);
}
