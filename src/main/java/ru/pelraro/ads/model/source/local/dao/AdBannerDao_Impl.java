package ru.pelraro.ads.model.source.local.dao;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import ru.pelraro.ads.model.entity.AdBannerEntity;
import ru.pelraro.ads.model.entity.FolderBannerEntity;
import ru.pelraro.ads.model.entity.FolderBannerSettingsEntity;
import ru.pelraro.ads.model.entity.InMessageBannerEntity;
import ru.pelraro.ads.model.entity.InMessageBannerFilterEntity;
import ru.pelraro.ads.model.entity.InterstitialEntity;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AdBannerDao_Impl implements AdBannerDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<AdBannerEntity> __insertionAdapterOfAdBannerEntity;

  public AdBannerDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAdBannerEntity = new EntityInsertionAdapter<AdBannerEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `ad_banner` (`config_id`,`id`,`folder_position`,`folder_excludeFolders`,`folder_filterFolders`,`folder_closedTime`,`folder_min_letters_for_injection`,`folder_close_duration`,`folder_prefetch_before`,`folder_foreground_reload_enabled`,`message_type`,`message_whitelist`,`message_senderRegex`,`message_frequency`,`interstitial_timeout`,`interstitial_type`) VALUES (?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AdBannerEntity value) {
        stmt.bindLong(1, value.getConfigId());
        stmt.bindLong(2, value.getId());
        final FolderBannerEntity _tmpFolderBanner = value.getFolderBanner();
        if(_tmpFolderBanner != null) {
          stmt.bindLong(3, _tmpFolderBanner.getPosition());
          if (_tmpFolderBanner.getExcludeFolders() == null) {
            stmt.bindNull(4);
          } else {
            stmt.bindString(4, _tmpFolderBanner.getExcludeFolders());
          }
          if (_tmpFolderBanner.getFilterFolders() == null) {
            stmt.bindNull(5);
          } else {
            stmt.bindString(5, _tmpFolderBanner.getFilterFolders());
          }
          if (_tmpFolderBanner.getClosedTime() == null) {
            stmt.bindNull(6);
          } else {
            stmt.bindLong(6, _tmpFolderBanner.getClosedTime());
          }
          final FolderBannerSettingsEntity _tmpSettings = _tmpFolderBanner.getSettings();
          if(_tmpSettings != null) {
            stmt.bindLong(7, _tmpSettings.getMinLettersForAd());
            if (_tmpSettings.getCloseTimeout() == null) {
              stmt.bindNull(8);
            } else {
              stmt.bindLong(8, _tmpSettings.getCloseTimeout());
            }
            stmt.bindLong(9, _tmpSettings.getPrefetchDistance());
            final int _tmp;
            _tmp = _tmpSettings.isForegroundReloadEnabled() ? 1 : 0;
            stmt.bindLong(10, _tmp);
          } else {
            stmt.bindNull(7);
            stmt.bindNull(8);
            stmt.bindNull(9);
            stmt.bindNull(10);
          }
        } else {
          stmt.bindNull(3);
          stmt.bindNull(4);
          stmt.bindNull(5);
          stmt.bindNull(6);
          stmt.bindNull(7);
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
        }
        final InMessageBannerEntity _tmpInMessageBanner = value.getInMessageBanner();
        if(_tmpInMessageBanner != null) {
          if (_tmpInMessageBanner.getType() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, __InMessageBannerEntity_Location_enumToString(_tmpInMessageBanner.getType()));
          }
          final InMessageBannerFilterEntity _tmpFilter = _tmpInMessageBanner.getFilter();
          if(_tmpFilter != null) {
            if (_tmpFilter.getWhitelist() == null) {
              stmt.bindNull(12);
            } else {
              stmt.bindString(12, _tmpFilter.getWhitelist());
            }
            if (_tmpFilter.getSenderRegex() == null) {
              stmt.bindNull(13);
            } else {
              stmt.bindString(13, _tmpFilter.getSenderRegex());
            }
            if (_tmpFilter.getFrequency() == null) {
              stmt.bindNull(14);
            } else {
              stmt.bindLong(14, _tmpFilter.getFrequency());
            }
          } else {
            stmt.bindNull(12);
            stmt.bindNull(13);
            stmt.bindNull(14);
          }
        } else {
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
        }
        final InterstitialEntity _tmpInterstitialBanner = value.getInterstitialBanner();
        if(_tmpInterstitialBanner != null) {
          stmt.bindLong(15, _tmpInterstitialBanner.getTimeout());
          if (_tmpInterstitialBanner.getType() == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, __InterstitialEntity_Location_enumToString(_tmpInterstitialBanner.getType()));
          }
        } else {
          stmt.bindNull(15);
          stmt.bindNull(16);
        }
      }
    };
  }

  @Override
  public Object insertBanner(final AdBannerEntity bannerEntity,
      final Continuation<? super Long> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          long _result = __insertionAdapterOfAdBannerEntity.insertAndReturnId(bannerEntity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  private String __InMessageBannerEntity_Location_enumToString(
      final InMessageBannerEntity.Location _value) {
    if (_value == null) {
      return null;
    } switch (_value) {
      case DFP: return "DFP";
      case MSG_TOP: return "MSG_TOP";
      case MSG_BOT: return "MSG_BOT";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  private String __InterstitialEntity_Location_enumToString(
      final InterstitialEntity.Location _value) {
    if (_value == null) {
      return null;
    } switch (_value) {
      case READ: return "READ";
      case SPLASH: return "SPLASH";
      case SEND: return "SEND";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }
}
