/*
 * Keeps in memory the string and drawable values loaded for each resource key, each tagged with
 * the language, country, orientation or screen size it applies to, and picks the one that best
 * fits an Android Configuration. findString and getDrawableName store into one EntryWrapper per
 * prefixed key, recording each variant's combo hash and the entry's weight. findStringForConfig
 * and getResourceString later walk those hashes in list order and probe the map with a combo that
 * reuses each stored hash. The probe's comparison strategy, not plain field equality, then decides
 * the match. Lookups find only keys built with stringKey or drawableKey.
 */
package ru.pelraro.data.cache;

import android.content.res.Configuration;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

import ru.pelraro.logic.content.DrawableResEntry;
import ru.pelraro.logic.content.StringResEntry;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.utils.datastructures.SortedList;

@LogConfig(logTag = "ResourceMemcacheImpl", logLevel = Level.D)
public class ResourceMemcacheImpl implements ResourceMemcache {

	private static final Log log = Log.getLog(ResourceMemcacheImpl.class);
	/**
	 * Prefixes are a fixed package-style name followed by ":string/" or ":drawable/"; stringKey
	 * and drawableKey prepend them.
	 */
	private static final String stringPrefix = String.format("%s:string/", "com.fly.app.mail");
	private static final String drawablePrefix = String.format("%s:drawable/", "com.fly.app.mail");

	/**
	 * Maps a prefixed string key to its stored variants; filled by findString, read by
	 * findStringForConfig, and left untouched by reset.
	 */
	private final Map<String, EntryWrapper> stringEntries = new ConcurrentHashMap<>();
	private final ConcurrentHashMap<Locale, ConcurrentHashMap<String, String>> localizedStrings = new ConcurrentHashMap<>();
	/**
	 * Maps a prefixed drawable key to its variants per screen size; filled by getDrawableName,
	 * read by getResourceString.
	 */
	private final Map<String, EntryWrapper> drawableEntries = new ConcurrentHashMap<>();

	@Inject
	public ResourceMemcacheImpl() {
	}

	/**
	 * Probes with a combo that sets only the current screen-size name and carries the stored hash,
	 * so the map searches that variant's bucket. DEFAULT_EQUALS then also requires lang,
	 * orientation, country, width and height to be empty on the stored variant. The flags argument
	 * rides along, but the Default strategy does not read it.
	 */
	@Nullable
	private String findDefaultValue(final int code, final Map<UniqueCombo, String> combosToValues, final Configuration configuration, final PrimitiveEqualsOperationsResult primitiveEqualsOperationsResult) {

		final UniqueCombo key = new UniqueCombo(code, UniqueCombo.ComparableStrategyType.DEFAULT_EQUALS, null, null, null, null, null, getScreenSizeName(configuration), primitiveEqualsOperationsResult);
		return combosToValues.get(key);
	}

	/**
	 * Probes the variant stored under the given hash with a NATIVE combo built from the current
	 * locale and orientation. UniqueCombo.equals routes NATIVE against a stored DEFAULT_EQUALS
	 * combo to NativeRes, which uses the matchFlags result to decide whether a variant lacking
	 * language, country or orientation may stand in. Returns null when that variant does not fit.
	 */
	@Nullable
	private String findNativeValue(final int code, final Map<UniqueCombo, String> combosToValues, final Configuration configuration, final PrimitiveEqualsOperationsResult primitiveEqualsOperationsResult) {

		final Locale locale = getLocale(configuration);
		final String language = locale.getLanguage();
		final String countryCode = locale.getCountry();
		final String orientation = getOrientationName(configuration);

		final UniqueCombo key = new UniqueCombo(code, UniqueCombo.ComparableStrategyType.NATIVE, language, countryCode, orientation, null, null, null, primitiveEqualsOperationsResult);
		return combosToValues.get(key);
	}

