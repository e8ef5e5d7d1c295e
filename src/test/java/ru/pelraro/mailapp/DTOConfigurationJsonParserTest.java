package ru.pelraro.mailapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Scanner;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ru.pelraro.config.Configuration;
import ru.pelraro.config.MailAppConfigurationFactory;
import ru.pelraro.config.RustoreInfoProvider;
import ru.pelraro.logic.plates.StorageProviderImpl;

/** A server configuration goes through the parser into the getters the mappers read. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DTOConfigurationJsonParserTest {

    private static final String JSON = "{"
            + "\"segment\": \"beta\","
            + "\"config\": {"
            + "  \"ads_enabled\": true,"
            + "  \"money_transfer_enabled\": true, \"webview_mixed_sources_enabled\": true,"
            + "  \"accounts_popup\": {\"enabled\": true, \"accounts_count\": 3},"
            + "  \"auth_flow\": {\"code_auth_enabled\": true, \"code_auth_url\": \"https://localhost/code\"},"
            + "  \"trusted_urls\": {\"help\": \"https://localhost/help/.*\"},"
            + "  \"amp_settings\": {\"cdn_host\": \"localhost\", \"timeout\": \"soon\"}"
            + "}}";

    @Test
    public void defaultConfigurationAssetParses() throws Exception {
        String raw;
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("configuration.json");
             Scanner scanner = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A")) {
            raw = scanner.next();
        }
        List<String> reported = new ArrayList<>();
        DTOConfiguration dto = new DTOConfigurationJsonParser(recording(reported)).parseConfiguration(new JSONObject(raw));

        assertEquals("default", dto.getSegment());
        assertFalse(dto.getConfig().isAdsEnabled());
        assertTrue(dto.getConfig().getAuthFlow().isMultiAccountEnabled());
        assertEquals(5, dto.getConfig().getEnabledSounds().size());
        assertTrue(reported.isEmpty());
    }

    private static final RustoreInfoProvider RUSTORE = new RustoreInfoProvider() {
        @Override
        public boolean isBackgroundUpdateEnabled() {
            return false;
        }

        @Override
        public int getRustoreVersionCode() {
            return 0;
        }
    };

    private static StorageProviderImpl storage() {
        return new StorageProviderImpl(RuntimeEnvironment.getApplication());
    }

    private static AnalyticsSender recording(final List<String> reported) {
        return new AnalyticsSender() {
            @Override
            public void sendConfigPatternSyntaxError(String url, String userLogin, String reason) {
                reported.add(url);
            }

            @Override
            public void sendParsingConfigError(String url, String userLogin, String reason) {
                reported.add(url);
            }
        };
    }

    @Test
    public void serverJsonReachesTheGetters() throws Exception {
        List<String> reported = new ArrayList<>();
        DTOConfiguration dto = new DTOConfigurationJsonParser(recording(reported)).parseConfiguration(new JSONObject(JSON));
        DTOConfiguration.Config config = dto.getConfig();

        assertEquals("beta", dto.getSegment());
        assertTrue(config.isAdsEnabled());
        assertTrue(config.getAccountsPopup().isEnabled());
        assertEquals(3, config.getAccountsPopup().getAccountsCount());
        assertTrue(config.getAuthFlow().isCodeAuthEnabled());
        assertEquals("https://localhost/code", config.getAuthFlow().getCodeAuthUrl());
        assertEquals("https://localhost/help/.*", config.getTrustedUrls().get("help"));
        assertEquals("localhost", config.getAmpSettings().getCdnHost());
        // A value of the wrong type is reported and the default stays.
        assertTrue(reported.contains("timeout"));
        // A section missing from the JSON keeps its defaults.
        assertFalse(config.getAmpSettings().isEnabled());
        assertTrue(config.getDynamicStrings().isEmpty());

        // The app's configuration answers the values the server sent.
        Configuration configuration = new MailAppConfigurationFactory().createConfiguration(dto, storage(), System::currentTimeMillis,
                recording(reported), Collections.emptyList(), RUSTORE);
        assertTrue(configuration.isAdsEnabled());
        assertTrue(configuration.isCodeAuthEnabled());
        assertTrue(configuration.isMoneyTransferEnabled());
        assertTrue(configuration.isMixedContentAllowed());
        assertTrue(configuration.getTrustedUrls().get("help").matcher("https://localhost/help/faq").matches());
    }

    @Test
    public void metaThreadMassOperationsReachTheConfiguration() throws Exception {
        List<String> reported = new ArrayList<>();
        DTOConfiguration dto = new DTOConfigurationJsonParser(recording(reported)).parseConfiguration(new JSONObject(
                "{\"config\": {\"mass_operations_meta_thread\": [{\"folders\": [500001],"
                        + " \"actions\": {\"has_unread_mail\": {\"main\": \"mark_all_read\", \"overflow\": [\"delete_all\"]}}}]}}"));

        Configuration configuration = new MailAppConfigurationFactory().createConfiguration(dto, storage(), System::currentTimeMillis,
                recording(reported), Collections.emptyList(), RUSTORE);
        assertTrue(configuration.getMetaThreadMassOperationsConfig().isEnabled(500001L));
        assertFalse(configuration.getMetaThreadMassOperationsConfig().isEnabled(500002L));
        Configuration.MassOperationToolBarConfiguration unread =
                configuration.getMetaThreadMassOperationsConfig().getOperation(500001L).getSelectedConfiguration();
        assertEquals(Configuration.MassOperation.MARK_ALL_READ, unread.getMainOperation());
        assertEquals(Collections.singletonList(Configuration.MassOperation.DELETE_ALL), unread.getOperations());
    }

    @Test
    public void earlierConfigurationsWinValueByValue() throws Exception {
        List<String> reported = new ArrayList<>();
        DTOConfigurationJsonParser parser = new DTOConfigurationJsonParser(recording(reported));
        DTOConfigurationImpl settings = parser.parseConfiguration(new JSONObject(
                "{\"config\": {\"accounts_popup\": {\"accounts_count\": 7}}}"));
        DTOConfigurationImpl server = parser.parseConfiguration(new JSONObject(JSON));

        DTOConfigurationImpl merged = new DTOConfigurationImpl();
        merged.applyConfiguration(settings);
        merged.applyConfiguration(server);

        assertEquals(7, merged.getConfig().getAccountsPopup().getAccountsCount());
        assertTrue(merged.getConfig().getAccountsPopup().isEnabled());
        assertEquals("beta", merged.getSegment());
        assertTrue(merged.getConfig().getAuthFlow().isCodeAuthEnabled());
    }

    @Test
    public void defaultConfigurationAnswersEveryGetter() throws Exception {
        Configuration configuration = new MailAppConfigurationFactory().createEmptyConfiguration(
                storage(), System::currentTimeMillis, recording(new ArrayList<>()), RUSTORE);

        List<String> failing = new ArrayList<>();
        for (Method getter : Configuration.class.getMethods()) {
            if (getter.getParameterCount() != 0 || Modifier.isStatic(getter.getModifiers())) {
                continue;
            }
            try {
                getter.invoke(configuration);
            } catch (InvocationTargetException e) {
                failing.add(getter.getName() + ": " + e.getCause());
            }
        }
        assertEquals(Collections.emptyList(), failing);
        // equals, hashCode and toString read the same values.
        assertTrue(configuration.equals(configuration));
        assertTrue(configuration.toString().startsWith("MailAppConfiguration("));
        configuration.hashCode();
    }
}
