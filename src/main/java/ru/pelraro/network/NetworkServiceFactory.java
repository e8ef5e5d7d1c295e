/*
 * Single-method factory that hands out a NetworkService instance on request.
 */
package ru.pelraro.network;

import ru.pelraro.network.service.NetworkService;

public interface NetworkServiceFactory {

    NetworkService createService();
}
