/*
 * Room database base class that exposes UserDao as sportIdDao.
 */
package nu.veldezo.sportid.data.db

import androidx.room.RoomDatabase

import dao.UserDao

abstract class SportIdDatabase : RoomDatabase() {

    abstract val sportIdDao: UserDao

}
