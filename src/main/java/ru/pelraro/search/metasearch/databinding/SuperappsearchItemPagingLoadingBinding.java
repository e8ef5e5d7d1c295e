package ru.pelraro.search.metasearch.databinding;

import androidx.viewbinding.ViewBinding;

public final class SuperappsearchItemPagingLoadingBinding implements ViewBinding {}
