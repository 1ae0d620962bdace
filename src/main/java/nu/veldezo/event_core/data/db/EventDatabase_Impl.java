/*
 * Implements the Room database for event data. It supplies the open helper that creates, drops and
 * checks 24 tables, an invalidation tracker over those same tables, a bulk clear, empty
 * auto-migration lists, the converter classes each DAO interface needs, and 24 DAOs built on first
 * use. The base class calls createInvalidationTracker and createOpenHelper while it is set up. The
 * helper's delegate then runs createAllTables on a new file, dropAllTables followed by
 * createAllTables when it rebuilds, and onValidateSchema to compare each expected table with what
 * SQLite reports. onOpen stores the connection in the shared mDatabase field and starts change
 * tracking on it. Each DAO accessor fills its own volatile field at most once under the instance
 * lock and returns that same object afterwards.
 */
package nu.veldezo.event_core.data.db;

import android.content.Context;

import app.dao.AnonymousSettingsDao;
import app.dao.AnonymousSettingsDao2;
import dao.ApplicationDao;
import app.dao.ArticleDao;
import app.dao.ArticleDao2;
import app.dao.ContactInfoDao;
import app.dao.ContactInfoDaoImpl;
import app.dao.CountryCountDao;
import app.dao.EventCategoryDao;
import app.dao.EventDao;
import app.dao.EventDataSource;
import app.dao.EventFilterDao_Impl;
import app.dao.EventListDao;
import app.dao.MireRiaDao;
import app.dao.MireRiaDao2;
import app.dao.FavouriteEventsCacheDao;
import app.dao.GpsLiveTrackingDao;
import app.dao.ListShortcutCacheDao;
import app.dao.ListShortcutDao;
import app.dao.LivePassingDao;
import app.dao.LivePassingDaoImpl;
import dao.LocationDao;
import app.dao.NotificationCacheDaoImpl;
import app.dao.ParticipantDao;
import app.dao.ParticipantRoomDao;
import app.dao.ParticipantSplitsDao;
import app.dao.ParticipantStatsCacheDao;
import app.dao.ParticipantsDao;
import app.dao.PoiCacheDao;
import app.dao.PoiCacheDao2;
import app.dao.PreferenceDao;
import app.dao.ProfileDao;
import app.dao.ProfileDaoImpl;
import app.dao.RaceDao;
import app.dao.RaceDao2;
import app.dao.RaceDaoImpl;
import app.dao.RankingDao;
import app.dao.RankingDao2;
import app.dao.ZalveZoDao;
import app.dao.ZalveZoDao2;
import app.dao.RankingsCacheDao;
import app.dao.ShortcutDao;
import app.dao.ShortcutDao2;
import app.dao.SponsorCategoryDao;
import app.dao.SponsorCategoryDaoImpl;
import app.dao.SportCountDao;
import app.dao.TimelineDao;
import app.dao.TimetableCacheRoomDao;

import app.json.EventJsonConverter;

import converters.GenderConverter;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Each volatile field below is paired with exactly one accessor, the one that assigns it. A
 * field's name does not tell which accessor that is, so look up the accessor that assigns it
 * before renaming a field or moving an instance.
 */
public final class EventDatabase_Impl extends EventDatabase {
    /**
     * Holds the RankingsCacheDao returned by eventListDao(); null until that accessor is first
     * called, then never reassigned.
     */
    public volatile RankingsCacheDao timetableCacheDao;
    /**
     * Holds the PoiCacheDao2 returned by poiCacheDao(); assigned once, inside the lock, on the
     * first call.
     */
    public volatile PoiCacheDao2 notificationsCacheDao;
    /**
     * Holds the MireRiaDao2 returned by mireRiaDao(); stays null until that accessor runs.
     */
    public volatile MireRiaDao2 poiCacheDao;
    /**
     * Holds the FavouriteEventsCacheDao returned by eventCategoryDao(); it is filled by that
     * accessor, not by any method named after favourite events.
     */
    public volatile FavouriteEventsCacheDao mireRiaDao;
    /**
     * Holds the EventFilterDao_Impl returned by countryCountDao(); null until that accessor is
     * first called.
     */
    public volatile EventFilterDao_Impl zalveZoDao;
    /**
     * Holds the ArticleDao2 returned by articleDao(); assigned once under the instance lock.
     */
    public volatile ArticleDao2 eventFilterDao;
    /**
     * Holds the ListShortcutCacheDao returned by listShortcutDao(); null until first requested.
     */
    public volatile ListShortcutCacheDao timetableCacheDao2;
    /**
     * Holds the ShortcutDao2 returned by shortcutDao(); written once, then only read.
     */
    public volatile ShortcutDao2 participantSplitsDao;
    /**
     * Holds the AnonymousSettingsDao2 returned by anonymousSettingsDao(); null until first
     * requested.
     */
    public volatile AnonymousSettingsDao2 listShortcutsCacheDao;
    /**
     * Holds the GpsLiveTrackingDao returned by preferenceDao(); it is created only when
     * preferences are first asked for.
     */
    public volatile GpsLiveTrackingDao gpsLiveTrackingSessionDao;
    /**
     * Holds the EventDao returned by deviceDao(), which exposes it as an EventDataSource.
     */
    public volatile EventDao favouriteEventsCacheDao;
    /**
     * Holds the TimelineDao returned by locationDao(), which exposes it as a LocationDao.
     */
    public volatile TimelineDao rankingsCacheDao;
    /**
     * Holds the LivePassingDaoImpl returned by livePassingDao(); null until that accessor is first
     * called.
     */
    public volatile LivePassingDaoImpl sponsorCategoryDao;
    /**
     * Holds the RaceDaoImpl returned by raceDao(); assigned once under the instance lock.
     */
    public volatile RaceDaoImpl shortcutsDao;
    /**
     * Holds the ParticipantRoomDao returned by participantDao(); not the object returned by
     * profileDao().
     */
    public volatile ParticipantRoomDao profileDao;
    /**
     * Holds the ParticipantSplitsDao returned by participantsDao(), which exposes it as a
     * ParticipantsDao.
     */
    public volatile ParticipantSplitsDao timelineDao;
    /**
     * Holds the ParticipantStatsCacheDao returned by sportCountDao(), which exposes it as a
     * SportCountDao.
     */
    public volatile ParticipantStatsCacheDao raceDao;
    /**
     * Holds the ZalveZoDao2 returned by zalveZoDao(); null until first requested.
     */
    public volatile ZalveZoDao2 rankingDao;
    /**
     * Holds the TimetableCacheRoomDao returned by raceDao2(), which exposes it as a RaceDao2.
     */
    public volatile TimetableCacheRoomDao articleDao;
    /**
     * Holds the ContactInfoDaoImpl returned by contactInfoDao(); assigned once under the instance
     * lock.
     */
    public volatile ContactInfoDaoImpl anonymousSettingsDao;
    /**
     * Holds the SponsorCategoryDaoImpl returned by sponsorCategoryDao(); null until first
     * requested.
     */
    public volatile SponsorCategoryDaoImpl participantMellarelStatsDao;
    /**
     * Holds the ProfileDaoImpl returned by profileDao(); not the object returned by
     * participantDao().
     */
    public volatile ProfileDaoImpl participantDao;
    /**
     * Holds the NotificationCacheDaoImpl returned by applicationDao(), which exposes it as an
     * ApplicationDao.
     */
    public volatile NotificationCacheDaoImpl livePassingDao;
    /**
     * Holds the RankingDao instance returned by rankingDao2(), which exposes it as a RankingDao2.
     */
    public volatile RankingDao contactInfoDao;

