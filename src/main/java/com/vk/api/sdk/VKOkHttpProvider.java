package com.vk.api.sdk;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/** Gives the OkHttpClient API calls go through; the client can be rebuilt with changes. */
public abstract class VKOkHttpProvider {

    public abstract OkHttpClient getClient();

    public abstract void updateClient(BuilderUpdateFunction f);

    public interface BuilderUpdateFunction {
        OkHttpClient.Builder update(OkHttpClient.Builder builder);
    }

    /** A plain client with the SDK's timeouts. */
    public static class DefaultProvider extends VKOkHttpProvider {
        private volatile OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .build();

        @Override
        public OkHttpClient getClient() {
            return client;
        }

        @Override
        public void updateClient(BuilderUpdateFunction f) {
            client = f.update(client.newBuilder()).build();
        }
    }
}
