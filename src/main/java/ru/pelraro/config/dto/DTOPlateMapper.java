/*
 * Turns the promo section of a parsed configuration into the list of plates the app may show. map
 * first builds the common show rules once, then for each DTO plate picks a type and builds either
 * a custom plate with full styling and buttons or a legacy plate with only text and images. Each
 * plate then gets its own rules merged with the common ones. Rule DTOs go through one of two
 * visitors, both of which hand off to RulesDelegate; the delegate fetches counter and helper
 * storage from the StorageProvider, keyed by a rules id. Malformed colors, event names or period
 * strings throw, so one bad plate aborts the whole mapping.
 */
package ru.pelraro.config.dto;

import android.graphics.Color;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ru.pelraro.config.HelpersStorage;
import ru.pelraro.config.StorageProvider;
import ru.pelraro.data.cache.SortedUniqueList;
import ru.pelraro.logic.content.ShowDaysSequences;
import ru.pelraro.logic.markdown.Condition;
import ru.pelraro.logic.plates.BasePlate;
import ru.pelraro.logic.plates.CalendarRule;
import ru.pelraro.logic.plates.ConditionRule;
import ru.pelraro.logic.plates.CounterRule;
import ru.pelraro.logic.plates.CustomPlate;
import ru.pelraro.logic.plates.CustomPlateButtonAction;
import ru.pelraro.logic.plates.CustomPlateInfo;
import ru.pelraro.logic.plates.ExpressionRule;
import ru.pelraro.logic.plates.HelperRule;
import ru.pelraro.logic.plates.Period;
import ru.pelraro.logic.plates.PeriodStorage;
import ru.pelraro.logic.plates.PlateType;
import ru.pelraro.logic.plates.PredefinedLegacyPlate;
import ru.pelraro.logic.plates.ShowDaysSequenceRule;
import ru.pelraro.logic.plates.ShowRule;
import ru.pelraro.mailapp.DTOConfiguration;
import ru.pelraro.ui.presentation.EventsAcceptor;
import ru.pelraro.ui.presentation.Plate;
import ru.pelraro.utils.CollectionUtils;
import ru.pelraro.utils.TimeProvider;
import ru.pelraro.utils.streams.StringUtils;

/**
 * Holds no state besides the two providers, so one instance can map several configurations; each
 * map call builds a fresh set of rule objects.
 */
public class DTOPlateMapper implements DTOMapper<DTOConfiguration.Config.Promo, Collection<Plate>> {
    /**
     * Passed into every RulesDelegate the visitors create, so counter and helper rules get their
     * storage from it.
     */
    private final StorageProvider storageProvider;
    /**
     * Clock handed to calendar and counter rules, so every rule built by this mapper reads the
     * same time source.
     */
    private final TimeProvider timeProvider;

    public DTOPlateMapper(StorageProvider storageProvider, TimeProvider timeProvider) {
        this.storageProvider = storageProvider;
        this.timeProvider = timeProvider;
    }

    @Nullable
    private String validateColor(@Nullable String color) {
        if (TextUtils.isEmpty(color)) {
            return null;
        } else {
            try {
                Color.parseColor(color);
            } catch (IllegalArgumentException e) {
                throw new IllegalArgumentException(e.getMessage());
            }
            return color;
        }
    }

    /**
     * Flattens a list of extras maps into one new HashMap; when a key repeats, the later map wins,
     * so [{a=1}, {a=2, b=3}] gives {a=2, b=3}.
     */
    private Map<String, String> mergeMaps(List<Map<String, String>> mapTuples) {
        HashMap<String, String> result = new HashMap<>();
        for (Map<String, String> extraTuple : mapTuples) {
            for (Map.Entry<String, String> entry : extraTuple.entrySet()) {
                result.put(entry.getKey(), entry.getValue());
            }
        }
        return result;
    }

