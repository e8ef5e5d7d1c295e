package ru.pelraro.logic.plates;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import ru.pelraro.ui.presentation.Plate;
import ru.pelraro.ui.presentation.ViewModelMapper;

/**
 * Kind of a promo plate as the configuration names it; it picks how the plate is drawn and which
 * rules every plate of the kind adds.
 */
public enum PlateType {
    RATE_APP(new ViewModelMapper.RateAppPlateMapper()),
    ADD_GOOGLE(new ViewModelMapper.AddGoogleMailboxMapper()),
    ADD_MAILBOX(new ViewModelMapper.LegacyPlateMapper()),
    ENABLE_THREADS(new ViewModelMapper.LegacyPlateMapper()),
    TRY_BETA(new ViewModelMapper.LegacyPlateMapper()),
    FEEDBACK(new ViewModelMapper.LegacyPlateMapper()),
    PERMISSION_CONTACTS(new ViewModelMapper.LegacyPlateMapper()),
    PERMISSION_EXTERNAL_STORAGE(new ViewModelMapper.LegacyPlateMapper()),
    CUSTOM(new ViewModelMapper.CustomPlateViewModelMapper()),
    UNKNOWN(new ViewModelMapper.Stub());

    /**
     * Rules a plate type adds to each of its plates.
     */
    public interface ShownChecker {
        @NonNull
        List<ShowRule> getRules(Plate plate);
    }

    private static final ShownChecker NO_RULES = plate -> Collections.emptyList();

    private final ViewModelMapper viewModelMapper;

    PlateType(ViewModelMapper viewModelMapper) {
        this.viewModelMapper = viewModelMapper;
    }

    /**
     * Names are matched without regard to case; a missing or unknown name gives UNKNOWN.
     */
    @NonNull
    public static PlateType create(@Nullable String name) {
        if (name == null) {
            return UNKNOWN;
        }
        try {
            return valueOf(name.trim().toUpperCase(Locale.ENGLISH));
        } catch (IllegalArgumentException e) {
            return UNKNOWN;
        }
    }

    @NonNull
    public ViewModelMapper getViewModelMapper() {
        return viewModelMapper;
    }

    @NonNull
    public ShownChecker getShownChecker() {
        return NO_RULES;
    }
}
