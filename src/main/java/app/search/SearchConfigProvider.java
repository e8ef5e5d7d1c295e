package app.search;

import android.content.Context;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;

import ru.pelraro.logic.search.SearchConfig;

public final class SearchConfigProvider {

    static {
        // Touches the companion so SearchConfig is initialized together with this class.
        SearchConfig.Companion companion = SearchConfig.Companion;
    }

    /**
     * Delegates each call to the companion; nothing is cached here.
     */
    @NotNull
    @JvmStatic
    public static SearchConfig getSearchConfig(@NotNull Context context) {
        return SearchConfig.Companion.getSearchConfig(context);
    }

}