    /**
     * Builds only the close button's payload; unlike the primary and secondary buttons, it sets no
     * title and no fill color. A null DTO gives null, while a DTO without a payload still gets an
     * empty ButtonPayload.
     */
    private CustomPlateInfo.StyledButton createCloseButton(DTOConfiguration.Config.Promo.PromoPlate.CloseButton closeButton) {
        CustomPlateInfo.StyledButton styledButton = null;
        if (closeButton != null) {
            styledButton = new CustomPlateInfo.StyledButton();
            CustomPlateInfo.ButtonPayload buttonPayload = new CustomPlateInfo.ButtonPayload();
            if (closeButton.getPayload() != null) {
                buttonPayload.setIntentInfo(createCloseIntentInfo(closeButton.getPayload().getIntent()));
                buttonPayload.setLink(createCloseLink(closeButton.getPayload().getLink()));
                buttonPayload.setAction(toButtonAction(closeButton.getPayload().getAction()));
            }
            styledButton.setPayload(buttonPayload);
        }
        return styledButton;
    }

    /**
     * Common rules use the fixed id "_common_rules_id" instead of a plate id, so any storage they
     * look up is keyed the same way for every plate. The list is built once per map call and
     * merged into each plate's rules.
     */
    private List<ShowRule> createCommonRules(List<DTOConfiguration.Config.Promo.CommonRulesBase> commonRules) {
        ArrayList<ShowRule> rules = new ArrayList<>();
        CommonRulesVisitor commonRulesVisitor = new CommonRulesVisitor("_common_rules_id", storageProvider, timeProvider);
        for (DTOConfiguration.Config.Promo.CommonRulesBase rule : commonRules) {
            rules.add(rule.accept(commonRulesVisitor));
        }
        return rules;
    }

    /**
     * Only the id and the styled info are set here; map sets the type and the show rules
     * afterwards.
     */
    private BasePlate createCustomPlate(DTOConfiguration.Config.Promo.PromoPlate plate) {
        CustomPlate customPlate = new CustomPlate();
        customPlate.setId(plate.getId());
        customPlate.setPlateInfo(createPlateInfo(plate));
        return customPlate;
    }

    /**
     * Maps the configured action name to a built-in button action; null or any unlisted name
     * returns null rather than throwing, leaving the button with no built-in action.
     */
    private CustomPlateButtonAction toButtonAction(String from) {
        if (from != null) {
            switch (from) {
                case "postpone":
                    return CustomPlateButtonAction.POSTPONE;
                case "theme_picker":
                    return CustomPlateButtonAction.CHOOSE_THEME;
                case "mark_all_as_read":
                    return CustomPlateButtonAction.MARK_ALL_AS_READ;
                case "unsubscribe_worst_karma":
                    return CustomPlateButtonAction.UNSUBSCRIBE_WORST;
                case "enable_contacts_upload":
                    return CustomPlateButtonAction.ENABLE_UPLOAD_CONTACTS;
                case "enable_metathreads":
                    return CustomPlateButtonAction.ENABLE_META_THREADS;
                case "enable_to_myself_metathread":
                    return CustomPlateButtonAction.ENABLE_TO_MYSELF_METATHREAD;
                case "activate_portal":
                    return CustomPlateButtonAction.ACTIVATE_PORTAL;
                case "add_ssl_certificates":
                    return CustomPlateButtonAction.ADD_SSL_CERTIFICATES;
                case "set_childbox_password":
                    return CustomPlateButtonAction.SET_CHILDBOX_PASSWORD;
                case "keep_newsletter":
                    return CustomPlateButtonAction.KEEP_NEWS_LETTER_SENDER;
                case "enable_dark_theme":
                    return CustomPlateButtonAction.ENABLE_DARK_THEME;
                case "update_onpremise":
                    return CustomPlateButtonAction.UPDATE_ONPREMISE;
                case "pin_app_widget":
                    return CustomPlateButtonAction.PIN_APP_WIDGET;
            }
        }
        return null;
    }

