/*
 * Empties a table through the dao's deleteAllQuery: the object returned by deleteAllQuery.a() is
 * run with A() inside a transaction on dao.database, and the transaction is marked successful only
 * when A() returns normally.
 */
package app.dao;

import java.util.concurrent.Callable;

public final class ClearMireRiaCallable implements Callable {
   public final ClearableDao dao;
   public ClearMireRiaCallable(ClearableDao dao) {
      this.dao = dao;

   }

   @Override
   public final Object call() {
      ClearableDao dao = this.dao;
      h2.f stmt = dao.deleteAllQuery.a();
      dao.database.beginTransaction();

      aa.k_2 result;
      try {
         stmt.A();
         dao.database.setTransactionSuccessful();
         result = aa.k_2.a;
      } finally {
         // Runs even when A() throws, so the transaction is ended first and the object is passed
         // back to deleteAllQuery.c() afterwards.
         dao.database.endTransaction();
         dao.deleteAllQuery.c(stmt);
      }

      return result;
   }
}
