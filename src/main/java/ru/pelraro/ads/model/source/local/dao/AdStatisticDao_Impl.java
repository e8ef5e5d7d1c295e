package ru.pelraro.ads.model.source.local.dao;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import ru.pelraro.ads.model.entity.AdStatisticEntity;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AdStatisticDao_Impl implements AdStatisticDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<AdStatisticEntity> __insertionAdapterOfAdStatisticEntity;

  public AdStatisticDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAdStatisticEntity = new EntityInsertionAdapter<AdStatisticEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `ad_statistic` (`url`,`type`,`banner_id`,`extras_id`,`id`) VALUES (?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AdStatisticEntity value) {
        if (value.getStatisticUrl() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getStatisticUrl());
        }
        if (value.getActionType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, __AdStatisticEntity_ActionType_enumToString(value.getActionType()));
        }
        if (value.getBannerId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getBannerId());
        }
        if (value.getExtrasProviderId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getExtrasProviderId());
        }
        stmt.bindLong(5, value.getId());
      }
    };
  }

  @Override
  public Object insertStatistics(final List<AdStatisticEntity> statistics,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfAdStatisticEntity.insert(statistics);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  private String __AdStatisticEntity_ActionType_enumToString(
      final AdStatisticEntity.ActionType _value) {
    if (_value == null) {
      return null;
    } switch (_value) {
      case EXTERNAL_PROVIDER_ERROR: return "EXTERNAL_PROVIDER_ERROR";
      case REQUEST_TIMEOUT_ERROR: return "REQUEST_TIMEOUT_ERROR";
      case SHOWNONSCROLL: return "SHOWNONSCROLL";
      case CLOSEDBYUSER: return "CLOSEDBYUSER";
      case UNKNOWN: return "UNKNOWN";
      case INJECT_MIN_LETTER_ERROR: return "INJECT_MIN_LETTER_ERROR";
      case ONDEEPLINKCLICK: return "ONDEEPLINKCLICK";
      case CLICK: return "CLICK";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }
}