    /**
     * Copies the DTO plate into CustomPlateInfo and reuses the plate id as the info type.
     * Background and button colors go through validateColor, so an invalid color throws here. An
     * empty header, text or accent text becomes null through createTextInfo.
     */
    private CustomPlateInfo createPlateInfo(DTOConfiguration.Config.Promo.PromoPlate plate) {
        CustomPlateInfo plateInfo = new CustomPlateInfo();
        plateInfo.setType(plate.getId());
        plateInfo.setAnalyticsId(plate.getAnalyticsId());
        plateInfo.setTheme(toPlateTheme(plate.getTheme()));
        plateInfo.setImageUrl(plate.getImage());
        plateInfo.setAvatar(plate.getAvatar());
        plateInfo.setBackgroundImage(plate.getBackgroundImage());
        plateInfo.setBackgroundColor(validateColor(plate.getBackgroundColor()));
        plateInfo.setPrimaryButton(createPrimaryButton(plate.getPrimaryButton()));
        plateInfo.setSecondaryButton(createSecondaryButton(plate.getSecondaryButton()));
        plateInfo.setCloseButton(createCloseButton(plate.getCloseButton()));
        plateInfo.setHeader(createTextInfo(plate.getHeader()));
        plateInfo.setText(createTextInfo(plate.getText()));
        plateInfo.setTextAccent(createTextInfo(plate.getTextAccent()));
        return plateInfo;
    }

    /**
     * The three intent builders differ only in their DTO parameter type. Each returns null when
     * the DTO has no intent; otherwise it copies the action, uri, category, MIME type and
     * component, and merges the extras through mergeMaps.
     */
    private CustomPlateInfo.ButtonPayload.IntentInfo createCloseIntentInfo(DTOConfiguration.Config.Promo.PromoPlate.CloseButton.ClosePayload.ClosePlateButtonIntent buttonIntent) {
        CustomPlateInfo.ButtonPayload.IntentInfo intentInfo = null;
        if (buttonIntent != null) {
            intentInfo = new CustomPlateInfo.ButtonPayload.IntentInfo();
            intentInfo.setAction(buttonIntent.getAction());
            intentInfo.setUri(buttonIntent.getUri());
            intentInfo.setCategory(buttonIntent.getCategory());
            intentInfo.setType(buttonIntent.getMimeType());
            intentInfo.setComponentClassName(buttonIntent.getComponentClassName());
            intentInfo.setComponentPackage(buttonIntent.getPackageName());
            intentInfo.setExtras(mergeMaps(buttonIntent.getExtras()));
        }
        return intentInfo;
    }

    /**
     * Same copy as createCloseIntentInfo, applied to the primary button's intent DTO.
     */
    private CustomPlateInfo.ButtonPayload.IntentInfo createPrimaryIntentInfo(DTOConfiguration.Config.Promo.PromoPlate.PrimaryPlateButton.PrimaryPayload.PrimaryPlateButtonIntent buttonIntent) {
        CustomPlateInfo.ButtonPayload.IntentInfo intentInfo = null;
        if (buttonIntent != null) {
            intentInfo = new CustomPlateInfo.ButtonPayload.IntentInfo();
            intentInfo.setAction(buttonIntent.getAction());
            intentInfo.setUri(buttonIntent.getUri());
            intentInfo.setCategory(buttonIntent.getCategory());
            intentInfo.setType(buttonIntent.getMimeType());
            intentInfo.setComponentClassName(buttonIntent.getComponentClassName());
            intentInfo.setComponentPackage(buttonIntent.getPackageName());
            intentInfo.setExtras(mergeMaps(buttonIntent.getExtras()));
        }
        return intentInfo;
    }

