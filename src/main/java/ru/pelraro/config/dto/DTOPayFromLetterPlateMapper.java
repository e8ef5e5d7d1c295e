/*
 * Converts plate strings into PayFromLetterPlate values through PayFromLetterPlate.from. Any
 * string for which it returns null is dropped, so the result keeps input order but can be shorter
 * than the input.
 */
package ru.pelraro.config.dto;

import java.util.ArrayList;
import java.util.List;

import ru.pelraro.logic.content.PayFromLetterPlate;

public class DTOPayFromLetterPlateMapper implements DTOMapper<List<String>, List<PayFromLetterPlate>> {
    public List<PayFromLetterPlate> toPayFromLetterPlates(List<String> from) {
        List<PayFromLetterPlate> plates = new ArrayList<>(from.size());
        for (String plate : from) {
            PayFromLetterPlate letterPlate = PayFromLetterPlate.from(plate);
            if (letterPlate != null) {
                plates.add(letterPlate);
            }
        }
        return plates;
    }
}
