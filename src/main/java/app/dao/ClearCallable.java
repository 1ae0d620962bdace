package app.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;

import java.util.concurrent.Callable;

public final class ClearCallable implements Callable {
  public ClearCallable(NotificationCacheDaoImpl dao) {
    this.dao = dao;
  }

  @Override
  public final Object call() {
    final NotificationCacheDaoImpl _this = dao;
    final SupportSQLiteStatement _stmt = _this.__preparedStmtOfClear.acquire();
    _this.__db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      _this.__db.setTransactionSuccessful();
      return Unit.INSTANCE;
    } finally {
      _this.__db.endTransaction();
      _this.__preparedStmtOfClear.release(_stmt);
    }
  }

  public final NotificationCacheDaoImpl dao;
}