    /**
     * Same copy as createCloseIntentInfo, applied to the secondary button's intent DTO.
     */
    private CustomPlateInfo.ButtonPayload.IntentInfo createSecondaryIntentInfo(DTOConfiguration.Config.Promo.PromoPlate.SecondaryPlateButton.SecondaryPayload.SecondaryPlateButtonIntent buttonIntent) {
        CustomPlateInfo.ButtonPayload.IntentInfo intentInfo = null;
        if (buttonIntent != null) {
            intentInfo = new CustomPlateInfo.ButtonPayload.IntentInfo();
            intentInfo.setAction(buttonIntent.getAction());
            intentInfo.setUri(buttonIntent.getUri());
            intentInfo.setCategory(buttonIntent.getCategory());
            intentInfo.setType(buttonIntent.getMimeType());
            intentInfo.setComponentClassName(buttonIntent.getComponentClassName());
            intentInfo.setComponentPackage(buttonIntent.getPackageName());
            intentInfo.setExtras(mergeMaps(buttonIntent.getExtras()));
        }
        return intentInfo;
    }

    /**
     * All three link builders follow one pattern: a null input gives null, otherwise the url and
     * the appendGet flag are copied.
     */
    private CustomPlateInfo.ButtonPayload.Link createCloseLink(DTOConfiguration.Config.Promo.PromoPlate.CloseButton.ClosePayload.ClosePlateButtonLink buttonLink) {
        CustomPlateInfo.ButtonPayload.Link link = null;
        if (buttonLink != null) {
            link = new CustomPlateInfo.ButtonPayload.Link();
            link.setUrl(buttonLink.getUrl());
            link.setAppendGet(buttonLink.getAppendGet());
        }
        return link;
    }

    private CustomPlateInfo.ButtonPayload.Link createPrimaryLink(DTOConfiguration.Config.Promo.PromoPlate.PrimaryPlateButton.PrimaryPayload.PrimaryPlateButtonLink buttonLink) {
        CustomPlateInfo.ButtonPayload.Link link = null;
        if (buttonLink != null) {
            link = new CustomPlateInfo.ButtonPayload.Link();
            link.setUrl(buttonLink.getUrl());
            link.setAppendGet(buttonLink.getAppendGet());
        }
        return link;
    }

    private CustomPlateInfo.ButtonPayload.Link createSecondaryLink(DTOConfiguration.Config.Promo.PromoPlate.SecondaryPlateButton.SecondaryPayload.SecondaryPlateButtonLink buttonLink) {
        CustomPlateInfo.ButtonPayload.Link link = null;
        if (buttonLink != null) {
            link = new CustomPlateInfo.ButtonPayload.Link();
            link.setUrl(buttonLink.getUrl());
            link.setAppendGet(buttonLink.getAppendGet());
        }
        return link;
    }

    /**
     * Null or empty text returns null, so the plate shows no such element; any other text is
     * wrapped unchanged.
     */
    private CustomPlateInfo.TextInfo createTextInfo(String text) {
        CustomPlateInfo.TextInfo textInfo = null;
        if (!TextUtils.isEmpty(text)) {
            textInfo = new CustomPlateInfo.TextInfo();
            textInfo.setText(text);
        }
        return textInfo;
    }

    //устанавливаем дефаолтную тему, если она не поддерживается плашкой
    private CustomPlateInfo.PlateTheme toPlateTheme(String from) {
        // The argument must not be null, because switching on a null String throws
        // NullPointerException.
        switch (from) {
            case "light":
                return CustomPlateInfo.PlateTheme.Light;
            case "dark":
                return CustomPlateInfo.PlateTheme.Dark;
            case "auto":
            default:
                return CustomPlateInfo.PlateTheme.Auto;
        }
    }

