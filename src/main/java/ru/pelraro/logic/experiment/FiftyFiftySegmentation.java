/*
 * Decides once per construction whether the user is in the experimental segment: a saved value is
 * reused, otherwise a coin flip from the shared Random is drawn and saved.
 */
package ru.pelraro.logic.experiment;

import java.util.Random;

class FiftyFiftySegmentation implements Segmentation {

    public FiftyFiftySegmentation(Storage storage) {
        if (storage.hasSavedSegment()) {
            inSegment = storage.load();
        }
        else {
            // Saving right after generating keeps the same answer for later constructions over the
            // same storage.
            inSegment = generateSegment();
            storage.save(inSegment);
        }
    }

    private boolean generateSegment() {
        return random.nextBoolean();
    }

    private boolean inSegment;
    public static final Random random = new Random();

    @Override
    public boolean isInSegment() {
        return inSegment;
    }

    public interface Storage {
        void save(boolean value);

        boolean hasSavedSegment();

        boolean load();
    }
}
