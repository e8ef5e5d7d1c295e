package ru.pelraro.authorizesdk.di;

import android.app.Application;

import dagger.internal.Preconditions;
import ru.pelraro.authorizesdk.external.analytics.AuthAnalyticsSdk;
import ru.pelraro.authorizesdk.presentation.google.NativeGoogleSignInFragmentSDK;
import ru.pelraro.authorizesdk.presentation.servicechooser.ServiceChooserFragmentSDK;
import ru.pelraro.authorizesdk.util.network.networkchecker.NetworkChecker;

/**
 * The auth SDK's component, as Dagger writes it for {@link AuthSdkComponent} (a Kotlin interface,
 * which no annotation processor of this build reads).
 */
public final class DaggerAuthSdkComponent implements AuthSdkComponent {

    private final AuthAnalyticsSdk analytics;
    private final NetworkChecker networkChecker;

    private DaggerAuthSdkComponent(Application application, AuthAnalyticsSdk analytics) {
        this.analytics = analytics;
        this.networkChecker = new AuthModule().provideNetworkChecker(application);
    }

    public static AuthSdkComponent.Builder builder() {
        return new Builder();
    }

    @Override
    public void inject(ServiceChooserFragmentSDK fragment) {
        fragment.setAnalytics(analytics);
        fragment.setNetworkChecker(networkChecker);
    }

    @Override
    public void inject(NativeGoogleSignInFragmentSDK fragment) {
        fragment.setAnalytics(analytics);
    }

    private static final class Builder implements AuthSdkComponent.Builder {
        private Application application;
        private AuthAnalyticsSdk analytics;

        @Override
        public AuthSdkComponent.Builder application(Application application) {
            this.application = Preconditions.checkNotNull(application);
            return this;
        }

        @Override
        public AuthSdkComponent.Builder analytics(AuthAnalyticsSdk authAnalyticsSdk) {
            this.analytics = Preconditions.checkNotNull(authAnalyticsSdk);
            return this;
        }

        @Override
        public AuthSdkComponent build() {
            Preconditions.checkBuilderRequirement(application, Application.class);
            Preconditions.checkBuilderRequirement(analytics, AuthAnalyticsSdk.class);
            return new DaggerAuthSdkComponent(application, analytics);
        }
    }
}