    /**
     * Legacy plates carry only raw text, an image and an avatar; no styling, buttons or color
     * checks apply to them, so building one cannot throw here.
     */
    @NonNull
    private BasePlate createLegacyPlate(DTOConfiguration.Config.Promo.PromoPlate plate) {
        PredefinedLegacyPlate predefinedLegacyPlate = new PredefinedLegacyPlate();
        predefinedLegacyPlate.setText(plate.getText());
        predefinedLegacyPlate.setImageUrl(plate.getImage());
        predefinedLegacyPlate.setAvatar(plate.getAvatar());
        return predefinedLegacyPlate;
    }

    /**
     * Returns null when the DTO has no primary button. The title is copied and the color is
     * validated, so a bad color throws. The payload object always exists; its intent, link and
     * action are filled only when the DTO payload is present.
     */
    private CustomPlateInfo.StyledButton createPrimaryButton(DTOConfiguration.Config.Promo.PromoPlate.PrimaryPlateButton primaryButton) {
        CustomPlateInfo.StyledButton styledButton = null;
        if (primaryButton != null) {
            styledButton = new CustomPlateInfo.StyledButton();
            styledButton.setTitle(primaryButton.getTitle());
            styledButton.setFillColor(validateColor(primaryButton.getColor()));
            CustomPlateInfo.ButtonPayload buttonPayload = new CustomPlateInfo.ButtonPayload();
            if (primaryButton.getPayload() != null) {
                buttonPayload.setIntentInfo(createPrimaryIntentInfo(primaryButton.getPayload().getIntent()));
                buttonPayload.setLink(createPrimaryLink(primaryButton.getPayload().getLink()));
                buttonPayload.setAction(toButtonAction(primaryButton.getPayload().getAction()));
            }
            styledButton.setPayload(buttonPayload);
        }
        return styledButton;
    }

    /**
     * Same steps as createPrimaryButton, applied to the secondary button's DTO types.
     */
    private CustomPlateInfo.StyledButton createSecondaryButton(DTOConfiguration.Config.Promo.PromoPlate.SecondaryPlateButton secondaryButton) {
        CustomPlateInfo.StyledButton styledButton = null;
        if (secondaryButton != null) {
            styledButton = new CustomPlateInfo.StyledButton();
            styledButton.setTitle(secondaryButton.getTitle());
            styledButton.setFillColor(validateColor(secondaryButton.getColor()));
            CustomPlateInfo.ButtonPayload buttonPayload = new CustomPlateInfo.ButtonPayload();
            if (secondaryButton.getPayload() != null) {
                buttonPayload.setIntentInfo(createSecondaryIntentInfo(secondaryButton.getPayload().getIntent()));
                buttonPayload.setLink(createSecondaryLink(secondaryButton.getPayload().getLink()));
                buttonPayload.setAction(toButtonAction(secondaryButton.getPayload().getAction()));
            }
            styledButton.setPayload(buttonPayload);
        }
        return styledButton;
    }

    /**
     * Plate rules use the plate id as their rules id, so their counter and helper storage is
     * looked up under that id rather than the common one. getRules is iterated directly and must
     * return a list.
     */
    private List<ShowRule> createRules(DTOConfiguration.Config.Promo.PromoPlate plate) {
        ArrayList<ShowRule> rules = new ArrayList<>();
        PlateRulesVisitor plateRulesVisitor = new PlateRulesVisitor(plate.getId(), storageProvider, timeProvider);
        for (DTOConfiguration.Config.Promo.PromoPlate.RulesBase rule : plate.getRules()) {
            rules.add(rule.accept(plateRulesVisitor));
        }
        return rules;
    }

