package ru.pelraro.logic.navigation.restoreauth;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;

/**
 * This module is tied to ReturnWorker as its originating class, so it goes with that worker's
 * binding.
 */
@OriginatingElement(
    topLevelClass = ReturnWorker.class
)
@Module
@InstallIn
public interface ReturnWorker_HiltModule {
}
