/*
 * Defines the app's Room database as an abstract RoomDatabase whose only members are abstract
 * accessors, each returning one data access object. Callers get their DAOs from a single database
 * instance instead of creating them, and a concrete subclass has to supply every accessor body.
 */
package nu.veldezo.event_core.data.db

import androidx.room.RoomDatabase
import app.dao.AnonymousSettingsDao
import dao.ApplicationDao
import app.dao.ArticleDao
import app.dao.ContactInfoDao
import app.dao.CountryCountDao
import app.dao.EventCategoryDao
import app.dao.EventDataSource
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

/**
 * Has no state or logic of its own, so adding a DAO means adding one more abstract accessor here.
 */
abstract class EventDatabase : RoomDatabase() {
    abstract fun listShortcutDao(): ListShortcutDao
    abstract fun livePassingDao(): LivePassingDao
    abstract fun applicationDao(): ApplicationDao
    abstract fun participantDao(): ParticipantDao
    abstract fun sportCountDao(): SportCountDao
    abstract fun participantsDao(): ParticipantsDao
    abstract fun poiCacheDao(): PoiCacheDao
    abstract fun profileDao(): ProfileDao
    abstract fun raceDao(): RaceDao
    abstract fun zalveZoDao(): ZalveZoDao
    abstract fun eventListDao(): EventListDao
    abstract fun rankingDao2(): RankingDao2
    abstract fun shortcutDao(): ShortcutDao
    abstract fun sponsorCategoryDao(): SponsorCategoryDao
    abstract fun locationDao(): LocationDao
    /**
     * RaceDao2 is a separate type from RaceDao and is reached through its own accessor.
     */
    abstract fun raceDao2(): RaceDao2
    abstract fun anonymousSettingsDao(): AnonymousSettingsDao
    abstract fun articleDao(): ArticleDao
    abstract fun contactInfoDao(): ContactInfoDao
    /**
     * The accessor is named deviceDao but its type is EventDataSource; look up that type to see
     * what it offers.
     */
    abstract fun deviceDao(): EventDataSource
    abstract fun countryCountDao(): CountryCountDao
    abstract fun mireRiaDao(): MireRiaDao
    abstract fun eventCategoryDao(): EventCategoryDao
    abstract fun preferenceDao(): PreferenceDao
}