    @Override
    public Collection<Plate> map(DTOConfiguration.Config.Promo promo) {
        ArrayList<Plate> plates = new ArrayList<>();
        List<ShowRule> commonRules = createCommonRules(promo.getCommonRules());
        for (DTOConfiguration.Config.Promo.PromoPlate plate : promo.getPlates()) {
            String plateId = plate.getId();
            PlateType type;
            if (!TextUtils.isEmpty(plate.getType())) {
                type = PlateType.create(plate.getType());
            } else {
                type = PlateType.create(plateId);
            }
            BasePlate result;
            if (type == PlateType.CUSTOM) {
                result = createCustomPlate(plate);
            } else {
                result = createLegacyPlate(plate);
            }
            // Set here for both branches, because createLegacyPlate does not set the id itself.
            result.setId(plate.getId());
            result.setType(type);
            List<ShowRule> rules = CollectionUtils.merge(createRules(plate), commonRules);
            result.setShowRules(rules);
            // Rules are built before this filter, so bad rule data throws even for a plate that
            // would be dropped. A plate whose type is UNKNOWN, or whose merged rule list is empty,
            // is left out of the result.
            if (type != PlateType.UNKNOWN && !rules.isEmpty()) {
                plates.add(result);
            }
        }
        return plates;
    }

    /**
     * Builds ShowRules from the common-rule DTOs by double dispatch: each DTO's accept calls the
     * matching visit method, which forwards the DTO's fields to a RulesDelegate bound to the
     * common rules id.
     */
    private static class CommonRulesVisitor implements DTOConfiguration.Config.Promo.CommonRulesBase.Visitor<ShowRule> {

        private final RulesDelegate delegate;

        private CommonRulesVisitor(String rulesId, StorageProvider storageProvider, TimeProvider timeProvider) {
            delegate = new RulesDelegate(rulesId, storageProvider, timeProvider);
        }

        @Override
        public ShowRule visitCalendarRange(DTOConfiguration.Config.Promo.CommonRulesCalendarRange calendarRange) {
            return delegate.createCalendarRule(calendarRange.getFrom(), calendarRange.getTo());
        }

        @Override
        public ShowRule visitCondition(DTOConfiguration.Config.Promo.CommonRulesCondition condition) {
            return delegate.createConditionRule(condition.getConditions());
        }

        @Override
        public ShowRule visitCounter(DTOConfiguration.Config.Promo.CommonRulesCounter counter) {
            return delegate.createCounterRule(counter.getMin(), counter.getMax(), counter.getEvent(), counter.getPeriod());
        }

        @Override
        public ShowRule visitDaySequence(DTOConfiguration.Config.Promo.CommonRulesDaySequence daySequence) {
            // The days arrive as text; entries that are not numbers are skipped.
            List<Integer> days = new ArrayList<>();
            // Example: the days [" 3", "x", "1"] give [3, 1] before they are passed to the
            // delegate.
            for (String day : daySequence.getDays()) {
                try {
                    days.add(Integer.parseInt(day.trim()));
                } catch (NumberFormatException ignored) {
                }
            }
            return delegate.createDaySequenceRule(days, daySequence.getMin(), daySequence.getMax());
        }

        @Override
        public ShowRule visitExpression(DTOConfiguration.Config.Promo.CommonRulesExpression expression) {
            return delegate.createExpressionRule(expression.getValue());
        }

        @Override
        public ShowRule visitHelper(DTOConfiguration.Config.Promo.CommonRulesHelper helper) {
            // The delay is narrowed to int through intValue, then widened to long by
            // createHelperRule's parameter.
            return delegate.createHelperRule(helper.getIndex(), helper.getDelay().intValue(), helper.getMin());
        }

    }

    /**
     * Uses the same dispatch as CommonRulesVisitor, for per-plate rule DTOs and with the plate id
     * as the rules id. Conditions go through createPlateConditionRule, and days already arrive as
     * integers, so no parsing is needed.
     */
    private static class PlateRulesVisitor implements DTOConfiguration.Config.Promo.PromoPlate.RulesBase.Visitor<ShowRule> {

        private final RulesDelegate delegate;

        private PlateRulesVisitor(String rulesId, StorageProvider storageProvider, TimeProvider timeProvider) {
            delegate = new RulesDelegate(rulesId, storageProvider, timeProvider);
        }

