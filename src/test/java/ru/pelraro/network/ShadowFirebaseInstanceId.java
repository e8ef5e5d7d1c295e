package ru.pelraro.network;

import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.Metadata;
import com.google.firebase.inject.Provider;
import com.google.firebase.installations.FirebaseInstallationsApi;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

import java.util.concurrent.Executor;

/**
 * Stands in for Google's instance-ID service in tests: the app's request hosts add an instance id to each
 * request (PreferenceHostProvider), and the real library would register one with Google's servers.
 */
@Implements(FirebaseInstanceId.class)
public class ShadowFirebaseInstanceId {

    private static FirebaseInstanceId instance;

    @Implementation
    protected void __constructor__(FirebaseApp app, Metadata metadata, Executor tasks, Executor files,
                                   Provider<?> userAgent, Provider<?> heartBeat, FirebaseInstallationsApi installations) {
    }

    @Implementation
    protected static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) {
            instance = Shadow.newInstance(FirebaseInstanceId.class,
                    new Class<?>[]{FirebaseApp.class, Metadata.class, Executor.class, Executor.class, Provider.class,
                            Provider.class, FirebaseInstallationsApi.class},
                    new Object[]{null, null, null, null, null, null, null});
        }
        return instance;
    }

    @Implementation
    protected String getId() {
        return "test-instance-id";
    }
}
