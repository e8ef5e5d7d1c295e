package ru.pelraro.ads.model.source.local.dao;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import ru.pelraro.ads.model.AdProviderType;
import ru.pelraro.ads.model.entity.AdExtras;
import ru.pelraro.ads.model.entity.AdParallaxExtras;
import ru.pelraro.ads.model.entity.AdProviderEntity;
import ru.pelraro.ads.model.entity.AdRbExtras;
import ru.pelraro.ads.model.entity.ExtrasType;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AdProviderDao_Impl implements AdProviderDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<AdProviderEntity> __insertionAdapterOfAdProviderEntity;

  public AdProviderDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAdProviderEntity = new EntityInsertionAdapter<AdProviderEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `ad_provider` (`provider`,`placement_id`,`timeout`,`my_target_payload`,`my_target_data`,`fb_bid`,`prebid_id`,`banner_id`,`id`,`extras_banner_id`,`extras_tracking_link`,`extras_type`,`extras_adChoices`,`extras_parallax_image_url`,`extras_parallax_image_width`,`extras_parallax_image_height`,`extras_parallax_places`,`extras_parallax_compact_places`,`extras_parallax_age_restrictions`,`extras_rb_mediation`,`extras_rb_title`,`extras_rb_description`,`extras_rb_icon_url`,`extras_rb_image_url`,`extras_rb_image_extra_url`,`extras_rb_rating`,`extras_rb_deep_link`,`extras_rb_call_to_action`,`extras_rb_extern_id`,`extras_rb_disclaimer`,`extras_rb_age_restrictions`) VALUES (?,?,?,?,?,?,?,?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AdProviderEntity value) {
        if (value.getType() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, __AdProviderType_enumToString(value.getType()));
        }
        if (value.getPlacementId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPlacementId());
        }
        stmt.bindLong(3, value.getDelayTimeout());
        if (value.getMytargetPayload() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMytargetPayload());
        }
        if (value.getMytargetData() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMytargetData());
        }
        if (value.getFbBid() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFbBid());
        }
        if (value.getPrebidId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPrebidId());
        }
        if (value.getBannerId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getBannerId());
        }
        stmt.bindLong(9, value.getId());
        final AdExtras _tmpExtras = value.getExtras();
        if(_tmpExtras != null) {
          if (_tmpExtras.getBannerId() == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindLong(10, _tmpExtras.getBannerId());
          }
          if (_tmpExtras.getTrackingLink() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmpExtras.getTrackingLink());
          }
          if (_tmpExtras.getType() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, __ExtrasType_enumToString(_tmpExtras.getType()));
          }
          if (_tmpExtras.getAdChoices() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmpExtras.getAdChoices());
          }
          final AdParallaxExtras _tmpParallax = _tmpExtras.getParallax();
          if(_tmpParallax != null) {
            if (_tmpParallax.getImageUrl() == null) {
              stmt.bindNull(14);
            } else {
              stmt.bindString(14, _tmpParallax.getImageUrl());
            }
            if (_tmpParallax.getImageWidth() == null) {
              stmt.bindNull(15);
            } else {
              stmt.bindLong(15, _tmpParallax.getImageWidth());
            }
            if (_tmpParallax.getImageHeight() == null) {
              stmt.bindNull(16);
            } else {
              stmt.bindLong(16, _tmpParallax.getImageHeight());
            }
            stmt.bindLong(17, _tmpParallax.getPlaces());
            stmt.bindLong(18, _tmpParallax.getCompactPlaces());
            if (_tmpParallax.getAgeRestrictions() == null) {
              stmt.bindNull(19);
            } else {
              stmt.bindString(19, _tmpParallax.getAgeRestrictions());
            }
          } else {
            stmt.bindNull(14);
            stmt.bindNull(15);
            stmt.bindNull(16);
            stmt.bindNull(17);
            stmt.bindNull(18);
            stmt.bindNull(19);
          }
          final AdRbExtras _tmpRbExtras = _tmpExtras.getRbExtras();
          if(_tmpRbExtras != null) {
            if (_tmpRbExtras.getMediation() == null) {
              stmt.bindNull(20);
            } else {
              stmt.bindString(20, _tmpRbExtras.getMediation());
            }
            if (_tmpRbExtras.getTitle() == null) {
              stmt.bindNull(21);
            } else {
              stmt.bindString(21, _tmpRbExtras.getTitle());
            }
            if (_tmpRbExtras.getDescription() == null) {
              stmt.bindNull(22);
            } else {
              stmt.bindString(22, _tmpRbExtras.getDescription());
            }
            if (_tmpRbExtras.getIconUrl() == null) {
              stmt.bindNull(23);
            } else {
              stmt.bindString(23, _tmpRbExtras.getIconUrl());
            }
            if (_tmpRbExtras.getImageUrl() == null) {
              stmt.bindNull(24);
            } else {
              stmt.bindString(24, _tmpRbExtras.getImageUrl());
            }
            if (_tmpRbExtras.getImageExtraUrl() == null) {
              stmt.bindNull(25);
            } else {
              stmt.bindString(25, _tmpRbExtras.getImageExtraUrl());
            }
            if (_tmpRbExtras.getRating() == null) {
              stmt.bindNull(26);
            } else {
              stmt.bindString(26, _tmpRbExtras.getRating());
            }
            if (_tmpRbExtras.getDeepLink() == null) {
              stmt.bindNull(27);
            } else {
              stmt.bindString(27, _tmpRbExtras.getDeepLink());
            }
            if (_tmpRbExtras.getCallToAction() == null) {
              stmt.bindNull(28);
            } else {
              stmt.bindString(28, _tmpRbExtras.getCallToAction());
            }
            if (_tmpRbExtras.getExternId() == null) {
              stmt.bindNull(29);
            } else {
              stmt.bindString(29, _tmpRbExtras.getExternId());
            }
            if (_tmpRbExtras.getDisclaimer() == null) {
              stmt.bindNull(30);
            } else {
              stmt.bindString(30, _tmpRbExtras.getDisclaimer());
            }
            if (_tmpRbExtras.getAgeRestrictions() == null) {
              stmt.bindNull(31);
            } else {
              stmt.bindString(31, _tmpRbExtras.getAgeRestrictions());
            }
          } else {
            stmt.bindNull(20);
            stmt.bindNull(21);
            stmt.bindNull(22);
            stmt.bindNull(23);
            stmt.bindNull(24);
            stmt.bindNull(25);
            stmt.bindNull(26);
            stmt.bindNull(27);
            stmt.bindNull(28);
            stmt.bindNull(29);
            stmt.bindNull(30);
            stmt.bindNull(31);
          }
        } else {
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
          stmt.bindNull(21);
          stmt.bindNull(22);
          stmt.bindNull(23);
          stmt.bindNull(24);
          stmt.bindNull(25);
          stmt.bindNull(26);
          stmt.bindNull(27);
          stmt.bindNull(28);
          stmt.bindNull(29);
          stmt.bindNull(30);
          stmt.bindNull(31);
        }
      }
    };
  }

  @Override
  public Object insertProvider(final AdProviderEntity providerEntity,
      final Continuation<? super Long> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          long _result = __insertionAdapterOfAdProviderEntity.insertAndReturnId(providerEntity);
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

  private String __AdProviderType_enumToString(final AdProviderType _value) {
    if (_value == null) {
      return null;
    } switch (_value) {
      case STUB: return "STUB";
      case RB_SERVER: return "RB_SERVER";
      case RB_SERVER_PARALLAX: return "RB_SERVER_PARALLAX";
      case RB_SERVER_BIG: return "RB_SERVER_BIG";
      case RB_SERVER_BIG_IMAGE: return "RB_SERVER_BIG_IMAGE";
      case RB_SERVER_WIDE_IMAGE: return "RB_SERVER_WIDE_IMAGE";
      case RB_SERVER_EXPANDABLE: return "RB_SERVER_EXPANDABLE";
      case RB_SERVER_MULTIFORMAT: return "RB_SERVER_MULTIFORMAT";
      case FACEBOOK: return "FACEBOOK";
      case GOOGLE: return "GOOGLE";
      case GOOGLE_X_50: return "GOOGLE_X_50";
      case GOOGLE_X_250: return "GOOGLE_X_250";
      case GOOGLE_X_NATIVE: return "GOOGLE_X_NATIVE";
      case GOOGLE_VIDEO: return "GOOGLE_VIDEO";
      case GOOGLE_MULTIFORMAT: return "GOOGLE_MULTIFORMAT";
      case GOOGLE_DFP: return "GOOGLE_DFP";
      case MY_TARGET: return "MY_TARGET";
      case MY_TARGET_MULTIFORMAT: return "MY_TARGET_MULTIFORMAT";
      case MY_TARGET_VIDEO: return "MY_TARGET_VIDEO";
      case MY_TARGET_CAROUSEL: return "MY_TARGET_CAROUSEL";
      case MY_TARGET_WEB: return "MY_TARGET_WEB";
      case UNKNOWN: return "UNKNOWN";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  private String __ExtrasType_enumToString(final ExtrasType _value) {
    if (_value == null) {
      return null;
    } switch (_value) {
      case NATIVE: return "NATIVE";
      case NATIVE_WEB: return "NATIVE_WEB";
      case PARALLAX: return "PARALLAX";
      case UNSUPPORTED_FORMAT: return "UNSUPPORTED_FORMAT";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }
}