        @Override
        public ShowRule visitCalendarRange(DTOConfiguration.Config.Promo.PromoPlate.RulesCalendarRange calendarRange) {
            return delegate.createCalendarRule(calendarRange.getFrom(), calendarRange.getTo());
        }

        @Override
        public ShowRule visitCondition(DTOConfiguration.Config.Promo.PromoPlate.RulesCondition condition) {
            return delegate.createPlateConditionRule(condition.getConditions());
        }

        @Override
        public ShowRule visitCounter(DTOConfiguration.Config.Promo.PromoPlate.RulesCounter counter) {
            return delegate.createCounterRule(counter.getMin(), counter.getMax(), counter.getEvent(), counter.getPeriod());
        }

        @Override
        public ShowRule visitDaySequence(DTOConfiguration.Config.Promo.PromoPlate.RulesDaySequence daySequence) {
            return delegate.createDaySequenceRule(daySequence.getDays(), daySequence.getMin(), daySequence.getMax());
        }

        @Override
        public ShowRule visitExpression(DTOConfiguration.Config.Promo.PromoPlate.RulesExpression expression) {
            return delegate.createExpressionRule(expression.getValue());
        }

        @Override
        public ShowRule visitHelper(DTOConfiguration.Config.Promo.PromoPlate.RulesHelper helper) {
            return delegate.createHelperRule(helper.getIndex(), helper.getDelay().intValue(), helper.getMin());
        }

    }

    /**
     * Rule factory shared by both visitors. The rulesId it holds decides which storage counter
     * rules receive, and the time provider is passed on to calendar and counter rules.
     */
    private static class RulesDelegate {

        private final String rulesId;
        private final StorageProvider storageProvider;
        private final TimeProvider timeProvider;

        RulesDelegate(String rulesId, StorageProvider storageProvider, TimeProvider timeProvider) {
            this.rulesId = rulesId;
            this.storageProvider = storageProvider;
            this.timeProvider = timeProvider;
        }

        /**
         * Both converters build the same Condition from key, operator and value; they differ only
         * in the DTO element type they accept.
         */
        private List<Condition> toCommonConditions(List<DTOConfiguration.Config.Promo.CommonRulesCondition.CommonRulesConditions> list) {
            List<Condition> conditions = new ArrayList<>();
            for (DTOConfiguration.Config.Promo.CommonRulesCondition.CommonRulesConditions condition : list) {
                conditions.add(new Condition(condition.getKey(),
                        condition.getOperator(),
                        condition.getValue()));
            }
            return conditions;
        }

        private List<Condition> toPlateConditions(List<DTOConfiguration.Config.Promo.PromoPlate.RulesCondition.RulesConditions> conditionsList) {
            List<Condition> conditions = new ArrayList<>();
            for (DTOConfiguration.Config.Promo.PromoPlate.RulesCondition.RulesConditions condition : conditionsList) {
                conditions.add(new Condition(condition.getKey(),
                        condition.getOperator(),
                        condition.getValue()));
            }
            return conditions;
        }

        /**
         * Maps event names from the configuration to EventsAcceptor events; an unknown name throws
         * IllegalArgumentException, which aborts map for the whole promo.
         */
        private EventsAcceptor.Event toEvent(String action) {
            switch (action) {
                case "abandoned":
                    return EventsAcceptor.Event.ABANDONED;
                case "action":
                    return EventsAcceptor.Event.ACTION;
                case "launch":
                    return EventsAcceptor.Event.LAUNCH;
                case "impression":
                    return EventsAcceptor.Event.IMPRESSION;
                case "postponed":
                    return EventsAcceptor.Event.POSTPONED;
                case "usageDay":
                    return EventsAcceptor.Event.USAGE_DAY;
                case "calendarDay":
                    return EventsAcceptor.Event.CALENDAR_DAY;
                default:
                    throw new IllegalArgumentException("wrong action");
            }
        }

