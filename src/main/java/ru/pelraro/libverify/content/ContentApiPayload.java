package ru.pelraro.libverify.content;

/**
 * Payload of a content answer: its content type.
 */
public class ContentApiPayload {
    public String contentType;
}
