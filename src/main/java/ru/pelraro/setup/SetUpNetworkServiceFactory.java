package ru.pelraro.setup;

import androidx.annotation.NonNull;

import ru.pelraro.MailApplication;
import ru.pelraro.dependencies.NetworkEntryPoint;
import ru.pelraro.logic.tls.TlsManager;
import ru.pelraro.network.NetworkServiceFactory;
import ru.pelraro.util.NetworkServiceFactoryImpl;

/**
 * Built right away with the interceptors and the TLS manager, so later steps can send requests.
 */
public class SetUpNetworkServiceFactory extends SetUpService<NetworkServiceFactory> {

    protected SetUpNetworkServiceFactory() {
        super(NetworkServiceFactory.class);
    }

    @Override
    public NetworkServiceFactory createService(@NonNull MailApplication application) {
        return new NetworkServiceFactoryImpl(application,
                NetworkEntryPoint.resolveNetworkServiceInterceptorsHolder(application),
                application.getLocator().locate(TlsManager.class));
    }
}
