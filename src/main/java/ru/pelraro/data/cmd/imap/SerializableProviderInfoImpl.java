/*
 * Rebuilds a provider description from a stored JSON config string and keeps that exact string, so
 * serialize() hands back the input unchanged instead of re-encoding the parsed fields.
 * deserialize() asks ProviderInfoTypeResolver for a numeric type, chooses a parser method by it,
 * and wraps the result together with the original text.
 */
package ru.pelraro.data.cmd.imap;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

import ru.pelraro.logic.content.ImapPersistProviderInfo;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logTag = "SerializableProviderInfoImpl")
public class SerializableProviderInfoImpl extends ProviderInfoImpl implements SerializableProviderInfo {

    private final static Log log = Log.getLog(SerializableProviderInfoImpl.class);
    private final String config;

    /**
     * Throws JSONException if the text is not a JSON object, because the JSONObject is built
     * before the type is resolved, whatever branch is taken later.
     */
    public static SerializableProviderInfo deserialize(@NonNull String config) throws JSONException {
        log.i("Try to deserialize config: " + config);
        ProvidersParser providersParser = new ProvidersParser();
        JSONObject json = new JSONObject(config);
        int providerType = ProviderInfoTypeResolver.resolveType(config);
        ImapPersistProviderInfo providerInfo;
        switch (providerType) {
            // Type 200 and any unrecognised type are parsed from the JSONObject; type 201 is
            // parsed from the raw string instead.
            case 200: {
                providerInfo = providersParser.parseProvider(json);
                break;
            }

            case 201: {
                providerInfo = providersParser.parseProviderConfig(config);
                break;
            }

            default: {
                log.w("Unknown info type was provided. " +
                        "Parsing as PROVIDER_TYPE");
                providerInfo = providersParser.parseProvider(json);
            }
        }
        return new SerializableProviderInfoImpl(config, providerInfo);
    }

    public SerializableProviderInfoImpl(String config, ImapPersistProviderInfo providerInfo) {
        super(providerInfo);
        // Kept only so serialize() can return it; the parsed fields live in the superclass.
        this.config = config;
    }

    @Override
    public String serialize() {
        return config;
    }

}
