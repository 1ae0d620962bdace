/*
 * Runs the notification cache DAO's shared delete statement in one transaction and returns Unit
 * once it commits.
 */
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
    final SupportSQLiteStatement _stmt = _this.deleteAdapter.acquire();
    _this.database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      _this.database.setTransactionSuccessful();
      return Unit.INSTANCE;
    } finally {
      // Both steps sit in finally, so they run even when the delete throws; the transaction is
      // ended before the shared statement is handed back.
      _this.database.endTransaction();
      _this.deleteAdapter.release(_stmt);
    }
  }

  public final NotificationCacheDaoImpl dao;
}
