package ru.pelraro.config.dto;

/**
 * Config mappers, where DTO is the source and TO the target; map converts one into the other.
 */
public interface DTOMapper<DTO, TO> {
    // The mappers override this; the few that convert under another name keep the default.
    default TO map(DTO from) {
        throw new UnsupportedOperationException(getClass().getName());
    }
}
