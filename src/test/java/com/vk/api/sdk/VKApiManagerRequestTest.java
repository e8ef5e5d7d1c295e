package com.vk.api.sdk;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import com.vk.api.sdk.exceptions.VKApiExecutionException;
import com.vk.auth.main.VkClientAuthLib;
import com.vk.dto.common.id.UserId;
import com.vk.superapp.SuperappKit;
import com.vk.superapp.api.core.SuperappApiCore;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import okhttp3.Dns;
import okhttp3.OkHttpClient;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.pelraro.MailApplication;
import ru.pelraro.config.ActualConfigurationLoader;
import ru.pelraro.miniapp.interaction.VkMiniappInteractor;
import ru.pelraro.TestMailHost;
import ru.pelraro.utils.Locator;

/**
 * From the app's start: the configuration turns VK Connect on and names the mini app, the app's set-up step
 * initialises the kit, and the app's mini-app interactor resolves the app through the kit's API manager. The
 * SDK's host (the kit's stored VK host) is this machine: https://api.localhost:port/method answers here.
 */
@RunWith(RobolectricTestRunner.class)
public class VKApiManagerRequestTest {

    private HttpsServer server;
    private volatile String answer;
    private volatile String sent;
    private String hostBefore;
    private OkHttpClient clientBefore;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MailApplication);
        // the configuration server's answer, which the app reads from this file while its config host is the stub
        Files.write(new File(app.getFilesDir(), "settings_override_content").toPath(), ("{\"config\":{"
                + "\"social_login\":{\"vkconnect_login_enabled\":true},"
                + "\"miniapps\":{\"usage\":\"auth\",\"app_url\":\"https://localhost/app7\",\"url_type\":\"indirect\"}}}")
                .getBytes(UTF_8));
        Locator.from(app).locate(ActualConfigurationLoader.class).loadConfiguration().getOrThrow(10, TimeUnit.SECONDS);
        // the app's SetUpSuperAppKit runs once the configuration is loaded (in a shared sandbox a test before may
        // have set the kit up already: the kit keeps it, and what follows reads the host and client at each call)
        TestMailHost.idleUntil(SuperappKit::isInitialized);

        HeldCertificate certificate = new HeldCertificate.Builder().addSubjectAlternativeName("api.localhost").build();
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(
                new HandshakeCertificates.Builder().heldCertificate(certificate).build().sslContext()));
        server.createContext("/method/apps.resolveByUrl", exchange -> {
            sent = new String(exchange.getRequestBody().readAllBytes(), UTF_8);
            byte[] body = answer.getBytes(UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        hostBefore = SuperappApiCore.INSTANCE.getVkHostInternal();
        SuperappApiCore.INSTANCE.setVKHostInternal("localhost:" + server.getAddress().getPort());
        // this machine's part: *.localhost is the loopback (RFC 6761) and the local answer's certificate is trusted
        HandshakeCertificates trust = new HandshakeCertificates.Builder()
                .addTrustedCertificate(certificate.certificate()).build();
        VKOkHttpProvider client = SuperappApiCore.INSTANCE.getApiManager().getConfig().getOkHttpProvider();
        clientBefore = client.getClient();
        client.updateClient(builder -> builder
                .dns(host -> host.endsWith("localhost")
                        ? Collections.singletonList(InetAddress.getLoopbackAddress()) : Dns.SYSTEM.lookup(host))
                .sslSocketFactory(trust.sslSocketFactory(), trust.trustManager()));
        // the VK user signed in, as the app's VK ID sign-in does
        VkClientAuthLib.INSTANCE.saveAccessToken(new UserId(7), "vk-token", null);
    }

    @After
    public void tearDown() {
        SuperappApiCore.INSTANCE.getApiManager().getConfig().getOkHttpProvider()
                .updateClient(builder -> clientBefore.newBuilder());
        SuperappApiCore.INSTANCE.setVKHostInternal(hostBefore);
        SuperappApiCore.INSTANCE.getApiManager().setCredentials("", null, 0, 0);
        VK.clearAccessToken();
        server.stop(0);
    }

    private static VkMiniappInteractor load() throws InterruptedException {
        VkMiniappInteractor interactor = new VkMiniappInteractor();
        interactor.load();
        TestMailHost.idleUntil(() -> interactor.getDisplayState().getValue() != null || interactor.getErrorState().getValue() != null);
        return interactor;
    }

    @Test
    public void theMiniAppIsResolvedAtTheLocalApiAndItsAnswerParsed() throws Exception {
        answer = "{\"response\":{\"app\":{\"id\":7,\"title\":\"Calendar\",\"icon_75\":\"https://localhost/7.png\"},"
                + "\"embedded_url\":{\"view_url\":\"https://localhost/app7?view=1\"},\"group_id\":42}}";

        VkMiniappInteractor interactor = load();

        assertTrue(sent, sent.contains("url=https%3A%2F%2Flocalhost%2Fapp7"));
        assertTrue(sent, sent.contains("access_token=vk-token"));
        assertTrue(sent, sent.contains("v=" + VKApiConfig.DEFAULT_API_VERSION));
        VkMiniappInteractor.DisplayData.App shown = (VkMiniappInteractor.DisplayData.App) interactor.getDisplayState().getValue();
        assertEquals(7L, shown.getApp().getId());
        assertEquals("Calendar", shown.getApp().getTitle());
        assertEquals("https://localhost/7.png", shown.getApp().getIcon().getSizes().getImages().get(0).getUrl());
        assertEquals("https://localhost/app7?view=1", shown.getUrl());
    }

    /**
     * A refused token: the SDK's exception reaches the interactor, and the kit's listener signs the VK user out, so the
     * next request goes without the refused token.
     */
    @Test
    public void anApiErrorAnswerIsTheSdksExceptionAndARefusedTokenSignsOut() throws Exception {
        answer = "{\"error\":{\"error_code\":5,\"error_msg\":\"User authorization failed\"}}";

        VkMiniappInteractor interactor = load();

        assertNull(interactor.getDisplayState().getValue());
        VKApiExecutionException error = (VKApiExecutionException) interactor.getErrorState().getValue();
        assertEquals(5, error.getCode());
        assertEquals("apps.resolveByUrl", error.getApiMethod());
        assertNull(VkClientAuthLib.INSTANCE.getAccessToken());

        // signed out: the next request no longer carries the refused token
        sent = null;
        load();
        assertFalse(sent, sent.contains("access_token=vk-token"));
    }
}