	@Nullable
	private static String getOrientationName(Configuration configuration) {
		// Maps the orientation to the names Orientation.create accepts; any other value, such as
		// undefined, gives null, so the probe carries no orientation.
		if (configuration.orientation == Orientation.PORT.mOrientationInt) {
			return Orientation.PORT.mOrientation;
		} else if (configuration.orientation == Orientation.LAND.mOrientationInt) {
			return Orientation.LAND.mOrientation;
		}
		return null;
	}

	/**
	 * Keeps only the size bits of screenLayout: for example 0x13 (long-no plus large) masks to
	 * 0x03, which gives "large". A size outside the four known constants, including undefined,
	 * gives null.
	 */
	public static String getScreenSizeName(final Configuration configuration) {
		return ScreenSizeType.getNameForScreenSizeType(configuration.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK);
	}

	/**
	 * findStringForConfig does not add this prefix itself, so the key it is given must be built
	 * here.
	 */
	public static String stringKey(String key) {
		return stringPrefix + key;
	}

	/**
	 * getResourceString looks keys up as given, so they must be built here.
	 */
	public static String drawableKey(String key) {
		return drawablePrefix + key;
	}


	/**
	 * Computes the flags once over every variant, then tries variants in hashes order; the first
	 * one NativeRes accepts wins. Example: variants with no language and with lang "ru", device
	 * locale ru_RU. hasLang is true, so the neutral variant is refused and the "ru" value is
	 * returned. With en_US, hasLang is false, the "ru" variant fails the language check, and the
	 * neutral value is returned.
	 */
	@Nullable
	@Override
	public String findStringForConfig(final String key, final Configuration configuration) {
		final EntryWrapper value = stringEntries.get(key);
		if (value == null) {
			return null;
		}

		// A read-only view over the wrapper's list, not a copy.
		final List<Hash> hashes = Collections.unmodifiableList(value.hashes);

		String result = null;
		final PrimitiveEqualsOperationsResult primitiveEqualsOperationsResult = matchFlags(hashes, value.combosToValues, configuration);
		for (int i = 0; i < hashes.size(); ++i) {
			result = findNativeValue(hashes.get(i).hashValue, value.combosToValues, configuration, primitiveEqualsOperationsResult);
			if (result != null) {
				break;
			}
		}

		return result;
	}

