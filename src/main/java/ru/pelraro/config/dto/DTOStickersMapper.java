/*
 * Converts the configured sticker packs into StickersGroup objects in their original order, with
 * one group per pack and one Sticker per entry.
 */
package ru.pelraro.config.dto;

import github.ankushsachdeva.emojicon.Sticker;
import github.ankushsachdeva.emojicon.StickersGroup;

import java.util.ArrayList;
import java.util.List;

import ru.pelraro.logic.content.PredefinedStickers;
import ru.pelraro.mailapp.DTOConfiguration;

public class DTOStickersMapper implements DTOMapper<List<DTOConfiguration.Config.StickerPack>, List<StickersGroup>> {

    @Override
    public List<StickersGroup> map(List<DTOConfiguration.Config.StickerPack> source) {
        // An empty source is replaced by the predefined packs, so a configuration without packs
        // still yields those groups.
        if (source.isEmpty()) {
            source = PredefinedStickers.getPredefinedStickerPacks();
        }
        List<StickersGroup> dest = new ArrayList<>();
        for (DTOConfiguration.Config.StickerPack dtoStickersGroup : source) {
            List<Sticker> stickers = new ArrayList<>();
            for (DTOConfiguration.Config.StickerPack.StickerEntry stickerEntry : dtoStickersGroup.getStickers()) {
                // Each sticker gets its image URL plus the name of the pack that encloses it.
                stickers.add(new Sticker(stickerEntry.getImageUrl(), dtoStickersGroup.getName()));
            }
            dest.add(new StickersGroup(dtoStickersGroup.getName(), dtoStickersGroup.getIcon(), stickers));
        }
        return dest;
    }
}
