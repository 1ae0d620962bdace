/*
 * Stores Event objects in the SQLite event table of a Room database and reads them back, with
 * reads, inserts, partial updates and deletes that each take a Continuation. Writes go through two
 * adapters built once in the constructor. Each adapter binds an object's fields to numbered
 * placeholders in a fixed column order. Reads walk a cursor column by column and rebuild an Event.
 * Both directions rely on the same encodings: converter methods for dates, sports, features and
 * race state, Moshi JSON for Application, a code for country, switch helpers for the overlay type,
 * and 1 or 0 for booleans. The converter objects are looked up on the database on first use and
 * then cached in fields under a lock on the dao.
 */
package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.converters.CountryConverter;
import app.countries.CountryLookup;
import app.data.model.EventUpdate;
import country.Country;
import app.json.EventJsonConverter;

import java.time.ZonedDateTime;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import nu.veldezo.event_core.data.model.Application;
import nu.veldezo.event_core.data.model.DynamicOverlayType;
import nu.veldezo.event_core.data.model.Event;
import nu.veldezo.event_core.data.model.RaceState;
import nu.veldezo.event_core.data.model.Sport;
import nu.veldezo.event_core.global.Feature;

/**
 * Besides its own methods, saveAll and saveEvent are forwarded to EventDataSource.DefaultImpls
 * with this dao passed in, so their bodies are not in this class.
 */
public final class EventDao implements EventDataSource {

    /**
     * Cached EventJsonConverter. It stays null until getConverters first runs and is then reused
     * by every bind and cursor read in this class.
     */
    public EventJsonConverter converters;

    /**
     * Cached CountryConverter, filled on first call to getGeoConverters in the same way as
     * converters.
     */
    public CountryConverter geoConverters;

    /**
     * Every query, transaction and type-converter lookup in this class goes through this database.
     */
    public final RoomDatabase database;

    /**
     * Writes a whole Event with INSERT OR REPLACE. A row that conflicts on a key is removed and
     * this one is inserted in its place, so saving an existing event overwrites all 34 columns
     * instead of failing.
     */
    public final EntityInsertionAdapter<Event> insertAdapter;

    /**
     * Writes an EventUpdate over a row that already exists. Only the columns in its SET list
     * change, so fields such as website, application or access_denied keep whatever the last full
     * insert stored.
     */
    public final EntityDeletionOrUpdateAdapter<EventUpdate> updateAdapter;

    /**
     * Statement for deleting a single event by id. SharedSQLiteStatement lets repeated deletes
     * reuse one compiled statement rather than preparing the SQL each time.
     */
    public final DeleteEventByIdStatement deleteByIdStatement;