	private Locale getLocale(final Configuration configuration) {

		// API 24 and above expose a LocaleList, of which only the first locale is used; older
		// releases have just the single locale field.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			final LocaleList locales = configuration.getLocales();
			return locales.get(0);
		} else {
			return configuration.locale;
		}
	}

	/**
	 * Works out, across all variants, whether any has the device language, any has language and
	 * country together, and any has all three with orientation. Each probe reuses a stored hash to
	 * land on that variant, and ConcurrentHashMap compares with the probe's equals. The
	 * single-field strategy therefore checks only its own field, which must be non-empty on both
	 * sides. The conditions must hold on one variant: a "ru" variant plus a separate country-only
	 * variant leaves hasCountry false.
	 */
	private PrimitiveEqualsOperationsResult matchFlags(final List<Hash> hashes,
													   final Map<UniqueCombo, String> combosToValues,

													   final Configuration configuration) {
		final Locale locale = getLocale(configuration);
		final String language = locale.getLanguage();
		final String countryCode = locale.getCountry();
		final String orientation = getOrientationName(configuration);

		boolean hasLocaleAppropriateResource = false;
		boolean hasLangCountryAppropriateResource = false;
		boolean hasLangCountryOrientAppropriateResource = false;

		for (final Hash aStringEntries : hashes) {

			final UniqueCombo langUniqueCombo = new UniqueCombo(aStringEntries.hashValue, UniqueCombo.ComparableStrategyType.LOCALE_EQUALS, language, countryCode, orientation, null, null, null, null);
			final boolean localeParamExist = combosToValues.containsKey(langUniqueCombo);
			hasLocaleAppropriateResource |= localeParamExist;

			final UniqueCombo countryUniqueCombo = new UniqueCombo(aStringEntries.hashValue, UniqueCombo.ComparableStrategyType.COUNTRY_EQUALS, language, countryCode, orientation, null, null, null, null);
			final boolean countryParamExist = combosToValues.containsKey(countryUniqueCombo);
			hasLangCountryAppropriateResource |= localeParamExist && countryParamExist;

			final UniqueCombo orientUniqueCombo = new UniqueCombo(aStringEntries.hashValue, UniqueCombo.ComparableStrategyType.ORIENT_EQUALS, language, countryCode, orientation, null, null, null, null);
			final boolean orientParamExist = combosToValues.containsKey(orientUniqueCombo);
			hasLangCountryOrientAppropriateResource |= localeParamExist && countryParamExist && orientParamExist;

		}

		// No width or height estimate is made here; both are passed on as null.
		final Integer approximedWidth = null;
		final Integer approximedHeight = null;

		return new PrimitiveEqualsOperationsResult(hasLocaleAppropriateResource, hasLangCountryAppropriateResource, hasLangCountryOrientAppropriateResource, approximedWidth, approximedHeight);
	}

	/**
	 * Stores a drawable URL under its prefixed key, tagged only with its screen-size type, and
	 * records its hash and the entry's weight for getResourceString. Returns the URL previously
	 * held by a combo with the same fields, or null.
	 */
	@Override
	public String getDrawableName(final DrawableResEntry drawableResEntry) {

		final String key = drawableResEntry.getKey();
		final String drawableUrl = drawableResEntry.getDrawableUrl();
		final String screenSizeType = drawableResEntry.getScreenSizeType();
		final String entryKey = drawableKey(key);
		EntryWrapper entryWrapper = drawableEntries.get(entryKey);
		if (entryWrapper == null) {
			entryWrapper = new EntryWrapper();
			drawableEntries.put(entryKey, entryWrapper);
		}

		// Code -1 makes hashCode derive from the fields, so variants with equal fields share one
		// hash and one bucket.
		final UniqueCombo uniqueCombo1 = new UniqueCombo(-1, UniqueCombo.ComparableStrategyType.DEFAULT_EQUALS, null, null, null, null, null, screenSizeType, null);
		final String result = entryWrapper.putValue(uniqueCombo1, drawableUrl);
		entryWrapper.addHash(drawableResEntry, uniqueCombo1.hashCode());

		return result;
	}

	/**
	 * Stores rather than looks up: files the value under the prefixed key with its language,
	 * country and orientation, and records the combo hash with the entry's weight. Returns the
	 * value previously held by a combo with the same fields, or null.
	 */
	@Override
	public String findString(final StringResEntry stringizedStringEntry) {
		final String key = stringizedStringEntry.getKey();
		final String value = stringizedStringEntry.getValue();
		final String lang = stringizedStringEntry.getLang();
		final String country = stringizedStringEntry.getCountry();
		final String orientation = stringizedStringEntry.getOrientation();

		final String entryKey = stringKey(key);
		EntryWrapper entryWrapper = stringEntries.get(entryKey);
		if (entryWrapper == null) {
			entryWrapper = new EntryWrapper();
			stringEntries.put(entryKey, entryWrapper);
		}

		UniqueCombo uniqueCombo = new UniqueCombo(-1, UniqueCombo.ComparableStrategyType.DEFAULT_EQUALS, lang, country, orientation, null, null, null, null);
		final String result = entryWrapper.putValue(uniqueCombo, value);
		entryWrapper.addHash(stringizedStringEntry, uniqueCombo.hashCode());
		return result;
	}


	/**
	 * Only drawables and localizedStrings are cleared; strings stored through findString remain in
	 * stringEntries.
	 */
	@Override
	public void reset() {
		drawableEntries.clear();
		localizedStrings.clear();
	}

	/**
	 * Tries drawable variants in hashes order; the first whose screen-size type equals the
	 * device's wins. Example: with variants "normal" and "large" on a normal-size screen, the
	 * "normal" URL is returned. A variant stored without a size matches only when the device size
	 * has no known name.
	 */
	@Nullable
	@Override
	public String getResourceString(@DrawableRes final String key, final Configuration configuration) {
		final EntryWrapper value = drawableEntries.get(key);
		if (value == null) {
			return null;
		}

		final List<Hash> hashes = Collections.unmodifiableList(value.hashes);
		String result = null;
		final PrimitiveEqualsOperationsResult primitiveEqualsOperationsResult = matchFlags(hashes, value.combosToValues, configuration);
		for (int i = 0; i < hashes.size(); ++i) {
			result = findDefaultValue(hashes.get(i).hashValue, value.combosToValues, configuration, primitiveEqualsOperationsResult);
			if (result != null) {
				break;
			}
		}

		return result;
	}


	/**
	 * Two caches are equal when all three maps hold equal contents. EntryWrapper does not override
	 * equals, so wrappers compare by identity.
	 */
	@Override
	public boolean equals(final Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}

		final ResourceMemcacheImpl that = (ResourceMemcacheImpl) o;

		if (stringEntries.equals(that.stringEntries)
				&& drawableEntries.equals(that.drawableEntries)
				&& localizedStrings.equals(that.localizedStrings)) {
			return true;
		}

		return false;
	}

	@Override
	public int hashCode() {
		return Objects.hash(stringEntries, drawableEntries, localizedStrings);
	}

	/**
	 * Decides inside UniqueCombo.equals whether two combos count as the same key. In this class's
	 * map operations, combo1 is the stored combo and combo2 the one being put or probed.
	 */
	private interface ComparableStrategy {

		boolean matches(UniqueCombo combo1, UniqueCombo combo2);

		/**
		 * Exact match over all six fields, with null and empty treated alike. For example, lang
		 * "ru" against "" fails, while null against "" passes.
		 */
		class Default implements ComparableStrategy {

			@Override
			public boolean matches(final UniqueCombo combo1, final UniqueCombo combo2) {
				boolean result = false;
				if (!TextUtils.isEmpty(combo1.lang) ? !combo1.lang.equals(combo2.lang) : !TextUtils.isEmpty(combo2.lang)) {
					//-- parameters comparable lang != null && key1.lang != key2.lang || key2.lang != null
				} else if (!TextUtils.isEmpty(combo1.orientation) ? !combo1.orientation.equals(combo2.orientation) : !TextUtils.isEmpty(combo2.orientation)) {
					//-- parameters comparable orientation != null && key1.orientation != key2.orientation || key2.orientation != null
				} else if (!TextUtils.isEmpty(combo1.country) ? !combo1.country.equals(combo2.country) : !TextUtils.isEmpty(combo2.country)) {
					//-- parameters comparable country != null && key1.country != key2.country || key2.country != null
				} else if (!TextUtils.isEmpty(combo1.width) ? !combo1.width.equals(combo2.width) : !TextUtils.isEmpty(combo2.width)) {
					//-- parameters comparable width != null && key1.width != key2.width || key2.width != null
				} else if (!TextUtils.isEmpty(combo1.height) ? !combo1.height.equals(combo2.height) : !TextUtils.isEmpty(combo2.height)) {
					//-- parameters comparable height != null && key1.height != key2.height || key2.height != null
				} else if (!TextUtils.isEmpty(combo1.screenSizeType) ? !combo1.screenSizeType.equals(combo2.screenSizeType) : !TextUtils.isEmpty(combo2.screenSizeType)) {
					//-- parameters comparable screenSizeType != null && key1.screenSizeType != key2.screenSizeType || key2.screenSizeType != null
				} else {
					result = true;
				}

				return result;
			}
		}

		/**
		 * This and the single-field strategies below match only when their field is non-empty on
		 * both combos and equal; an empty value on either side never matches.
		 */
		class ScreenSize implements ComparableStrategy {

			@Override
			public boolean matches(final UniqueCombo combo1, final UniqueCombo combo2) {
				if (!TextUtils.isEmpty(combo1.screenSizeType) && !TextUtils.isEmpty(combo2.screenSizeType)) {
					return combo1.screenSizeType.equals(combo2.screenSizeType);
				}
				return false;

			}
		}

		class Width implements ComparableStrategy {

			@Override
			public boolean matches(final UniqueCombo combo1, final UniqueCombo combo2) {
				if (!TextUtils.isEmpty(combo1.width) && !TextUtils.isEmpty(combo2.width)) {
					return combo1.width.equals(combo2.width);
				}
				return false;

			}
		}

		class Height implements ComparableStrategy {

			@Override
			public boolean matches(final UniqueCombo combo1, final UniqueCombo combo2) {
				if (!TextUtils.isEmpty(combo1.height) && !TextUtils.isEmpty(combo2.height)) {
					return combo1.height.equals(combo2.height);
				}
				return false;

			}
		}

		/**
		 * Compares names as stored, case-sensitively, unlike NativeRes, which goes through
		 * Orientation.create.
		 */
		class Orient implements ComparableStrategy {

			@Override
			public boolean matches(final UniqueCombo combo1, final UniqueCombo combo2) {
				if (!TextUtils.isEmpty(combo1.orientation) && !TextUtils.isEmpty(combo2.orientation)) {
					return combo1.orientation.equals(combo2.orientation);
				}
				return false;

			}
		}

		/**
		 * Used for matchFlags' language probe; String.equals is case-sensitive, so "ru" and "RU"
		 * differ.
		 */
		class Lang implements ComparableStrategy {

			@Override
			public boolean matches(final UniqueCombo combo1, final UniqueCombo combo2) {
				if (!TextUtils.isEmpty(combo1.lang) && !TextUtils.isEmpty(combo2.lang)) {
					return combo1.lang.equals(combo2.lang);
				}
				return false;

			}
		}


		/**
		 * Used for matchFlags' country probe; the check is made only together with the language
		 * probe.
		 */
		class Country implements ComparableStrategy {

			@Override
			public boolean matches(final UniqueCombo combo1, final UniqueCombo combo2) {
				if (!TextUtils.isEmpty(combo1.country) && !TextUtils.isEmpty(combo2.country)) {
					return combo1.country.equals(combo2.country);
				}
				return false;
			}
		}


		/**
		 * Checks whether a stored variant (combo1) serves the requested locale and orientation
		 * (combo2): language first, then country, then orientation. A stored field left empty acts
		 * as a wildcard only while matchFlags found no variant offering that level. Once such a
		 * variant exists, a variant lacking the field is no longer accepted as a wildcard.
		 */
		class NativeRes implements ComparableStrategy {

			/**
			 * The flags built by matchFlags for the key being resolved; only NATIVE probes carry a
			 * non-null value.
			 */
			private PrimitiveEqualsOperationsResult result;

			public NativeRes(final PrimitiveEqualsOperationsResult result) {
				this.result = result;
			}


			@Override
			public boolean matches(final UniqueCombo combo1, final UniqueCombo combo2) {

				// A language-neutral variant is accepted outright when no variant has the device
				// language; country and orientation are then not checked.
				if (isLangDefault(combo1)) {
					return true;
				}

				if (!langEquals(combo1, combo2)) {
					log.d("non equals params");
					return false;
				}
				log.d("lang is valid");
				if (!isCountryDefault(combo1) && !countryEquals(combo1, combo2)) {
					log.d("non equals params");
					return false;
				}

				log.d("country is valid");

				if (!isOrientDefault(combo1) && !orientMatches(combo1, combo2)) {
					log.d("non equals params");
					return false;
				}

				log.d("orient is valid");


				return true;
			}

			/**
			 * A request without orientation accepts any variant. Otherwise both names go through
			 * Orientation.create and compare by their Configuration constants, so "Portrait"
			 * matches "portrait".
			 */
			private boolean orientMatches(final UniqueCombo combo1, final UniqueCombo combo2) {
				return TextUtils.isEmpty(combo2.orientation) || Orientation.create(combo2.orientation).mOrientationInt == Orientation.create(combo1.orientation).mOrientationInt;
			}

			/**
			 * True when the stored variant has no country and no single variant pairs the device
			 * language with its country.
			 */
			private boolean isCountryDefault(final UniqueCombo combo1) {
				return TextUtils.isEmpty(combo1.country) && !this.result.hasCountry;
			}

			/**
			 * True when the stored variant has no orientation and no variant carries language,
			 * country and orientation together.
			 */
			private boolean isOrientDefault(final UniqueCombo combo1) {
				return TextUtils.isEmpty(combo1.orientation) && !this.result.hasOrient;

			}

			private boolean countryEquals(final UniqueCombo combo1, final UniqueCombo combo2) {
				return combo1.country.equals(combo2.country);
			}

			private boolean langEquals(final UniqueCombo combo1, final UniqueCombo combo2) {
				return !TextUtils.isEmpty(combo1.lang) && combo1.lang.equals(combo2.lang);
			}

			private boolean isLangDefault(final UniqueCombo langUniqueCombo1) {
				return TextUtils.isEmpty(langUniqueCombo1.lang) && !this.result.hasLang;
			}
		}
	}

	/**
	 * Serves as the map key for one variant of a resource and as the probe used to find variants.
	 * strategyType picks how equals compares, and a code other than -1 forces the hash so a probe
	 * lands in a chosen stored variant's bucket.
	 */
	private static class UniqueCombo {
		final private ComparableStrategyType strategyType;
		private final String lang;
		private final String orientation;
		private final String country;
		@Nullable
		private final PrimitiveEqualsOperationsResult matchResult;

		private final String width;
		private final String height;

		private final String screenSizeType;

		public UniqueCombo(final int code, final ComparableStrategyType comparableStrategyType, final String language, final String country, final String orientatoin, final String width, final String height, final String screenSizeType, @Nullable final PrimitiveEqualsOperationsResult matchResult) {
			this.code = code;
			this.strategyType = comparableStrategyType;
			this.lang = language;
			this.country = country;
			this.orientation = orientatoin;
			this.width = width;
			this.height = height;

			this.matchResult = matchResult;
			this.screenSizeType = screenSizeType;
		}

		/**
		 * -1 for stored combos; a probe carries the hash of the stored combo it targets.
		 */
		private final int code;

		/**
		 * A NATIVE and DEFAULT_EQUALS pair goes to NativeRes with the DEFAULT_EQUALS combo as
		 * combo1, whichever side calls, so that pair compares the same both ways. Every other pair
		 * uses the caller's strategy with the argument as combo1, so equality can be one-sided.
		 * For example, a LOCALE_EQUALS probe "ru"/"RU"/"portrait" matches a stored "ru" combo, but
		 * that combo's Default strategy rejects the probe because the orientations differ.
		 */
		@Override
		public boolean equals(final Object o) {
			if (this == o) {
				return true;
			}

			if (!(o instanceof UniqueCombo)) {
				return false;
			}

			final UniqueCombo key2 = (UniqueCombo) o;

			if (this.strategyType == ComparableStrategyType.NATIVE && key2.strategyType == ComparableStrategyType.DEFAULT_EQUALS) {
				return this.strategyType.createStrategy(this.matchResult).matches(key2, this);
			}

			if (this.strategyType == ComparableStrategyType.DEFAULT_EQUALS && key2.strategyType == ComparableStrategyType.NATIVE) {
				return key2.strategyType.createStrategy(key2.matchResult).matches(this, key2);
			}

			return this.strategyType.createStrategy(this.matchResult).matches(key2, this);

		}

		/**
		 * Ignores strategyType and matchResult. Example: lang "ru", the rest null, code -1:
		 * "ru".hashCode() is 3651, and the five following rounds of 31 * result + 0 multiply it by
		 * 31^5 in int arithmetic.
		 */
		@Override
		public int hashCode() {
			if (this.code != -1) {
				return this.code;
			}
			int result = lang != null ? lang.hashCode() : 0;
			result = 31 * result + (orientation != null ? orientation.hashCode() : 0);
			result = 31 * result + (country != null ? country.hashCode() : 0);
			result = 31 * result + (width != null ? width.hashCode() : 0);
			result = 31 * result + (height != null ? height.hashCode() : 0);
			result = 31 * result + (screenSizeType != null ? screenSizeType.hashCode() : 0);
			return result;
		}

		@Override
		public String toString() {
			return "UniqueCombo{" +
					"mComparableStrategyType=" + this.strategyType +
					", mLang='" + lang + '\'' +
					", mOrientation='" + orientation + '\'' +
					", mCountry='" + country + '\'' +
					", mWidth='" + this.width + '\'' +
					", mHeight='" + this.height + '\'' +
					", mScreenSizeType='" + this.screenSizeType + '\'' +
					'}';
		}

		/**
		 * Each call returns a new strategy; only NATIVE passes matchResult on.
		 */
		private enum ComparableStrategyType {
			NATIVE {
				@Override
				ComparableStrategy createStrategy(@Nullable final PrimitiveEqualsOperationsResult matchResult) {
					return new ComparableStrategy.NativeRes(matchResult);
				}
			},
			DEFAULT_EQUALS {
				@Override
				ComparableStrategy createStrategy(@Nullable final PrimitiveEqualsOperationsResult matchResult) {
					return new ComparableStrategy.Default();
				}
			},
			LOCALE_EQUALS {
				@Override
				ComparableStrategy createStrategy(@Nullable final PrimitiveEqualsOperationsResult matchResult) {
					return new ComparableStrategy.Lang();
				}
			},
			COUNTRY_EQUALS {
				@Override
				ComparableStrategy createStrategy(@Nullable final PrimitiveEqualsOperationsResult matchResult) {
					return new ComparableStrategy.Country();
				}
			},
			ORIENT_EQUALS {
				@Override
				ComparableStrategy createStrategy(@Nullable final PrimitiveEqualsOperationsResult matchResult) {
					return new ComparableStrategy.Orient();
				}
			},

			HEIGHT_EQUALS {
				@Override
				ComparableStrategy createStrategy(@Nullable final PrimitiveEqualsOperationsResult matchResult) {
					return new ComparableStrategy.Height();
				}
			},
			WIDTH_EQUALS {
				@Override
				ComparableStrategy createStrategy(@Nullable final PrimitiveEqualsOperationsResult matchResult) {
					return new ComparableStrategy.Width();
				}
			},
			SCREEN_SIZE_EQUALS {
				@Override
				ComparableStrategy createStrategy(@Nullable final PrimitiveEqualsOperationsResult matchResult) {
					return new ComparableStrategy.ScreenSize();
				}
			},
			;

			abstract ComparableStrategy createStrategy(@Nullable PrimitiveEqualsOperationsResult matchResult);
		}
	}

	/**
	 * Pairs each Configuration orientation constant with the name stored in string variants.
	 */
	enum Orientation {
		LAND(Configuration.ORIENTATION_LANDSCAPE, "landscape"),
		PORT(Configuration.ORIENTATION_PORTRAIT, "portrait"),
		;
		final int mOrientationInt;
		final String mOrientation;

		Orientation(final int orientationInt, final String orientation) {
			mOrientationInt = orientationInt;
			mOrientation = orientation;
		}

		/**
		 * Case-insensitive lookup by name; any other name, including null, throws
		 * IllegalArgumentException.
		 */
		public static Orientation create(final String orientation) {
			for (final Orientation value : Orientation.values()) {
				if (value.mOrientation.equalsIgnoreCase(orientation)) {
					return value;
				}
			}
			throw new IllegalArgumentException("value : " + orientation + " doesn't define");
		}
	}

	/**
	 * Names for the four Configuration screen-size constants, as stored in drawable variants.
	 */
	enum ScreenSizeType {
		SMALL(Configuration.SCREENLAYOUT_SIZE_SMALL, "small"),
		NORMAL(Configuration.SCREENLAYOUT_SIZE_NORMAL, "normal"),
		LARGE(Configuration.SCREENLAYOUT_SIZE_LARGE, "large"),
		XLARGE(Configuration.SCREENLAYOUT_SIZE_XLARGE, "xlarge")
		;

		final int mScreenSizeInt;
		final String mName;

		ScreenSizeType(final int screenSizeInt, final String name) {
			mScreenSizeInt = screenSizeInt;
			mName = name;
		}

		public String getName() {
			return mName;
		}

		/**
		 * Returns null for any value other than the four constants, such as
		 * SCREENLAYOUT_SIZE_UNDEFINED.
		 */
		public static String getNameForScreenSizeType(final int sizeType) {

			if (sizeType == SMALL.mScreenSizeInt) {
				return SMALL.getName();
			} else if (sizeType == NORMAL.mScreenSizeInt) {
				return NORMAL.getName();
			} else if (sizeType == LARGE.mScreenSizeInt) {
				return LARGE.getName();
			} else if (sizeType == XLARGE.mScreenSizeInt) {
				return XLARGE.getName();
			}
			return null;
		}
	}

	/**
	 * Holds all variants of one resource key: the map has each variant's value, and the list has
	 * each variant's hash with its weight, which sets the order lookups try them in.
	 */
	private static class EntryWrapper {
		@NotNull
		private final Map<UniqueCombo, String> combosToValues = new ConcurrentHashMap<>();

		/**
		 * A SortedList of Hash; Hash.compareTo ranks the greater weight first.
		 */
		@NotNull
		private final List<Hash> hashes = new SortedList<>();

		public EntryWrapper() {

		}

		/**
		 * Logs the weight at debug level and returns what the list's add returns.
		 */
		public boolean addHash(final ResEntry resEntry, final int hashCode) {
			final int weight = resEntry.getWeight();
			log.d("weight = " + weight + " entry : " + resEntry);

			final Hash hash = new Hash(hashCode, weight);
			return hashes.add(hash);
		}

		/**
		 * Because put compares keys with Default's all-field rule, a variant with the same fields
		 * replaces the old value, which is returned.
		 */
		public String putValue(final UniqueCombo key, final String value) {
			return combosToValues.put(key, value);
		}
	}


	/**
	 * Flags that matchFlags computes once per lookup and NativeRes reads to decide when an empty
	 * stored field acts as a wildcard; matchFlags sets the width and height slots to null.
	 */
	private static class PrimitiveEqualsOperationsResult {
		final boolean hasLang;
		final boolean hasCountry;
		final boolean hasOrient;
		final Integer approximatedWidth;
		final Integer approximatedHeight;

		public PrimitiveEqualsOperationsResult(final boolean hasLang, final boolean hasCountry, final boolean hasOrient, final Integer approximatedWidth, final Integer approximatedHeigt) {
			this.hasLang = hasLang;
			this.hasCountry = hasCountry;
			this.hasOrient = hasOrient;
			this.approximatedWidth = approximatedWidth;
			this.approximatedHeight = approximatedHeigt;
		}

		@Override
		public String toString() {
			return "PrimitiveEqualsOperationsResult{" +
					"hasLang=" + hasLang +
					", hasCountry=" + hasCountry +
					", hasOrient=" + hasOrient +
					", approximaedWidth=" + approximatedWidth +
					", approximedHeight=" + approximatedHeight +
					'}';
		}
	}

	/**
	 * Pairs one variant's combo hash with its weight. equals and hashCode use only the hash, while
	 * compareTo uses only the weight, descending: Hash(h, 5).compareTo(Hash(h2, 2)) returns -1.
	 */
	private static class Hash implements Comparable<Hash> {
		private final int hashValue;
		private final int weight;

		@Override
		public boolean equals(final Object o) {
			if (this == o) {
				return true;
			}
			if (!(o instanceof Hash)) {
				return false;
			}

			final Hash hash1 = (Hash) o;

			if (hashValue != hash1.hashValue) {
				return false;
			}

			return true;
		}

		@Override
		public String toString() {
			return "Hash{" +
					"mHashCode=" + hashValue +
					", mWeight=" + weight +
					'}';
		}

		private Hash(final int hashValue, final int weight) {
			this.hashValue = hashValue;
			this.weight = weight;
		}

		@Override
		public int compareTo(final Hash another) {
			final int anotherWeight = another.weight;
			return anotherWeight < weight ? -1 : anotherWeight == weight ? 0 : 1;
		}

		@Override
		public int hashCode() {
			return hashValue;
		}
	}
}
