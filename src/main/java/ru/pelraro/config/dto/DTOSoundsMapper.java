/*
 * Turns a list of sound names into a set of SoundKey values through SoundKey.Companion.fromValue.
 */
package ru.pelraro.config.dto;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.Transformer;

import ru.pelraro.config.Configuration.SoundKey;

public class DTOSoundsMapper implements DTOMapper<List<String>, Set<SoundKey>> {
    @Override
    public Set<SoundKey> map(List<String> source) {
        Collection<SoundKey> collected = CollectionUtils.collect(source, new Transformer<String, SoundKey>() {
            @Override
            public SoundKey transform(String soundName) {
                return SoundKey.Companion.fromValue(soundName);
            }
        });
        // Copying into a HashSet drops duplicates, so names that resolve to the same key yield one
        // entry and order is lost.
        return new HashSet<>(collected);
    }
}
