/*
 * Stores and loads ad configurations in SQLite through Room: one insert, one delete-all, a replace
 * that runs base-class logic inside a transaction, and a query that loads the newest config with
 * its banners and their providers and statistics. The load works top down. The config query
 * collects config ids, and the banner loader collects banner ids from its own rows. The provider
 * and statistic loaders then fill lists keyed by those banner ids, and each level rewinds its
 * cursor to build objects once its children are in place. Each child lookup splits its keys into
 * IN clauses no larger than the bind-parameter cap, and stored enum names are turned back into
 * constants by private switch methods.
 */
package ru.pelraro.ads.model.source.local.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.collection.LongSparseArray;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import ru.pelraro.ads.model.AdProviderType;
import ru.pelraro.ads.model.data.AdConfig;
import ru.pelraro.ads.model.entity.AdBannerEntity;
import ru.pelraro.ads.model.entity.AdConfigEntity;
import ru.pelraro.ads.model.entity.AdExtras;
import ru.pelraro.ads.model.entity.AdParallaxExtras;
import ru.pelraro.ads.model.entity.AdProviderEntity;
import ru.pelraro.ads.model.entity.AdRbExtras;
import ru.pelraro.ads.model.entity.AdStatisticEntity;
import ru.pelraro.ads.model.entity.ExtrasType;
import ru.pelraro.ads.model.entity.FolderBannerEntity;
import ru.pelraro.ads.model.entity.FolderBannerSettingsEntity;
import ru.pelraro.ads.model.entity.InMessageBannerEntity;
import ru.pelraro.ads.model.entity.InMessageBannerFilterEntity;
import ru.pelraro.ads.model.entity.InterstitialEntity;
import ru.pelraro.ads.model.entity.relations.AdBannerRelation;
import ru.pelraro.ads.model.entity.relations.AdConfigRelation;