    /**
     * Builds the adapters and the delete statement once, against the given database, so every
     * later write reuses them instead of creating new ones.
     */
    public EventDao(RoomDatabase __db) {
        this.database = __db;
        this.insertAdapter = new EntityInsertionAdapter<Event>(__db) {

            @Override
            public final String createQuery() {
                // Thirty-four columns and thirty-four placeholders: placeholder N receives column
                // N. For that reason bind must fill indices 1 to 34 in exactly this order, and
                // adding a column means extending both this list and bind at the same position.
                return "INSERT OR REPLACE INTO `event` (`id`,`name`,`image_url`,`logo_url`,`timeline_welcome_image_url`,`timeline_welcome_title`,`timeline_welcome_text`,`tracking_image_url`,`live_tracking_title`,`live_tracking_text`,`date_from`,`color_primary`,`color_secondary`,`color_primary_dark`,`color_secondary_dark`,`city`,`country`,`latitude`,`longitude`,`description`,`all_sports`,`state`,`register_url`,`website`,`active_runner_count`,`application`,`is_favorite`,`privacy_policy_url`,`terms_conditions_url`,`selfie_overlay_type`,`results_url`,`features`,`access_denied`,`hide_country_option`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public final void bind(SupportSQLiteStatement stmt, Event value) {
                // The id is a primitive long, so it is bound directly with no null branch. Every
                // nullable field after it gets an explicit bindNull when absent, so a reused
                // compiled statement never keeps a value bound for an earlier row.
                stmt.bindLong(1, value.eventId);
                if (value.eventName == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.eventName);
                }
                if (value.imageUrl == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.imageUrl);
                }
                if (value.logoUrl == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.logoUrl);
                }
                if (value.timelineWelcomeImageUrl == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.timelineWelcomeImageUrl);
                }
                if (value.timelineWelcomeTitle == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.timelineWelcomeTitle);
                }
                if (value.timelineWelcomeText == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.timelineWelcomeText);
                }
                if (value.trackingImageUrl == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.trackingImageUrl);
                }
                if (value.liveTrackingTitle == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.liveTrackingTitle);
                }
                if (value.liveTrackingText == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.liveTrackingText);
                }

                final String _tmp;
                // dateFrom is stored as whatever text formatDateTime returns. A null result leaves
                // date_from NULL, and getById turns the text back with parseDateTime, so the two
                // must agree on one format.
                _tmp = getConverters(EventDao.this).formatDateTime(value.dateFrom);
                if (_tmp == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, _tmp);
                }
                // The four color strings are stored as given, with no parsing or validation here.
                if (value.colorPrimary == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.colorPrimary);
                }
                if (value.colorSecondary == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.colorSecondary);
                }
                if (value.colorPrimaryDark == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.colorPrimaryDark);
                }
                if (value.colorSecondaryDark == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.colorSecondaryDark);
                }
                if (value.city == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.city);
                }

                getGeoConverters(EventDao.this);
                final String _tmpCountryCode;
                // Only the country's code is stored. getById maps the code back through
                // CountryLookup.findByCode, so a Country comes back as whatever that lookup
                // returns for the code.
                if (value.country != null) {
                    _tmpCountryCode = value.country.getCode();
                } else {
                    _tmpCountryCode = null;
                }
                if (_tmpCountryCode == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, _tmpCountryCode);
                }
                // Latitude and longitude are boxed Doubles, so a missing coordinate is stored as
                // NULL rather than as 0.0, which would be a real position.
                if (value.latitude == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindDouble(18, value.latitude);
                }
                if (value.longitude == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindDouble(19, value.longitude);
                }
                if (value.description == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, value.description);
                }
                final String _tmp_1;
                // The sports list is stored as the single string formatSports returns and is read
                // back with parseSports in getById, so those two converter methods must stay
                // inverses of each other.
                _tmp_1 = getConverters(EventDao.this).formatSports(value.allSports);
                if (_tmp_1 == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, _tmp_1);
                }

                getConverters(EventDao.this);
                final String _tmpState;
                // State is stored as its enum constant's name() text, which getById later passes
                // to parseRaceState. A null state stays NULL.
                if (value.state != null) {
                    _tmpState = value.state.name();
                } else {
                    _tmpState = null;
                }
                if (_tmpState == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, _tmpState);
                }
                if (value.registerUrl == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindString(23, value.registerUrl);
                }
                if (value.website == null) {
                    stmt.bindNull(24);
                } else {
                    stmt.bindString(24, value.website);
                }
                // activeRunnerCount is a boxed integer bound with bindLong. Null stays NULL, while
                // a count such as 120 is widened to the long 120.
                if (value.activeRunnerCount == null) {
                    stmt.bindNull(25);
                } else {
                    stmt.bindLong(25, value.activeRunnerCount);
                }

                // Application is the only field here that is serialized inline. An adapter from
                // the converter's Moshi instance turns it into a JSON string, and getById parses
                // it back with the same Moshi, so Application's JSON shape is the storage format.
                final EventJsonConverter _converters = getConverters(EventDao.this);
                final String _tmpJson;
                if (value.application != null) {
                    _tmpJson = _converters.moshi.adapter(Application.class).toJson(value.application);
                } else {
                    _tmpJson = null;
                }
                if (_tmpJson == null) {
                    stmt.bindNull(26);
                } else {
                    stmt.bindString(26, _tmpJson);
                }
                final int _tmp_2;
                // SQLite has no boolean type, so true is stored as 1 and false as 0. Being
                // primitive, isFavorite is always bound and never NULL.
                _tmp_2 = value.isFavorite ? 1 : 0;
                stmt.bindLong(27, _tmp_2);

                if (value.privacyPolicyUrl == null) {
                    stmt.bindNull(28);
                } else {
                    stmt.bindString(28, value.privacyPolicyUrl);
                }
                if (value.termsConditionsUrl == null) {
                    stmt.bindNull(29);
                } else {
                    stmt.bindString(29, value.termsConditionsUrl);
                }

                final String _tmp_3;
                // The overlay type goes through this class's own switch helpers rather than a
                // converter. A null type becomes NULL, and a constant without a case there throws
                // IllegalArgumentException, which aborts the insert.
                _tmp_3 = overlayTypeToString(EventDao.this, value.selfieOverlayType);
                if (_tmp_3 == null) {
                    stmt.bindNull(30);
                } else {
                    stmt.bindString(30, _tmp_3);
                }
                if (value.resultsUrl == null) {
                    stmt.bindNull(31);
                } else {
                    stmt.bindString(31, value.resultsUrl);
                }

                final String _tmp_4;
                // Features use the same paired-converter scheme as sports: formatFeatures here and
                // parseFeatures when reading.
                _tmp_4 = getConverters(EventDao.this).formatFeatures(value.features);
                if (_tmp_4 == null) {
                    stmt.bindNull(32);
                } else {
                    stmt.bindString(32, _tmp_4);
                }
                final int _tmp_5;
                // accessDenied and hideCountryOption are primitive booleans, so, like isFavorite,
                // they are always written as 1 or 0.
                _tmp_5 = value.accessDenied ? 1 : 0;
                stmt.bindLong(33, _tmp_5);

                final int _tmp_6;
                _tmp_6 = value.hideCountryOption ? 1 : 0;
                stmt.bindLong(34, _tmp_6);

            }

        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<EventUpdate>(__db) {

            @Override
            public final String createQuery() {
                // Twenty-five SET placeholders plus one in the WHERE clause make 26, and bind
                // fills them in this order. The columns not listed (color_primary_dark,
                // color_secondary_dark, register_url, website, active_runner_count, application,
                // results_url, access_denied, hide_country_option) are left as they are. OR ABORT
                // makes a constraint violation undo this statement and raise an error.
                return "UPDATE OR ABORT `event` SET `id` = ?,`name` = ?,`image_url` = ?,`logo_url` = ?,`timeline_welcome_image_url` = ?,`timeline_welcome_title` = ?,`timeline_welcome_text` = ?,`tracking_image_url` = ?,`live_tracking_title` = ?,`live_tracking_text` = ?,`date_from` = ?,`color_primary` = ?,`color_secondary` = ?,`city` = ?,`country` = ?,`latitude` = ?,`longitude` = ?,`description` = ?,`all_sports` = ?,`state` = ?,`is_favorite` = ?,`privacy_policy_url` = ?,`terms_conditions_url` = ?,`selfie_overlay_type` = ?,`features` = ? WHERE `id` = ?";
            }

            @Override
            public final void bind(SupportSQLiteStatement stmt, EventUpdate value) {
                // The indices here follow the UPDATE's own column list, not the insert's. For
                // example, city is placeholder 14 here but 16 in the insert, because the two dark
                // color columns are absent from this statement.
                stmt.bindLong(1, value.id);
                if (value.name == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.name);
                }
                if (value.imageUrl == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.imageUrl);
                }
                if (value.logoUrl == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.logoUrl);
                }
                if (value.timelineWelcomeImageUrl == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.timelineWelcomeImageUrl);
                }
                if (value.timelineWelcomeTitle == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.timelineWelcomeTitle);
                }
                if (value.timelineWelcomeText == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.timelineWelcomeText);
                }
                if (value.trackingImageUrl == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.trackingImageUrl);
                }
                if (value.liveTrackingTitle == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.liveTrackingTitle);
                }
                if (value.liveTrackingText == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.liveTrackingText);
                }

                final String _tmp;
                // The same formatDateTime encoding as the insert is used, so rows written by
                // either path read back identically.
                _tmp = getConverters(EventDao.this).formatDateTime(value.dateFrom);
                if (_tmp == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, _tmp);
                }
                if (value.colorPrimary == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.colorPrimary);
                }
                if (value.colorSecondary == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.colorSecondary);
                }
                if (value.city == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.city);
                }

                getGeoConverters(EventDao.this);
                final String _tmpCountryCode;
                // The country is again reduced to its code, matching the insert adapter's encoding
                // at position 15 instead of 17.
                if (value.country != null) {
                    _tmpCountryCode = value.country.getCode();
                } else {
                    _tmpCountryCode = null;
                }
                if (_tmpCountryCode == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, _tmpCountryCode);
                }
                if (value.latitude == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindDouble(16, value.latitude);
                }
                if (value.longitude == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindDouble(17, value.longitude);
                }
                if (value.description == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.description);
                }
                final String _tmp_1;
                _tmp_1 = getConverters(EventDao.this).formatSports(value.allSports);
                if (_tmp_1 == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, _tmp_1);
                }

                getConverters(EventDao.this);
                final String _tmpState;
                // The state is stored by enum name(), the same encoding as the insert.
                if (value.state != null) {
                    _tmpState = value.state.name();
                } else {
                    _tmpState = null;
                }
                if (_tmpState == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, _tmpState);
                }
                final int _tmp_2;
                // is_favorite is written on every update, so applying an EventUpdate always
                // replaces the stored favorite flag with the update's own value.
                _tmp_2 = value.isFavorite ? 1 : 0;
                stmt.bindLong(21, _tmp_2);

                if (value.privacyPolicyUrl == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, value.privacyPolicyUrl);
                }
                if (value.termsConditionsUrl == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindString(23, value.termsConditionsUrl);
                }

                final String _tmp_3;
                // A null type is stored as NULL, and a type without a case in overlayTypeToString
                // throws, which fails the whole update.
                _tmp_3 = overlayTypeToString(EventDao.this, value.selfieOverlayType);
                if (_tmp_3 == null) {
                    stmt.bindNull(24);
                } else {
                    stmt.bindString(24, _tmp_3);
                }

                final String _tmp_4;
                _tmp_4 = getConverters(EventDao.this).formatFeatures(value.features);
                if (_tmp_4 == null) {
                    stmt.bindNull(25);
                } else {
                    stmt.bindString(25, _tmp_4);
                }
                // Placeholder 26 is the WHERE id. The same id is also written to column id at
                // placeholder 1, so the row keeps its key. If no row has this id, the UPDATE
                // changes nothing and raises no error.
                stmt.bindLong(26, value.id);
            }
        };
        this.deleteByIdStatement = new DeleteEventByIdStatement(__db);
        new DeleteAllEventsStatement(__db);
    }

    /**
     * Maps a DynamicOverlayType to the text stored in selfie_overlay_type: null gives null, TRACX
     * gives "TRACX" and JUICHMOMENT gives "JUICHMOMENT". Any other constant throws
     * IllegalArgumentException, so a new constant needs a case here and in stringToOverlayType
     * before an event carrying it can be saved or read.
     */
    public static String overlayTypeToString(EventDao dao, DynamicOverlayType value) {
        final String _result;
        if (value == null) {
            _result = null;
        } else {
            switch(value) {
                case TRACX: _result = "TRACX"; break;
                case JUICHMOMENT: _result = "JUICHMOMENT"; break;
                default: {
                    throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + value);
                }
            }
        }
        return _result;
    }

    /**
     * The inverse of overlayTypeToString: null gives null, and each known string gives its
     * constant. Matching is exact and case-sensitive, so stored text such as "tracx" throws
     * IllegalArgumentException, and that failure propagates out of getById.
     */
    public static DynamicOverlayType stringToOverlayType(EventDao dao, String value) {
        final DynamicOverlayType _result;
        if (value == null) {
            _result = null;
        } else {
            switch(value) {
                case "TRACX": _result = DynamicOverlayType.TRACX; break;
                case "JUICHMOMENT": _result = DynamicOverlayType.JUICHMOMENT; break;
                default: {
                    throw new IllegalArgumentException("Can't convert value to enum, unknown value: ".concat(value));
                }
            }
        }
        return _result;
    }

    // Lazily fetches the type converter registered on the database.
    public static EventJsonConverter getConverters(EventDao dao) {
        final EventJsonConverter _result;
        // The lock on the dao makes concurrent callers fetch and publish the converter only once.
        // Binds and cursor reads call this many times per row, so after the first call each call
        // is just a field read under the lock.
        synchronized (dao) {
            if (dao.converters == null) {
                dao.converters = dao.database.getTypeConverter(EventJsonConverter.class);
            }
            _result = dao.converters;
        }
        return _result;
    }

    // Lazily fetches the type converter registered on the database.
    public static CountryConverter getGeoConverters(EventDao dao) {
        final CountryConverter _result;
        // The same lazy, lock-guarded lookup as getConverters, cached in its own field for the
        // CountryConverter.
        synchronized (dao) {
            if (dao.geoConverters == null) {
                dao.geoConverters = dao.database.getTypeConverter(CountryConverter.class);
            }
            _result = dao.geoConverters;
        }
        return _result;
    }

    @Override
    public final LiveData<Event> observeById(long id) {
        // acquire takes a query object from Room's shared pool, sized for one argument. Index 1 is
        // the id placeholder in the WHERE clause.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM event WHERE id=?", 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        return this.database.getInvalidationTracker().createLiveData(new String[] {"event"}, new EventLoader(this, _statement));
    }

    @Override
    public final Object getById(long id, Continuation<? super Event> continuation) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM event WHERE id=?", 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        // This signal is handed to CoroutinesRoom.execute below, not to DBUtil.query.
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        final Callable<Event> _callable = new Callable<Event>() {
            @Override
            public Event call() throws Exception {
                // With maybeCopy false, the cursor is read directly rather than being copied into
                // memory first. It is closed in the finally block below.
                Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Column positions are resolved by name before any row is read, so the SELECT
                    // * column order need not match the field order. A column missing from the
                    // result throws IllegalArgumentException here.
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
                    int _cursorIndexOfLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "logo_url");
                    int _cursorIndexOfTimelineWelcomeImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "timeline_welcome_image_url");
                    int _cursorIndexOfTimelineWelcomeTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "timeline_welcome_title");
                    int _cursorIndexOfTimelineWelcomeText = CursorUtil.getColumnIndexOrThrow(_cursor, "timeline_welcome_text");
                    int _cursorIndexOfTrackingImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "tracking_image_url");
                    int _cursorIndexOfLiveTrackingTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "live_tracking_title");
                    int _cursorIndexOfLiveTrackingText = CursorUtil.getColumnIndexOrThrow(_cursor, "live_tracking_text");
                    int _cursorIndexOfDateFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "date_from");
                    int _cursorIndexOfColorPrimary = CursorUtil.getColumnIndexOrThrow(_cursor, "color_primary");
                    int _cursorIndexOfColorSecondary = CursorUtil.getColumnIndexOrThrow(_cursor, "color_secondary");
                    int _cursorIndexOfColorPrimaryDark = CursorUtil.getColumnIndexOrThrow(_cursor, "color_primary_dark");
                    int _cursorIndexOfColorSecondaryDark = CursorUtil.getColumnIndexOrThrow(_cursor, "color_secondary_dark");
                    int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
                    int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
                    int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
                    int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
                    int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    int _cursorIndexOfAllSports = CursorUtil.getColumnIndexOrThrow(_cursor, "all_sports");
                    int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
                    int _cursorIndexOfRegisterUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "register_url");
                    int _cursorIndexOfWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "website");
                    int _cursorIndexOfActiveRunnerCount = CursorUtil.getColumnIndexOrThrow(_cursor, "active_runner_count");
                    int _cursorIndexOfApplication = CursorUtil.getColumnIndexOrThrow(_cursor, "application");
                    int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
                    int _cursorIndexOfPrivacyPolicyUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "privacy_policy_url");
                    int _cursorIndexOfTermsConditionsUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "terms_conditions_url");
                    int _cursorIndexOfSelfieOverlayType = CursorUtil.getColumnIndexOrThrow(_cursor, "selfie_overlay_type");
                    int _cursorIndexOfResultsUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "results_url");
                    int _cursorIndexOfFeatures = CursorUtil.getColumnIndexOrThrow(_cursor, "features");
                    int _cursorIndexOfAccessDenied = CursorUtil.getColumnIndexOrThrow(_cursor, "access_denied");
                    int _cursorIndexOfHideCountryOption = CursorUtil.getColumnIndexOrThrow(_cursor, "hide_country_option");
                    final Event _result;
                    // Only the first row is used. An empty result leaves the result null instead
                    // of throwing, which is how a missing id reaches the caller.
                    if(_cursor.moveToFirst()) {
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);

                        final String _tmpName;
                        // Each nullable text column is checked with isNull first, so a NULL cell
                        // always yields null.
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }

                        final String _tmpImageUrl;
                        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
                            _tmpImageUrl = null;
                        } else {
                            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
                        }

                        final String _tmpLogoUrl;
                        if (_cursor.isNull(_cursorIndexOfLogoUrl)) {
                            _tmpLogoUrl = null;
                        } else {
                            _tmpLogoUrl = _cursor.getString(_cursorIndexOfLogoUrl);
                        }

                        final String _tmpTimelineWelcomeImageUrl;
                        if (_cursor.isNull(_cursorIndexOfTimelineWelcomeImageUrl)) {
                            _tmpTimelineWelcomeImageUrl = null;
                        } else {
                            _tmpTimelineWelcomeImageUrl = _cursor.getString(_cursorIndexOfTimelineWelcomeImageUrl);
                        }

                        final String _tmpTimelineWelcomeTitle;
                        if (_cursor.isNull(_cursorIndexOfTimelineWelcomeTitle)) {
                            _tmpTimelineWelcomeTitle = null;
                        } else {
                            _tmpTimelineWelcomeTitle = _cursor.getString(_cursorIndexOfTimelineWelcomeTitle);
                        }

                        final String _tmpTimelineWelcomeText;
                        if (_cursor.isNull(_cursorIndexOfTimelineWelcomeText)) {
                            _tmpTimelineWelcomeText = null;
                        } else {
                            _tmpTimelineWelcomeText = _cursor.getString(_cursorIndexOfTimelineWelcomeText);
                        }

                        final String _tmpTrackingImageUrl;
                        if (_cursor.isNull(_cursorIndexOfTrackingImageUrl)) {
                            _tmpTrackingImageUrl = null;
                        } else {
                            _tmpTrackingImageUrl = _cursor.getString(_cursorIndexOfTrackingImageUrl);
                        }

                        final String _tmpLiveTrackingTitle;
                        if (_cursor.isNull(_cursorIndexOfLiveTrackingTitle)) {
                            _tmpLiveTrackingTitle = null;
                        } else {
                            _tmpLiveTrackingTitle = _cursor.getString(_cursorIndexOfLiveTrackingTitle);
                        }

                        final String _tmpLiveTrackingText;
                        if (_cursor.isNull(_cursorIndexOfLiveTrackingText)) {
                            _tmpLiveTrackingText = null;
                        } else {
                            _tmpLiveTrackingText = _cursor.getString(_cursorIndexOfLiveTrackingText);
                        }

                        final ZonedDateTime _tmpDateFrom;
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfDateFrom)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfDateFrom);
                        }

                        // parseDateTime receives null when date_from is NULL. Otherwise it gets
                        // the text that formatDateTime wrote, so both sides of the date encoding
                        // meet here.
                        _tmpDateFrom = getConverters(EventDao.this).parseDateTime(_tmp);
                        final String _tmpColorPrimary;
                        if (_cursor.isNull(_cursorIndexOfColorPrimary)) {
                            _tmpColorPrimary = null;
                        } else {
                            _tmpColorPrimary = _cursor.getString(_cursorIndexOfColorPrimary);
                        }

                        final String _tmpColorSecondary;
                        if (_cursor.isNull(_cursorIndexOfColorSecondary)) {
                            _tmpColorSecondary = null;
                        } else {
                            _tmpColorSecondary = _cursor.getString(_cursorIndexOfColorSecondary);
                        }

                        final String _tmpColorPrimaryDark;
                        if (_cursor.isNull(_cursorIndexOfColorPrimaryDark)) {
                            _tmpColorPrimaryDark = null;
                        } else {
                            _tmpColorPrimaryDark = _cursor.getString(_cursorIndexOfColorPrimaryDark);
                        }

                        final String _tmpColorSecondaryDark;
                        if (_cursor.isNull(_cursorIndexOfColorSecondaryDark)) {
                            _tmpColorSecondaryDark = null;
                        } else {
                            _tmpColorSecondaryDark = _cursor.getString(_cursorIndexOfColorSecondaryDark);
                        }

                        final String _tmpCity;
                        if (_cursor.isNull(_cursorIndexOfCity)) {
                            _tmpCity = null;
                        } else {
                            _tmpCity = _cursor.getString(_cursorIndexOfCity);
                        }

                        final String _tmpCountryCode;
                        if (_cursor.isNull(_cursorIndexOfCountry)) {
                            _tmpCountryCode = null;
                        } else {
                            _tmpCountryCode = _cursor.getString(_cursorIndexOfCountry);
                        }

                        getGeoConverters(EventDao.this);
                        final Country _tmpCountry;
                        if (_tmpCountryCode != null) {
                            // A stored code is mapped back to a Country through CountryLookup. A
                            // NULL column skips the lookup and leaves country null.
                            _tmpCountry = CountryLookup.INSTANCE.findByCode(_tmpCountryCode);
                        } else {
                            _tmpCountry = null;
                        }

                        final Double _tmpLatitude;
                        if (_cursor.isNull(_cursorIndexOfLatitude)) {
                            _tmpLatitude = null;
                        } else {
                            // getDouble runs only for non-NULL cells, so a missing coordinate
                            // comes back as null, not 0.0.
                            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                        }

                        final Double _tmpLongitude;
                        if (_cursor.isNull(_cursorIndexOfLongitude)) {
                            _tmpLongitude = null;
                        } else {
                            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                        }

                        final String _tmpDescription;
                        if (_cursor.isNull(_cursorIndexOfDescription)) {
                            _tmpDescription = null;
                        } else {
                            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        }

                        final List<Sport> _tmpAllSports;
                        final String _tmpJson;
                        if (_cursor.isNull(_cursorIndexOfAllSports)) {
                            _tmpJson = null;
                        } else {
                            _tmpJson = _cursor.getString(_cursorIndexOfAllSports);
                        }

                        // The sports text, or null for a NULL column, is handed to parseSports.
                        // Whatever it returns becomes allSports as is.
                        _tmpAllSports = getConverters(EventDao.this).parseSports(_tmpJson);
                        final RaceState _tmpState;
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfState)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfState);
                        }

                        getConverters(EventDao.this);
                        // The stored enum name, or null, is turned back into a RaceState by
                        // parseRaceState.
                        _tmpState = getConverters(EventDao.this).parseRaceState(_tmp_1);
                        final String _tmpRegisterUrl;
                        if (_cursor.isNull(_cursorIndexOfRegisterUrl)) {
                            _tmpRegisterUrl = null;
                        } else {
                            _tmpRegisterUrl = _cursor.getString(_cursorIndexOfRegisterUrl);
                        }

                        final String _tmpWebsite;
                        if (_cursor.isNull(_cursorIndexOfWebsite)) {
                            _tmpWebsite = null;
                        } else {
                            _tmpWebsite = _cursor.getString(_cursorIndexOfWebsite);
                        }

                        final Integer _tmpActiveRunnerCount;
                        if (_cursor.isNull(_cursorIndexOfActiveRunnerCount)) {
                            _tmpActiveRunnerCount = null;
                        } else {
                            // getInt reads the stored count back into the boxed Integer field. A
                            // NULL cell stays null, so "unknown" is kept apart from a count of 0.
                            _tmpActiveRunnerCount = _cursor.getInt(_cursorIndexOfActiveRunnerCount);
                        }

                        final Application _tmpApplication;
                        final String _tmpJson_1;
                        if (_cursor.isNull(_cursorIndexOfApplication)) {
                            _tmpJson_1 = null;
                        } else {
                            _tmpJson_1 = _cursor.getString(_cursorIndexOfApplication);
                        }

                        final EventJsonConverter _converters = getConverters(EventDao.this);
                        if (_tmpJson_1 != null) {
                            // The JSON written by the insert adapter is parsed with an Application
                            // adapter from the same Moshi instance. Malformed JSON throws here and
                            // fails the read.
                            _tmpApplication = _converters.moshi.adapter(Application.class).fromJson(_tmpJson_1);
                        } else {
                            _tmpApplication = null;
                        }
                        final boolean _tmpIsFavorite;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfIsFavorite);
                        // Any non-zero stored integer becomes true, for example 1 or 2, and only 0
                        // becomes false.
                        _tmpIsFavorite = _tmp_2 != 0;
                        final String _tmpPrivacyPolicyUrl;
                        if (_cursor.isNull(_cursorIndexOfPrivacyPolicyUrl)) {
                            _tmpPrivacyPolicyUrl = null;
                        } else {
                            _tmpPrivacyPolicyUrl = _cursor.getString(_cursorIndexOfPrivacyPolicyUrl);
                        }

                        final String _tmpTermsConditionsUrl;
                        if (_cursor.isNull(_cursorIndexOfTermsConditionsUrl)) {
                            _tmpTermsConditionsUrl = null;
                        } else {
                            _tmpTermsConditionsUrl = _cursor.getString(_cursorIndexOfTermsConditionsUrl);
                        }

                        final DynamicOverlayType _tmpSelfieOverlayType;
                        final String _tmp_3;
                        _tmp_3 = _cursor.getString(_cursorIndexOfSelfieOverlayType);
                        // The stored text is mapped back by stringToOverlayType, which throws on
                        // text it does not know and so fails this read.
                        _tmpSelfieOverlayType = stringToOverlayType(EventDao.this, _tmp_3);
                        final String _tmpResultsUrl;
                        if (_cursor.isNull(_cursorIndexOfResultsUrl)) {
                            _tmpResultsUrl = null;
                        } else {
                            _tmpResultsUrl = _cursor.getString(_cursorIndexOfResultsUrl);
                        }

                        final List<Feature> _tmpFeatures;
                        final String _tmpJson_2;
                        if (_cursor.isNull(_cursorIndexOfFeatures)) {
                            _tmpJson_2 = null;
                        } else {
                            _tmpJson_2 = _cursor.getString(_cursorIndexOfFeatures);
                        }

                        // parseFeatures gets null for a NULL column and the formatFeatures output
                        // otherwise.
                        _tmpFeatures = getConverters(EventDao.this).parseFeatures(_tmpJson_2);
                        final boolean _tmpAccessDenied;
                        final int _tmp_4;
                        _tmp_4 = _cursor.getInt(_cursorIndexOfAccessDenied);
                        _tmpAccessDenied = _tmp_4 != 0;
                        final boolean _tmpHideCountryOption;
                        final int _tmp_5;
                        _tmp_5 = _cursor.getInt(_cursorIndexOfHideCountryOption);
                        _tmpHideCountryOption = _tmp_5 != 0;
                        // The constructor arguments are positional and follow the insert's column
                        // list. A new column must be added here at the matching position, or
                        // values shift into the wrong fields.
                        _result = new Event(_tmpId,_tmpName,_tmpImageUrl,_tmpLogoUrl,_tmpTimelineWelcomeImageUrl,_tmpTimelineWelcomeTitle,_tmpTimelineWelcomeText,_tmpTrackingImageUrl,_tmpLiveTrackingTitle,_tmpLiveTrackingText,_tmpDateFrom,_tmpColorPrimary,_tmpColorSecondary,_tmpColorPrimaryDark,_tmpColorSecondaryDark,_tmpCity,_tmpCountry,_tmpLatitude,_tmpLongitude,_tmpDescription,_tmpAllSports,_tmpState,_tmpRegisterUrl,_tmpWebsite,_tmpActiveRunnerCount,_tmpApplication,_tmpIsFavorite,_tmpPrivacyPolicyUrl,_tmpTermsConditionsUrl,_tmpSelfieOverlayType,_tmpResultsUrl,_tmpFeatures,_tmpAccessDenied,_tmpHideCountryOption);
                    } else {
                        _result = null;
                    }

                    return _result;
                } finally {
                    // The cursor is closed and the pooled statement released even if a converter
                    // throws. Because release happens after one run, this callable must not be
                    // executed twice.
                    _cursor.close();
                    _statement.release();
                }
            }
        };
        // Passing false runs the read without opening a transaction.
        return CoroutinesRoom.execute(this.database, false, _cancellationSignal, _callable, continuation);
    }

    @Override
    public final Object saveAll(List<Event> events, Continuation<? super Unit> continuation) {
        return EventDataSource.DefaultImpls.saveAll(this, events, continuation);
    }

    @Override
    public final Object update(EventUpdate eventUpdate, Continuation<? super Unit> continuation) {
        // eventUpdate is wrapped in an EntityInsertCallable built with this dao. With
        // inTransaction true, CoroutinesRoom runs it inside a database transaction.
        EntityInsertCallable _callable = new EntityInsertCallable(this, eventUpdate);
        return CoroutinesRoom.execute(database, true, _callable, continuation);
    }

    @Override
    public final Object insert(final Event event, Continuation<? super Unit> continuation) {
        // Writes one Event in an explicit transaction. setTransactionSuccessful runs only after
        // insertAdapter.insert returns, so if the insert throws, endTransaction rolls it back and
        // the exception reaches the continuation.
        final Callable<Unit> _callable = new Callable<Unit>() {
            @Override
            public Unit call() {
                // beginTransaction must be matched by endTransaction in the finally block.
                // Otherwise a failed insert would leave the transaction open on this thread.
                database.beginTransaction();
                try {
                    insertAdapter.insert(event);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        };
        // inTransaction true is passed here as well, so the callable runs as a transactional write
        // through CoroutinesRoom.
        return CoroutinesRoom.execute(this.database, true, _callable, continuation);
    }

    @Override
    public final Object deleteById(long id, Continuation<? super Unit> continuation) {
        // The dao and the id are wrapped in a DeleteByIdCall, which runs as a transactional write
        // like insert and update.
        DeleteByIdCall _callable = new DeleteByIdCall(this, id);
        return CoroutinesRoom.execute(database, true, _callable, continuation);
    }

    @Override
    public final Object saveEvent(Event event, Continuation<? super Unit> continuation) {
        // As with saveAll, the work happens in the interface's default implementation, which is
        // given this dao and the event.
        return EventDataSource.DefaultImpls.saveEvent(this, event, continuation);
    }
}
