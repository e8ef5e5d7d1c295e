/*
 * Request body carrying a ready JSON string; produce() routes it to the producer's forJson, which
 * decides how the text is encoded and typed.
 */
package ru.pelraro.network.requestbody;

import ru.pelraro.network.OutputStreamWrapper;

public class JsonRequestBody implements RequestBody {

    private final String json;

    public JsonRequestBody(String json) {
        this.json = json;
    }

    @Override
    public <T> T produce(BodyProducer<T> producer, OutputStreamWrapper outputStreamWrapper) {
        return producer.forJson(this, outputStreamWrapper);
    }

    public String getJson() {
        return json;
    }
}
