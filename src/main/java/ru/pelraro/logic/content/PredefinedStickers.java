package ru.pelraro.logic.content;

import java.util.Collections;
import java.util.List;

import ru.pelraro.mailapp.DTOConfiguration;

/**
 * Sticker packs built into the app, used when the configuration brings none. This build carries
 * no sticker art, so there are none.
 */
public final class PredefinedStickers {

    private PredefinedStickers() {
    }

    public static List<DTOConfiguration.Config.StickerPack> getPredefinedStickerPacks() {
        return Collections.emptyList();
    }
}
