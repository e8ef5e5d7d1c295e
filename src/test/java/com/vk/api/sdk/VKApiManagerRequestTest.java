package com.vk.api.sdk;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import com.sun.net.httpserver.HttpServer;
import com.vk.api.sdk.exceptions.VKApiExecutionException;
import com.vk.auth.api.VkClientOkHttpProvider;
import com.vk.auth.api.xowner.XOwnerConfig;
import com.vk.auth.main.VkClientAuthLib;
import com.vk.superapp.api.core.SuperappApiCore;
import com.vk.superapp.api.dto.app.ResolvingResult;
import com.vk.superapp.bridges.DefaultSuperappApiBridge;
import com.vk.superapp.core.SuperappConfig;
import com.vk.superapp.core.api.ApiProvider;
import com.vk.superapp.core.api.NoOpManagerOptions;

import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The mini-app resolve call the app makes (superappApi.app.sendAppResolveByUrl) goes through the SDK's
 * request, API manager and OkHttp executor to the endpoint set in the app's API config, on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VKApiManagerRequestTest {

    // one server for the class: the API manager, once built, keeps its endpoint
    private static HttpServer server;
    private static volatile String answer;
    private static volatile String sent;

    @Before
    public void setUp() throws Exception {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/method/apps.resolveByUrl", exchange -> {
                sent = new String(exchange.getRequestBody().readAllBytes(), UTF_8);
                byte[] body = answer.getBytes(UTF_8);
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
                exchange.close();
            });
            server.start();
        }
        String endpoint = "http://127.0.0.1:" + server.getAddress().getPort() + "/method";
        // the app's API config (SetUpSuperAppKit) and client (VkClientAuthLibConfig), with the endpoint set in it
        Application app = RuntimeEnvironment.getApplication();
        VKApiConfig d = VkClientAuthLib.INSTANCE.createDefaultVkApiConfig(app);
        VKApiConfig config = d.copy(d.getContext(), d.getAppId(), d.getValidationHandler(), d.getApiCallListener(),
                d.getDeviceId(), d.getExternalDeviceId(), d.getVersion(),
                new VkClientOkHttpProvider(app, true, XOwnerConfig.DISABLED), d.getLogger(),
                d.getClientSecret(), d.getLangProvider(), d.getKeyValueStorage(), () -> endpoint,
                d.getAnonymousTokenProvider(), d.getCallsPerSecondLimit());
        SuperappApiCore.INSTANCE.init(new SuperappConfig.Builder(app)
                .setApplicationInfo(new SuperappConfig.AppInfo("Mail", "7", "1"))
                .setApiProvider(new ApiProvider.Config(() -> config, NoOpManagerOptions.INSTANCE))
                .build());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        RxAndroidPlugins.reset();
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
        server = null;
    }

    private static ResolvingResult resolve() {
        return new DefaultSuperappApiBridge().getApp().sendAppResolveByUrl("https://localhost/app7").blockingFirst();
    }

    @Test
    public void resolveByUrlIsPostedAndItsAnswerParsed() {
        answer = "{\"response\":{\"app\":{\"id\":7,\"title\":\"Calendar\",\"icon_75\":\"http://127.0.0.1/7.png\"},"
                + "\"embedded_url\":{\"view_url\":\"https://localhost/app7?view=1\"},\"group_id\":42}}";

        ResolvingResult result = resolve();

        assertTrue(sent, sent.contains("url=https%3A%2F%2Flocalhost%2Fapp7"));
        assertTrue(sent, sent.contains("v=" + VKApiConfig.DEFAULT_API_VERSION));
        assertEquals(7L, result.getApp().getId());
        assertEquals("Calendar", result.getApp().getTitle());
        assertEquals("http://127.0.0.1/7.png", result.getApp().getIcon().getSizes().getImages().get(0).getUrl());
        assertEquals("https://localhost/app7?view=1", result.getEmbeddedUrl().getViewUrl());
        assertEquals(Long.valueOf(42), result.getGroupId());
    }

    /** A deactivated user (18) and a refused token (5) each reach their own listener call. */
    @Test
    public void credentialErrorsReachTheListener() {
        List<String> told = new ArrayList<>();
        SuperappApiCore.INSTANCE.getApiManager().setIllegalCredentialsListener(new VKApiIllegalCredentialsListener() {
            @Override
            public void onInvalidCredentials(String methodName, JSONObject userBanInfo) {
                told.add("invalid " + methodName);
            }

            @Override
            public void onUserDeactivated(String methodName) {
                told.add("deactivated " + methodName);
            }
        });
        for (int code : new int[] {18, 5}) {
            answer = "{\"error\":{\"error_code\":" + code + ",\"error_msg\":\"refused\"}}";
            try {
                resolve();
                fail();
            } catch (RuntimeException e) {
                assertEquals(code, ((VKApiExecutionException) e.getCause()).getCode());
            }
        }
        assertEquals(Arrays.asList("deactivated apps.resolveByUrl", "invalid apps.resolveByUrl"), told);
    }
}