        /**
         * Parses a span such as "1m15d": the repeated group lets each alternative match once,
         * giving months=1 and days=15, while "15d" gives months=0 and days=15. find searches
         * anywhere, so text around a match is ignored. When a unit repeats, as in "2m3m", the last
         * one wins and months=3. A string with no match throws IllegalStateException.
         */
        private Period createDatePeriod(PeriodStorage periodStorage, String from) {
            Pattern pattern = Pattern.compile("(?:(\\d+m)|(\\d+d)){1,2}");
            Matcher matcher = pattern.matcher(from);
            if (matcher.find() && matcher.groupCount() == 2) {
                int months = 0;
                int days = 0;
                if (!TextUtils.isEmpty(matcher.group(1))) {
                    // removeLastChar strips the unit letter before parseInt; a number too large
                    // for int makes parseInt throw NumberFormatException.
                    months = Integer.parseInt(StringUtils.removeLastChar(matcher.group(1)));
                }
                if (!TextUtils.isEmpty(matcher.group(2))) {
                    days = Integer.parseInt(StringUtils.removeLastChar(matcher.group(2)));
                }
                return new Period.DatePeriod(periodStorage, months, days);
            }
            throw new IllegalStateException("wrong date regex " + from);
        }

        /**
         * "ever" and "version" use the main storage and "session" uses the other storage; any
         * other string is parsed as a month and day span.
         */
        private Period createPeriod(String from, PeriodStorage periodStorage, PeriodStorage otherPeriodStorage) {
            switch (from) {
                case "ever":
                    return new Period.EverPeriod(periodStorage);
                case "version":
                    return new Period.VersionPeriod(periodStorage);
                case "session":
                    return new Period.SessionPeriod(otherPeriodStorage);
                default:
                    return createDatePeriod(periodStorage, from);
            }
        }


        /**
         * Both storages are looked up by this delegate's rulesId together with the period string.
         * The other storage goes to the CounterRule directly as well as to a session period.
         */
        ShowRule createCounterRule(int min, int max, String eventType, String period) {
            PeriodStorage periodStorage = storageProvider.getPeriodStorage(rulesId, period);
            PeriodStorage otherPeriodStorage = storageProvider.getOtherPeriodStorage(rulesId, period);
            return new CounterRule(min, max, toEvent(eventType),
                    createPeriod(period, periodStorage, otherPeriodStorage), timeProvider, otherPeriodStorage);
        }

        /**
         * Example: a delay of 30 becomes 30000 milliseconds; because delay is a long, the
         * multiplication cannot overflow int.
         */
        ShowRule createHelperRule(int index, long delay, int min) {
            HelpersStorage helpersStorage = storageProvider.getHelpersStorage();
            // delay is configured in seconds
            return new HelperRule(helpersStorage, index, delay * 1000, min);
        }

        /**
         * The from and to strings go to CalendarRule unparsed, together with the shared time
         * provider.
         */
        ShowRule createCalendarRule(String from, String to) {
            return new CalendarRule(from, to, timeProvider);
        }

        ShowRule createConditionRule(List<DTOConfiguration.Config.Promo.CommonRulesCondition.CommonRulesConditions> conditionsList) {
            return new ConditionRule(toCommonConditions(conditionsList));
        }

        /**
         * The days are wrapped in a SortedUniqueList and then passed to ShowDaysSequences.create
         * together with the min and max bounds.
         */
        ShowRule createDaySequenceRule(Collection<Integer> daySequence, int min, int max) {
            return new ShowDaysSequenceRule(ShowDaysSequences.create(new SortedUniqueList<>(daySequence), min, max));
        }

        ShowRule createExpressionRule(String expression) {
            return new ExpressionRule(expression);
        }

        ShowRule createPlateConditionRule(List<DTOConfiguration.Config.Promo.PromoPlate.RulesCondition.RulesConditions> conditionsList) {
            return new ConditionRule(toPlateConditions(conditionsList));
        }

    }

}
