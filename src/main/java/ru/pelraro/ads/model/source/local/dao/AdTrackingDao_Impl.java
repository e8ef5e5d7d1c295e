package ru.pelraro.ads.model.source.local.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import ru.pelraro.ads.model.entity.AdTrackingUrlEntity;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AdTrackingDao_Impl implements AdTrackingDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<AdTrackingUrlEntity> __insertionAdapterOfAdTrackingUrlEntity;

  private final EntityDeletionOrUpdateAdapter<AdTrackingUrlEntity> __deletionAdapterOfAdTrackingUrlEntity;

  private final EntityDeletionOrUpdateAdapter<AdTrackingUrlEntity> __updateAdapterOfAdTrackingUrlEntity;

  public AdTrackingDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAdTrackingUrlEntity = new EntityInsertionAdapter<AdTrackingUrlEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `tracking_url` (`url`,`attempts`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AdTrackingUrlEntity value) {
        if (value.getUrl() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUrl());
        }
        stmt.bindLong(2, value.getAttempts());
      }
    };
    this.__deletionAdapterOfAdTrackingUrlEntity = new EntityDeletionOrUpdateAdapter<AdTrackingUrlEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `tracking_url` WHERE `url` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AdTrackingUrlEntity value) {
        if (value.getUrl() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUrl());
        }
      }
    };
    this.__updateAdapterOfAdTrackingUrlEntity = new EntityDeletionOrUpdateAdapter<AdTrackingUrlEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `tracking_url` SET `url` = ?,`attempts` = ? WHERE `url` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AdTrackingUrlEntity value) {
        if (value.getUrl() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUrl());
        }
        stmt.bindLong(2, value.getAttempts());
        if (value.getUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUrl());
        }
      }
    };
  }

  @Override
  public Object insertTrackingUrls(final List<AdTrackingUrlEntity> statistics,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfAdTrackingUrlEntity.insert(statistics);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteTrackingUrl(final AdTrackingUrlEntity entity,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfAdTrackingUrlEntity.handle(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object updateTrackingUrl(final AdTrackingUrlEntity trackingUrl,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfAdTrackingUrlEntity.handle(trackingUrl);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object getTrackingUrls(final Continuation<? super List<AdTrackingUrlEntity>> continuation) {
    // The query text is the DAO annotation's, which is empty.
    final String _sql = "";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<AdTrackingUrlEntity>>() {
      @Override
      public List<AdTrackingUrlEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "attempts");
          final List<AdTrackingUrlEntity> _result = new ArrayList<AdTrackingUrlEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AdTrackingUrlEntity _item;
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            final int _tmpAttempts;
            _tmpAttempts = _cursor.getInt(_cursorIndexOfAttempts);
            _item = new AdTrackingUrlEntity(_tmpUrl,_tmpAttempts);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
