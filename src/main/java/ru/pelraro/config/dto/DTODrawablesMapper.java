/*
 * Flattens drawable resource DTOs into one entry per value, carrying each drawable's size to every
 * value it holds.
 */
package ru.pelraro.config.dto;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import ru.pelraro.logic.content.DrawableResEntry;
import ru.pelraro.mailapp.DTOConfiguration;

public class DTODrawablesMapper implements DTOMapper<List<DTOConfiguration.Config.Resources.Drawable>, Collection<DrawableResEntry>> {

    @Override
    public Collection<DrawableResEntry> map(List<DTOConfiguration.Config.Resources.Drawable> input) {
        List<DrawableResEntry> result = new ArrayList<>();
        // Output order follows drawables and then their values. A drawable with size "s" and two
        // values gives two entries, both with size "s". A drawable with no values adds nothing.
        for (DTOConfiguration.Config.Resources.Drawable drawable : input) {
            String size = drawable.getSize();
            for (DTOConfiguration.Config.Resources.Drawable.DrawableValue value : drawable.getValues()) {
                result.add(new DrawableResEntry(value.getKey(), value.getValue(), size));
            }
        }
        return result;
    }
}