/**
 * Implements the abstract AdConfigDao. Each public method takes a Continuation and returns what
 * CoroutinesRoom or withTransaction returns, so Kotlin callers use them as suspend functions.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AdConfigDao_Impl extends AdConfigDao {
  // Database behind every query, transaction and pooled statement here. The child loaders read
  // through it inside the caller's transaction.
  private final RoomDatabase __db;

  // Builds and binds the INSERT for ad_config rows; only insertConfig uses it.
  private final EntityInsertionAdapter<AdConfigEntity> __insertionAdapterOfAdConfigEntity;

  // Pooled delete-all statement. Each use must release it so the next acquire can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfClear;

  // Creates the insert adapter and the delete statement once per DAO instance; both are tied to
  // the given database.
  public AdConfigDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAdConfigEntity = new EntityInsertionAdapter<AdConfigEntity>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR ABORT makes a conflicting row fail the statement with an exception instead of
        // replacing it. The id goes through nullif, so an entity whose id is 0 binds NULL rather
        // than 0, while any other id, say 42, is bound as is.
        return "INSERT OR ABORT INTO `ad_config` (`segment`,`version`,`ttl`,`date_created`,`preload_enabled`,`id`) VALUES (?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AdConfigEntity value) {
        if (value.getSegment() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSegment());
        }
        if (value.getVersion() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getVersion());
        }
        // ttl and date_created come from primitives, so they are bound as longs with no null case.
        stmt.bindLong(3, value.getTtl());
        stmt.bindLong(4, value.getDateCreated());
        final int _tmp;
        // SQLite has no boolean type, so the flag is stored as 1 for true and 0 for false. The
        // reader in getLatestConfig turns any non-zero value back into true.
        _tmp = value.getPreloadEnabled() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        // Bound last because it fills the sixth placeholder, the nullif(?, 0) one.
        stmt.bindLong(6, value.getId());
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so every ad_config row is removed in one statement.
        final String _query = "delete from ad_config";
        return _query;
      }
    };
  }

  // Maps a stored action name back to its enum constant. A null column gives null. Text that is
  // not one of the listed names throws IllegalArgumentException, which ends the whole load reading
  // that row, so a constant added to the enum needs its own case here before it can be read back.
  private AdStatisticEntity.ActionType __AdStatisticEntity_ActionType_stringToEnum(
      String _value) {
    if (_value == null) {
      return null;
    }
    switch (_value) {
      case "CLICK": {
        return AdStatisticEntity.ActionType.CLICK;
      }
      case "SHOWNONSCROLL": {
        return AdStatisticEntity.ActionType.SHOWNONSCROLL;
      }
      case "CLOSEDBYUSER": {
        return AdStatisticEntity.ActionType.CLOSEDBYUSER;
      }
      case "ONDEEPLINKCLICK": {
        return AdStatisticEntity.ActionType.ONDEEPLINKCLICK;
      }
      case "REQUEST_TIMEOUT_ERROR": {
        return AdStatisticEntity.ActionType.REQUEST_TIMEOUT_ERROR;
      }
      case "INJECT_MIN_LETTER_ERROR": {
        return AdStatisticEntity.ActionType.INJECT_MIN_LETTER_ERROR;
      }
      case "EXTERNAL_PROVIDER_ERROR": {
        return AdStatisticEntity.ActionType.EXTERNAL_PROVIDER_ERROR;
      }
      case "UNKNOWN": {
        return AdStatisticEntity.ActionType.UNKNOWN;
      }
      default: {
        throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
      }
    }
  }

  // Maps a stored provider name to AdProviderType, with the same rules as the other converters:
  // null gives null and an unlisted name throws. A row written under a renamed constant would
  // therefore fail to load.
  private AdProviderType __AdProviderType_stringToEnum(String _value) {
    if (_value == null) {
      return null;
    }
    switch (_value) {
      case "MY_TARGET_WEB": {
        return AdProviderType.MY_TARGET_WEB;
      }
      case "MY_TARGET": {
        return AdProviderType.MY_TARGET;
      }
      case "MY_TARGET_CAROUSEL": {
        return AdProviderType.MY_TARGET_CAROUSEL;
      }
      case "MY_TARGET_VIDEO": {
        return AdProviderType.MY_TARGET_VIDEO;
      }
      case "MY_TARGET_MULTIFORMAT": {
        return AdProviderType.MY_TARGET_MULTIFORMAT;
      }
      case "GOOGLE": {
        return AdProviderType.GOOGLE;
      }
      case "GOOGLE_X_250": {
        return AdProviderType.GOOGLE_X_250;
      }
      case "GOOGLE_X_NATIVE": {
        return AdProviderType.GOOGLE_X_NATIVE;
      }
      case "GOOGLE_X_50": {
        return AdProviderType.GOOGLE_X_50;
      }
      case "GOOGLE_DFP": {
        return AdProviderType.GOOGLE_DFP;
      }
      case "GOOGLE_VIDEO": {
        return AdProviderType.GOOGLE_VIDEO;
      }
      case "GOOGLE_MULTIFORMAT": {
        return AdProviderType.GOOGLE_MULTIFORMAT;
      }
      case "STUB": {
        return AdProviderType.STUB;
      }
      case "UNKNOWN": {
        return AdProviderType.UNKNOWN;
      }
      case "RB_SERVER": {
        return AdProviderType.RB_SERVER;
      }
      case "RB_SERVER_WIDE_IMAGE": {
        return AdProviderType.RB_SERVER_WIDE_IMAGE;
      }
      case "RB_SERVER_BIG_IMAGE": {
        return AdProviderType.RB_SERVER_BIG_IMAGE;
      }
      case "RB_SERVER_BIG": {
        return AdProviderType.RB_SERVER_BIG;
      }
      case "RB_SERVER_MULTIFORMAT": {
        return AdProviderType.RB_SERVER_MULTIFORMAT;
      }
      case "RB_SERVER_PARALLAX": {
        return AdProviderType.RB_SERVER_PARALLAX;
      }
      case "RB_SERVER_EXPANDABLE": {
        return AdProviderType.RB_SERVER_EXPANDABLE;
      }
      case "FACEBOOK": {
        return AdProviderType.FACEBOOK;
      }
      default: {
        throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
      }
    }
  }

  // Converts the extras type column. Null passes through as null, so a provider row with some
  // extras columns set but no type still gets extras, with a null type.
  private ExtrasType __ExtrasType_stringToEnum(String _value) {
    if (_value == null) {
      return null;
    }
    switch (_value) {
      case "NATIVE": {
        return ExtrasType.NATIVE;
      }
      case "PARALLAX": {
        return ExtrasType.PARALLAX;
      }
      case "NATIVE_WEB": {
        return ExtrasType.NATIVE_WEB;
      }
      case "UNSUPPORTED_FORMAT": {
        return ExtrasType.UNSUPPORTED_FORMAT;
      }
      default: {
        throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
      }
    }
  }

  // Converts the message-banner location column. A message banner that has filter columns but a
  // null location gets a null type rather than an error.
  private InMessageBannerEntity.Location __InMessageBannerEntity_Location_stringToEnum(
      String _value) {
    if (_value == null) {
      return null;
    }
    switch (_value) {
      case "DFP": {
        return InMessageBannerEntity.Location.DFP;
      }
      case "MSG_TOP": {
        return InMessageBannerEntity.Location.MSG_TOP;
      }
      case "MSG_BOT": {
        return InMessageBannerEntity.Location.MSG_BOT;
      }
      default: {
        throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
      }
    }
  }

  // Converts the interstitial location column. Null gives null, and any name other than the three
  // listed throws.
  private InterstitialEntity.Location __InterstitialEntity_Location_stringToEnum(String _value) {
    if (_value == null) {
      return null;
    }
    switch (_value) {
      case "SPLASH": {
        return InterstitialEntity.Location.SPLASH;
      }
      case "READ": {
        return InterstitialEntity.Location.READ;
      }
      case "SEND": {
        return InterstitialEntity.Location.SEND;
      }
      default: {
        throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
      }
    }
  }

  // Fills each list in _map, which is keyed by config id, with the banner relations whose
  // config_id matches. Every key must already have a list, because rows whose key has no list are
  // skipped. Keys with no banners keep their empty list.
  private void __fetchRelationshipad_bannerAsruMailAdsModelEntityAdBannerEntity(
      final LongSparseArray<ArrayList<AdBannerRelation>> _map) {
    // With no keys there is nothing to look up, so no query is run.
    if (_map.isEmpty()) {
      return;
    }
    // Too many keys for one statement: they are split into batches of at most the cap, and each
    // batch is sent through this same method. For example, with a cap of 999, 2,100 keys run as
    // batches of 999, 999 and 102.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      LongSparseArray<ArrayList<AdBannerRelation>> _tmpInnerMap = new LongSparseArray<ArrayList<AdBannerRelation>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // The batch map holds the same list objects as _map, so rows added by the recursive call
        // land in the caller's lists.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        // A full batch is sent at once and a fresh map is started for the next keys.
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipad_bannerAsruMailAdsModelEntityAdBannerEntity(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<AdBannerRelation>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Sends the last, partial batch. It is skipped when the key count is an exact multiple of
      // the cap.
      if(_tmpIndex > 0) {
        __fetchRelationshipad_bannerAsruMailAdsModelEntityAdBannerEntity(_tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Columns are read below by position, so their order matters: 0 config_id, 1 id, 2 to 9 folder
    // fields, 10 to 13 message fields, 14 and 15 interstitial fields.
    _stringBuilder.append("SELECT `config_id`,`id`,`folder_position`,`folder_excludeFolders`,`folder_filterFolders`,`folder_closedTime`,`folder_min_letters_for_injection`,`folder_close_duration`,`folder_prefetch_before`,`folder_foreground_reload_enabled`,`message_type`,`message_whitelist`,`message_senderRegex`,`message_frequency`,`interstitial_timeout`,`interstitial_type` FROM `ad_banner` WHERE `config_id` IN (");
    final int _inputSize = _map.size();
    // Appends one comma-separated ? per key, so three keys give IN (?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The IN list holds the only parameters, so the argument count equals the key count.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    // SQLite parameters are 1-based, so binding starts at 1 and follows the map's key order.
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // The cursor is walked twice below: once to collect banner ids and once to build the objects.
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      // The link column is found by name. If it is missing, the method returns and every list
      // stays empty.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "config_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      // The banner id sits at position 1 of the select list. It is the key for the provider and
      // statistic lookups.
      final int _cursorIndexOfId = 1;
      final LongSparseArray<ArrayList<AdProviderEntity>> _collectionad_provider = new LongSparseArray<ArrayList<AdProviderEntity>>();
      final LongSparseArray<ArrayList<AdStatisticEntity>> _collectionad_statistic = new LongSparseArray<ArrayList<AdStatisticEntity>>();
      // First pass: register an empty provider list and an empty statistics list for each banner
      // id. The child loaders use these keys to know which ids to fetch, and every banner ends up
      // with lists, even if they are empty.
      while (_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
        ArrayList<AdProviderEntity> _tmpProvidersCollection = _collectionad_provider.get(_tmpKey);
        if (_tmpProvidersCollection == null) {
          _tmpProvidersCollection = new ArrayList<AdProviderEntity>();
          _collectionad_provider.put(_tmpKey, _tmpProvidersCollection);
        }
        final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
        ArrayList<AdStatisticEntity> _tmpStatisticsCollection = _collectionad_statistic.get(_tmpKey_1);
        if (_tmpStatisticsCollection == null) {
          _tmpStatisticsCollection = new ArrayList<AdStatisticEntity>();
          _collectionad_statistic.put(_tmpKey_1, _tmpStatisticsCollection);
        }
      }
      // Rewinds to before the first row so the second pass sees every row again.
      _cursor.moveToPosition(-1);
      // Children must be loaded before the second pass, because each relation takes its lists when
      // it is built.
      __fetchRelationshipad_providerAsruMailAdsModelEntityAdProviderEntity(_collectionad_provider);
      __fetchRelationshipad_statisticAsruMailAdsModelEntityAdStatisticEntity(_collectionad_statistic);
      while (_cursor.moveToNext()) {
        final long _tmpKey_2 = _cursor.getLong(_itemKeyIndex);
        // Rows whose config id has no list in _map are skipped.
        final ArrayList<AdBannerRelation> _tmpRelation = _map.get(_tmpKey_2);
        if (_tmpRelation != null) {
          final AdBannerRelation _item_1;
          final AdBannerEntity _tmpBanner;
          // The banner is null only when all sixteen columns are null. Otherwise it is built, and
          // each nested part that has no data becomes null on its own.
          if (_cursor.isNull(0) && _cursor.isNull(1) && _cursor.isNull(2) && _cursor.isNull(3) && _cursor.isNull(4) && _cursor.isNull(5) && _cursor.isNull(6) && _cursor.isNull(7) && _cursor.isNull(8) && _cursor.isNull(9) && _cursor.isNull(10) && _cursor.isNull(11) && _cursor.isNull(12) && _cursor.isNull(13) && _cursor.isNull(14) && _cursor.isNull(15)) {
            _tmpBanner = null;
          } else {
            final long _tmpConfig_id;
            _tmpConfig_id = _cursor.getLong(0);
            final FolderBannerEntity _tmpFolderBanner;
            // The folder banner is null only when all eight folder columns (2 to 9) are null. Its
            // settings part (6 to 9) is checked the same way one level down.
            if (_cursor.isNull(2) && _cursor.isNull(3) && _cursor.isNull(4) && _cursor.isNull(5) && _cursor.isNull(6) && _cursor.isNull(7) && _cursor.isNull(8) && _cursor.isNull(9)) {
              _tmpFolderBanner = null;
            } else {
              final int _tmpPosition;
              // position is read without a null check, unlike the nullable string and Long columns
              // beside it.
              _tmpPosition = _cursor.getInt(2);
              final String _tmpExcludeFolders;
              if (_cursor.isNull(3)) {
                _tmpExcludeFolders = null;
              } else {
                _tmpExcludeFolders = _cursor.getString(3);
              }
              final String _tmpFilterFolders;
              if (_cursor.isNull(4)) {
                _tmpFilterFolders = null;
              } else {
                _tmpFilterFolders = _cursor.getString(4);
              }
              final Long _tmpClosedTime;
              if (_cursor.isNull(5)) {
                _tmpClosedTime = null;
              } else {
                _tmpClosedTime = _cursor.getLong(5);
              }
              final FolderBannerSettingsEntity _tmpSettings;
              if (_cursor.isNull(6) && _cursor.isNull(7) && _cursor.isNull(8) && _cursor.isNull(9)) {
                _tmpSettings = null;
              } else {
                final int _tmpMin_letters_for_injection;
                _tmpMin_letters_for_injection = _cursor.getInt(6);
                final Long _tmpClose_duration;
                if (_cursor.isNull(7)) {
                  _tmpClose_duration = null;
                } else {
                  _tmpClose_duration = _cursor.getLong(7);
                }
                final int _tmpPrefetch_before;
                _tmpPrefetch_before = _cursor.getInt(8);
                final boolean _tmpForeground_reload_enabled;
                final int _tmp;
                _tmp = _cursor.getInt(9);
                // Any non-zero stored value counts as enabled, and 0 as disabled.
                _tmpForeground_reload_enabled = _tmp != 0;
                _tmpSettings = new FolderBannerSettingsEntity(_tmpMin_letters_for_injection,_tmpClose_duration,_tmpPrefetch_before,_tmpForeground_reload_enabled);
              }
              _tmpFolderBanner = new FolderBannerEntity(_tmpPosition,_tmpSettings,_tmpExcludeFolders,_tmpFilterFolders,_tmpClosedTime);
            }
            final InMessageBannerEntity _tmpMessageBanner;
            // The message banner is null only if columns 10 to 13 are all null. The filter inside
            // it is null only if columns 11 to 13 are.
            if (_cursor.isNull(10) && _cursor.isNull(11) && _cursor.isNull(12) && _cursor.isNull(13)) {
              _tmpMessageBanner = null;
            } else {
              final InMessageBannerEntity.Location _tmpType;
              _tmpType = __InMessageBannerEntity_Location_stringToEnum(_cursor.getString(10));
              final InMessageBannerFilterEntity _tmpFilter;
              if (_cursor.isNull(11) && _cursor.isNull(12) && _cursor.isNull(13)) {
                _tmpFilter = null;
              } else {
                final String _tmpWhitelist;
                if (_cursor.isNull(11)) {
                  _tmpWhitelist = null;
                } else {
                  _tmpWhitelist = _cursor.getString(11);
                }
                final String _tmpSenderRegex;
                if (_cursor.isNull(12)) {
                  _tmpSenderRegex = null;
                } else {
                  _tmpSenderRegex = _cursor.getString(12);
                }
                final Integer _tmpFrequency;
                if (_cursor.isNull(13)) {
                  _tmpFrequency = null;
                } else {
                  _tmpFrequency = _cursor.getInt(13);
                }
                _tmpFilter = new InMessageBannerFilterEntity(_tmpWhitelist,_tmpSenderRegex,_tmpFrequency);
              }
              _tmpMessageBanner = new InMessageBannerEntity(_tmpFilter,_tmpType);
            }
            final InterstitialEntity _tmpInterstitialBanner;
            // An interstitial banner is built when at least one of timeout or location is set.
            if (_cursor.isNull(14) && _cursor.isNull(15)) {
              _tmpInterstitialBanner = null;
            } else {
              final long _tmpTimeout;
              _tmpTimeout = _cursor.getLong(14);
              final InterstitialEntity.Location _tmpType_1;
              _tmpType_1 = __InterstitialEntity_Location_stringToEnum(_cursor.getString(15));
              _tmpInterstitialBanner = new InterstitialEntity(_tmpTimeout,_tmpType_1);
            }
            // The banner id is not a constructor argument, so it is set afterwards from column 1.
            _tmpBanner = new AdBannerEntity(_tmpFolderBanner,_tmpMessageBanner,_tmpInterstitialBanner,_tmpConfig_id);
            final long _tmpId;
            _tmpId = _cursor.getLong(1);
            _tmpBanner.setId(_tmpId);
          }
          // Uses the list the provider loader filled for this banner id. The empty fallback covers
          // an id with no entry.
          final ArrayList<AdProviderEntity> _tmpProvidersCollection_1 = _collectionad_provider.get(_cursor.getLong(_cursorIndexOfId));
          final ArrayList<AdProviderEntity> _tmpProviders;
          if(_tmpProvidersCollection_1 != null) {
            _tmpProviders = _tmpProvidersCollection_1;
          } else {
            _tmpProviders = new ArrayList<AdProviderEntity>();
          }
          // Same lookup for statistics, keyed by the banner id at position 1.
          final ArrayList<AdStatisticEntity> _tmpStatisticsCollection_1 = _collectionad_statistic.get(_cursor.getLong(_cursorIndexOfId));
          final ArrayList<AdStatisticEntity> _tmpStatistics;
          if(_tmpStatisticsCollection_1 != null) {
            _tmpStatistics = _tmpStatisticsCollection_1;
          } else {
            _tmpStatistics = new ArrayList<AdStatisticEntity>();
          }
          // Relations are appended in cursor order. The query has no ORDER BY, so that order is
          // not fixed.
          _item_1 = new AdBannerRelation(_tmpBanner,_tmpProviders,_tmpStatistics);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      // Closing in finally frees the cursor even when an enum conversion throws midway.
      _cursor.close();
    }
  }

  // Fills each banner-id keyed list in _map with the provider rows whose banner_id matches. It
  // uses the same batching, placeholder and skip rules as the banner loader. It has no child
  // relations, so one pass over the cursor is enough.
  private void __fetchRelationshipad_providerAsruMailAdsModelEntityAdProviderEntity(
      final LongSparseArray<ArrayList<AdProviderEntity>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      LongSparseArray<ArrayList<AdProviderEntity>> _tmpInnerMap = new LongSparseArray<ArrayList<AdProviderEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipad_providerAsruMailAdsModelEntityAdProviderEntity(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<AdProviderEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if(_tmpIndex > 0) {
        __fetchRelationshipad_providerAsruMailAdsModelEntityAdProviderEntity(_tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Thirty-one columns in a fixed order. The positions 0 to 30 below must stay in step with this
    // list if a column is added or moved.
    _stringBuilder.append("SELECT `provider`,`placement_id`,`timeout`,`my_target_payload`,`my_target_data`,`fb_bid`,`prebid_id`,`banner_id`,`id`,`extras_banner_id`,`extras_tracking_link`,`extras_type`,`extras_adChoices`,`extras_parallax_image_url`,`extras_parallax_image_width`,`extras_parallax_image_height`,`extras_parallax_places`,`extras_parallax_compact_places`,`extras_parallax_age_restrictions`,`extras_rb_mediation`,`extras_rb_title`,`extras_rb_description`,`extras_rb_icon_url`,`extras_rb_image_url`,`extras_rb_image_extra_url`,`extras_rb_rating`,`extras_rb_deep_link`,`extras_rb_call_to_action`,`extras_rb_extern_id`,`extras_rb_disclaimer`,`extras_rb_age_restrictions` FROM `ad_provider` WHERE `banner_id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // Read in a single pass, once the keys are bound.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "banner_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Positions mirror the select list: 0 to 8 are plain provider fields, 9 to 12 the shared
      // extras fields, 13 to 18 parallax extras and 19 to 30 RB extras.
      final int _cursorIndexOfProvider = 0;
      final int _cursorIndexOfPlacementId = 1;
      final int _cursorIndexOfTimeout = 2;
      final int _cursorIndexOfMyTargetPayload = 3;
      final int _cursorIndexOfMyTargetData = 4;
      final int _cursorIndexOfFacebookBid = 5;
      final int _cursorIndexOfPrebidId = 6;
      final int _cursorIndexOfBannerId = 7;
      final int _cursorIndexOfId = 8;
      final int _cursorIndexOfExtrasBannerId = 9;
      final int _cursorIndexOfExtrasTrackingLink = 10;
      final int _cursorIndexOfExtrasType = 11;
      final int _cursorIndexOfExtrasAdChoices = 12;
      final int _cursorIndexOfExtrasParallaxImageUrl = 13;
      final int _cursorIndexOfExtrasParallaxImageWidth = 14;
      final int _cursorIndexOfExtrasParallaxImageHeight = 15;
      final int _cursorIndexOfExtrasParallaxPlaces = 16;
      final int _cursorIndexOfExtrasParallaxCompactPlaces = 17;
      final int _cursorIndexOfExtrasParallaxAgeRestrictions = 18;
      final int _cursorIndexOfExtrasRbMediation = 19;
      final int _cursorIndexOfExtrasRbTitle = 20;
      final int _cursorIndexOfExtrasRbDescription = 21;
      final int _cursorIndexOfExtrasRbIconUrl = 22;
      final int _cursorIndexOfExtrasRbImageUrl = 23;
      final int _cursorIndexOfExtrasRbImageExtraUrl = 24;
      final int _cursorIndexOfExtrasRbRating = 25;
      final int _cursorIndexOfExtrasRbDeepLink = 26;
      final int _cursorIndexOfExtrasRbCallToAction = 27;
      final int _cursorIndexOfExtrasRbExternId = 28;
      final int _cursorIndexOfExtrasRbDisclaimer = 29;
      final int _cursorIndexOfExtrasRbAgeRestrictions = 30;
      while (_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        final ArrayList<AdProviderEntity> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final AdProviderEntity _item_1;
          final AdProviderType _tmpProvider;
          // The provider name goes through the converter, so an unlisted name throws and aborts
          // the load.
          _tmpProvider = __AdProviderType_stringToEnum(_cursor.getString(_cursorIndexOfProvider));
          final String _tmpPlacementId;
          if (_cursor.isNull(_cursorIndexOfPlacementId)) {
            _tmpPlacementId = null;
          } else {
            _tmpPlacementId = _cursor.getString(_cursorIndexOfPlacementId);
          }
          final long _tmpTimeout;
          _tmpTimeout = _cursor.getLong(_cursorIndexOfTimeout);
          final String _tmpMyTargetPayload;
          if (_cursor.isNull(_cursorIndexOfMyTargetPayload)) {
            _tmpMyTargetPayload = null;
          } else {
            _tmpMyTargetPayload = _cursor.getString(_cursorIndexOfMyTargetPayload);
          }
          final String _tmpMyTargetData;
          if (_cursor.isNull(_cursorIndexOfMyTargetData)) {
            _tmpMyTargetData = null;
          } else {
            _tmpMyTargetData = _cursor.getString(_cursorIndexOfMyTargetData);
          }
          final String _tmpFacebookBid;
          if (_cursor.isNull(_cursorIndexOfFacebookBid)) {
            _tmpFacebookBid = null;
          } else {
            _tmpFacebookBid = _cursor.getString(_cursorIndexOfFacebookBid);
          }
          final String _tmpPrebidId;
          if (_cursor.isNull(_cursorIndexOfPrebidId)) {
            _tmpPrebidId = null;
          } else {
            _tmpPrebidId = _cursor.getString(_cursorIndexOfPrebidId);
          }
          final Long _tmpBannerId;
          if (_cursor.isNull(_cursorIndexOfBannerId)) {
            _tmpBannerId = null;
          } else {
            _tmpBannerId = _cursor.getLong(_cursorIndexOfBannerId);
          }
          final AdExtras _tmpExtras;
          // Extras are null only when all 22 extras columns (9 to 30) are null. A single set
          // column, for example just the tracking link, yields extras whose other parts are null.
          if (_cursor.isNull(_cursorIndexOfExtrasBannerId) && _cursor.isNull(_cursorIndexOfExtrasTrackingLink) && _cursor.isNull(_cursorIndexOfExtrasType) && _cursor.isNull(_cursorIndexOfExtrasAdChoices) && _cursor.isNull(_cursorIndexOfExtrasParallaxImageUrl) && _cursor.isNull(_cursorIndexOfExtrasParallaxImageWidth) && _cursor.isNull(_cursorIndexOfExtrasParallaxImageHeight) && _cursor.isNull(_cursorIndexOfExtrasParallaxPlaces) && _cursor.isNull(_cursorIndexOfExtrasParallaxCompactPlaces) && _cursor.isNull(_cursorIndexOfExtrasParallaxAgeRestrictions) && _cursor.isNull(_cursorIndexOfExtrasRbMediation) && _cursor.isNull(_cursorIndexOfExtrasRbTitle) && _cursor.isNull(_cursorIndexOfExtrasRbDescription) && _cursor.isNull(_cursorIndexOfExtrasRbIconUrl) && _cursor.isNull(_cursorIndexOfExtrasRbImageUrl) && _cursor.isNull(_cursorIndexOfExtrasRbImageExtraUrl) && _cursor.isNull(_cursorIndexOfExtrasRbRating) && _cursor.isNull(_cursorIndexOfExtrasRbDeepLink) && _cursor.isNull(_cursorIndexOfExtrasRbCallToAction) && _cursor.isNull(_cursorIndexOfExtrasRbExternId) && _cursor.isNull(_cursorIndexOfExtrasRbDisclaimer) && _cursor.isNull(_cursorIndexOfExtrasRbAgeRestrictions)) {
            _tmpExtras = null;
          } else {
            final Long _tmpExtras_banner_id;
            if (_cursor.isNull(_cursorIndexOfExtrasBannerId)) {
              _tmpExtras_banner_id = null;
            } else {
              _tmpExtras_banner_id = _cursor.getLong(_cursorIndexOfExtrasBannerId);
            }
            final String _tmpTracking_link;
            if (_cursor.isNull(_cursorIndexOfExtrasTrackingLink)) {
              _tmpTracking_link = null;
            } else {
              _tmpTracking_link = _cursor.getString(_cursorIndexOfExtrasTrackingLink);
            }
            final ExtrasType _tmpType;
            // The type is converted even when only other extras columns are set; a null column
            // gives a null type.
            _tmpType = __ExtrasType_stringToEnum(_cursor.getString(_cursorIndexOfExtrasType));
            final String _tmpAdChoices;
            if (_cursor.isNull(_cursorIndexOfExtrasAdChoices)) {
              _tmpAdChoices = null;
            } else {
              _tmpAdChoices = _cursor.getString(_cursorIndexOfExtrasAdChoices);
            }
            final AdParallaxExtras _tmpParallaxExtras;
            // The parallax part exists when any of its six columns (13 to 18) is set.
            if (_cursor.isNull(_cursorIndexOfExtrasParallaxImageUrl) && _cursor.isNull(_cursorIndexOfExtrasParallaxImageWidth) && _cursor.isNull(_cursorIndexOfExtrasParallaxImageHeight) && _cursor.isNull(_cursorIndexOfExtrasParallaxPlaces) && _cursor.isNull(_cursorIndexOfExtrasParallaxCompactPlaces) && _cursor.isNull(_cursorIndexOfExtrasParallaxAgeRestrictions)) {
              _tmpParallaxExtras = null;
            } else {
              final String _tmpImage_url;
              if (_cursor.isNull(_cursorIndexOfExtrasParallaxImageUrl)) {
                _tmpImage_url = null;
              } else {
                _tmpImage_url = _cursor.getString(_cursorIndexOfExtrasParallaxImageUrl);
              }
              final Integer _tmpImage_width;
              if (_cursor.isNull(_cursorIndexOfExtrasParallaxImageWidth)) {
                _tmpImage_width = null;
              } else {
                _tmpImage_width = _cursor.getInt(_cursorIndexOfExtrasParallaxImageWidth);
              }
              final Integer _tmpImage_height;
              if (_cursor.isNull(_cursorIndexOfExtrasParallaxImageHeight)) {
                _tmpImage_height = null;
              } else {
                _tmpImage_height = _cursor.getInt(_cursorIndexOfExtrasParallaxImageHeight);
              }
              final int _tmpPlaces;
              // places and compact places are read without null checks, unlike the width and
              // height before them.
              _tmpPlaces = _cursor.getInt(_cursorIndexOfExtrasParallaxPlaces);
              final int _tmpCompact_places;
              _tmpCompact_places = _cursor.getInt(_cursorIndexOfExtrasParallaxCompactPlaces);
              final String _tmpAge_restrictions;
              if (_cursor.isNull(_cursorIndexOfExtrasParallaxAgeRestrictions)) {
                _tmpAge_restrictions = null;
              } else {
                _tmpAge_restrictions = _cursor.getString(_cursorIndexOfExtrasParallaxAgeRestrictions);
              }
              _tmpParallaxExtras = new AdParallaxExtras(_tmpImage_url,_tmpImage_width,_tmpImage_height,_tmpPlaces,_tmpCompact_places,_tmpAge_restrictions);
            }
            final AdRbExtras _tmpRbExtras;
            // The RB part exists when any of its twelve columns (19 to 30) is set.
            if (_cursor.isNull(_cursorIndexOfExtrasRbMediation) && _cursor.isNull(_cursorIndexOfExtrasRbTitle) && _cursor.isNull(_cursorIndexOfExtrasRbDescription) && _cursor.isNull(_cursorIndexOfExtrasRbIconUrl) && _cursor.isNull(_cursorIndexOfExtrasRbImageUrl) && _cursor.isNull(_cursorIndexOfExtrasRbImageExtraUrl) && _cursor.isNull(_cursorIndexOfExtrasRbRating) && _cursor.isNull(_cursorIndexOfExtrasRbDeepLink) && _cursor.isNull(_cursorIndexOfExtrasRbCallToAction) && _cursor.isNull(_cursorIndexOfExtrasRbExternId) && _cursor.isNull(_cursorIndexOfExtrasRbDisclaimer) && _cursor.isNull(_cursorIndexOfExtrasRbAgeRestrictions)) {
              _tmpRbExtras = null;
            } else {
              final String _tmpMediation;
              if (_cursor.isNull(_cursorIndexOfExtrasRbMediation)) {
                _tmpMediation = null;
              } else {
                _tmpMediation = _cursor.getString(_cursorIndexOfExtrasRbMediation);
              }
              final String _tmpTitle;
              if (_cursor.isNull(_cursorIndexOfExtrasRbTitle)) {
                _tmpTitle = null;
              } else {
                _tmpTitle = _cursor.getString(_cursorIndexOfExtrasRbTitle);
              }
              final String _tmpDescription;
              if (_cursor.isNull(_cursorIndexOfExtrasRbDescription)) {
                _tmpDescription = null;
              } else {
                _tmpDescription = _cursor.getString(_cursorIndexOfExtrasRbDescription);
              }
              final String _tmpIcon_url;
              if (_cursor.isNull(_cursorIndexOfExtrasRbIconUrl)) {
                _tmpIcon_url = null;
              } else {
                _tmpIcon_url = _cursor.getString(_cursorIndexOfExtrasRbIconUrl);
              }
              final String _tmpImage_url_1;
              if (_cursor.isNull(_cursorIndexOfExtrasRbImageUrl)) {
                _tmpImage_url_1 = null;
              } else {
                _tmpImage_url_1 = _cursor.getString(_cursorIndexOfExtrasRbImageUrl);
              }
              final String _tmpImage_extra_url;
              if (_cursor.isNull(_cursorIndexOfExtrasRbImageExtraUrl)) {
                _tmpImage_extra_url = null;
              } else {
                _tmpImage_extra_url = _cursor.getString(_cursorIndexOfExtrasRbImageExtraUrl);
              }
              final String _tmpRating;
              if (_cursor.isNull(_cursorIndexOfExtrasRbRating)) {
                _tmpRating = null;
              } else {
                _tmpRating = _cursor.getString(_cursorIndexOfExtrasRbRating);
              }
              final String _tmpDeep_link;
              if (_cursor.isNull(_cursorIndexOfExtrasRbDeepLink)) {
                _tmpDeep_link = null;
              } else {
                _tmpDeep_link = _cursor.getString(_cursorIndexOfExtrasRbDeepLink);
              }
              final String _tmpCall_to_action;
              if (_cursor.isNull(_cursorIndexOfExtrasRbCallToAction)) {
                _tmpCall_to_action = null;
              } else {
                _tmpCall_to_action = _cursor.getString(_cursorIndexOfExtrasRbCallToAction);
              }
              final String _tmpExtern_id;
              if (_cursor.isNull(_cursorIndexOfExtrasRbExternId)) {
                _tmpExtern_id = null;
              } else {
                _tmpExtern_id = _cursor.getString(_cursorIndexOfExtrasRbExternId);
              }
              final String _tmpDisclaimer;
              if (_cursor.isNull(_cursorIndexOfExtrasRbDisclaimer)) {
                _tmpDisclaimer = null;
              } else {
                _tmpDisclaimer = _cursor.getString(_cursorIndexOfExtrasRbDisclaimer);
              }
              final String _tmpAge_restrictions_1;
              if (_cursor.isNull(_cursorIndexOfExtrasRbAgeRestrictions)) {
                _tmpAge_restrictions_1 = null;
              } else {
                _tmpAge_restrictions_1 = _cursor.getString(_cursorIndexOfExtrasRbAgeRestrictions);
              }
              _tmpRbExtras = new AdRbExtras(_tmpMediation,_tmpTitle,_tmpDescription,_tmpIcon_url,_tmpImage_url_1,_tmpImage_extra_url,_tmpRating,_tmpDeep_link,_tmpCall_to_action,_tmpExtern_id,_tmpDisclaimer,_tmpAge_restrictions_1);
            }
            // Nested parts found empty above are passed in as null.
            _tmpExtras = new AdExtras(_tmpExtras_banner_id,_tmpTracking_link,_tmpType,_tmpAdChoices,_tmpParallaxExtras,_tmpRbExtras);
          }
          // The id is not a constructor argument, so it is set next from column 8.
          _item_1 = new AdProviderEntity(_tmpExtras,_tmpProvider,_tmpPlacementId,_tmpTimeout,_tmpMyTargetPayload,_tmpMyTargetData,_tmpFacebookBid,_tmpPrebidId,_tmpBannerId);
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          _item_1.setId(_tmpId);
          // Appended to the list registered for this banner id, so the banner loader sees it
          // through that shared list.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Fills each banner-id keyed list with the ad_statistic rows for that banner. It uses the same
  // batching and key rules as the other loaders and reads the cursor in one pass.
  private void __fetchRelationshipad_statisticAsruMailAdsModelEntityAdStatisticEntity(
      final LongSparseArray<ArrayList<AdStatisticEntity>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      LongSparseArray<ArrayList<AdStatisticEntity>> _tmpInnerMap = new LongSparseArray<ArrayList<AdStatisticEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipad_statisticAsruMailAdsModelEntityAdStatisticEntity(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<AdStatisticEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if(_tmpIndex > 0) {
        __fetchRelationshipad_statisticAsruMailAdsModelEntityAdStatisticEntity(_tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Five columns, read by position 0 to 4: url, type, banner_id, extras_id, id.
    _stringBuilder.append("SELECT `url`,`type`,`banner_id`,`extras_id`,`id` FROM `ad_statistic` WHERE `banner_id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "banner_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfUrl = 0;
      final int _cursorIndexOfType = 1;
      final int _cursorIndexOfBannerId = 2;
      final int _cursorIndexOfExtrasId = 3;
      final int _cursorIndexOfId = 4;
      while (_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        final ArrayList<AdStatisticEntity> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final AdStatisticEntity _item_1;
          final String _tmpUrl;
          if (_cursor.isNull(_cursorIndexOfUrl)) {
            _tmpUrl = null;
          } else {
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
          }
          final AdStatisticEntity.ActionType _tmpType;
          // An unlisted action name throws, and a null type column gives a null action.
          _tmpType = __AdStatisticEntity_ActionType_stringToEnum(_cursor.getString(_cursorIndexOfType));
          final Long _tmpBannerId;
          if (_cursor.isNull(_cursorIndexOfBannerId)) {
            _tmpBannerId = null;
          } else {
            _tmpBannerId = _cursor.getLong(_cursorIndexOfBannerId);
          }
          final Long _tmpExtrasId;
          if (_cursor.isNull(_cursorIndexOfExtrasId)) {
            _tmpExtrasId = null;
          } else {
            _tmpExtrasId = _cursor.getLong(_cursorIndexOfExtrasId);
          }
          // banner_id and extras_id are kept as nullable Longs, so a row missing either still
          // loads.
          _item_1 = new AdStatisticEntity(_tmpUrl,_tmpType,_tmpBannerId,_tmpExtrasId);
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          // The row id is applied after construction, as with the other entities.
          _item_1.setId(_tmpId);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Loads the config with the largest date_created, together with its banners and their providers
  // and statistics. Returns null when ad_config has no rows. Everything runs in one transaction,
  // so the config and its children come from the same database state.
  @Override
  public Object getLatestConfig(final Continuation<? super AdConfigRelation> continuation) {
    // limit 1 keeps at most one row. If two rows share a date_created, the query does not say
    // which one is returned.
    final String _sql = "select * from ad_config order by date_created desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<AdConfigRelation>() {
      @Override
      public AdConfigRelation call() throws Exception {
        // This explicit transaction covers the config query and every nested child query.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            // Columns are found by name because the query uses select *. A missing column throws
            // here instead of giving -1.
            final int _cursorIndexOfSegment = CursorUtil.getColumnIndexOrThrow(_cursor, "segment");
            final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
            final int _cursorIndexOfTtl = CursorUtil.getColumnIndexOrThrow(_cursor, "ttl");
            final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "date_created");
            final int _cursorIndexOfPreloadEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "preload_enabled");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final LongSparseArray<ArrayList<AdBannerRelation>> _collectionad_banner = new LongSparseArray<ArrayList<AdBannerRelation>>();
            // First pass: register an empty banner list for each config id so the banner loader
            // knows which ids to fetch.
            while (_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfId);
              ArrayList<AdBannerRelation> _tmpBannersCollection = _collectionad_banner.get(_tmpKey);
              if (_tmpBannersCollection == null) {
                _tmpBannersCollection = new ArrayList<AdBannerRelation>();
                _collectionad_banner.put(_tmpKey, _tmpBannersCollection);
              }
            }
            // Rewinds so moveToFirst below can read the same row again after the banner loader has
            // run.
            _cursor.moveToPosition(-1);
            __fetchRelationshipad_bannerAsruMailAdsModelEntityAdBannerEntity(_collectionad_banner);
            final AdConfigRelation _result;
            // An empty table leaves moveToFirst false and the result null.
            if(_cursor.moveToFirst()) {
              final AdConfigEntity _tmpConfig;
              // The config entity is null only if all six columns are null.
              if (_cursor.isNull(_cursorIndexOfSegment) && _cursor.isNull(_cursorIndexOfVersion) && _cursor.isNull(_cursorIndexOfTtl) && _cursor.isNull(_cursorIndexOfDateCreated) && _cursor.isNull(_cursorIndexOfPreloadEnabled) && _cursor.isNull(_cursorIndexOfId)) {
                _tmpConfig = null;
              } else {
                final String _tmpSegment;
                if (_cursor.isNull(_cursorIndexOfSegment)) {
                  _tmpSegment = null;
                } else {
                  _tmpSegment = _cursor.getString(_cursorIndexOfSegment);
                }
                final String _tmpVersion;
                if (_cursor.isNull(_cursorIndexOfVersion)) {
                  _tmpVersion = null;
                } else {
                  _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
                }
                final int _tmpTtl;
                _tmpTtl = _cursor.getInt(_cursorIndexOfTtl);
                final long _tmpDate_created;
                _tmpDate_created = _cursor.getLong(_cursorIndexOfDateCreated);
                final boolean _tmpPreload_enabled;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfPreloadEnabled);
                // Any non-zero stored value means preload is enabled.
                _tmpPreload_enabled = _tmp != 0;
                _tmpConfig = new AdConfigEntity(_tmpSegment,_tmpVersion,_tmpTtl,_tmpDate_created,_tmpPreload_enabled);
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                // The id is set after construction because the constructor does not take it.
                _tmpConfig.setId(_tmpId);
              }
              // Takes the list the banner loader filled for this config id. An id with no banners
              // gets a new empty list.
              final ArrayList<AdBannerRelation> _tmpBannersCollection_1 = _collectionad_banner.get(_cursor.getLong(_cursorIndexOfId));
              final ArrayList<AdBannerRelation> _tmpBanners;
              if(_tmpBannersCollection_1 != null) {
                _tmpBanners = _tmpBannersCollection_1;
              } else {
                _tmpBanners = new ArrayList<AdBannerRelation>();
              }
              _result = new AdConfigRelation(_tmpConfig,_tmpBanners);
            } else {
              _result = null;
            }
            // Marked successful only once the result is fully built. An exception before this line
            // leaves the transaction unmarked, and endTransaction then rolls it back.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            // The query statement goes back to Room's pool after the cursor is closed and must not
            // be used after this.
            _statement.release();
          }
        } finally {
          // Runs on both success and failure, so the transaction is always closed.
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Returns no type converters, because the enums are mapped by the private switch methods above.
  public static List<Class<?>> requiredConverters() {
    return Collections.emptyList();
  }

  // Calls the base-class replaceConfigWithDaos directly. Calling the override here would re-enter
  // withTransaction and recurse without end. This is the body run inside the transaction opened by
  // replaceConfigWithDaos.
  private Object replaceConfigInternal(final AdConfig config, final AdBannerDao bannerDao,
      final AdProviderDao providerDao, final AdStatisticDao statisticDao,
      final Continuation continuation) {
    return super.replaceConfigWithDaos(config,bannerDao,providerDao,statisticDao,continuation);
  }

  // Deletes every config row inside a transaction and resumes with Unit.
  @Override
  public Object clearConfigs(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Acquired before the transaction and released in finally after it ends, so the pooled
        // statement is returned whether the delete succeeds or throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
        __db.beginTransaction();
        try {
          // The count of deleted rows is not used.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfClear.release(_stmt);
        }
      }
    }, continuation);
  }

  // Inserts one config and resumes with its row id. A conflict throws under INSERT OR ABORT, and
  // the transaction is then not marked successful.
  @Override
  public Object insertConfig(final AdConfigEntity entity, final Continuation<? super Long> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // insertAndReturnId binds the entity through the adapter and gives back the inserted
          // row's id.
          long _result = __insertionAdapterOfAdConfigEntity.insertAndReturnId(entity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Runs the base class's replace logic, with the three child DAOs it is given, inside one
  // withTransaction block. All of its writes therefore commit together or roll back together on
  // failure.
  @Override
  public Object replaceConfigWithDaos(final AdConfig config, final AdBannerDao bannerDao,
      final AdProviderDao providerDao, final AdStatisticDao statisticDao,
      final Continuation<? super AdConfigRelation> continuation) {
    // The block receives its own continuation, __cont, and passes it on so the base-class suspend
    // logic runs within the transaction block.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> {
        return replaceConfigInternal(config,bannerDao,providerDao,statisticDao,__cont);
    }, continuation);
  }
}
