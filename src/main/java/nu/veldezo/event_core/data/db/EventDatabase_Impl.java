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
import dao.EventDataSource;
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
import dao.ParticipantDao;
import app.dao.ParticipantRoomDao;
import app.dao.ParticipantSplitsDao;
import app.dao.ParticipantStatsCacheDao;
import app.dao.ParticipantsDao;
import app.dao.PoiCacheDao;
import app.dao.PoiCacheDao2;
import app.dao.PreferenceDao;
import app.dao.ProfileDao;
import app.dao.ProfileDaoImpl;
import dao.RaceDao;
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
import dao.TimelineDao;
import app.dao.TimetableCacheRoomDao;

import app.json.EventJsonConverter;

import gender.GenderConverter;

import d2.j_2;
import d2.p_2;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class EventDatabase_Impl extends EventDatabase {
    public volatile RankingsCacheDao timetableCacheDao;
    public volatile PoiCacheDao2 notificationsCacheDao;
    public volatile MireRiaDao2 poiCacheDao;
    public volatile FavouriteEventsCacheDao mireRiaDao;
    public volatile EventFilterDao_Impl zalveZoDao;
    public volatile ArticleDao2 eventFilterDao;
    public volatile ListShortcutCacheDao timetableCacheDao2;
    public volatile ShortcutDao2 participantSplitsDao;
    public volatile AnonymousSettingsDao2 listShortcutsCacheDao;
    public volatile GpsLiveTrackingDao gpsLiveTrackingSessionDao;
    public volatile EventDao favouriteEventsCacheDao;
    public volatile TimelineDao rankingsCacheDao;
    public volatile LivePassingDaoImpl sponsorCategoryDao;
    public volatile RaceDaoImpl shortcutsDao;
    public volatile ParticipantRoomDao profileDao;
    public volatile ParticipantSplitsDao timelineDao;
    public volatile ParticipantStatsCacheDao raceDao;
    public volatile ZalveZoDao2 rankingDao;
    public volatile TimetableCacheRoomDao articleDao;
    public volatile ContactInfoDaoImpl anonymousSettingsDao;
    public volatile SponsorCategoryDaoImpl participantMellarelStatsDao;
    public volatile ProfileDaoImpl participantDao;
    public volatile NotificationCacheDaoImpl livePassingDao;
    public volatile RankingDao contactInfoDao;

    @Override
    public final j_2 e() {
        final HashMap _shadowTablesMap = new HashMap<>(0);
        final HashMap _viewTables = new HashMap<>(0);
        return new j_2(this, _shadowTablesMap, _viewTables, "event", "timeline", "live_passing", "race", "participant",
                "participant_splits", "participant_mellarel_stats", "ranking_filter", "timetable_cache",
                "contact_info", "sponsor_category", "profile", "notifications_cache", "ranking", "rankings_cache",
                "poi_cache", "events_overview", "favourite_events_cache", "event_filter", "article",
                "list_shortcuts_cache", "shortcuts", "anonymous_settings", "gps_live_tracking_session");
    }

    @Override
    public final h2.c_2 f(d2.e_2 config) {
        final p_2 _openCallback = new p_2(config, new p_2.a_2(233) {
            @Override
            public final void a(i2.c_2 db) {
                db.s("CREATE TABLE IF NOT EXISTS `event` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `image_url` TEXT, `logo_url` TEXT, `timeline_welcome_image_url` TEXT, `timeline_welcome_title` TEXT, `timeline_welcome_text` TEXT, `tracking_image_url` TEXT, `live_tracking_title` TEXT, `live_tracking_text` TEXT, `date_from` TEXT, `color_primary` TEXT, `color_secondary` TEXT, `color_primary_dark` TEXT, `color_secondary_dark` TEXT, `city` TEXT NOT NULL, `country` TEXT NOT NULL, `latitude` REAL, `longitude` REAL, `description` TEXT, `all_sports` TEXT NOT NULL, `state` TEXT NOT NULL, `register_url` TEXT, `website` TEXT, `active_runner_count` INTEGER, `application` TEXT, `is_favorite` INTEGER NOT NULL, `privacy_policy_url` TEXT, `terms_conditions_url` TEXT, `selfie_overlay_type` TEXT, `results_url` TEXT, `features` TEXT NOT NULL, `access_denied` INTEGER NOT NULL, `hide_country_option` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                db.s("CREATE TABLE IF NOT EXISTS `timeline` (`id` INTEGER NOT NULL, `pagination` TEXT, `header` TEXT NOT NULL, `shortcuts` TEXT NOT NULL, `updates` TEXT NOT NULL, PRIMARY KEY(`id`))");
                db.s("CREATE TABLE IF NOT EXISTS `live_passing` (`chip_code` TEXT NOT NULL, `participant` TEXT NOT NULL, `passing_time` TEXT NOT NULL, `speed` REAL NOT NULL, `timeline` TEXT NOT NULL, `timeline_name` TEXT NOT NULL, `race_id` INTEGER NOT NULL, `distance_from_start` REAL NOT NULL, `lap` INTEGER NOT NULL, `delayed_time` INTEGER, PRIMARY KEY(`chip_code`, `race_id`))");
                db.s("CREATE TABLE IF NOT EXISTS `race` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `start` TEXT NOT NULL, `distance` REAL NOT NULL, `state` TEXT NOT NULL, `sport` TEXT NOT NULL, `start_type` TEXT NOT NULL, `statistics` TEXT NOT NULL, `route` TEXT, `has_gps_timelines` INTEGER NOT NULL, `timelines` TEXT NOT NULL, `register_url` TEXT, `trigger_type` TEXT NOT NULL, `average_speed` REAL NOT NULL, PRIMARY KEY(`id`))");
                db.s("CREATE TABLE IF NOT EXISTS `participant` (`id` INTEGER NOT NULL, `first_name` TEXT NOT NULL, `last_name` TEXT NOT NULL, `chip_code` TEXT, `start_number` TEXT, `start` TEXT NOT NULL, `ranking_start` TEXT, `finish_time` TEXT, `race_id` INTEGER NOT NULL, `race_distance` REAL NOT NULL, `current_position` INTEGER, `gender` TEXT, `state` TEXT NOT NULL, `positions` TEXT NOT NULL, `speed` REAL NOT NULL, `is_following` INTEGER NOT NULL, `is_linked_participant` INTEGER NOT NULL, `profile` TEXT, `event` TEXT, `race` TEXT, `last_passing` TEXT, `paused_at` TEXT, `order` INTEGER, `gps_enabled` INTEGER, PRIMARY KEY(`id`))");
                db.s("CREATE INDEX IF NOT EXISTS `Order` ON `participant` (`order`)");
                db.s("CREATE INDEX IF NOT EXISTS `Start number` ON `participant` (`start_number`)");
                db.s("CREATE INDEX IF NOT EXISTS `Following` ON `participant` (`is_following`)");
                db.s("CREATE INDEX IF NOT EXISTS `Following + Race ID` ON `participant` (`is_following`, `race_id`)");
                db.s("CREATE TABLE IF NOT EXISTS `participant_splits` (`participantId` INTEGER NOT NULL, `splits` TEXT NOT NULL, PRIMARY KEY(`participantId`))");
                db.s("CREATE TABLE IF NOT EXISTS `participant_mellarel_stats` (`participantId` INTEGER NOT NULL, `stats` TEXT NOT NULL, PRIMARY KEY(`participantId`))");
                db.s("CREATE TABLE IF NOT EXISTS `ranking_filter` (`rankingId` INTEGER NOT NULL, `eventId` INTEGER NOT NULL, `name` TEXT NOT NULL, `parameters` TEXT NOT NULL, PRIMARY KEY(`rankingId`, `eventId`))");
                db.s("CREATE TABLE IF NOT EXISTS `timetable_cache` (`raceId` INTEGER NOT NULL, `items` TEXT NOT NULL, PRIMARY KEY(`raceId`))");
                db.s("CREATE TABLE IF NOT EXISTS `contact_info` (`id` INTEGER NOT NULL, `description` TEXT NOT NULL, `address` TEXT NOT NULL, `phone_number` TEXT, `email_address` TEXT, `website` TEXT, `social_links` TEXT NOT NULL, PRIMARY KEY(`id`))");
                db.s("CREATE TABLE IF NOT EXISTS `sponsor_category` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `items` TEXT NOT NULL, `description` TEXT)");
                db.s("CREATE TABLE IF NOT EXISTS `profile` (`id` INTEGER NOT NULL, `first_name` TEXT NOT NULL, `last_name` TEXT NOT NULL, `date_of_birth` TEXT, `email` TEXT, `country` TEXT, `pincode` TEXT, `gender` TEXT, `avatar_url` TEXT, `is_private` INTEGER NOT NULL, `event_settings` TEXT, `participant` TEXT, `following_count` INTEGER NOT NULL, `followers_count` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                db.s("CREATE TABLE IF NOT EXISTS `notifications_cache` (`eventId` INTEGER NOT NULL, `notifications` TEXT NOT NULL, PRIMARY KEY(`eventId`))");
                db.s("CREATE TABLE IF NOT EXISTS `ranking` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `race_id` INTEGER NOT NULL, `status` TEXT NOT NULL, `filterable` INTEGER NOT NULL, PRIMARY KEY(`id`, `race_id`))");
                db.s("CREATE TABLE IF NOT EXISTS `rankings_cache` (`eventId` INTEGER NOT NULL, `rankingId` INTEGER NOT NULL, `rankings` TEXT NOT NULL, PRIMARY KEY(`eventId`, `rankingId`))");
                db.s("CREATE TABLE IF NOT EXISTS `poi_cache` (`eventId` INTEGER NOT NULL, `raceId` INTEGER NOT NULL, `pois` TEXT NOT NULL, PRIMARY KEY(`eventId`, `raceId`))");
                db.s("CREATE TABLE IF NOT EXISTS `events_overview` (`id` INTEGER NOT NULL, `sports` TEXT NOT NULL, `today` TEXT NOT NULL, `upcoming` TEXT NOT NULL, `finished` TEXT NOT NULL, `countries` TEXT NOT NULL, PRIMARY KEY(`id`))");
                db.s("CREATE TABLE IF NOT EXISTS `favourite_events_cache` (`id` INTEGER NOT NULL, `events` TEXT NOT NULL, PRIMARY KEY(`id`))");
                db.s("CREATE TABLE IF NOT EXISTS `event_filter` (`id` INTEGER NOT NULL, `query` TEXT, `sport` TEXT, `date` TEXT, `date_after` TEXT, `country` TEXT, `distance` TEXT, `state` TEXT, `radius` TEXT, `sort_by` TEXT, `sort_desc` INTEGER, PRIMARY KEY(`id`))");
                db.s("CREATE TABLE IF NOT EXISTS `article` (`id` INTEGER NOT NULL, `type` TEXT NOT NULL, `image_url` TEXT, `title` TEXT NOT NULL, `subtitle` TEXT NOT NULL, `contents` TEXT NOT NULL, `btn_text` TEXT, `btn_url` TEXT, `published_from` TEXT NOT NULL, `featured` INTEGER NOT NULL, `sponsored` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                db.s("CREATE TABLE IF NOT EXISTS `list_shortcuts_cache` (`eventId` INTEGER NOT NULL, `items` TEXT NOT NULL, PRIMARY KEY(`eventId`))");
                db.s("CREATE TABLE IF NOT EXISTS `shortcuts` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `subtitle` TEXT NOT NULL, `description` TEXT, `btn_url` TEXT, `btn_text` TEXT, PRIMARY KEY(`id`))");
                db.s("CREATE TABLE IF NOT EXISTS `anonymous_settings` (`eventId` INTEGER NOT NULL, `settings` TEXT NOT NULL, PRIMARY KEY(`eventId`))");
                db.s("CREATE TABLE IF NOT EXISTS `gps_live_tracking_session` (`id` INTEGER NOT NULL, `participantId` INTEGER NOT NULL, `race` TEXT NOT NULL, `lastPassing` TEXT NOT NULL, `serviceType` TEXT NOT NULL, `state` TEXT NOT NULL, PRIMARY KEY(`id`))");
                db.s("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.s("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'cf6157f927770bfc89e5114932e1880a')");
            }

            @Override
            public final void b(i2.c_2 db) {
                db.s("DROP TABLE IF EXISTS `event`");
                db.s("DROP TABLE IF EXISTS `timeline`");
                db.s("DROP TABLE IF EXISTS `live_passing`");
                db.s("DROP TABLE IF EXISTS `race`");
                db.s("DROP TABLE IF EXISTS `participant`");
                db.s("DROP TABLE IF EXISTS `participant_splits`");
                db.s("DROP TABLE IF EXISTS `participant_mellarel_stats`");
                db.s("DROP TABLE IF EXISTS `ranking_filter`");
                db.s("DROP TABLE IF EXISTS `timetable_cache`");
                db.s("DROP TABLE IF EXISTS `contact_info`");
                db.s("DROP TABLE IF EXISTS `sponsor_category`");
                db.s("DROP TABLE IF EXISTS `profile`");
                db.s("DROP TABLE IF EXISTS `notifications_cache`");
                db.s("DROP TABLE IF EXISTS `ranking`");
                db.s("DROP TABLE IF EXISTS `rankings_cache`");
                db.s("DROP TABLE IF EXISTS `poi_cache`");
                db.s("DROP TABLE IF EXISTS `events_overview`");
                db.s("DROP TABLE IF EXISTS `favourite_events_cache`");
                db.s("DROP TABLE IF EXISTS `event_filter`");
                db.s("DROP TABLE IF EXISTS `article`");
                db.s("DROP TABLE IF EXISTS `list_shortcuts_cache`");
                db.s("DROP TABLE IF EXISTS `shortcuts`");
                db.s("DROP TABLE IF EXISTS `anonymous_settings`");
                db.s("DROP TABLE IF EXISTS `gps_live_tracking_session`");
                List _callbacks = EventDatabase_Impl.this.g;
                if (_callbacks != null) {
                    for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
                        // The registered callbacks have nothing to do here; each entry is only null-checked
                        EventDatabase_Impl.this.g.get(_i).getClass();
                    }
                }
            }

            @Override
            public final void c(i2.c_2 db) {
                List _callbacks = EventDatabase_Impl.this.g;
                if (_callbacks != null) {
                    for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
                        // The registered callbacks have nothing to do here; each entry is only null-checked
                        EventDatabase_Impl.this.g.get(_i).getClass();
                    }
                }
            }

            @Override
            public final void d(i2.c_2 db) {
                EventDatabase_Impl.this.a_5 = db;
                EventDatabase_Impl.this.n(db);
                List _callbacks = EventDatabase_Impl.this.g;
                if (_callbacks != null) {
                    for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
                        // The registered callbacks have nothing to do here; each entry is only null-checked
                        EventDatabase_Impl.this.g.get(_i).getClass();
                    }
                }
            }

            @Override
            public final void e() {
            }

            @Override
            public final void f(i2.c_2 db) {
                ab.d_2.u(db);
            }

            @Override
            public final p_2.b_2 g(i2.c_2 db) {
                final HashMap<String, f2.a_2.a_3> _columnsEvent = new HashMap<String, f2.a_2.a_3>(34);
                _columnsEvent.put("id", new f2.a_2.a_3("id", "INTEGER", true, 1, null, 1));
                _columnsEvent.put("name", new f2.a_2.a_3("name", "TEXT", true, 0, null, 1));
                _columnsEvent.put("image_url", new f2.a_2.a_3("image_url", "TEXT", false, 0, null, 1));
                _columnsEvent.put("logo_url", new f2.a_2.a_3("logo_url", "TEXT", false, 0, null, 1));
                _columnsEvent.put("timeline_welcome_image_url", new f2.a_2.a_3("timeline_welcome_image_url", "TEXT", false, 0, null, 1));
                _columnsEvent.put("timeline_welcome_title", new f2.a_2.a_3("timeline_welcome_title", "TEXT", false, 0, null, 1));
                _columnsEvent.put("timeline_welcome_text", new f2.a_2.a_3("timeline_welcome_text", "TEXT", false, 0, null, 1));
                _columnsEvent.put("tracking_image_url", new f2.a_2.a_3("tracking_image_url", "TEXT", false, 0, null, 1));
                _columnsEvent.put("live_tracking_title", new f2.a_2.a_3("live_tracking_title", "TEXT", false, 0, null, 1));
                _columnsEvent.put("live_tracking_text", new f2.a_2.a_3("live_tracking_text", "TEXT", false, 0, null, 1));
                _columnsEvent.put("date_from", new f2.a_2.a_3("date_from", "TEXT", false, 0, null, 1));
                _columnsEvent.put("color_primary", new f2.a_2.a_3("color_primary", "TEXT", false, 0, null, 1));
                _columnsEvent.put("color_secondary", new f2.a_2.a_3("color_secondary", "TEXT", false, 0, null, 1));
                _columnsEvent.put("color_primary_dark", new f2.a_2.a_3("color_primary_dark", "TEXT", false, 0, null, 1));
                _columnsEvent.put("color_secondary_dark", new f2.a_2.a_3("color_secondary_dark", "TEXT", false, 0, null, 1));
                _columnsEvent.put("city", new f2.a_2.a_3("city", "TEXT", true, 0, null, 1));
                _columnsEvent.put("country", new f2.a_2.a_3("country", "TEXT", true, 0, null, 1));
                _columnsEvent.put("latitude", new f2.a_2.a_3("latitude", "REAL", false, 0, null, 1));
                _columnsEvent.put("longitude", new f2.a_2.a_3("longitude", "REAL", false, 0, null, 1));
                _columnsEvent.put("description", new f2.a_2.a_3("description", "TEXT", false, 0, null, 1));
                _columnsEvent.put("all_sports", new f2.a_2.a_3("all_sports", "TEXT", true, 0, null, 1));
                _columnsEvent.put("state", new f2.a_2.a_3("state", "TEXT", true, 0, null, 1));
                _columnsEvent.put("register_url", new f2.a_2.a_3("register_url", "TEXT", false, 0, null, 1));
                _columnsEvent.put("website", new f2.a_2.a_3("website", "TEXT", false, 0, null, 1));
                _columnsEvent.put("active_runner_count", new f2.a_2.a_3("active_runner_count", "INTEGER", false, 0, null, 1));
                _columnsEvent.put("application", new f2.a_2.a_3("application", "TEXT", false, 0, null, 1));
                _columnsEvent.put("is_favorite", new f2.a_2.a_3("is_favorite", "INTEGER", true, 0, null, 1));
                _columnsEvent.put("privacy_policy_url", new f2.a_2.a_3("privacy_policy_url", "TEXT", false, 0, null, 1));
                _columnsEvent.put("terms_conditions_url", new f2.a_2.a_3("terms_conditions_url", "TEXT", false, 0, null, 1));
                _columnsEvent.put("selfie_overlay_type", new f2.a_2.a_3("selfie_overlay_type", "TEXT", false, 0, null, 1));
                _columnsEvent.put("results_url", new f2.a_2.a_3("results_url", "TEXT", false, 0, null, 1));
                _columnsEvent.put("features", new f2.a_2.a_3("features", "TEXT", true, 0, null, 1));
                _columnsEvent.put("access_denied", new f2.a_2.a_3("access_denied", "INTEGER", true, 0, null, 1));
                _columnsEvent.put("hide_country_option", new f2.a_2.a_3("hide_country_option", "INTEGER", true, 0, null, 1));
                final HashSet _foreignKeysEvent = new HashSet(0);
                final HashSet<f2.a_2.d_2> _indicesEvent = new HashSet<f2.a_2.d_2>(0);
                final f2.a_2 _infoEvent = new f2.a_2("event", _columnsEvent, _foreignKeysEvent, _indicesEvent);
                final f2.a_2 _existingEvent = f2.a_2.a(db, "event");
                if (!_infoEvent.equals(_existingEvent)) {
                    return new p_2.b_2("event(nu.veldezo.event_core.data.model.Event).\n"
                            + " Expected:\n" + _infoEvent + "\n"
                            + " Found:\n" + _existingEvent, false);
                }
                final HashMap<String, f2.a_2.a_3> _columnsTimeline = new HashMap<String, f2.a_2.a_3>(5);
                _columnsTimeline.put("id", new f2.a_2.a_3("id", "INTEGER", true, 1, null, 1));
                _columnsTimeline.put("pagination", new f2.a_2.a_3("pagination", "TEXT", false, 0, null, 1));
                _columnsTimeline.put("header", new f2.a_2.a_3("header", "TEXT", true, 0, null, 1));
                _columnsTimeline.put("shortcuts", new f2.a_2.a_3("shortcuts", "TEXT", true, 0, null, 1));
                _columnsTimeline.put("updates", new f2.a_2.a_3("updates", "TEXT", true, 0, null, 1));
                final HashSet _foreignKeysTimeline = new HashSet(0);
                final HashSet<f2.a_2.d_2> _indicesTimeline = new HashSet<f2.a_2.d_2>(0);
                final f2.a_2 _infoTimeline = new f2.a_2("timeline", _columnsTimeline, _foreignKeysTimeline, _indicesTimeline);
                final f2.a_2 _existingTimeline = f2.a_2.a(db, "timeline");
                if (!_infoTimeline.equals(_existingTimeline)) {
                    return new p_2.b_2("timeline(nu.veldezo.event_core.data.model.Timeline).\n"
                            + " Expected:\n" + _infoTimeline + "\n"
                            + " Found:\n" + _existingTimeline, false);
                }
                final HashMap<String, f2.a_2.a_3> _columnsLivePassing = new HashMap<String, f2.a_2.a_3>(10);
                _columnsLivePassing.put("chip_code", new f2.a_2.a_3("chip_code", "TEXT", true, 1, null, 1));
                _columnsLivePassing.put("participant", new f2.a_2.a_3("participant", "TEXT", true, 0, null, 1));
                _columnsLivePassing.put("passing_time", new f2.a_2.a_3("passing_time", "TEXT", true, 0, null, 1));
                _columnsLivePassing.put("speed", new f2.a_2.a_3("speed", "REAL", true, 0, null, 1));
                _columnsLivePassing.put("timeline", new f2.a_2.a_3("timeline", "TEXT", true, 0, null, 1));
                _columnsLivePassing.put("timeline_name", new f2.a_2.a_3("timeline_name", "TEXT", true, 0, null, 1));
                _columnsLivePassing.put("race_id", new f2.a_2.a_3("race_id", "INTEGER", true, 2, null, 1));
                _columnsLivePassing.put("distance_from_start", new f2.a_2.a_3("distance_from_start", "REAL", true, 0, null, 1));
                _columnsLivePassing.put("lap", new f2.a_2.a_3("lap", "INTEGER", true, 0, null, 1));
                _columnsLivePassing.put("delayed_time", new f2.a_2.a_3("delayed_time", "INTEGER", false, 0, null, 1));
                final HashSet _foreignKeysLivePassing = new HashSet(0);
                final HashSet<f2.a_2.d_2> _indicesLivePassing = new HashSet<f2.a_2.d_2>(0);
                final f2.a_2 _infoLivePassing = new f2.a_2("live_passing", _columnsLivePassing, _foreignKeysLivePassing, _indicesLivePassing);
                final f2.a_2 _existingLivePassing = f2.a_2.a(db, "live_passing");
                if (!_infoLivePassing.equals(_existingLivePassing)) {
                    return new p_2.b_2("live_passing(nu.veldezo.event_core.data.model.LivePassing).\n"
                            + " Expected:\n" + _infoLivePassing + "\n"
                            + " Found:\n" + _existingLivePassing, false);
                }
                final HashMap<String, f2.a_2.a_3> _columnsRace = new HashMap<String, f2.a_2.a_3>(14);
                _columnsRace.put("id", new f2.a_2.a_3("id", "INTEGER", true, 1, null, 1));
                _columnsRace.put("name", new f2.a_2.a_3("name", "TEXT", true, 0, null, 1));
                _columnsRace.put("start", new f2.a_2.a_3("start", "TEXT", true, 0, null, 1));
                _columnsRace.put("distance", new f2.a_2.a_3("distance", "REAL", true, 0, null, 1));
                _columnsRace.put("state", new f2.a_2.a_3("state", "TEXT", true, 0, null, 1));
                _columnsRace.put("sport", new f2.a_2.a_3("sport", "TEXT", true, 0, null, 1));
                _columnsRace.put("start_type", new f2.a_2.a_3("start_type", "TEXT", true, 0, null, 1));
                _columnsRace.put("statistics", new f2.a_2.a_3("statistics", "TEXT", true, 0, null, 1));
                _columnsRace.put("route", new f2.a_2.a_3("route", "TEXT", false, 0, null, 1));
                _columnsRace.put("has_gps_timelines", new f2.a_2.a_3("has_gps_timelines", "INTEGER", true, 0, null, 1));
                _columnsRace.put("timelines", new f2.a_2.a_3("timelines", "TEXT", true, 0, null, 1));
                _columnsRace.put("register_url", new f2.a_2.a_3("register_url", "TEXT", false, 0, null, 1));
                _columnsRace.put("trigger_type", new f2.a_2.a_3("trigger_type", "TEXT", true, 0, null, 1));
                _columnsRace.put("average_speed", new f2.a_2.a_3("average_speed", "REAL", true, 0, null, 1));
                final HashSet _foreignKeysRace = new HashSet(0);
                final HashSet<f2.a_2.d_2> _indicesRace = new HashSet<f2.a_2.d_2>(0);
                final f2.a_2 _infoRace = new f2.a_2("race", _columnsRace, _foreignKeysRace, _indicesRace);
                final f2.a_2 _existingRace = f2.a_2.a(db, "race");
                if (!_infoRace.equals(_existingRace)) {
                    return new p_2.b_2("race(nu.veldezo.event_core.data.model.Race).\n"
                            + " Expected:\n" + _infoRace + "\n"
                            + " Found:\n" + _existingRace, false);
                }
                final HashMap<String, f2.a_2.a_3> _columnsParticipant = new HashMap<String, f2.a_2.a_3>(24);
                _columnsParticipant.put("id", new f2.a_2.a_3("id", "INTEGER", true, 1, null, 1));
                _columnsParticipant.put("first_name", new f2.a_2.a_3("first_name", "TEXT", true, 0, null, 1));
                _columnsParticipant.put("last_name", new f2.a_2.a_3("last_name", "TEXT", true, 0, null, 1));
                _columnsParticipant.put("chip_code", new f2.a_2.a_3("chip_code", "TEXT", false, 0, null, 1));
                _columnsParticipant.put("start_number", new f2.a_2.a_3("start_number", "TEXT", false, 0, null, 1));
                _columnsParticipant.put("start", new f2.a_2.a_3("start", "TEXT", true, 0, null, 1));
                _columnsParticipant.put("ranking_start", new f2.a_2.a_3("ranking_start", "TEXT", false, 0, null, 1));
                _columnsParticipant.put("finish_time", new f2.a_2.a_3("finish_time", "TEXT", false, 0, null, 1));
                _columnsParticipant.put("race_id", new f2.a_2.a_3("race_id", "INTEGER", true, 0, null, 1));
                _columnsParticipant.put("race_distance", new f2.a_2.a_3("race_distance", "REAL", true, 0, null, 1));
                _columnsParticipant.put("current_position", new f2.a_2.a_3("current_position", "INTEGER", false, 0, null, 1));
                _columnsParticipant.put("gender", new f2.a_2.a_3("gender", "TEXT", false, 0, null, 1));
                _columnsParticipant.put("state", new f2.a_2.a_3("state", "TEXT", true, 0, null, 1));
                _columnsParticipant.put("positions", new f2.a_2.a_3("positions", "TEXT", true, 0, null, 1));
                _columnsParticipant.put("speed", new f2.a_2.a_3("speed", "REAL", true, 0, null, 1));
                _columnsParticipant.put("is_following", new f2.a_2.a_3("is_following", "INTEGER", true, 0, null, 1));
                _columnsParticipant.put("is_linked_participant", new f2.a_2.a_3("is_linked_participant", "INTEGER", true, 0, null, 1));
                _columnsParticipant.put("profile", new f2.a_2.a_3("profile", "TEXT", false, 0, null, 1));
                _columnsParticipant.put("event", new f2.a_2.a_3("event", "TEXT", false, 0, null, 1));
                _columnsParticipant.put("race", new f2.a_2.a_3("race", "TEXT", false, 0, null, 1));
                _columnsParticipant.put("last_passing", new f2.a_2.a_3("last_passing", "TEXT", false, 0, null, 1));
                _columnsParticipant.put("paused_at", new f2.a_2.a_3("paused_at", "TEXT", false, 0, null, 1));
                _columnsParticipant.put("order", new f2.a_2.a_3("order", "INTEGER", false, 0, null, 1));
                _columnsParticipant.put("gps_enabled", new f2.a_2.a_3("gps_enabled", "INTEGER", false, 0, null, 1));
                final HashSet _foreignKeysParticipant = new HashSet(0);
                final HashSet<f2.a_2.d_2> _indicesParticipant = new HashSet<f2.a_2.d_2>(4);
                _indicesParticipant.add(new f2.a_2.d_2("Order", false, Arrays.asList("order"), Arrays.asList("ASC")));
                _indicesParticipant.add(new f2.a_2.d_2("Start number", false, Arrays.asList("start_number"), Arrays.asList("ASC")));
                _indicesParticipant.add(new f2.a_2.d_2("Following", false, Arrays.asList("is_following"), Arrays.asList("ASC")));
                _indicesParticipant.add(new f2.a_2.d_2("Following + Race ID", false, Arrays.asList("is_following", "race_id"), Arrays.asList("ASC", "ASC")));
                final f2.a_2 _infoParticipant = new f2.a_2("participant", _columnsParticipant, _foreignKeysParticipant, _indicesParticipant);
                final f2.a_2 _existingParticipant = f2.a_2.a(db, "participant");
                if (!_infoParticipant.equals(_existingParticipant)) {
                    return new p_2.b_2("participant(nu.veldezo.event_core.data.model.Participant).\n"
                            + " Expected:\n" + _infoParticipant + "\n"
                            + " Found:\n" + _existingParticipant, false);
                }
                final HashMap<String, f2.a_2.a_3> _columnsParticipantSplits = new HashMap<String, f2.a_2.a_3>(2);
                _columnsParticipantSplits.put("participantId", new f2.a_2.a_3("participantId", "INTEGER", true, 1, null, 1));
                _columnsParticipantSplits.put("splits", new f2.a_2.a_3("splits", "TEXT", true, 0, null, 1));
                final HashSet _foreignKeysParticipantSplits = new HashSet(0);
                final HashSet<f2.a_2.d_2> _indicesParticipantSplits = new HashSet<f2.a_2.d_2>(0);
                final f2.a_2 _infoParticipantSplits = new f2.a_2("participant_splits", _columnsParticipantSplits, _foreignKeysParticipantSplits, _indicesParticipantSplits);
                final f2.a_2 _existingParticipantSplits = f2.a_2.a(db, "participant_splits");
                if (!_infoParticipantSplits.equals(_existingParticipantSplits)) {
                    return new p_2.b_2("participant_splits(nu.veldezo.event_core.data.model.ParticipantSplits).\n"
                            + " Expected:\n" + _infoParticipantSplits + "\n"
                            + " Found:\n" + _existingParticipantSplits, false);
                }
                final HashMap<String, f2.a_2.a_3> _columnsParticipantMellarelStats = new HashMap<String, f2.a_2.a_3>(2);
                _columnsParticipantMellarelStats.put("participantId", new f2.a_2.a_3("participantId", "INTEGER", true, 1, null, 1));
                _columnsParticipantMellarelStats.put("stats", new f2.a_2.a_3("stats", "TEXT", true, 0, null, 1));
                final HashSet _foreignKeysParticipantMellarelStats = new HashSet(0);
                final HashSet<f2.a_2.d_2> _indicesParticipantMellarelStats = new HashSet<f2.a_2.d_2>(0);
                final f2.a_2 _infoParticipantMellarelStats = new f2.a_2("participant_mellarel_stats", _columnsParticipantMellarelStats, _foreignKeysParticipantMellarelStats, _indicesParticipantMellarelStats);
                final f2.a_2 _existingParticipantMellarelStats = f2.a_2.a(db, "participant_mellarel_stats");
                if (!_infoParticipantMellarelStats.equals(_existingParticipantMellarelStats)) {
                    return new p_2.b_2("participant_mellarel_stats(nu.veldezo.event_core.data.model.ParticipantMellaRelStats).\n"
                            + " Expected:\n" + _infoParticipantMellarelStats + "\n"
                            + " Found:\n" + _existingParticipantMellarelStats, false);
                }
                final HashMap<String, f2.a_2.a_3> _columnsZalveZo = new HashMap<String, f2.a_2.a_3>(4);
                _columnsZalveZo.put("rankingId", new f2.a_2.a_3("rankingId", "INTEGER", true, 1, null, 1));
                _columnsZalveZo.put("eventId", new f2.a_2.a_3("eventId", "INTEGER", true, 2, null, 1));
                _columnsZalveZo.put("name", new f2.a_2.a_3("name", "TEXT", true, 0, null, 1));
                _columnsZalveZo.put("parameters", new f2.a_2.a_3("parameters", "TEXT", true, 0, null, 1));
                final HashSet _foreignKeysZalveZo = new HashSet(0);
                final HashSet<f2.a_2.d_2> _indicesZalveZo = new HashSet<f2.a_2.d_2>(0);
                final f2.a_2 _infoZalveZo = new f2.a_2("ranking_filter", _columnsZalveZo, _foreignKeysZalveZo, _indicesZalveZo);
                final f2.a_2 _existingZalveZo = f2.a_2.a(db, "ranking_filter");
                if (!_infoZalveZo.equals(_existingZalveZo)) {
                    return new p_2.b_2("ranking_filter(nu.veldezo.event_core.data.model.ZalveZo).\n"
                            + " Expected:\n" + _infoZalveZo + "\n"
                            + " Found:\n" + _existingZalveZo, false);
                }
                final HashMap<String, f2.a_2.a_3> _columnsTimetableCache = new HashMap<String, f2.a_2.a_3>(2);
                _columnsTimetableCache.put("raceId", new f2.a_2.a_3("raceId", "INTEGER", true, 1, null, 1));
                _columnsTimetableCache.put("items", new f2.a_2.a_3("items", "TEXT", true, 0, null, 1));
                final HashSet _foreignKeysTimetableCache = new HashSet(0);
                final HashSet<f2.a_2.d_2> _indicesTimetableCache = new HashSet<f2.a_2.d_2>(0);
                final f2.a_2 _infoTimetableCache = new f2.a_2("timetable_cache", _columnsTimetableCache, _foreignKeysTimetableCache, _indicesTimetableCache);
                final f2.a_2 _existingTimetableCache = f2.a_2.a(db, "timetable_cache");
                if (!_infoTimetableCache.equals(_existingTimetableCache)) {
                    return new p_2.b_2("timetable_cache(nu.veldezo.event_core.data.model.TimetableCache).\n"
                            + " Expected:\n" + _infoTimetableCache + "\n"
                            + " Found:\n" + _existingTimetableCache, false);
                }
                final HashMap<String, f2.a_2.a_3> _columnsContactInfo = new HashMap<String, f2.a_2.a_3>(7);
                _columnsContactInfo.put("id", new f2.a_2.a_3("id", "INTEGER", true, 1, null, 1));
                _columnsContactInfo.put("description", new f2.a_2.a_3("description", "TEXT", true, 0, null, 1));
                _columnsContactInfo.put("address", new f2.a_2.a_3("address", "TEXT", true, 0, null, 1));
                _columnsContactInfo.put("phone_number", new f2.a_2.a_3("phone_number", "TEXT", false, 0, null, 1));
                _columnsContactInfo.put("email_address", new f2.a_2.a_3("email_address", "TEXT", false, 0, null, 1));
                _columnsContactInfo.put("website", new f2.a_2.a_3("website", "TEXT", false, 0, null, 1));
                _columnsContactInfo.put("social_links", new f2.a_2.a_3("social_links", "TEXT", true, 0, null, 1));
                final HashSet _foreignKeysContactInfo = new HashSet(0);
                final HashSet<f2.a_2.d_2> _indicesContactInfo = new HashSet<f2.a_2.d_2>(0);
                final f2.a_2 _infoContactInfo = new f2.a_2("contact_info", _columnsContactInfo, _foreignKeysContactInfo, _indicesContactInfo);
                final f2.a_2 _existingContactInfo = f2.a_2.a(db, "contact_info");
                if (!_infoContactInfo.equals(_existingContactInfo)) {
                    return new p_2.b_2("contact_info(nu.veldezo.event_core.data.model.ContactInfo).\n"
                            + " Expected:\n" + _infoContactInfo + "\n"
                            + " Found:\n" + _existingContactInfo, false);
                }
                final HashMap<String, f2.a_2.a_3> _columnsSponsorCategory = new HashMap<String, f2.a_2.a_3>(4);
                _columnsSponsorCategory.put("id", new f2.a_2.a_3("id", "INTEGER", true, 1, null, 1));
                _columnsSponsorCategory.put("title", new f2.a_2.a_3("title", "TEXT", false, 0, null, 1));
                _columnsSponsorCategory.put("items", new f2.a_2.a_3("items", "TEXT", true, 0, null, 1));
                _columnsSponsorCategory.put("description", new f2.a_2.a_3("description", "TEXT", false, 0, null, 1));
                final HashSet _foreignKeysSponsorCategory = new HashSet(0);
                final HashSet<f2.a_2.d_2> _indicesSponsorCategory = new HashSet<f2.a_2.d_2>(0);
                final f2.a_2 _infoSponsorCategory = new f2.a_2("sponsor_category", _columnsSponsorCategory, _foreignKeysSponsorCategory, _indicesSponsorCategory);
                final f2.a_2 _existingSponsorCategory = f2.a_2.a(db, "sponsor_category");
                if (!_infoSponsorCategory.equals(_existingSponsorCategory)) {
                    return new p_2.b_2("sponsor_category(nu.veldezo.event_core.data.model.SponsorCategory).\n"
                            + " Expected:\n" + _infoSponsorCategory + "\n"
                            + " Found:\n" + _existingSponsorCategory, false);
                }
                final HashMap<String, f2.a_2.a_3> _columnsProfile = new HashMap<String, f2.a_2.a_3>(14);
                _columnsProfile.put("id", new f2.a_2.a_3("id", "INTEGER", true, 1, null, 1));
                _columnsProfile.put("first_name", new f2.a_2.a_3("first_name", "TEXT", true, 0, null, 1));
                _columnsProfile.put("last_name", new f2.a_2.a_3("last_name", "TEXT", true, 0, null, 1));
                _columnsProfile.put("date_of_birth", new f2.a_2.a_3("date_of_birth", "TEXT", false, 0, null, 1));
                _columnsProfile.put("email", new f2.a_2.a_3("email", "TEXT", false, 0, null, 1));
                _columnsProfile.put("country", new f2.a_2.a_3("country", "TEXT", false, 0, null, 1));
                _columnsProfile.put("pincode", new f2.a_2.a_3("pincode", "TEXT", false, 0, null, 1));
                _columnsProfile.put("gender", new f2.a_2.a_3("gender", "TEXT", false, 0, null, 1));
                _columnsProfile.put("avatar_url", new f2.a_2.a_3("avatar_url", "TEXT", false, 0, null, 1));
                _columnsProfile.put("is_private", new f2.a_2.a_3("is_private", "INTEGER", true, 0, null, 1));
                _columnsProfile.put("event_settings", new f2.a_2.a_3("event_settings", "TEXT", false, 0, null, 1));
                _columnsProfile.put("participant", new f2.a_2.a_3("participant", "TEXT", false, 0, null, 1));
                _columnsProfile.put("following_count", new f2.a_2.a_3("following_count", "INTEGER", true, 0, null, 1));
                _columnsProfile.put("followers_count", new f2.a_2.a_3("followers_count", "INTEGER", true, 0, null, 1));
                final HashSet _foreignKeysProfile = new HashSet(0);
                final HashSet<f2.a_2.d_2> _indicesProfile = new HashSet<f2.a_2.d_2>(0);
                final f2.a_2 _infoProfile = new f2.a_2("profile", _columnsProfile, _foreignKeysProfile, _indicesProfile);
                final f2.a_2 _existingProfile = f2.a_2.a(db, "profile");
                if (!_infoProfile.equals(_existingProfile)) {
                    return new p_2.b_2("profile(nu.veldezo.event_core.data.model.Profile).\n"
                            + " Expected:\n" + _infoProfile + "\n"
                            + " Found:\n" + _existingProfile, false);
                }
                final HashMap<String, f2.a_2.a_3> _columnsNotificationsCache = new HashMap<String, f2.a_2.a_3>(2);
                _columnsNotificationsCache.put("eventId", new f2.a_2.a_3("eventId", "INTEGER", true, 1, null, 1));
                _columnsNotificationsCache.put("notifications", new f2.a_2.a_3("notifications", "TEXT", true, 0, null, 1));
                final HashSet _foreignKeysNotificationsCache = new HashSet(0);
                final HashSet<f2.a_2.d_2> _indicesNotificationsCache = new HashSet<f2.a_2.d_2>(0);
                final f2.a_2 _infoNotificationsCache = new f2.a_2("notifications_cache", _columnsNotificationsCache, _foreignKeysNotificationsCache, _indicesNotificationsCache);
                final f2.a_2 _existingNotificationsCache = f2.a_2.a(db, "notifications_cache");
                if (!_infoNotificationsCache.equals(_existingNotificationsCache)) {
                    return new p_2.b_2("notifications_cache(nu.veldezo.event_core.data.model.NotificationsCache).\n"
                            + " Expected:\n" + _infoNotificationsCache + "\n"
                            + " Found:\n" + _existingNotificationsCache, false);
                }
                final HashMap<String, f2.a_2.a_3> _columnsRanking = new HashMap<String, f2.a_2.a_3>(5);
                _columnsRanking.put("id", new f2.a_2.a_3("id", "INTEGER", true, 1, null, 1));
                _columnsRanking.put("name", new f2.a_2.a_3("name", "TEXT", true, 0, null, 1));
                _columnsRanking.put("race_id", new f2.a_2.a_3("race_id", "INTEGER", true, 2, null, 1));
                _columnsRanking.put("status", new f2.a_2.a_3("status", "TEXT", true, 0, null, 1));
                _columnsRanking.put("filterable", new f2.a_2.a_3("filterable", "INTEGER", true, 0, null, 1));
                final HashSet _foreignKeysRanking = new HashSet(0);
                final HashSet<f2.a_2.d_2> _indicesRanking = new HashSet<f2.a_2.d_2>(0);
                final f2.a_2 _infoRanking = new f2.a_2("ranking", _columnsRanking, _foreignKeysRanking, _indicesRanking);
                final f2.a_2 _existingRanking = f2.a_2.a(db, "ranking");
                if (!_infoRanking.equals(_existingRanking)) {
                    return new p_2.b_2("ranking(nu.veldezo.event_core.data.model.Ranking).\n"
                            + " Expected:\n" + _infoRanking + "\n"
                            + " Found:\n" + _existingRanking, false);
                }
                final HashMap<String, f2.a_2.a_3> _columnsRankingsCache = new HashMap<String, f2.a_2.a_3>(3);
                _columnsRankingsCache.put("eventId", new f2.a_2.a_3("eventId", "INTEGER", true, 1, null, 1));
                _columnsRankingsCache.put("rankingId", new f2.a_2.a_3("rankingId", "INTEGER", true, 2, null, 1));
                _columnsRankingsCache.put("rankings", new f2.a_2.a_3("rankings", "TEXT", true, 0, null, 1));
                final HashSet _foreignKeysRankingsCache = new HashSet(0);
                final HashSet<f2.a_2.d_2> _indicesRankingsCache = new HashSet<f2.a_2.d_2>(0);
                final f2.a_2 _infoRankingsCache = new f2.a_2("rankings_cache", _columnsRankingsCache, _foreignKeysRankingsCache, _indicesRankingsCache);
                final f2.a_2 _existingRankingsCache = f2.a_2.a(db, "rankings_cache");
                if (!_infoRankingsCache.equals(_existingRankingsCache)) {
                    return new p_2.b_2("rankings_cache(nu.veldezo.event_core.data.model.RankingsCache).\n"
                            + " Expected:\n" + _infoRankingsCache + "\n"
                            + " Found:\n" + _existingRankingsCache, false);
                }
                final HashMap<String, f2.a_2.a_3> _columnsPoiCache = new HashMap<String, f2.a_2.a_3>(3);
                _columnsPoiCache.put("eventId", new f2.a_2.a_3("eventId", "INTEGER", true, 1, null, 1));
                _columnsPoiCache.put("raceId", new f2.a_2.a_3("raceId", "INTEGER", true, 2, null, 1));
                _columnsPoiCache.put("pois", new f2.a_2.a_3("pois", "TEXT", true, 0, null, 1));
                final HashSet _foreignKeysPoiCache = new HashSet(0);
                final HashSet<f2.a_2.d_2> _indicesPoiCache = new HashSet<f2.a_2.d_2>(0);
                final f2.a_2 _infoPoiCache = new f2.a_2("poi_cache", _columnsPoiCache, _foreignKeysPoiCache, _indicesPoiCache);
                final f2.a_2 _existingPoiCache = f2.a_2.a(db, "poi_cache");
                if (!_infoPoiCache.equals(_existingPoiCache)) {
                    return new p_2.b_2("poi_cache(nu.veldezo.event_core.data.model.PoiCache).\n"
                            + " Expected:\n" + _infoPoiCache + "\n"
                            + " Found:\n" + _existingPoiCache, false);
                }
                final HashMap<String, f2.a_2.a_3> _columnsMireRia = new HashMap<String, f2.a_2.a_3>(6);
                _columnsMireRia.put("id", new f2.a_2.a_3("id", "INTEGER", true, 1, null, 1));
                _columnsMireRia.put("sports", new f2.a_2.a_3("sports", "TEXT", true, 0, null, 1));
                _columnsMireRia.put("today", new f2.a_2.a_3("today", "TEXT", true, 0, null, 1));
                _columnsMireRia.put("upcoming", new f2.a_2.a_3("upcoming", "TEXT", true, 0, null, 1));
                _columnsMireRia.put("finished", new f2.a_2.a_3("finished", "TEXT", true, 0, null, 1));
                _columnsMireRia.put("countries", new f2.a_2.a_3("countries", "TEXT", true, 0, null, 1));
                final HashSet _foreignKeysMireRia = new HashSet(0);
                final HashSet<f2.a_2.d_2> _indicesMireRia = new HashSet<f2.a_2.d_2>(0);
                final f2.a_2 _infoMireRia = new f2.a_2("events_overview", _columnsMireRia, _foreignKeysMireRia, _indicesMireRia);
                final f2.a_2 _existingMireRia = f2.a_2.a(db, "events_overview");
                if (!_infoMireRia.equals(_existingMireRia)) {
                    return new p_2.b_2("events_overview(nu.veldezo.event_core.data.model.MireRia).\n"
                            + " Expected:\n" + _infoMireRia + "\n"
                            + " Found:\n" + _existingMireRia, false);
                }
                final HashMap<String, f2.a_2.a_3> _columnsFavouriteEventsCache = new HashMap<String, f2.a_2.a_3>(2);
                _columnsFavouriteEventsCache.put("id", new f2.a_2.a_3("id", "INTEGER", true, 1, null, 1));
                _columnsFavouriteEventsCache.put("events", new f2.a_2.a_3("events", "TEXT", true, 0, null, 1));
                final HashSet _foreignKeysFavouriteEventsCache = new HashSet(0);
                final HashSet<f2.a_2.d_2> _indicesFavouriteEventsCache = new HashSet<f2.a_2.d_2>(0);
                final f2.a_2 _infoFavouriteEventsCache = new f2.a_2("favourite_events_cache", _columnsFavouriteEventsCache, _foreignKeysFavouriteEventsCache, _indicesFavouriteEventsCache);
                final f2.a_2 _existingFavouriteEventsCache = f2.a_2.a(db, "favourite_events_cache");
                if (!_infoFavouriteEventsCache.equals(_existingFavouriteEventsCache)) {
                    return new p_2.b_2("favourite_events_cache(nu.veldezo.event_core.data.model.FavouriteEventsCache).\n"
                            + " Expected:\n" + _infoFavouriteEventsCache + "\n"
                            + " Found:\n" + _existingFavouriteEventsCache, false);
                }
                final HashMap<String, f2.a_2.a_3> _columnsEventFilter = new HashMap<String, f2.a_2.a_3>(11);
                _columnsEventFilter.put("id", new f2.a_2.a_3("id", "INTEGER", true, 1, null, 1));
                _columnsEventFilter.put("query", new f2.a_2.a_3("query", "TEXT", false, 0, null, 1));
                _columnsEventFilter.put("sport", new f2.a_2.a_3("sport", "TEXT", false, 0, null, 1));
                _columnsEventFilter.put("date", new f2.a_2.a_3("date", "TEXT", false, 0, null, 1));
                _columnsEventFilter.put("date_after", new f2.a_2.a_3("date_after", "TEXT", false, 0, null, 1));
                _columnsEventFilter.put("country", new f2.a_2.a_3("country", "TEXT", false, 0, null, 1));
                _columnsEventFilter.put("distance", new f2.a_2.a_3("distance", "TEXT", false, 0, null, 1));
                _columnsEventFilter.put("state", new f2.a_2.a_3("state", "TEXT", false, 0, null, 1));
                _columnsEventFilter.put("radius", new f2.a_2.a_3("radius", "TEXT", false, 0, null, 1));
                _columnsEventFilter.put("sort_by", new f2.a_2.a_3("sort_by", "TEXT", false, 0, null, 1));
                _columnsEventFilter.put("sort_desc", new f2.a_2.a_3("sort_desc", "INTEGER", false, 0, null, 1));
                final HashSet _foreignKeysEventFilter = new HashSet(0);
                final HashSet<f2.a_2.d_2> _indicesEventFilter = new HashSet<f2.a_2.d_2>(0);
                final f2.a_2 _infoEventFilter = new f2.a_2("event_filter", _columnsEventFilter, _foreignKeysEventFilter, _indicesEventFilter);
                final f2.a_2 _existingEventFilter = f2.a_2.a(db, "event_filter");
                if (!_infoEventFilter.equals(_existingEventFilter)) {
                    return new p_2.b_2("event_filter(nu.veldezo.event_core.data.model.EventFilter).\n"
                            + " Expected:\n" + _infoEventFilter + "\n"
                            + " Found:\n" + _existingEventFilter, false);
                }
                final HashMap<String, f2.a_2.a_3> _columnsArticle = new HashMap<String, f2.a_2.a_3>(11);
                _columnsArticle.put("id", new f2.a_2.a_3("id", "INTEGER", true, 1, null, 1));
                _columnsArticle.put("type", new f2.a_2.a_3("type", "TEXT", true, 0, null, 1));
                _columnsArticle.put("image_url", new f2.a_2.a_3("image_url", "TEXT", false, 0, null, 1));
                _columnsArticle.put("title", new f2.a_2.a_3("title", "TEXT", true, 0, null, 1));
                _columnsArticle.put("subtitle", new f2.a_2.a_3("subtitle", "TEXT", true, 0, null, 1));
                _columnsArticle.put("contents", new f2.a_2.a_3("contents", "TEXT", true, 0, null, 1));
                _columnsArticle.put("btn_text", new f2.a_2.a_3("btn_text", "TEXT", false, 0, null, 1));
                _columnsArticle.put("btn_url", new f2.a_2.a_3("btn_url", "TEXT", false, 0, null, 1));
                _columnsArticle.put("published_from", new f2.a_2.a_3("published_from", "TEXT", true, 0, null, 1));
                _columnsArticle.put("featured", new f2.a_2.a_3("featured", "INTEGER", true, 0, null, 1));
                _columnsArticle.put("sponsored", new f2.a_2.a_3("sponsored", "INTEGER", true, 0, null, 1));
                final HashSet _foreignKeysArticle = new HashSet(0);
                final HashSet<f2.a_2.d_2> _indicesArticle = new HashSet<f2.a_2.d_2>(0);
                final f2.a_2 _infoArticle = new f2.a_2("article", _columnsArticle, _foreignKeysArticle, _indicesArticle);
                final f2.a_2 _existingArticle = f2.a_2.a(db, "article");
                if (!_infoArticle.equals(_existingArticle)) {
                    return new p_2.b_2("article(nu.veldezo.event_core.data.model.Article).\n"
                            + " Expected:\n" + _infoArticle + "\n"
                            + " Found:\n" + _existingArticle, false);
                }
                final HashMap<String, f2.a_2.a_3> _columnsListShortcutsCache = new HashMap<String, f2.a_2.a_3>(2);
                _columnsListShortcutsCache.put("eventId", new f2.a_2.a_3("eventId", "INTEGER", true, 1, null, 1));
                _columnsListShortcutsCache.put("items", new f2.a_2.a_3("items", "TEXT", true, 0, null, 1));
                final HashSet _foreignKeysListShortcutsCache = new HashSet(0);
                final HashSet<f2.a_2.d_2> _indicesListShortcutsCache = new HashSet<f2.a_2.d_2>(0);
                final f2.a_2 _infoListShortcutsCache = new f2.a_2("list_shortcuts_cache", _columnsListShortcutsCache, _foreignKeysListShortcutsCache, _indicesListShortcutsCache);
                final f2.a_2 _existingListShortcutsCache = f2.a_2.a(db, "list_shortcuts_cache");
                if (!_infoListShortcutsCache.equals(_existingListShortcutsCache)) {
                    return new p_2.b_2("list_shortcuts_cache(nu.veldezo.event_core.data.model.ListShortcutsCache).\n"
                            + " Expected:\n" + _infoListShortcutsCache + "\n"
                            + " Found:\n" + _existingListShortcutsCache, false);
                }
                final HashMap<String, f2.a_2.a_3> _columnsShortcuts = new HashMap<String, f2.a_2.a_3>(6);
                _columnsShortcuts.put("id", new f2.a_2.a_3("id", "INTEGER", true, 1, null, 1));
                _columnsShortcuts.put("name", new f2.a_2.a_3("name", "TEXT", true, 0, null, 1));
                _columnsShortcuts.put("subtitle", new f2.a_2.a_3("subtitle", "TEXT", true, 0, null, 1));
                _columnsShortcuts.put("description", new f2.a_2.a_3("description", "TEXT", false, 0, null, 1));
                _columnsShortcuts.put("btn_url", new f2.a_2.a_3("btn_url", "TEXT", false, 0, null, 1));
                _columnsShortcuts.put("btn_text", new f2.a_2.a_3("btn_text", "TEXT", false, 0, null, 1));
                final HashSet _foreignKeysShortcuts = new HashSet(0);
                final HashSet<f2.a_2.d_2> _indicesShortcuts = new HashSet<f2.a_2.d_2>(0);
                final f2.a_2 _infoShortcuts = new f2.a_2("shortcuts", _columnsShortcuts, _foreignKeysShortcuts, _indicesShortcuts);
                final f2.a_2 _existingShortcuts = f2.a_2.a(db, "shortcuts");
                if (!_infoShortcuts.equals(_existingShortcuts)) {
                    return new p_2.b_2("shortcuts(nu.veldezo.event_core.data.model.Shortcut).\n"
                            + " Expected:\n" + _infoShortcuts + "\n"
                            + " Found:\n" + _existingShortcuts, false);
                }
                final HashMap<String, f2.a_2.a_3> _columnsAnonymousSettings = new HashMap<String, f2.a_2.a_3>(2);
                _columnsAnonymousSettings.put("eventId", new f2.a_2.a_3("eventId", "INTEGER", true, 1, null, 1));
                _columnsAnonymousSettings.put("settings", new f2.a_2.a_3("settings", "TEXT", true, 0, null, 1));
                final HashSet _foreignKeysAnonymousSettings = new HashSet(0);
                final HashSet<f2.a_2.d_2> _indicesAnonymousSettings = new HashSet<f2.a_2.d_2>(0);
                final f2.a_2 _infoAnonymousSettings = new f2.a_2("anonymous_settings", _columnsAnonymousSettings, _foreignKeysAnonymousSettings, _indicesAnonymousSettings);
                final f2.a_2 _existingAnonymousSettings = f2.a_2.a(db, "anonymous_settings");
                if (!_infoAnonymousSettings.equals(_existingAnonymousSettings)) {
                    return new p_2.b_2("anonymous_settings(nu.veldezo.event_core.data.model.AnonymousSettings).\n"
                            + " Expected:\n" + _infoAnonymousSettings + "\n"
                            + " Found:\n" + _existingAnonymousSettings, false);
                }
                final HashMap<String, f2.a_2.a_3> _columnsGpsLiveTrackingSession = new HashMap<String, f2.a_2.a_3>(6);
                _columnsGpsLiveTrackingSession.put("id", new f2.a_2.a_3("id", "INTEGER", true, 1, null, 1));
                _columnsGpsLiveTrackingSession.put("participantId", new f2.a_2.a_3("participantId", "INTEGER", true, 0, null, 1));
                _columnsGpsLiveTrackingSession.put("race", new f2.a_2.a_3("race", "TEXT", true, 0, null, 1));
                _columnsGpsLiveTrackingSession.put("lastPassing", new f2.a_2.a_3("lastPassing", "TEXT", true, 0, null, 1));
                _columnsGpsLiveTrackingSession.put("serviceType", new f2.a_2.a_3("serviceType", "TEXT", true, 0, null, 1));
                _columnsGpsLiveTrackingSession.put("state", new f2.a_2.a_3("state", "TEXT", true, 0, null, 1));
                final HashSet _foreignKeysGpsLiveTrackingSession = new HashSet(0);
                final HashSet<f2.a_2.d_2> _indicesGpsLiveTrackingSession = new HashSet<f2.a_2.d_2>(0);
                final f2.a_2 _infoGpsLiveTrackingSession = new f2.a_2("gps_live_tracking_session", _columnsGpsLiveTrackingSession, _foreignKeysGpsLiveTrackingSession, _indicesGpsLiveTrackingSession);
                final f2.a_2 _existingGpsLiveTrackingSession = f2.a_2.a(db, "gps_live_tracking_session");
                if (!_infoGpsLiveTrackingSession.equals(_existingGpsLiveTrackingSession)) {
                    return new p_2.b_2("gps_live_tracking_session(nu.veldezo.event_core.data.model.GpsLiveTrackingSession).\n"
                            + " Expected:\n" + _infoGpsLiveTrackingSession + "\n"
                            + " Found:\n" + _existingGpsLiveTrackingSession, false);
                }
                return new p_2.b_2(null, true);
            }
        }, "cf6157f927770bfc89e5114932e1880a", "9b479d1d866ade1c0e4a700b5c8e4138");
        final Context context = config.a;
        ma.i_2.f(context, "context");
        final h2.c_2.b_2 _sqliteConfig = new h2.c_2.b_2(context, config.b, _openCallback);
        final h2.c_2 _helper = config.c.a(_sqliteConfig);
        return _helper;
    }

    @Override
    public final List g(LinkedHashMap autoMigrationSpecsMap) {
        return Arrays.asList(new e2.a_2[0]);
    }

    @Override
    public final Set<Class<Object>> i() {
        return new HashSet<Class<Object>>();
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> j() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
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
        _typeConvertersMap.put(RankingDao2.class, Collections.emptyList());
        _typeConvertersMap.put(EventListDao.class, Arrays.asList(EventJsonConverter.class));
        _typeConvertersMap.put(PoiCacheDao.class, Arrays.asList(EventJsonConverter.class));
        _typeConvertersMap.put(EventCategoryDao.class, Arrays.asList(EventJsonConverter.class));
        _typeConvertersMap.put(MireRiaDao.class, Arrays.asList(EventJsonConverter.class));
        _typeConvertersMap.put(PreferenceDao.class, Arrays.asList(EventJsonConverter.class, GenderConverter.class));
        _typeConvertersMap.put(ArticleDao.class, Arrays.asList(EventJsonConverter.class));
        _typeConvertersMap.put(ListShortcutDao.class, Arrays.asList(EventJsonConverter.class));
        _typeConvertersMap.put(ShortcutDao.class, Collections.emptyList());
        _typeConvertersMap.put(AnonymousSettingsDao.class, Arrays.asList(EventJsonConverter.class));
        _typeConvertersMap.put(CountryCountDao.class, Arrays.asList(EventJsonConverter.class));
        return _typeConvertersMap;
    }

    @Override
    public final ListShortcutDao getEventDao() {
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

    @Override
    public final LivePassingDao getArticleDao() {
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

    @Override
    public final ApplicationDao getApplicationDao() {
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

    @Override
    public final ParticipantDao getAddressDao() {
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

    @Override
    public final SportCountDao getBasicStatisticsDao() {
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

    @Override
    public final ParticipantsDao getUserDao() {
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

    @Override
    public final PoiCacheDao getSettingsDao() {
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

    @Override
    public final ProfileDao getSponsorDao() {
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

    @Override
    public final RaceDao getTimingDao() {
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

    @Override
    public final ZalveZoDao getRouteDao() {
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

    @Override
    public final EventListDao getParticipantDao() {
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

    @Override
    public final RankingDao2 getResultDao() {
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

    @Override
    public final ShortcutDao getNotificationDao() {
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

    @Override
    public final SponsorCategoryDao getMediaDao() {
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

    @Override
    public final LocationDao getLocationDao() {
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

    @Override
    public final RaceDao2 getFavoriteDao() {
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

    @Override
    public final AnonymousSettingsDao getCacheDao() {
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

    @Override
    public final EventDataSource getDeviceDao() {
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

    @Override
    public final CountryCountDao getEntryDao() {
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

    @Override
    public final MireRiaDao getLapDao() {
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

    @Override
    public final EventCategoryDao getMarkerDao() {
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

    @Override
    public final PreferenceDao getPhotoDao() {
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

    @Override
    public final ArticleDao getCategoryDao() {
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

    @Override
    public final ContactInfoDao getCourseDao() {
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
}