    /**
     * Builds the tracker that records which tables change, so observers of those tables can be
     * told to re-query. Only a table named in this list can be reported as changed.
     */
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Both maps are empty. No table is mapped to a shadow table and no view is mapped to base
        // tables, so the tracker watches each listed table directly.
        final HashMap _shadowTablesMap = new HashMap<>(0);
        final HashMap _viewTables = new HashMap<>(0);
        // The list holds the same 24 names that createAllTables creates, dropAllTables drops and
        // clearAllTables empties. A table added to the schema must be added here as well, or
        // writes to it will not reach observers.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "event", "timeline", "live_passing", "race", "participant",
                "participant_splits", "participant_mellarel_stats", "ranking_filter", "timetable_cache",
                "contact_info", "sponsor_category", "profile", "notifications_cache", "ranking", "rankings_cache",
                "poi_cache", "events_overview", "favourite_events_cache", "event_filter", "article",
                "list_shortcuts_cache", "shortcuts", "anonymous_settings", "gps_live_tracking_session");
    }

    /**
     * Wraps the schema delegate in a RoomOpenHelper and passes it, as the open callback, to the
     * helper factory from the configuration. The delegate methods below run when the returned
     * helper actually opens the file.
     */
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // 233 is the schema version handed to RoomOpenHelper, which compares it with the version
        // stored in the file to choose between creating, migrating or simply opening. Any change
        // to a table below needs a new version and a way to move existing files from the old one.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(233) {
            // Called on a file that has no schema yet, and again after dropAllTables during a
            // rebuild. Each statement uses IF NOT EXISTS, so a partly built file only gains the
            // missing tables and indices. Column order, types and NOT NULL flags must match the
            // TableInfo entries in onValidateSchema exactly.
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // event has 34 columns keyed on id alone. latitude and longitude are the only REAL
                // columns and both may be null. city, country, all_sports, state and features are
                // NOT NULL text, and is_favorite, access_denied and hide_country_option are NOT
                // NULL integers.
                db.execSQL("CREATE TABLE IF NOT EXISTS `event` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `image_url` TEXT, `logo_url` TEXT, `timeline_welcome_image_url` TEXT, `timeline_welcome_title` TEXT, `timeline_welcome_text` TEXT, `tracking_image_url` TEXT, `live_tracking_title` TEXT, `live_tracking_text` TEXT, `date_from` TEXT, `color_primary` TEXT, `color_secondary` TEXT, `color_primary_dark` TEXT, `color_secondary_dark` TEXT, `city` TEXT NOT NULL, `country` TEXT NOT NULL, `latitude` REAL, `longitude` REAL, `description` TEXT, `all_sports` TEXT NOT NULL, `state` TEXT NOT NULL, `register_url` TEXT, `website` TEXT, `active_runner_count` INTEGER, `application` TEXT, `is_favorite` INTEGER NOT NULL, `privacy_policy_url` TEXT, `terms_conditions_url` TEXT, `selfie_overlay_type` TEXT, `results_url` TEXT, `features` TEXT NOT NULL, `access_denied` INTEGER NOT NULL, `hide_country_option` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `timeline` (`id` INTEGER NOT NULL, `pagination` TEXT, `header` TEXT NOT NULL, `shortcuts` TEXT NOT NULL, `updates` TEXT NOT NULL, PRIMARY KEY(`id`))");
                // The key is the pair (chip_code, race_id), so one chip code may hold one row per
                // race. For example, chip "A1" in race 5 and chip "A1" in race 6 are separate
                // rows, while a second "A1" row for race 5 collides with the first.
                db.execSQL("CREATE TABLE IF NOT EXISTS `live_passing` (`chip_code` TEXT NOT NULL, `participant` TEXT NOT NULL, `passing_time` TEXT NOT NULL, `speed` REAL NOT NULL, `timeline` TEXT NOT NULL, `timeline_name` TEXT NOT NULL, `race_id` INTEGER NOT NULL, `distance_from_start` REAL NOT NULL, `lap` INTEGER NOT NULL, `delayed_time` INTEGER, PRIMARY KEY(`chip_code`, `race_id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `race` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `start` TEXT NOT NULL, `distance` REAL NOT NULL, `state` TEXT NOT NULL, `sport` TEXT NOT NULL, `start_type` TEXT NOT NULL, `statistics` TEXT NOT NULL, `route` TEXT, `has_gps_timelines` INTEGER NOT NULL, `timelines` TEXT NOT NULL, `register_url` TEXT, `trigger_type` TEXT NOT NULL, `average_speed` REAL NOT NULL, PRIMARY KEY(`id`))");
                // The column named order is quoted with backticks because ORDER is an SQL keyword.
                // Without the quotes, both this statement and the index on it would fail to parse.
                db.execSQL("CREATE TABLE IF NOT EXISTS `participant` (`id` INTEGER NOT NULL, `first_name` TEXT NOT NULL, `last_name` TEXT NOT NULL, `chip_code` TEXT, `start_number` TEXT, `start` TEXT NOT NULL, `ranking_start` TEXT, `finish_time` TEXT, `race_id` INTEGER NOT NULL, `race_distance` REAL NOT NULL, `current_position` INTEGER, `gender` TEXT, `state` TEXT NOT NULL, `positions` TEXT NOT NULL, `speed` REAL NOT NULL, `is_following` INTEGER NOT NULL, `is_linked_participant` INTEGER NOT NULL, `profile` TEXT, `event` TEXT, `race` TEXT, `last_passing` TEXT, `paused_at` TEXT, `order` INTEGER, `gps_enabled` INTEGER, PRIMARY KEY(`id`))");
                // Index names are backtick-quoted because they are the keyword Order or contain
                // spaces. onValidateSchema expects these exact names, so renaming an index here
                // without renaming it there fails validation.
                db.execSQL("CREATE INDEX IF NOT EXISTS `Order` ON `participant` (`order`)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `Start number` ON `participant` (`start_number`)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `Following` ON `participant` (`is_following`)");
                // In a composite index the leftmost column leads. SQLite can use this index for
                // lookups on is_following alone or on is_following together with race_id, but not
                // on race_id alone.
                db.execSQL("CREATE INDEX IF NOT EXISTS `Following + Race ID` ON `participant` (`is_following`, `race_id`)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `participant_splits` (`participantId` INTEGER NOT NULL, `splits` TEXT NOT NULL, PRIMARY KEY(`participantId`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `participant_mellarel_stats` (`participantId` INTEGER NOT NULL, `stats` TEXT NOT NULL, PRIMARY KEY(`participantId`))");
                // Keyed on (rankingId, eventId), so the same ranking id may carry a different
                // filter row for each event.
                db.execSQL("CREATE TABLE IF NOT EXISTS `ranking_filter` (`rankingId` INTEGER NOT NULL, `eventId` INTEGER NOT NULL, `name` TEXT NOT NULL, `parameters` TEXT NOT NULL, PRIMARY KEY(`rankingId`, `eventId`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `timetable_cache` (`raceId` INTEGER NOT NULL, `items` TEXT NOT NULL, PRIMARY KEY(`raceId`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `contact_info` (`id` INTEGER NOT NULL, `description` TEXT NOT NULL, `address` TEXT NOT NULL, `phone_number` TEXT, `email_address` TEXT, `website` TEXT, `social_links` TEXT NOT NULL, PRIMARY KEY(`id`))");
                // sponsor_category is the only table here with AUTOINCREMENT. SQLite assigns the
                // id when a row is inserted without one, and it never reuses an id, even after the
                // rows are deleted.
                db.execSQL("CREATE TABLE IF NOT EXISTS `sponsor_category` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `items` TEXT NOT NULL, `description` TEXT)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `profile` (`id` INTEGER NOT NULL, `first_name` TEXT NOT NULL, `last_name` TEXT NOT NULL, `date_of_birth` TEXT, `email` TEXT, `country` TEXT, `pincode` TEXT, `gender` TEXT, `avatar_url` TEXT, `is_private` INTEGER NOT NULL, `event_settings` TEXT, `participant` TEXT, `following_count` INTEGER NOT NULL, `followers_count` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `notifications_cache` (`eventId` INTEGER NOT NULL, `notifications` TEXT NOT NULL, PRIMARY KEY(`eventId`))");
                // Keyed on (id, race_id), so one ranking id may appear once for each race it
                // belongs to.
                db.execSQL("CREATE TABLE IF NOT EXISTS `ranking` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `race_id` INTEGER NOT NULL, `status` TEXT NOT NULL, `filterable` INTEGER NOT NULL, PRIMARY KEY(`id`, `race_id`))");
                // One cached rankings entry per (eventId, rankingId) pair.
                db.execSQL("CREATE TABLE IF NOT EXISTS `rankings_cache` (`eventId` INTEGER NOT NULL, `rankingId` INTEGER NOT NULL, `rankings` TEXT NOT NULL, PRIMARY KEY(`eventId`, `rankingId`))");
                // One cached POI entry per (eventId, raceId) pair.
                db.execSQL("CREATE TABLE IF NOT EXISTS `poi_cache` (`eventId` INTEGER NOT NULL, `raceId` INTEGER NOT NULL, `pois` TEXT NOT NULL, PRIMARY KEY(`eventId`, `raceId`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `events_overview` (`id` INTEGER NOT NULL, `sports` TEXT NOT NULL, `today` TEXT NOT NULL, `upcoming` TEXT NOT NULL, `finished` TEXT NOT NULL, `countries` TEXT NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `favourite_events_cache` (`id` INTEGER NOT NULL, `events` TEXT NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `event_filter` (`id` INTEGER NOT NULL, `query` TEXT, `sport` TEXT, `date` TEXT, `date_after` TEXT, `country` TEXT, `distance` TEXT, `state` TEXT, `radius` TEXT, `sort_by` TEXT, `sort_desc` INTEGER, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `article` (`id` INTEGER NOT NULL, `type` TEXT NOT NULL, `image_url` TEXT, `title` TEXT NOT NULL, `subtitle` TEXT NOT NULL, `contents` TEXT NOT NULL, `btn_text` TEXT, `btn_url` TEXT, `published_from` TEXT NOT NULL, `featured` INTEGER NOT NULL, `sponsored` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `list_shortcuts_cache` (`eventId` INTEGER NOT NULL, `items` TEXT NOT NULL, PRIMARY KEY(`eventId`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `shortcuts` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `subtitle` TEXT NOT NULL, `description` TEXT, `btn_url` TEXT, `btn_text` TEXT, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `anonymous_settings` (`eventId` INTEGER NOT NULL, `settings` TEXT NOT NULL, PRIMARY KEY(`eventId`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `gps_live_tracking_session` (`id` INTEGER NOT NULL, `participantId` INTEGER NOT NULL, `race` TEXT NOT NULL, `lastPassing` TEXT NOT NULL, `serviceType` TEXT NOT NULL, `state` TEXT NOT NULL, PRIMARY KEY(`id`))");
                // room_master_table holds the schema identity hash that RoomOpenHelper reads back
                // when it opens the file.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on a fixed id keeps exactly one row, even when this runs again
                // after a rebuild. The hash written here must equal the first hash passed to
                // RoomOpenHelper at the end of the delegate. If the two differ, the identity check
                // fails when the file is next opened.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'cf6157f927770bfc89e5114932e1880a')");
            }

            // Drops the 24 entity tables and leaves room_master_table in place. IF EXISTS lets a
            // file that is missing some tables be cleared without error. The later createAllTables
            // rewrites the hash row through its INSERT OR REPLACE.
            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `event`");
                db.execSQL("DROP TABLE IF EXISTS `timeline`");
                db.execSQL("DROP TABLE IF EXISTS `live_passing`");
                db.execSQL("DROP TABLE IF EXISTS `race`");
                db.execSQL("DROP TABLE IF EXISTS `participant`");
                db.execSQL("DROP TABLE IF EXISTS `participant_splits`");
                db.execSQL("DROP TABLE IF EXISTS `participant_mellarel_stats`");
                db.execSQL("DROP TABLE IF EXISTS `ranking_filter`");
                db.execSQL("DROP TABLE IF EXISTS `timetable_cache`");
                db.execSQL("DROP TABLE IF EXISTS `contact_info`");
                db.execSQL("DROP TABLE IF EXISTS `sponsor_category`");
                db.execSQL("DROP TABLE IF EXISTS `profile`");
                db.execSQL("DROP TABLE IF EXISTS `notifications_cache`");
                db.execSQL("DROP TABLE IF EXISTS `ranking`");
                db.execSQL("DROP TABLE IF EXISTS `rankings_cache`");
                db.execSQL("DROP TABLE IF EXISTS `poi_cache`");
                db.execSQL("DROP TABLE IF EXISTS `events_overview`");
                db.execSQL("DROP TABLE IF EXISTS `favourite_events_cache`");
                db.execSQL("DROP TABLE IF EXISTS `event_filter`");
                db.execSQL("DROP TABLE IF EXISTS `article`");
                db.execSQL("DROP TABLE IF EXISTS `list_shortcuts_cache`");
                db.execSQL("DROP TABLE IF EXISTS `shortcuts`");
                db.execSQL("DROP TABLE IF EXISTS `anonymous_settings`");
                db.execSQL("DROP TABLE IF EXISTS `gps_live_tracking_session`");
                // Reads mCallbacks once into a local. The null check and the loop bounds then use
                // a single reference, and the size is fixed when the loop starts.
                List _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
                        // The registered callbacks have nothing to do here; each entry is only null-checked
                        mCallbacks.get(_i).getClass();
                    }
                }
            }

            // Runs after createAllTables on a new file. It does no schema work and only walks the
            // callback list.
            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                List _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
                        // The registered callbacks have nothing to do here; each entry is only null-checked
                        mCallbacks.get(_i).getClass();
                    }
                }
            }

            // Runs every time the file is opened, after any create or migration.
            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // Stores the opened connection in the base class's mDatabase field, then starts
                // invalidation tracking on that same connection. Both happen before any callback
                // entry is visited.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                List _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
                        // The registered callbacks have nothing to do here; each entry is only null-checked
                        mCallbacks.get(_i).getClass();
                    }
                }
            }

            // No step is needed after migrations; validation is handled separately by
            // onValidateSchema.
            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            // Runs before migration steps change tables.
            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // Removes any full-text-search sync triggers Room left in the file, so that
                // migrations can alter the tables those triggers refer to. The tracker in this
                // file maps no shadow tables.
                DBUtil.dropFtsSyncTriggers(db);
            }

            // For each of the 24 tables it builds the expected TableInfo, reads the actual one
            // from the file and compares the two. It returns at the first mismatch, so the check
            // order decides which table is reported when several differ. The message names the
            // table and its model class and prints both descriptions. When RoomOpenHelper runs
            // this check, a false verdict stops the database from opening.
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Column arguments are the name, the declared type, the NOT NULL flag, the
                // position in the primary key (0 means not part of the key, otherwise the position
                // counted from 1) and a default value, which is null for every column here. The
                // capacity of 34 equals the number of columns put below.
                final HashMap<String, TableInfo.Column> _columnsEvent = new HashMap<String, TableInfo.Column>(34);
                _columnsEvent.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsEvent.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                _columnsEvent.put("image_url", new TableInfo.Column("image_url", "TEXT", false, 0, null, 1));
                _columnsEvent.put("logo_url", new TableInfo.Column("logo_url", "TEXT", false, 0, null, 1));
                _columnsEvent.put("timeline_welcome_image_url", new TableInfo.Column("timeline_welcome_image_url", "TEXT", false, 0, null, 1));
                _columnsEvent.put("timeline_welcome_title", new TableInfo.Column("timeline_welcome_title", "TEXT", false, 0, null, 1));
                _columnsEvent.put("timeline_welcome_text", new TableInfo.Column("timeline_welcome_text", "TEXT", false, 0, null, 1));
                _columnsEvent.put("tracking_image_url", new TableInfo.Column("tracking_image_url", "TEXT", false, 0, null, 1));
                _columnsEvent.put("live_tracking_title", new TableInfo.Column("live_tracking_title", "TEXT", false, 0, null, 1));
                _columnsEvent.put("live_tracking_text", new TableInfo.Column("live_tracking_text", "TEXT", false, 0, null, 1));
                _columnsEvent.put("date_from", new TableInfo.Column("date_from", "TEXT", false, 0, null, 1));
                _columnsEvent.put("color_primary", new TableInfo.Column("color_primary", "TEXT", false, 0, null, 1));
                _columnsEvent.put("color_secondary", new TableInfo.Column("color_secondary", "TEXT", false, 0, null, 1));
                _columnsEvent.put("color_primary_dark", new TableInfo.Column("color_primary_dark", "TEXT", false, 0, null, 1));
                _columnsEvent.put("color_secondary_dark", new TableInfo.Column("color_secondary_dark", "TEXT", false, 0, null, 1));
                _columnsEvent.put("city", new TableInfo.Column("city", "TEXT", true, 0, null, 1));
                _columnsEvent.put("country", new TableInfo.Column("country", "TEXT", true, 0, null, 1));
                _columnsEvent.put("latitude", new TableInfo.Column("latitude", "REAL", false, 0, null, 1));
                _columnsEvent.put("longitude", new TableInfo.Column("longitude", "REAL", false, 0, null, 1));
                _columnsEvent.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
                _columnsEvent.put("all_sports", new TableInfo.Column("all_sports", "TEXT", true, 0, null, 1));
                _columnsEvent.put("state", new TableInfo.Column("state", "TEXT", true, 0, null, 1));
                _columnsEvent.put("register_url", new TableInfo.Column("register_url", "TEXT", false, 0, null, 1));
                _columnsEvent.put("website", new TableInfo.Column("website", "TEXT", false, 0, null, 1));
                _columnsEvent.put("active_runner_count", new TableInfo.Column("active_runner_count", "INTEGER", false, 0, null, 1));
                _columnsEvent.put("application", new TableInfo.Column("application", "TEXT", false, 0, null, 1));
                _columnsEvent.put("is_favorite", new TableInfo.Column("is_favorite", "INTEGER", true, 0, null, 1));
                _columnsEvent.put("privacy_policy_url", new TableInfo.Column("privacy_policy_url", "TEXT", false, 0, null, 1));
                _columnsEvent.put("terms_conditions_url", new TableInfo.Column("terms_conditions_url", "TEXT", false, 0, null, 1));
                _columnsEvent.put("selfie_overlay_type", new TableInfo.Column("selfie_overlay_type", "TEXT", false, 0, null, 1));
                _columnsEvent.put("results_url", new TableInfo.Column("results_url", "TEXT", false, 0, null, 1));
                _columnsEvent.put("features", new TableInfo.Column("features", "TEXT", true, 0, null, 1));
                _columnsEvent.put("access_denied", new TableInfo.Column("access_denied", "INTEGER", true, 0, null, 1));
                _columnsEvent.put("hide_country_option", new TableInfo.Column("hide_country_option", "INTEGER", true, 0, null, 1));
                // event has no foreign keys and no indices, so both expected sets stay empty.
                final HashSet _foreignKeysEvent = new HashSet(0);
                final HashSet<TableInfo.Index> _indicesEvent = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoEvent = new TableInfo("event", _columnsEvent, _foreignKeysEvent, _indicesEvent);
                // TableInfo.read queries SQLite for the table as it actually exists in the file,
                // so this compares real structure rather than the CREATE text.
                final TableInfo _existingEvent = TableInfo.read(db, "event");
                // equals compares the two descriptions, including each column's type, nullability
                // and key position. A column that exists but is nullable in the file when NOT NULL
                // is expected still fails.
                if (!_infoEvent.equals(_existingEvent)) {
                    return validationResult("event(nu.veldezo.event_core.data.model.Event).\n"
                            + " Expected:\n" + _infoEvent + "\n"
                            + " Found:\n" + _existingEvent, false);
                }
                // timeline has 5 columns keyed on id. pagination is the only nullable column.
                final HashMap<String, TableInfo.Column> _columnsTimeline = new HashMap<String, TableInfo.Column>(5);
                _columnsTimeline.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsTimeline.put("pagination", new TableInfo.Column("pagination", "TEXT", false, 0, null, 1));
                _columnsTimeline.put("header", new TableInfo.Column("header", "TEXT", true, 0, null, 1));
                _columnsTimeline.put("shortcuts", new TableInfo.Column("shortcuts", "TEXT", true, 0, null, 1));
                _columnsTimeline.put("updates", new TableInfo.Column("updates", "TEXT", true, 0, null, 1));
                final HashSet _foreignKeysTimeline = new HashSet(0);
                final HashSet<TableInfo.Index> _indicesTimeline = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoTimeline = new TableInfo("timeline", _columnsTimeline, _foreignKeysTimeline, _indicesTimeline);
                final TableInfo _existingTimeline = TableInfo.read(db, "timeline");
                if (!_infoTimeline.equals(_existingTimeline)) {
                    return validationResult("timeline(nu.veldezo.event_core.data.model.Timeline).\n"
                            + " Expected:\n" + _infoTimeline + "\n"
                            + " Found:\n" + _existingTimeline, false);
                }
                // chip_code is key position 1 and race_id is key position 2, matching PRIMARY
                // KEY(chip_code, race_id). If the two positions were swapped here, validation
                // would fail even though the same columns exist.
                final HashMap<String, TableInfo.Column> _columnsLivePassing = new HashMap<String, TableInfo.Column>(10);
                _columnsLivePassing.put("chip_code", new TableInfo.Column("chip_code", "TEXT", true, 1, null, 1));
                _columnsLivePassing.put("participant", new TableInfo.Column("participant", "TEXT", true, 0, null, 1));
                _columnsLivePassing.put("passing_time", new TableInfo.Column("passing_time", "TEXT", true, 0, null, 1));
                // speed and distance_from_start are NOT NULL REAL, while delayed_time is the only
                // nullable column in live_passing.
                _columnsLivePassing.put("speed", new TableInfo.Column("speed", "REAL", true, 0, null, 1));
                _columnsLivePassing.put("timeline", new TableInfo.Column("timeline", "TEXT", true, 0, null, 1));
                _columnsLivePassing.put("timeline_name", new TableInfo.Column("timeline_name", "TEXT", true, 0, null, 1));
                _columnsLivePassing.put("race_id", new TableInfo.Column("race_id", "INTEGER", true, 2, null, 1));
                _columnsLivePassing.put("distance_from_start", new TableInfo.Column("distance_from_start", "REAL", true, 0, null, 1));
                _columnsLivePassing.put("lap", new TableInfo.Column("lap", "INTEGER", true, 0, null, 1));
                _columnsLivePassing.put("delayed_time", new TableInfo.Column("delayed_time", "INTEGER", false, 0, null, 1));
                final HashSet _foreignKeysLivePassing = new HashSet(0);
                final HashSet<TableInfo.Index> _indicesLivePassing = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoLivePassing = new TableInfo("live_passing", _columnsLivePassing, _foreignKeysLivePassing, _indicesLivePassing);
                final TableInfo _existingLivePassing = TableInfo.read(db, "live_passing");
                if (!_infoLivePassing.equals(_existingLivePassing)) {
                    return validationResult("live_passing(nu.veldezo.event_core.data.model.LivePassing).\n"
                            + " Expected:\n" + _infoLivePassing + "\n"
                            + " Found:\n" + _existingLivePassing, false);
                }
                // race has 14 columns keyed on id. route and register_url are the only nullable
                // ones, and has_gps_timelines is a NOT NULL integer.
                final HashMap<String, TableInfo.Column> _columnsRace = new HashMap<String, TableInfo.Column>(14);
                _columnsRace.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsRace.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                _columnsRace.put("start", new TableInfo.Column("start", "TEXT", true, 0, null, 1));
                _columnsRace.put("distance", new TableInfo.Column("distance", "REAL", true, 0, null, 1));
                _columnsRace.put("state", new TableInfo.Column("state", "TEXT", true, 0, null, 1));
                _columnsRace.put("sport", new TableInfo.Column("sport", "TEXT", true, 0, null, 1));
                _columnsRace.put("start_type", new TableInfo.Column("start_type", "TEXT", true, 0, null, 1));
                _columnsRace.put("statistics", new TableInfo.Column("statistics", "TEXT", true, 0, null, 1));
                _columnsRace.put("route", new TableInfo.Column("route", "TEXT", false, 0, null, 1));
                _columnsRace.put("has_gps_timelines", new TableInfo.Column("has_gps_timelines", "INTEGER", true, 0, null, 1));
                _columnsRace.put("timelines", new TableInfo.Column("timelines", "TEXT", true, 0, null, 1));
                _columnsRace.put("register_url", new TableInfo.Column("register_url", "TEXT", false, 0, null, 1));
                _columnsRace.put("trigger_type", new TableInfo.Column("trigger_type", "TEXT", true, 0, null, 1));
                _columnsRace.put("average_speed", new TableInfo.Column("average_speed", "REAL", true, 0, null, 1));
                final HashSet _foreignKeysRace = new HashSet(0);
                final HashSet<TableInfo.Index> _indicesRace = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoRace = new TableInfo("race", _columnsRace, _foreignKeysRace, _indicesRace);
                final TableInfo _existingRace = TableInfo.read(db, "race");
                if (!_infoRace.equals(_existingRace)) {
                    return validationResult("race(nu.veldezo.event_core.data.model.Race).\n"
                            + " Expected:\n" + _infoRace + "\n"
                            + " Found:\n" + _existingRace, false);
                }
                // participant has 24 columns keyed on id alone. race_id is NOT NULL but has key
                // position 0 because it is not part of the primary key.
                final HashMap<String, TableInfo.Column> _columnsParticipant = new HashMap<String, TableInfo.Column>(24);
                _columnsParticipant.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsParticipant.put("first_name", new TableInfo.Column("first_name", "TEXT", true, 0, null, 1));
                _columnsParticipant.put("last_name", new TableInfo.Column("last_name", "TEXT", true, 0, null, 1));
                _columnsParticipant.put("chip_code", new TableInfo.Column("chip_code", "TEXT", false, 0, null, 1));
                _columnsParticipant.put("start_number", new TableInfo.Column("start_number", "TEXT", false, 0, null, 1));
                _columnsParticipant.put("start", new TableInfo.Column("start", "TEXT", true, 0, null, 1));
                _columnsParticipant.put("ranking_start", new TableInfo.Column("ranking_start", "TEXT", false, 0, null, 1));
                _columnsParticipant.put("finish_time", new TableInfo.Column("finish_time", "TEXT", false, 0, null, 1));
                _columnsParticipant.put("race_id", new TableInfo.Column("race_id", "INTEGER", true, 0, null, 1));
                _columnsParticipant.put("race_distance", new TableInfo.Column("race_distance", "REAL", true, 0, null, 1));
                _columnsParticipant.put("current_position", new TableInfo.Column("current_position", "INTEGER", false, 0, null, 1));
                _columnsParticipant.put("gender", new TableInfo.Column("gender", "TEXT", false, 0, null, 1));
                _columnsParticipant.put("state", new TableInfo.Column("state", "TEXT", true, 0, null, 1));
                _columnsParticipant.put("positions", new TableInfo.Column("positions", "TEXT", true, 0, null, 1));
                _columnsParticipant.put("speed", new TableInfo.Column("speed", "REAL", true, 0, null, 1));
                _columnsParticipant.put("is_following", new TableInfo.Column("is_following", "INTEGER", true, 0, null, 1));
                _columnsParticipant.put("is_linked_participant", new TableInfo.Column("is_linked_participant", "INTEGER", true, 0, null, 1));
                _columnsParticipant.put("profile", new TableInfo.Column("profile", "TEXT", false, 0, null, 1));
                _columnsParticipant.put("event", new TableInfo.Column("event", "TEXT", false, 0, null, 1));
                _columnsParticipant.put("race", new TableInfo.Column("race", "TEXT", false, 0, null, 1));
                _columnsParticipant.put("last_passing", new TableInfo.Column("last_passing", "TEXT", false, 0, null, 1));
                _columnsParticipant.put("paused_at", new TableInfo.Column("paused_at", "TEXT", false, 0, null, 1));
                // order is validated by its bare name. The backtick quoting in the CREATE
                // statement is only SQL syntax and is not part of the column name.
                _columnsParticipant.put("order", new TableInfo.Column("order", "INTEGER", false, 0, null, 1));
                _columnsParticipant.put("gps_enabled", new TableInfo.Column("gps_enabled", "INTEGER", false, 0, null, 1));
                final HashSet _foreignKeysParticipant = new HashSet(0);
                // The capacity of 4 matches the four CREATE INDEX statements. Each Index here is
                // non-unique with ascending order, and its name must match the file exactly,
                // spaces included.
                final HashSet<TableInfo.Index> _indicesParticipant = new HashSet<TableInfo.Index>(4);
                _indicesParticipant.add(new TableInfo.Index("Order", false, Arrays.asList("order"), Arrays.asList("ASC")));
                _indicesParticipant.add(new TableInfo.Index("Start number", false, Arrays.asList("start_number"), Arrays.asList("ASC")));
                _indicesParticipant.add(new TableInfo.Index("Following", false, Arrays.asList("is_following"), Arrays.asList("ASC")));
                // Column and order lists line up by position: is_following ASC, then race_id ASC,
                // the same column order as in CREATE INDEX.
                _indicesParticipant.add(new TableInfo.Index("Following + Race ID", false, Arrays.asList("is_following", "race_id"), Arrays.asList("ASC", "ASC")));
                final TableInfo _infoParticipant = new TableInfo("participant", _columnsParticipant, _foreignKeysParticipant, _indicesParticipant);
                final TableInfo _existingParticipant = TableInfo.read(db, "participant");
                if (!_infoParticipant.equals(_existingParticipant)) {
                    return validationResult("participant(nu.veldezo.event_core.data.model.Participant).\n"
                            + " Expected:\n" + _infoParticipant + "\n"
                            + " Found:\n" + _existingParticipant, false);
                }
                // The key column is spelled participantId in camelCase, unlike the snake_case
                // columns of participant. Names are compared exactly, so the spelling must stay
                // identical to the CREATE statement.
                final HashMap<String, TableInfo.Column> _columnsParticipantSplits = new HashMap<String, TableInfo.Column>(2);
                _columnsParticipantSplits.put("participantId", new TableInfo.Column("participantId", "INTEGER", true, 1, null, 1));
                _columnsParticipantSplits.put("splits", new TableInfo.Column("splits", "TEXT", true, 0, null, 1));
                final HashSet _foreignKeysParticipantSplits = new HashSet(0);
                final HashSet<TableInfo.Index> _indicesParticipantSplits = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoParticipantSplits = new TableInfo("participant_splits", _columnsParticipantSplits, _foreignKeysParticipantSplits, _indicesParticipantSplits);
                final TableInfo _existingParticipantSplits = TableInfo.read(db, "participant_splits");
                if (!_infoParticipantSplits.equals(_existingParticipantSplits)) {
                    return validationResult("participant_splits(nu.veldezo.event_core.data.model.ParticipantSplits).\n"
                            + " Expected:\n" + _infoParticipantSplits + "\n"
                            + " Found:\n" + _existingParticipantSplits, false);
                }
                // Same two-column layout as participant_splits: a participantId key and one NOT
                // NULL text column.
                final HashMap<String, TableInfo.Column> _columnsParticipantMellarelStats = new HashMap<String, TableInfo.Column>(2);
                _columnsParticipantMellarelStats.put("participantId", new TableInfo.Column("participantId", "INTEGER", true, 1, null, 1));
                _columnsParticipantMellarelStats.put("stats", new TableInfo.Column("stats", "TEXT", true, 0, null, 1));
                final HashSet _foreignKeysParticipantMellarelStats = new HashSet(0);
                final HashSet<TableInfo.Index> _indicesParticipantMellarelStats = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoParticipantMellarelStats = new TableInfo("participant_mellarel_stats", _columnsParticipantMellarelStats, _foreignKeysParticipantMellarelStats, _indicesParticipantMellarelStats);
                final TableInfo _existingParticipantMellarelStats = TableInfo.read(db, "participant_mellarel_stats");
                if (!_infoParticipantMellarelStats.equals(_existingParticipantMellarelStats)) {
                    return validationResult("participant_mellarel_stats(nu.veldezo.event_core.data.model.ParticipantMellaRelStats).\n"
                            + " Expected:\n" + _infoParticipantMellarelStats + "\n"
                            + " Found:\n" + _existingParticipantMellarelStats, false);
                }
                // These ZalveZo variables check the ranking_filter table. rankingId is key
                // position 1 and eventId is key position 2, matching PRIMARY KEY(rankingId,
                // eventId).
                final HashMap<String, TableInfo.Column> _columnsZalveZo = new HashMap<String, TableInfo.Column>(4);
                _columnsZalveZo.put("rankingId", new TableInfo.Column("rankingId", "INTEGER", true, 1, null, 1));
                _columnsZalveZo.put("eventId", new TableInfo.Column("eventId", "INTEGER", true, 2, null, 1));
                _columnsZalveZo.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                _columnsZalveZo.put("parameters", new TableInfo.Column("parameters", "TEXT", true, 0, null, 1));
                final HashSet _foreignKeysZalveZo = new HashSet(0);
                final HashSet<TableInfo.Index> _indicesZalveZo = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoZalveZo = new TableInfo("ranking_filter", _columnsZalveZo, _foreignKeysZalveZo, _indicesZalveZo);
                final TableInfo _existingZalveZo = TableInfo.read(db, "ranking_filter");
                if (!_infoZalveZo.equals(_existingZalveZo)) {
                    return validationResult("ranking_filter(nu.veldezo.event_core.data.model.ZalveZo).\n"
                            + " Expected:\n" + _infoZalveZo + "\n"
                            + " Found:\n" + _existingZalveZo, false);
                }
                // timetable_cache has one row per raceId, with the items stored as NOT NULL text.
                final HashMap<String, TableInfo.Column> _columnsTimetableCache = new HashMap<String, TableInfo.Column>(2);
                _columnsTimetableCache.put("raceId", new TableInfo.Column("raceId", "INTEGER", true, 1, null, 1));
                _columnsTimetableCache.put("items", new TableInfo.Column("items", "TEXT", true, 0, null, 1));
                final HashSet _foreignKeysTimetableCache = new HashSet(0);
                final HashSet<TableInfo.Index> _indicesTimetableCache = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoTimetableCache = new TableInfo("timetable_cache", _columnsTimetableCache, _foreignKeysTimetableCache, _indicesTimetableCache);
                final TableInfo _existingTimetableCache = TableInfo.read(db, "timetable_cache");
                if (!_infoTimetableCache.equals(_existingTimetableCache)) {
                    return validationResult("timetable_cache(nu.veldezo.event_core.data.model.TimetableCache).\n"
                            + " Expected:\n" + _infoTimetableCache + "\n"
                            + " Found:\n" + _existingTimetableCache, false);
                }
                // contact_info has 7 columns keyed on id. description, address and social_links
                // are NOT NULL, while phone_number, email_address and website may be null.
                final HashMap<String, TableInfo.Column> _columnsContactInfo = new HashMap<String, TableInfo.Column>(7);
                _columnsContactInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsContactInfo.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
                _columnsContactInfo.put("address", new TableInfo.Column("address", "TEXT", true, 0, null, 1));
                _columnsContactInfo.put("phone_number", new TableInfo.Column("phone_number", "TEXT", false, 0, null, 1));
                _columnsContactInfo.put("email_address", new TableInfo.Column("email_address", "TEXT", false, 0, null, 1));
                _columnsContactInfo.put("website", new TableInfo.Column("website", "TEXT", false, 0, null, 1));
                _columnsContactInfo.put("social_links", new TableInfo.Column("social_links", "TEXT", true, 0, null, 1));
                final HashSet _foreignKeysContactInfo = new HashSet(0);
                final HashSet<TableInfo.Index> _indicesContactInfo = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoContactInfo = new TableInfo("contact_info", _columnsContactInfo, _foreignKeysContactInfo, _indicesContactInfo);
                final TableInfo _existingContactInfo = TableInfo.read(db, "contact_info");
                if (!_infoContactInfo.equals(_existingContactInfo)) {
                    return validationResult("contact_info(nu.veldezo.event_core.data.model.ContactInfo).\n"
                            + " Expected:\n" + _infoContactInfo + "\n"
                            + " Found:\n" + _existingContactInfo, false);
                }
                // id is expected as a NOT NULL INTEGER at key position 1. Column has no
                // AUTOINCREMENT flag, so this check covers the type, nullability and key position
                // of sponsor_category ids but not the AUTOINCREMENT keyword.
                final HashMap<String, TableInfo.Column> _columnsSponsorCategory = new HashMap<String, TableInfo.Column>(4);
                _columnsSponsorCategory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsSponsorCategory.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                _columnsSponsorCategory.put("items", new TableInfo.Column("items", "TEXT", true, 0, null, 1));
                _columnsSponsorCategory.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
                final HashSet _foreignKeysSponsorCategory = new HashSet(0);
                final HashSet<TableInfo.Index> _indicesSponsorCategory = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoSponsorCategory = new TableInfo("sponsor_category", _columnsSponsorCategory, _foreignKeysSponsorCategory, _indicesSponsorCategory);
                final TableInfo _existingSponsorCategory = TableInfo.read(db, "sponsor_category");
                if (!_infoSponsorCategory.equals(_existingSponsorCategory)) {
                    return validationResult("sponsor_category(nu.veldezo.event_core.data.model.SponsorCategory).\n"
                            + " Expected:\n" + _infoSponsorCategory + "\n"
                            + " Found:\n" + _existingSponsorCategory, false);
                }
                // profile has 14 columns keyed on id. is_private, following_count and
                // followers_count are NOT NULL integers, and all the other columns except the
                // names may be null.
                final HashMap<String, TableInfo.Column> _columnsProfile = new HashMap<String, TableInfo.Column>(14);
                _columnsProfile.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsProfile.put("first_name", new TableInfo.Column("first_name", "TEXT", true, 0, null, 1));
                _columnsProfile.put("last_name", new TableInfo.Column("last_name", "TEXT", true, 0, null, 1));
                _columnsProfile.put("date_of_birth", new TableInfo.Column("date_of_birth", "TEXT", false, 0, null, 1));
                _columnsProfile.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, 1));
                _columnsProfile.put("country", new TableInfo.Column("country", "TEXT", false, 0, null, 1));
                _columnsProfile.put("pincode", new TableInfo.Column("pincode", "TEXT", false, 0, null, 1));
                _columnsProfile.put("gender", new TableInfo.Column("gender", "TEXT", false, 0, null, 1));
                _columnsProfile.put("avatar_url", new TableInfo.Column("avatar_url", "TEXT", false, 0, null, 1));
                _columnsProfile.put("is_private", new TableInfo.Column("is_private", "INTEGER", true, 0, null, 1));
                _columnsProfile.put("event_settings", new TableInfo.Column("event_settings", "TEXT", false, 0, null, 1));
                _columnsProfile.put("participant", new TableInfo.Column("participant", "TEXT", false, 0, null, 1));
                _columnsProfile.put("following_count", new TableInfo.Column("following_count", "INTEGER", true, 0, null, 1));
                _columnsProfile.put("followers_count", new TableInfo.Column("followers_count", "INTEGER", true, 0, null, 1));
                final HashSet _foreignKeysProfile = new HashSet(0);
                final HashSet<TableInfo.Index> _indicesProfile = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoProfile = new TableInfo("profile", _columnsProfile, _foreignKeysProfile, _indicesProfile);
                final TableInfo _existingProfile = TableInfo.read(db, "profile");
                if (!_infoProfile.equals(_existingProfile)) {
                    return validationResult("profile(nu.veldezo.event_core.data.model.Profile).\n"
                            + " Expected:\n" + _infoProfile + "\n"
                            + " Found:\n" + _existingProfile, false);
                }
                // notifications_cache has one row per eventId, holding NOT NULL text.
                final HashMap<String, TableInfo.Column> _columnsNotificationsCache = new HashMap<String, TableInfo.Column>(2);
                _columnsNotificationsCache.put("eventId", new TableInfo.Column("eventId", "INTEGER", true, 1, null, 1));
                _columnsNotificationsCache.put("notifications", new TableInfo.Column("notifications", "TEXT", true, 0, null, 1));
                final HashSet _foreignKeysNotificationsCache = new HashSet(0);
                final HashSet<TableInfo.Index> _indicesNotificationsCache = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoNotificationsCache = new TableInfo("notifications_cache", _columnsNotificationsCache, _foreignKeysNotificationsCache, _indicesNotificationsCache);
                final TableInfo _existingNotificationsCache = TableInfo.read(db, "notifications_cache");
                if (!_infoNotificationsCache.equals(_existingNotificationsCache)) {
                    return validationResult("notifications_cache(nu.veldezo.event_core.data.model.NotificationsCache).\n"
                            + " Expected:\n" + _infoNotificationsCache + "\n"
                            + " Found:\n" + _existingNotificationsCache, false);
                }
                // id is key position 1 and race_id is key position 2, matching PRIMARY KEY(id,
                // race_id) in the ranking table.
                final HashMap<String, TableInfo.Column> _columnsRanking = new HashMap<String, TableInfo.Column>(5);
                _columnsRanking.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsRanking.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                _columnsRanking.put("race_id", new TableInfo.Column("race_id", "INTEGER", true, 2, null, 1));
                _columnsRanking.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, 1));
                _columnsRanking.put("filterable", new TableInfo.Column("filterable", "INTEGER", true, 0, null, 1));
                final HashSet _foreignKeysRanking = new HashSet(0);
                final HashSet<TableInfo.Index> _indicesRanking = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoRanking = new TableInfo("ranking", _columnsRanking, _foreignKeysRanking, _indicesRanking);
                final TableInfo _existingRanking = TableInfo.read(db, "ranking");
                if (!_infoRanking.equals(_existingRanking)) {
                    return validationResult("ranking(nu.veldezo.event_core.data.model.Ranking).\n"
                            + " Expected:\n" + _infoRanking + "\n"
                            + " Found:\n" + _existingRanking, false);
                }
                // eventId is key position 1 and rankingId is key position 2. Listing them in the
                // other order would not match the file.
                final HashMap<String, TableInfo.Column> _columnsRankingsCache = new HashMap<String, TableInfo.Column>(3);
                _columnsRankingsCache.put("eventId", new TableInfo.Column("eventId", "INTEGER", true, 1, null, 1));
                _columnsRankingsCache.put("rankingId", new TableInfo.Column("rankingId", "INTEGER", true, 2, null, 1));
                _columnsRankingsCache.put("rankings", new TableInfo.Column("rankings", "TEXT", true, 0, null, 1));
                final HashSet _foreignKeysRankingsCache = new HashSet(0);
                final HashSet<TableInfo.Index> _indicesRankingsCache = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoRankingsCache = new TableInfo("rankings_cache", _columnsRankingsCache, _foreignKeysRankingsCache, _indicesRankingsCache);
                final TableInfo _existingRankingsCache = TableInfo.read(db, "rankings_cache");
                if (!_infoRankingsCache.equals(_existingRankingsCache)) {
                    return validationResult("rankings_cache(nu.veldezo.event_core.data.model.RankingsCache).\n"
                            + " Expected:\n" + _infoRankingsCache + "\n"
                            + " Found:\n" + _existingRankingsCache, false);
                }
                // eventId is key position 1 and raceId is key position 2 for poi_cache.
                final HashMap<String, TableInfo.Column> _columnsPoiCache = new HashMap<String, TableInfo.Column>(3);
                _columnsPoiCache.put("eventId", new TableInfo.Column("eventId", "INTEGER", true, 1, null, 1));
                _columnsPoiCache.put("raceId", new TableInfo.Column("raceId", "INTEGER", true, 2, null, 1));
                _columnsPoiCache.put("pois", new TableInfo.Column("pois", "TEXT", true, 0, null, 1));
                final HashSet _foreignKeysPoiCache = new HashSet(0);
                final HashSet<TableInfo.Index> _indicesPoiCache = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoPoiCache = new TableInfo("poi_cache", _columnsPoiCache, _foreignKeysPoiCache, _indicesPoiCache);
                final TableInfo _existingPoiCache = TableInfo.read(db, "poi_cache");
                if (!_infoPoiCache.equals(_existingPoiCache)) {
                    return validationResult("poi_cache(nu.veldezo.event_core.data.model.PoiCache).\n"
                            + " Expected:\n" + _infoPoiCache + "\n"
                            + " Found:\n" + _existingPoiCache, false);
                }
                // These MireRia variables check the events_overview table: 6 columns keyed on id,
                // all NOT NULL.
                final HashMap<String, TableInfo.Column> _columnsMireRia = new HashMap<String, TableInfo.Column>(6);
                _columnsMireRia.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsMireRia.put("sports", new TableInfo.Column("sports", "TEXT", true, 0, null, 1));
                _columnsMireRia.put("today", new TableInfo.Column("today", "TEXT", true, 0, null, 1));
                _columnsMireRia.put("upcoming", new TableInfo.Column("upcoming", "TEXT", true, 0, null, 1));
                _columnsMireRia.put("finished", new TableInfo.Column("finished", "TEXT", true, 0, null, 1));
                _columnsMireRia.put("countries", new TableInfo.Column("countries", "TEXT", true, 0, null, 1));
                final HashSet _foreignKeysMireRia = new HashSet(0);
                final HashSet<TableInfo.Index> _indicesMireRia = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoMireRia = new TableInfo("events_overview", _columnsMireRia, _foreignKeysMireRia, _indicesMireRia);
                final TableInfo _existingMireRia = TableInfo.read(db, "events_overview");
                if (!_infoMireRia.equals(_existingMireRia)) {
                    return validationResult("events_overview(nu.veldezo.event_core.data.model.MireRia).\n"
                            + " Expected:\n" + _infoMireRia + "\n"
                            + " Found:\n" + _existingMireRia, false);
                }
                // favourite_events_cache has an id key and one NOT NULL events column.
                final HashMap<String, TableInfo.Column> _columnsFavouriteEventsCache = new HashMap<String, TableInfo.Column>(2);
                _columnsFavouriteEventsCache.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsFavouriteEventsCache.put("events", new TableInfo.Column("events", "TEXT", true, 0, null, 1));
                final HashSet _foreignKeysFavouriteEventsCache = new HashSet(0);
                final HashSet<TableInfo.Index> _indicesFavouriteEventsCache = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoFavouriteEventsCache = new TableInfo("favourite_events_cache", _columnsFavouriteEventsCache, _foreignKeysFavouriteEventsCache, _indicesFavouriteEventsCache);
                final TableInfo _existingFavouriteEventsCache = TableInfo.read(db, "favourite_events_cache");
                if (!_infoFavouriteEventsCache.equals(_existingFavouriteEventsCache)) {
                    return validationResult("favourite_events_cache(nu.veldezo.event_core.data.model.FavouriteEventsCache).\n"
                            + " Expected:\n" + _infoFavouriteEventsCache + "\n"
                            + " Found:\n" + _existingFavouriteEventsCache, false);
                }
                // In event_filter every column except id may be null. sort_desc is the only
                // INTEGER among them.
                final HashMap<String, TableInfo.Column> _columnsEventFilter = new HashMap<String, TableInfo.Column>(11);
                _columnsEventFilter.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsEventFilter.put("query", new TableInfo.Column("query", "TEXT", false, 0, null, 1));
                _columnsEventFilter.put("sport", new TableInfo.Column("sport", "TEXT", false, 0, null, 1));
                _columnsEventFilter.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, 1));
                _columnsEventFilter.put("date_after", new TableInfo.Column("date_after", "TEXT", false, 0, null, 1));
                _columnsEventFilter.put("country", new TableInfo.Column("country", "TEXT", false, 0, null, 1));
                _columnsEventFilter.put("distance", new TableInfo.Column("distance", "TEXT", false, 0, null, 1));
                _columnsEventFilter.put("state", new TableInfo.Column("state", "TEXT", false, 0, null, 1));
                _columnsEventFilter.put("radius", new TableInfo.Column("radius", "TEXT", false, 0, null, 1));
                _columnsEventFilter.put("sort_by", new TableInfo.Column("sort_by", "TEXT", false, 0, null, 1));
                _columnsEventFilter.put("sort_desc", new TableInfo.Column("sort_desc", "INTEGER", false, 0, null, 1));
                final HashSet _foreignKeysEventFilter = new HashSet(0);
                final HashSet<TableInfo.Index> _indicesEventFilter = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoEventFilter = new TableInfo("event_filter", _columnsEventFilter, _foreignKeysEventFilter, _indicesEventFilter);
                final TableInfo _existingEventFilter = TableInfo.read(db, "event_filter");
                if (!_infoEventFilter.equals(_existingEventFilter)) {
                    return validationResult("event_filter(nu.veldezo.event_core.data.model.EventFilter).\n"
                            + " Expected:\n" + _infoEventFilter + "\n"
                            + " Found:\n" + _existingEventFilter, false);
                }
                // article has 11 columns keyed on id. featured and sponsored are NOT NULL
                // integers, and image_url, btn_text and btn_url are the only nullable columns.
                final HashMap<String, TableInfo.Column> _columnsArticle = new HashMap<String, TableInfo.Column>(11);
                _columnsArticle.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsArticle.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
                _columnsArticle.put("image_url", new TableInfo.Column("image_url", "TEXT", false, 0, null, 1));
                _columnsArticle.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
                _columnsArticle.put("subtitle", new TableInfo.Column("subtitle", "TEXT", true, 0, null, 1));
                _columnsArticle.put("contents", new TableInfo.Column("contents", "TEXT", true, 0, null, 1));
                _columnsArticle.put("btn_text", new TableInfo.Column("btn_text", "TEXT", false, 0, null, 1));
                _columnsArticle.put("btn_url", new TableInfo.Column("btn_url", "TEXT", false, 0, null, 1));
                _columnsArticle.put("published_from", new TableInfo.Column("published_from", "TEXT", true, 0, null, 1));
                _columnsArticle.put("featured", new TableInfo.Column("featured", "INTEGER", true, 0, null, 1));
                _columnsArticle.put("sponsored", new TableInfo.Column("sponsored", "INTEGER", true, 0, null, 1));
                final HashSet _foreignKeysArticle = new HashSet(0);
                final HashSet<TableInfo.Index> _indicesArticle = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoArticle = new TableInfo("article", _columnsArticle, _foreignKeysArticle, _indicesArticle);
                final TableInfo _existingArticle = TableInfo.read(db, "article");
                if (!_infoArticle.equals(_existingArticle)) {
                    return validationResult("article(nu.veldezo.event_core.data.model.Article).\n"
                            + " Expected:\n" + _infoArticle + "\n"
                            + " Found:\n" + _existingArticle, false);
                }
                // list_shortcuts_cache has one row per eventId, with the items stored as NOT NULL
                // text.
                final HashMap<String, TableInfo.Column> _columnsListShortcutsCache = new HashMap<String, TableInfo.Column>(2);
                _columnsListShortcutsCache.put("eventId", new TableInfo.Column("eventId", "INTEGER", true, 1, null, 1));
                _columnsListShortcutsCache.put("items", new TableInfo.Column("items", "TEXT", true, 0, null, 1));
                final HashSet _foreignKeysListShortcutsCache = new HashSet(0);
                final HashSet<TableInfo.Index> _indicesListShortcutsCache = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoListShortcutsCache = new TableInfo("list_shortcuts_cache", _columnsListShortcutsCache, _foreignKeysListShortcutsCache, _indicesListShortcutsCache);
                final TableInfo _existingListShortcutsCache = TableInfo.read(db, "list_shortcuts_cache");
                if (!_infoListShortcutsCache.equals(_existingListShortcutsCache)) {
                    return validationResult("list_shortcuts_cache(nu.veldezo.event_core.data.model.ListShortcutsCache).\n"
                            + " Expected:\n" + _infoListShortcutsCache + "\n"
                            + " Found:\n" + _existingListShortcutsCache, false);
                }
                // shortcuts has 6 columns keyed on id. name and subtitle are NOT NULL, and the
                // remaining three are nullable.
                final HashMap<String, TableInfo.Column> _columnsShortcuts = new HashMap<String, TableInfo.Column>(6);
                _columnsShortcuts.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsShortcuts.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                _columnsShortcuts.put("subtitle", new TableInfo.Column("subtitle", "TEXT", true, 0, null, 1));
                _columnsShortcuts.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
                _columnsShortcuts.put("btn_url", new TableInfo.Column("btn_url", "TEXT", false, 0, null, 1));
                _columnsShortcuts.put("btn_text", new TableInfo.Column("btn_text", "TEXT", false, 0, null, 1));
                final HashSet _foreignKeysShortcuts = new HashSet(0);
                final HashSet<TableInfo.Index> _indicesShortcuts = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoShortcuts = new TableInfo("shortcuts", _columnsShortcuts, _foreignKeysShortcuts, _indicesShortcuts);
                final TableInfo _existingShortcuts = TableInfo.read(db, "shortcuts");
                if (!_infoShortcuts.equals(_existingShortcuts)) {
                    return validationResult("shortcuts(nu.veldezo.event_core.data.model.Shortcut).\n"
                            + " Expected:\n" + _infoShortcuts + "\n"
                            + " Found:\n" + _existingShortcuts, false);
                }
                // anonymous_settings has one row per eventId, holding NOT NULL settings text.
                final HashMap<String, TableInfo.Column> _columnsAnonymousSettings = new HashMap<String, TableInfo.Column>(2);
                _columnsAnonymousSettings.put("eventId", new TableInfo.Column("eventId", "INTEGER", true, 1, null, 1));
                _columnsAnonymousSettings.put("settings", new TableInfo.Column("settings", "TEXT", true, 0, null, 1));
                final HashSet _foreignKeysAnonymousSettings = new HashSet(0);
                final HashSet<TableInfo.Index> _indicesAnonymousSettings = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoAnonymousSettings = new TableInfo("anonymous_settings", _columnsAnonymousSettings, _foreignKeysAnonymousSettings, _indicesAnonymousSettings);
                final TableInfo _existingAnonymousSettings = TableInfo.read(db, "anonymous_settings");
                if (!_infoAnonymousSettings.equals(_existingAnonymousSettings)) {
                    return validationResult("anonymous_settings(nu.veldezo.event_core.data.model.AnonymousSettings).\n"
                            + " Expected:\n" + _infoAnonymousSettings + "\n"
                            + " Found:\n" + _existingAnonymousSettings, false);
                }
                // gps_live_tracking_session is keyed on id alone. participantId is NOT NULL but
                // has key position 0, and lastPassing and serviceType are camelCase names that
                // must match exactly.
                final HashMap<String, TableInfo.Column> _columnsGpsLiveTrackingSession = new HashMap<String, TableInfo.Column>(6);
                _columnsGpsLiveTrackingSession.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsGpsLiveTrackingSession.put("participantId", new TableInfo.Column("participantId", "INTEGER", true, 0, null, 1));
                _columnsGpsLiveTrackingSession.put("race", new TableInfo.Column("race", "TEXT", true, 0, null, 1));
                _columnsGpsLiveTrackingSession.put("lastPassing", new TableInfo.Column("lastPassing", "TEXT", true, 0, null, 1));
                _columnsGpsLiveTrackingSession.put("serviceType", new TableInfo.Column("serviceType", "TEXT", true, 0, null, 1));
                _columnsGpsLiveTrackingSession.put("state", new TableInfo.Column("state", "TEXT", true, 0, null, 1));
                final HashSet _foreignKeysGpsLiveTrackingSession = new HashSet(0);
                final HashSet<TableInfo.Index> _indicesGpsLiveTrackingSession = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoGpsLiveTrackingSession = new TableInfo("gps_live_tracking_session", _columnsGpsLiveTrackingSession, _foreignKeysGpsLiveTrackingSession, _indicesGpsLiveTrackingSession);
                final TableInfo _existingGpsLiveTrackingSession = TableInfo.read(db, "gps_live_tracking_session");
                if (!_infoGpsLiveTrackingSession.equals(_existingGpsLiveTrackingSession)) {
                    return validationResult("gps_live_tracking_session(nu.veldezo.event_core.data.model.GpsLiveTrackingSession).\n"
                            + " Expected:\n" + _infoGpsLiveTrackingSession + "\n"
                            + " Found:\n" + _existingGpsLiveTrackingSession, false);
                }
                // Reached only when all 24 tables matched, so there is no message to report.
                return validationResult(null, true);
            }
        }, "cf6157f927770bfc89e5114932e1880a", "9b479d1d866ade1c0e4a700b5c8e4138");
        // The context and file name come from the Room configuration. A null name gives an
        // in-memory database instead of a file.
        final Context context = config.context;
        // The RoomOpenHelper built above is installed as the callback. Its delegate methods run
        // when the helper creates, upgrades or opens the database.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(context).name(config.name).callback(_openCallback).build();
        // The factory comes from the configuration, so the concrete helper class is chosen by
        // whoever built the database, not here.
        final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    /**
     * Deletes every row from the 24 tables but keeps the tables, indices and room_master_table.
     */
    @Override
    public void clearAllTables() {
        // Refuses to run on the main thread, because the deletes and VACUUM below can take a long
        // time.
        super.assertNotMainThread();
        // Taking the writable database opens the file if it is not yet open.
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // All 24 deletes share one transaction, so observers and readers see either every
            // table emptied or none.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `event`");
            _db.execSQL("DELETE FROM `timeline`");
            _db.execSQL("DELETE FROM `live_passing`");
            _db.execSQL("DELETE FROM `race`");
            _db.execSQL("DELETE FROM `participant`");
            _db.execSQL("DELETE FROM `participant_splits`");
            _db.execSQL("DELETE FROM `participant_mellarel_stats`");
            _db.execSQL("DELETE FROM `ranking_filter`");
            _db.execSQL("DELETE FROM `timetable_cache`");
            _db.execSQL("DELETE FROM `contact_info`");
            _db.execSQL("DELETE FROM `sponsor_category`");
            _db.execSQL("DELETE FROM `profile`");
            _db.execSQL("DELETE FROM `notifications_cache`");
            _db.execSQL("DELETE FROM `ranking`");
            _db.execSQL("DELETE FROM `rankings_cache`");
            _db.execSQL("DELETE FROM `poi_cache`");
            _db.execSQL("DELETE FROM `events_overview`");
            _db.execSQL("DELETE FROM `favourite_events_cache`");
            _db.execSQL("DELETE FROM `event_filter`");
            _db.execSQL("DELETE FROM `article`");
            _db.execSQL("DELETE FROM `list_shortcuts_cache`");
            _db.execSQL("DELETE FROM `shortcuts`");
            _db.execSQL("DELETE FROM `anonymous_settings`");
            // Because of AUTOINCREMENT, emptying sponsor_category does not reset its id counter.
            // New rows continue above the highest id ever used.
            _db.execSQL("DELETE FROM `gps_live_tracking_session`");
            // Marks the transaction for commit. If any delete above throws, this line is skipped
            // and endTransaction rolls all the deletes back.
            super.setTransactionSuccessful();
        } finally {
            // Runs on success and on failure alike, so the transaction is always closed even when
            // a delete throws.
            super.endTransaction();
            // A full WAL checkpoint writes logged changes back into the main file. The returned
            // cursor is closed at once because only the side effect matters.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction. If the caller had an outer transaction open,
            // endTransaction above only closed the inner level, so the file is not compacted.
            if (!_db.inTransaction()) {
                // Rebuilds the file so that the space freed by the deletes is returned.
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * Declares no auto-migrations, so every version change relies on migrations supplied in the
     * configuration or on a destructive rebuild.
     */
    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
        // A fixed-size empty list; callers cannot add to it.
        return Arrays.asList(new Migration[0]);
    }

    /**
     * No auto-migration spec classes are required, which matches the empty list above.
     */
    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<Class<? extends AutoMigrationSpec>>();
    }

    /**
     * Maps each DAO interface to the converter classes its queries use. Room reads this map while
     * setting the database up, in order to check the converters supplied to it.
     */
    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // EventDataSource, ParticipantDao, ProfileDao and PreferenceDao are the only interfaces
        // that list GenderConverter. Each of them also lists EventJsonConverter.
        _typeConvertersMap.put(EventDataSource.class, Arrays.asList(EventJsonConverter.class, GenderConverter.class));
        _typeConvertersMap.put(LocationDao.class, Arrays.asList(EventJsonConverter.class));
        _typeConvertersMap.put(LivePassingDao.class, Arrays.asList(EventJsonConverter.class));
        _typeConvertersMap.put(RaceDao.class, Arrays.asList(EventJsonConverter.class));
        _typeConvertersMap.put(ParticipantDao.class, Arrays.asList(EventJsonConverter.class, GenderConverter.class));
        _typeConvertersMap.put(ParticipantsDao.class, Arrays.asList(EventJsonConverter.class));
        _typeConvertersMap.put(SportCountDao.class, Arrays.asList(EventJsonConverter.class));
        _typeConvertersMap.put(ZalveZoDao.class, Arrays.asList(EventJsonConverter.class));
        _typeConvertersMap.put(RaceDao2.class, Arrays.asList(EventJsonConverter.class));
        _typeConvertersMap.put(ContactInfoDao.class, Arrays.asList(EventJsonConverter.class));
        _typeConvertersMap.put(SponsorCategoryDao.class, Arrays.asList(EventJsonConverter.class));
        _typeConvertersMap.put(ProfileDao.class, Arrays.asList(EventJsonConverter.class, GenderConverter.class));
        _typeConvertersMap.put(ApplicationDao.class, Arrays.asList(EventJsonConverter.class));
        // RankingDao2 lists no converters, so its queries use only types Room maps directly.
        _typeConvertersMap.put(RankingDao2.class, Collections.emptyList());
        _typeConvertersMap.put(EventListDao.class, Arrays.asList(EventJsonConverter.class));
        _typeConvertersMap.put(PoiCacheDao.class, Arrays.asList(EventJsonConverter.class));
        _typeConvertersMap.put(EventCategoryDao.class, Arrays.asList(EventJsonConverter.class));
        _typeConvertersMap.put(MireRiaDao.class, Arrays.asList(EventJsonConverter.class));
        _typeConvertersMap.put(PreferenceDao.class, Arrays.asList(EventJsonConverter.class, GenderConverter.class));
        _typeConvertersMap.put(ArticleDao.class, Arrays.asList(EventJsonConverter.class));
        _typeConvertersMap.put(ListShortcutDao.class, Arrays.asList(EventJsonConverter.class));
        // ShortcutDao is the other interface with an empty list.
        _typeConvertersMap.put(ShortcutDao.class, Collections.emptyList());
        _typeConvertersMap.put(AnonymousSettingsDao.class, Arrays.asList(EventJsonConverter.class));
        _typeConvertersMap.put(CountryCountDao.class, Arrays.asList(EventJsonConverter.class));
        return _typeConvertersMap;
    }

    /**
     * Double-checked creation: a volatile read serves later calls without locking. On the first
     * call, synchronized(this) plus the second null check ensure only one ListShortcutCacheDao is
     * built even when threads race. The volatile field makes the finished object visible to other
     * threads before they return it.
     */
    @Override
    public final ListShortcutDao listShortcutDao() {
        if (timetableCacheDao2 != null) {
            return timetableCacheDao2;
        } else {
            synchronized(this) {
                if(timetableCacheDao2 == null) {
                    timetableCacheDao2 = new ListShortcutCacheDao(this);
                }
                return timetableCacheDao2;
            }
        }
    }

    /**
     * Same once-only pattern, using the sponsorCategoryDao field to hold a LivePassingDaoImpl. Its
     * queries use EventJsonConverter, according to the converter map.
     */
    @Override
    public final LivePassingDao livePassingDao() {
        if (sponsorCategoryDao != null) {
            return sponsorCategoryDao;
        } else {
            synchronized(this) {
                if(sponsorCategoryDao == null) {
                    sponsorCategoryDao = new LivePassingDaoImpl(this);
                }
                return sponsorCategoryDao;
            }
        }
    }

    /**
     * Builds a NotificationCacheDaoImpl on the first call, keeps it in the livePassingDao field,
     * and returns it as an ApplicationDao.
     */
    @Override
    public final ApplicationDao applicationDao() {
        if (livePassingDao != null) {
            return livePassingDao;
        } else {
            synchronized(this) {
                if(livePassingDao == null) {
                    livePassingDao = new NotificationCacheDaoImpl(this);
                }
                return livePassingDao;
            }
        }
    }

    /**
     * Keeps a single ParticipantRoomDao in the profileDao field. It is listed with both
     * EventJsonConverter and GenderConverter.
     */
    @Override
    public final ParticipantDao participantDao() {
        if (profileDao != null) {
            return profileDao;
        } else {
            synchronized(this) {
                if(profileDao == null) {
                    profileDao = new ParticipantRoomDao(this);
                }
                return profileDao;
            }
        }
    }

    /**
     * Builds a ParticipantStatsCacheDao once, stores it in the raceDao field and returns it as a
     * SportCountDao.
     */
    @Override
    public final SportCountDao sportCountDao() {
        if (raceDao != null) {
            return raceDao;
        } else {
            synchronized(this) {
                if(raceDao == null) {
                    raceDao = new ParticipantStatsCacheDao(this);
                }
                return raceDao;
            }
        }
    }

    /**
     * Builds a ParticipantSplitsDao once, stores it in the timelineDao field and returns it as a
     * ParticipantsDao.
     */
    @Override
    public final ParticipantsDao participantsDao() {
        if (timelineDao != null) {
            return timelineDao;
        } else {
            synchronized(this) {
                if(timelineDao == null) {
                    timelineDao = new ParticipantSplitsDao(this);
                }
                return timelineDao;
            }
        }
    }

    /**
     * Keeps a single PoiCacheDao2 in the notificationsCacheDao field and returns it as a
     * PoiCacheDao.
     */
    @Override
    public final PoiCacheDao poiCacheDao() {
        if (notificationsCacheDao != null) {
            return notificationsCacheDao;
        } else {
            synchronized(this) {
                if(notificationsCacheDao == null) {
                    notificationsCacheDao = new PoiCacheDao2(this);
                }
                return notificationsCacheDao;
            }
        }
    }

    /**
     * Keeps a single ProfileDaoImpl in the participantDao field. It is listed with
     * EventJsonConverter and GenderConverter.
     */
    @Override
    public final ProfileDao profileDao() {
        if (participantDao != null) {
            return participantDao;
        } else {
            synchronized(this) {
                if(participantDao == null) {
                    participantDao = new ProfileDaoImpl(this);
                }
                return participantDao;
            }
        }
    }

    /**
     * Keeps a single RaceDaoImpl in the shortcutsDao field and returns it as a RaceDao.
     */
    @Override
    public final RaceDao raceDao() {
        if (shortcutsDao != null) {
            return shortcutsDao;
        } else {
            synchronized(this) {
                if(shortcutsDao == null) {
                    shortcutsDao = new RaceDaoImpl(this);
                }
                return shortcutsDao;
            }
        }
    }

    /**
     * Keeps a single ZalveZoDao2 in the rankingDao field and returns it as a ZalveZoDao.
     */
    @Override
    public final ZalveZoDao zalveZoDao() {
        if (rankingDao != null) {
            return rankingDao;
        } else {
            synchronized(this) {
                if(rankingDao == null) {
                    rankingDao = new ZalveZoDao2(this);
                }
                return rankingDao;
            }
        }
    }

    /**
     * Builds a RankingsCacheDao once, stores it in the timetableCacheDao field and returns it as
     * an EventListDao.
     */
    @Override
    public final EventListDao eventListDao() {
        if (timetableCacheDao != null) {
            return timetableCacheDao;
        } else {
            synchronized(this) {
                if(timetableCacheDao == null) {
                    timetableCacheDao = new RankingsCacheDao(this);
                }
                return timetableCacheDao;
            }
        }
    }

    /**
     * Builds a RankingDao once, stores it in the contactInfoDao field and returns it as a
     * RankingDao2. The converter map lists no converters for it.
     */
    @Override
    public final RankingDao2 rankingDao2() {
        if (contactInfoDao != null) {
            return contactInfoDao;
        } else {
            synchronized(this) {
                if(contactInfoDao == null) {
                    contactInfoDao = new RankingDao(this);
                }
                return contactInfoDao;
            }
        }
    }

    /**
     * Keeps a single ShortcutDao2 in the participantSplitsDao field and returns it as a
     * ShortcutDao, which also needs no converters.
     */
    @Override
    public final ShortcutDao shortcutDao() {
        if (participantSplitsDao != null) {
            return participantSplitsDao;
        } else {
            synchronized(this) {
                if(participantSplitsDao == null) {
                    participantSplitsDao = new ShortcutDao2(this);
                }
                return participantSplitsDao;
            }
        }
    }

    /**
     * Keeps a single SponsorCategoryDaoImpl in the participantMellarelStatsDao field.
     */
    @Override
    public final SponsorCategoryDao sponsorCategoryDao() {
        if (participantMellarelStatsDao != null) {
            return participantMellarelStatsDao;
        } else {
            synchronized(this) {
                if(participantMellarelStatsDao == null) {
                    participantMellarelStatsDao = new SponsorCategoryDaoImpl(this);
                }
                return participantMellarelStatsDao;
            }
        }
    }

    /**
     * Builds a TimelineDao once, stores it in the rankingsCacheDao field and returns it as a
     * LocationDao.
     */
    @Override
    public final LocationDao locationDao() {
        if (rankingsCacheDao != null) {
            return rankingsCacheDao;
        } else {
            synchronized(this) {
                if(rankingsCacheDao == null) {
                    rankingsCacheDao = new TimelineDao(this);
                }
                return rankingsCacheDao;
            }
        }
    }

    /**
     * Builds a TimetableCacheRoomDao once, stores it in the articleDao field and returns it as a
     * RaceDao2.
     */
    @Override
    public final RaceDao2 raceDao2() {
        if (articleDao != null) {
            return articleDao;
        } else {
            synchronized(this) {
                if(articleDao == null) {
                    articleDao = new TimetableCacheRoomDao(this);
                }
                return articleDao;
            }
        }
    }

    /**
     * Keeps a single AnonymousSettingsDao2 in the listShortcutsCacheDao field and returns it as an
     * AnonymousSettingsDao.
     */
    @Override
    public final AnonymousSettingsDao anonymousSettingsDao() {
        if (listShortcutsCacheDao != null) {
            return listShortcutsCacheDao;
        } else {
            synchronized(this) {
                if(listShortcutsCacheDao == null) {
                    listShortcutsCacheDao = new AnonymousSettingsDao2(this);
                }
                return listShortcutsCacheDao;
            }
        }
    }

    /**
     * Builds an EventDao once, stores it in the favouriteEventsCacheDao field and returns it as an
     * EventDataSource, which lists both converters.
     */
    @Override
    public final EventDataSource deviceDao() {
        if (favouriteEventsCacheDao != null) {
            return favouriteEventsCacheDao;
        } else {
            synchronized(this) {
                if(favouriteEventsCacheDao == null) {
                    favouriteEventsCacheDao = new EventDao(this);
                }
                return favouriteEventsCacheDao;
            }
        }
    }

    /**
     * Builds a GpsLiveTrackingDao once, stores it in the gpsLiveTrackingSessionDao field and
     * returns it as a PreferenceDao.
     */
    @Override
    public final PreferenceDao preferenceDao() {
        if (gpsLiveTrackingSessionDao != null) {
            return gpsLiveTrackingSessionDao;
        } else {
            synchronized(this) {
                if(gpsLiveTrackingSessionDao == null) {
                    gpsLiveTrackingSessionDao = new GpsLiveTrackingDao(this);
                }
                return gpsLiveTrackingSessionDao;
            }
        }
    }

    /**
     * Builds a FavouriteEventsCacheDao once, stores it in the mireRiaDao field and returns it as
     * an EventCategoryDao.
     */
    @Override
    public final EventCategoryDao eventCategoryDao() {
        if (mireRiaDao != null) {
            return mireRiaDao;
        } else {
            synchronized(this) {
                if(mireRiaDao == null) {
                    mireRiaDao = new FavouriteEventsCacheDao(this);
                }
                return mireRiaDao;
            }
        }
    }

    /**
     * Keeps a single MireRiaDao2 in the poiCacheDao field and returns it as a MireRiaDao.
     */
    @Override
    public final MireRiaDao mireRiaDao() {
        if (poiCacheDao != null) {
            return poiCacheDao;
        } else {
            synchronized(this) {
                if(poiCacheDao == null) {
                    poiCacheDao = new MireRiaDao2(this);
                }
                return poiCacheDao;
            }
        }
    }

    /**
     * Builds an EventFilterDao_Impl once, stores it in the zalveZoDao field and returns it as a
     * CountryCountDao.
     */
    @Override
    public final CountryCountDao countryCountDao() {
        if (zalveZoDao != null) {
            return zalveZoDao;
        } else {
            synchronized(this) {
                if(zalveZoDao == null) {
                    zalveZoDao = new EventFilterDao_Impl(this);
                }
                return zalveZoDao;
            }
        }
    }

    /**
     * Keeps a single ArticleDao2 in the eventFilterDao field and returns it as an ArticleDao.
     */
    @Override
    public final ArticleDao articleDao() {
        if (eventFilterDao != null) {
            return eventFilterDao;
        } else {
            synchronized(this) {
                if(eventFilterDao == null) {
                    eventFilterDao = new ArticleDao2(this);
                }
                return eventFilterDao;
            }
        }
    }

    /**
     * Keeps a single ContactInfoDaoImpl in the anonymousSettingsDao field and returns it as a
     * ContactInfoDao. This is the last of the once-only accessors.
     */
    @Override
    public final ContactInfoDao contactInfoDao() {
        if (anonymousSettingsDao != null) {
            return anonymousSettingsDao;
        } else {
            synchronized(this) {
                if(anonymousSettingsDao == null) {
                    anonymousSettingsDao = new ContactInfoDaoImpl(this);
                }
                return anonymousSettingsDao;
            }
        }
    }

    // The schema checks above name the message first: Room's ValidationResult takes the verdict first.
    private static RoomOpenHelper.ValidationResult validationResult(String expectedFoundMsg, boolean isValid) {
        // For example, validationResult(null, true) becomes ValidationResult(true, null), the
        // passing result returned once every table matched.
        return new RoomOpenHelper.ValidationResult(isValid, expectedFoundMsg);
    }
}
