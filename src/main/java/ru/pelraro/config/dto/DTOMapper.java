package ru.pelraro.config.dto;

/**
 * Marker for config mappers, where DTO is the source and TO the target; it declares no methods.
 */
interface DTOMapper<DTO, TO> {
}
