package nu.veldezo.event_core.data.db

import androidx.room.RoomDatabase
import app.dao.AnonymousSettingsDao
import dao.ApplicationDao
import app.dao.ArticleDao
import app.dao.ContactInfoDao
import app.dao.CountryCountDao
import dao.DeviceDao
import app.dao.EventCategoryDao
import app.dao.EventListDao
import app.dao.MireRiaDao
import app.dao.LivePassingDao
import app.dao.ListShortcutDao
import dao.LocationDao
import app.dao.ParticipantDao
import app.dao.ParticipantsDao
import app.dao.PoiCacheDao
import app.dao.PreferenceDao
import app.dao.ProfileDao
import app.dao.RaceDao
import app.dao.RaceDao2
import app.dao.RankingDao2
import app.dao.ZalveZoDao
import app.dao.ShortcutDao
import app.dao.SponsorCategoryDao
import app.dao.SportCountDao

abstract class EventDatabase : RoomDatabase() {
    abstract fun getEventDao(): ListShortcutDao
    abstract fun getArticleDao(): LivePassingDao
    abstract fun getApplicationDao(): ApplicationDao
    abstract fun getAddressDao(): ParticipantDao
    abstract fun getBasicStatisticsDao(): SportCountDao
    abstract fun getUserDao(): ParticipantsDao
    abstract fun getSettingsDao(): PoiCacheDao
    abstract fun getSponsorDao(): ProfileDao
    abstract fun getTimingDao(): RaceDao
    abstract fun getRouteDao(): ZalveZoDao
    abstract fun getParticipantDao(): EventListDao
    abstract fun getResultDao(): RankingDao2
    abstract fun getNotificationDao(): ShortcutDao
    abstract fun getMediaDao(): SponsorCategoryDao
    abstract fun getLocationDao(): LocationDao
    abstract fun getFavoriteDao(): RaceDao2
    abstract fun getCacheDao(): AnonymousSettingsDao
    abstract fun getCategoryDao(): ArticleDao
    abstract fun getCourseDao(): ContactInfoDao
    abstract fun getDeviceDao(): DeviceDao
    abstract fun getEntryDao(): CountryCountDao
    abstract fun getLapDao(): MireRiaDao
    abstract fun getMarkerDao(): EventCategoryDao
    abstract fun getPhotoDao(): PreferenceDao
}
