package app.dao;

import java.util.concurrent.Callable;

public final class ClearCallable implements Callable {
  public ClearCallable(NotificationCacheDaoImpl dao) {
    this.dao = dao;
  }

  @Override
  public final Object call() {
    final NotificationCacheDaoImpl _this = dao;
    final h2.f _stmt = _this.__preparedStmtOfClear.a();
    _this.__db.c();
    try {
      _stmt.A();
      _this.__db.q();
      return aa.k_2.a;
    } finally {
      _this.__db.m();
      _this.__preparedStmtOfClear.c(_stmt);
    }
  }

  public final NotificationCacheDaoImpl dao;
}
