package ru.pelraro.auth.consumer

// Reads the lazily created view model
internal fun Lazy<RestoreAuthViewModel>.resolve(): RestoreAuthViewModel {
    // The first call creates the view model.
    return this.value
}
