/*
 * Persists participants in the participant table. Whole Participant rows are written through a
 * 24-column INSERT OR REPLACE, ParticipantUpdate values through an UPDATE keyed by id, and rows
 * come back as LiveData, as a one-shot suspend read, or through the shown callables. Dates go
 * through EventJsonConverter's formatDateTime and parseDateTime, ParticipantState is stored by
 * constant name, gender by its key, flags as 0/1, and nested objects as Moshi JSON text. The two
 * type converters are fetched lazily from the database and cached in fields under the dao's
 * monitor, so both adapters and getParticipant share one instance of each.
 */
package app.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;

import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import converters.GenderConverter;
import app.data.model.ParticipantUpdate;
import app.json.EventJsonConverter;
import nu.veldezo.event_core.data.model.LastPassing;
import nu.veldezo.event_core.data.model.Participant;
import nu.veldezo.event_core.data.model.ParticipantEvent;
import nu.veldezo.event_core.data.model.ParticipantProfile;
import nu.veldezo.event_core.data.model.ParticipantState;
import nu.veldezo.event_core.data.model.Positions;
import nu.veldezo.event_core.data.model.Race;
import nu.veldezo.shared.data.model.Gender;

public final class ParticipantRoomDao implements ParticipantDao {
    /**
     * Cached EventJsonConverter; stays null until the first getConverters call fills it.
     */
    public EventJsonConverter converters;
    public final RoomDatabase database;
    /**
     * Writes a whole Participant row; the bind positions in its bind method follow the column
     * order in its createQuery.
     */
    public final EntityInsertionAdapter insertionAdapter;
    /**
     * Cached GenderConverter; stays null until the first getGenderConverter call fills it.
     */
    public GenderConverter genderConverter;
    /**
     * Writes a ParticipantUpdate; its UPDATE sets no ranking_start, profile, event, race or order
     * column, so those keep their stored values.
     */
    public final EntityDeletionOrUpdateAdapter updateAdapter;
    public final DeleteAllParticipantsQuery deleteAllQuery;

    public ParticipantRoomDao(final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter(database) {
            @Override
            public final String createQuery() {
                // OR REPLACE deletes any row that clashes on a unique constraint and inserts the
                // new one, so a clash overwrites instead of failing. Bind positions 1 to 24 follow
                // this column order, so a new column needs a matching placeholder and bind call.
                return "INSERT OR REPLACE INTO `participant` (`id`,`first_name`,`last_name`,`chip_code`,`start_number`,`start`,`ranking_start`,`finish_time`,`race_id`,`race_distance`,`current_position`,`gender`,`state`,`positions`,`speed`,`is_following`,`is_linked_participant`,`profile`,`event`,`race`,`last_passing`,`paused_at`,`order`,`gps_enabled`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public final void bind(SupportSQLiteStatement statement, Object item) {
                // Room hands the entity in untyped; an item that is not a Participant fails here
                // with ClassCastException.
                Participant participant = (Participant) item;
                String fpGenderToString;
                // id, race_id, race_distance, speed and the two flags are bound without a null
                // check; each other field binds NULL when absent.
                statement.bindLong(1, participant.id);
                String str = participant.firstName;
                if (str == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, str);
                }
                String str2 = participant.lastName;
                if (str2 == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, str2);
                }
                String str3 = participant.chipCode;
                if (str3 == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, str3);
                }
                String str4 = participant.startNumber;
                if (str4 == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, str4);
                }
                // Dates are stored as the text formatDateTime returns, and a null result binds
                // NULL; getParticipant reverses this with parseDateTime.
                String fpToString = getConverters(ParticipantRoomDao.this).formatDateTime(participant.start);
                if (fpToString == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, fpToString);
                }
                String fpToString2 = getConverters(ParticipantRoomDao.this).formatDateTime(participant.rankingStart);
                if (fpToString2 == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, fpToString2);
                }
                String fpToString3 = getConverters(ParticipantRoomDao.this).formatDateTime(participant.finishTime);
                if (fpToString3 == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, fpToString3);
                }
                statement.bindLong(9, participant.raceId);
                statement.bindDouble(10, participant.raceDistance);
                // A null Integer binds NULL; otherwise the int value is stored, widened to long by
                // bindLong.
                Integer currentPosition = participant.currentPosition;
                if (currentPosition == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(11, currentPosition.intValue());
                }
                getGenderConverter(ParticipantRoomDao.this);
                Integer gpsEnabledValue = null;
                // Gender is stored as its getKey string, and getParticipant reads it back with
                // GenderConverter.toGender, so the value round-trips only if toGender accepts what
                // getKey returns.
                Gender gender = participant.gender;
                if (gender != null) {
                    fpGenderToString = gender.getKey();
                } else {
                    fpGenderToString = null;
                }
                if (fpGenderToString == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, fpGenderToString);
                }
                ParticipantState participantState = participant.state;
                if (participantState == null) {
                    statement.bindNull(13);
                } else {
                    // State is stored by constant name through participantStateToString, so
                    // getParticipant can decode it with participantStateFromString.
                    statement.bindString(13, participantStateToString(ParticipantRoomDao.this, participantState));
                }
                EventJsonConverter positionsConverter = getConverters(ParticipantRoomDao.this);
                Positions positions = participant.positions;
                String fpToString4;
                if (positions != null) {
                    // Positions is the only JSON column written with a lenient Moshi adapter,
                    // which lets the writer emit values such as NaN or infinite doubles that a
                    // strict writer rejects.
                    fpToString4 = positionsConverter.moshi.adapter(Positions.class).lenient().toJson(positions);
                } else {
                    fpToString4 = null;
                }
                if (fpToString4 == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, fpToString4);
                }
                statement.bindDouble(15, participant.speed);
                // SQLite has no boolean type, so each flag is stored as 1 for true and 0 for
                // false.
                statement.bindLong(16, participant.isFollowing ? 1L : 0L);
                statement.bindLong(17, participant.isLinkedParticipant ? 1L : 0L);
                EventJsonConverter profileConverter = getConverters(ParticipantRoomDao.this);
                ParticipantProfile profile = participant.profile;
                String fpToString5;
                if (profile != null) {
                    // Profile, event, race and last passing are each written as JSON text by a
                    // strict Moshi adapter for their class, or as NULL when absent.
                    fpToString5 = profileConverter.moshi.adapter(ParticipantProfile.class).toJson(profile);
                } else {
                    fpToString5 = null;
                }
                if (fpToString5 == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, fpToString5);
                }
                EventJsonConverter eventConverter = getConverters(ParticipantRoomDao.this);
                ParticipantEvent event = participant.event;
                String fpToString6;
                if (event != null) {
                    fpToString6 = eventConverter.moshi.adapter(ParticipantEvent.class).toJson(event);
                } else {
                    fpToString6 = null;
                }
                if (fpToString6 == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, fpToString6);
                }
                EventJsonConverter raceConverter = getConverters(ParticipantRoomDao.this);
                Race race = participant.race;
                String fpToString7;
                if (race != null) {
                    fpToString7 = raceConverter.moshi.adapter(Race.class).toJson(race);
                } else {
                    fpToString7 = null;
                }
                if (fpToString7 == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, fpToString7);
                }
                EventJsonConverter passingConverter = getConverters(ParticipantRoomDao.this);
                LastPassing lastPassing = participant.lastPassing;
                String fpToString8;
                if (lastPassing != null) {
                    fpToString8 = passingConverter.moshi.adapter(LastPassing.class).toJson(lastPassing);
                } else {
                    fpToString8 = null;
                }
                if (fpToString8 == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, fpToString8);
                }
                // pausedAt uses the same text format as the other dates, so parseDateTime in
                // getParticipant can read it back.
                String fpToString9 = getConverters(ParticipantRoomDao.this).formatDateTime(participant.pausedAt);
                if (fpToString9 == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, fpToString9);
                }
                Integer order = participant.order;
                if (order == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindLong(23, order.intValue());
                }
                // gps_enabled is stored as 0/1, or NULL when unknown
                Boolean gpsEnabled = participant.gpsEnabled;
                // gpsEnabledValue was set to null above, so it stays null when gpsEnabled is null;
                // Boolean.TRUE gives 1 and Boolean.FALSE gives 0.
                if (gpsEnabled != null) {
                    gpsEnabledValue = gpsEnabled.booleanValue() ? 1 : 0;
                }
                if (gpsEnabledValue == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindLong(24, gpsEnabledValue.intValue());
                }
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter(database) {
            @Override
            public final String createQuery() {
                // Bind positions 1 to 19 follow this SET order, which differs from the insert:
                // last_passing comes before is_linked_participant and gps_enabled before
                // paused_at. Position 20 is the WHERE id. OR ABORT stops the statement and reverts
                // its changes on a constraint clash.
                return "UPDATE OR ABORT `participant` SET `id` = ?,`first_name` = ?,`last_name` = ?,`chip_code` = ?,`start_number` = ?,`start` = ?,`finish_time` = ?,`race_id` = ?,`race_distance` = ?,`current_position` = ?,`gender` = ?,`state` = ?,`positions` = ?,`speed` = ?,`is_following` = ?,`last_passing` = ?,`is_linked_participant` = ?,`gps_enabled` = ?,`paused_at` = ? WHERE `id` = ?";
            }

            @Override
            public final void bind(SupportSQLiteStatement statement, Object item) {
                ParticipantUpdate participantUpdate = (ParticipantUpdate) item;
                String fpGenderToString;
                // id is bound twice, here as the value written and at position 20 for the WHERE,
                // so a matched row keeps the same id.
                statement.bindLong(1, participantUpdate.id);
                String str = participantUpdate.firstName;
                if (str == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, str);
                }
                String str2 = participantUpdate.lastName;
                if (str2 == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, str2);
                }
                String str3 = participantUpdate.chipCode;
                if (str3 == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, str3);
                }
                String str4 = participantUpdate.startNumber;
                if (str4 == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, str4);
                }
                // start and finish_time sit at 6 and 7 here because ranking_start, position 7 in
                // the insert, is not in the SET list.
                String fpToString = getConverters(ParticipantRoomDao.this).formatDateTime(participantUpdate.start);
                if (fpToString == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, fpToString);
                }
                String fpToString2 = getConverters(ParticipantRoomDao.this).formatDateTime(participantUpdate.finishTime);
                if (fpToString2 == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, fpToString2);
                }
                // From here each index is one lower than in the insert, for example race_id moves
                // from 9 to 8 and race_distance from 10 to 9.
                statement.bindLong(8, participantUpdate.raceId);
                statement.bindDouble(9, participantUpdate.raceDistance);
                Integer currentPosition = participantUpdate.currentPosition;
                if (currentPosition == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, currentPosition.intValue());
                }
                getGenderConverter(ParticipantRoomDao.this);
                Integer gpsEnabledValue = null;
                Gender gender = participantUpdate.gender;
                if (gender != null) {
                    fpGenderToString = gender.getKey();
                } else {
                    fpGenderToString = null;
                }
                if (fpGenderToString == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, fpGenderToString);
                }
                ParticipantState participantState = participantUpdate.state;
                if (participantState == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, participantStateToString(ParticipantRoomDao.this, participantState));
                }
                EventJsonConverter positionsConverter = getConverters(ParticipantRoomDao.this);
                Positions positions = participantUpdate.positions;
                String fpToString3;
                if (positions != null) {
                    // Same lenient Positions adapter as the insert, so both write paths produce
                    // the same JSON for a given value.
                    fpToString3 = positionsConverter.moshi.adapter(Positions.class).lenient().toJson(positions);
                } else {
                    fpToString3 = null;
                }
                if (fpToString3 == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, fpToString3);
                }
                statement.bindDouble(14, participantUpdate.speed);
                statement.bindLong(15, participantUpdate.isFollowing ? 1L : 0L);
                EventJsonConverter passingConverter = getConverters(ParticipantRoomDao.this);
                LastPassing lastPassing = participantUpdate.lastPassing;
                String fpToString4;
                if (lastPassing != null) {
                    // last_passing is bound at 16 here, against 21 in the insert, because profile,
                    // event and race are not updated.
                    fpToString4 = passingConverter.moshi.adapter(LastPassing.class).toJson(lastPassing);
                } else {
                    fpToString4 = null;
                }
                if (fpToString4 == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, fpToString4);
                }
                // is_linked_participant follows last_passing at 17, matching the SET list rather
                // than the insert's column order.
                statement.bindLong(17, participantUpdate.isLinkedParticipant ? 1L : 0L);
                // gps_enabled is stored as 0/1, or NULL when unknown
                Boolean gpsEnabled = participantUpdate.gpsEnabled;
                if (gpsEnabled != null) {
                    gpsEnabledValue = gpsEnabled.booleanValue() ? 1 : 0;
                }
                if (gpsEnabledValue == null) {
                    // gps_enabled is at 18 here and paused_at at 19, the reverse of their order in
                    // the insert.
                    statement.bindNull(18);
                } else {
                    statement.bindLong(18, gpsEnabledValue.intValue());
                }
                String fpToString5 = getConverters(ParticipantRoomDao.this).formatDateTime(participantUpdate.pausedAt);
                if (fpToString5 == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, fpToString5);
                }
                // Binds the WHERE id; with no matching row the UPDATE changes nothing and raises
                // no error.
                statement.bindLong(20, participantUpdate.id);
            }
        };
        new DeleteParticipantQuery(database);
        this.deleteAllQuery = new DeleteAllParticipantsQuery(database);
    }

    // Room type converters are fetched lazily from the database
    public static GenderConverter getGenderConverter(ParticipantRoomDao dao) {
        GenderConverter genderConverter;
        // Locking on the dao, the same monitor getConverters uses, makes the null check and the
        // assignment one step, so concurrent callers fetch and store a single instance.
        synchronized (dao) {
            if (dao.genderConverter == null) {
                dao.genderConverter = dao.database.getTypeConverter(GenderConverter.class);
            }
            genderConverter = dao.genderConverter;
        }
        return genderConverter;
    }

    /**
     * Returns the cached EventJsonConverter, asking the database only while the field is null;
     * every date and JSON conversion in this class goes through here.
     */
    public static EventJsonConverter getConverters(ParticipantRoomDao dao) {
        EventJsonConverter converters;
        synchronized (dao) {
            if (dao.converters == null) {
                dao.converters = dao.database.getTypeConverter(EventJsonConverter.class);
            }
            converters = dao.converters;
        }
        return converters;
    }

    /**
     * Maps each ParticipantState to its constant name, for example DID_NOT_FINISH to the text
     * DID_NOT_FINISH; participantStateFromString is its exact inverse, which getParticipant relies
     * on.
     */
    public static String participantStateToString(ParticipantRoomDao _this, ParticipantState value) {
        // Dereferences _this so a null dao fails with NullPointerException; the dao is not
        // otherwise used.
        _this.getClass();
        // Switching on a null enum throws NullPointerException, so null is mapped to null before
        // the switch.
        if (value == null) {
            return null;
        }
        switch (value) {
            case BEFORE:
                return "BEFORE";
            case DURING:
                return "DURING";
            case RESUMED:
                return "RESUMED";
            case PAUSED:
                return "PAUSED";
            case AFTER:
                return "AFTER";
            case FINISHED:
                return "FINISHED";
            case DID_NOT_FINISH:
                return "DID_NOT_FINISH";
            case DISQUALIFIED:
                return "DISQUALIFIED";
            case DID_NOT_START:
                return "DID_NOT_START";
            default:
                // Reached only by a ParticipantState constant that has no case here; the
                // IllegalArgumentException then surfaces from the adapter's bind during the write.
                throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + value);
        }
    }

    /**
     * Decodes the names written by participantStateToString; case order does not matter because a
     * String switch matches by equality.
     */
    public static ParticipantState participantStateFromString(ParticipantRoomDao _this, String value) {
        _this.getClass();
        // A switch on a null String throws NullPointerException, so null returns null first.
        if (value == null) {
            return null;
        }
        switch (value) {
            case "PAUSED":
                return ParticipantState.PAUSED;
            case "DID_NOT_FINISH":
                return ParticipantState.DID_NOT_FINISH;
            case "DID_NOT_START":
                return ParticipantState.DID_NOT_START;
            case "AFTER":
                return ParticipantState.AFTER;
            case "FINISHED":
                return ParticipantState.FINISHED;
            case "DISQUALIFIED":
                return ParticipantState.DISQUALIFIED;
            case "RESUMED":
                return ParticipantState.RESUMED;
            case "BEFORE":
                return ParticipantState.BEFORE;
            case "DURING":
                return ParticipantState.DURING;
            default:
                // Text that matches no constant exactly, for example lower-case paused, is
                // rejected here, which makes getParticipant throw while decoding the row.
                throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + value);
        }
    }

    @Override
    public final Object insert(Participant participant, Continuation continuation) {
        InsertParticipantCallable callable = new InsertParticipantCallable(this, participant);
        return CoroutinesRoom.execute(this.database, true, callable, continuation);
    }

    @Override
    public final Object update(ParticipantUpdate participant, Continuation continuation) {
        // Same transactional execute pattern as insert, with the ParticipantUpdate handed to the
        // callable.
        DeleteZalveZoCallable callable = new DeleteZalveZoCallable(this, participant);
        return CoroutinesRoom.execute(this.database, true, callable, continuation);
    }

    @Override
    public final Object clear(Continuation continuation) {
        // Same transactional execute pattern; the callable receives only this dao.
        ClearParticipantsCallable callable = new ClearParticipantsCallable(this);
        return CoroutinesRoom.execute(this.database, true, callable, continuation);
    }

    @Override
    public final Object deleteAllByIds(ArrayList participantIds, Continuation continuation) {
        // Same transactional execute pattern, with the id list handed to the callable.
        DeleteNotFollowingCallable callable = new DeleteNotFollowingCallable(this, participantIds);
        return CoroutinesRoom.execute(this.database, true, callable, continuation);
    }

    @Override
    public final LiveData observeParticipantByRaceId(long raceId) {
        // Selects rows in the race whose is_following is non-zero, ordered by `order`, which is
        // backquoted because ORDER is an SQL keyword; in ascending order SQLite puts NULL values
        // first. The second acquire argument is the number of bind arguments.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM participant WHERE is_following AND race_id=? ORDER BY `order`", 1);
        query.bindLong(1, raceId);
        // The LiveData re-runs the query whenever Room's invalidation tracker sees a write to the
        // participant table, including writes to rows of other races.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"participant"}, new ParticipantListCallable(this, query));
    }

    @Override
    public final LiveData observeParticipantById(long id) {
        // One bind argument for the id; the LiveData re-queries on any write to the participant
        // table.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM participant WHERE id=?", 1);
        query.bindLong(1, id);
        return this.database.getInvalidationTracker().createLiveData(new String[]{"participant"}, new ParticipantLoader(this, query));
    }

    @Override
    public final Object getParticipant(long id, Continuation<? super Participant> continuation) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM participant WHERE id=?", 1);
        query.bindLong(1, id);
        CancellationSignal signal = new CancellationSignal();
        Callable<Participant> callable = new Callable<Participant>() {
            @Override
            public Participant call() {
                ParticipantRoomDao dao = ParticipantRoomDao.this;
                // The cursor must be closed; the finally below closes it and releases the pooled
                // query.
                Cursor cursor = DBUtil.query(dao.database, query, false, null);
                Participant participant = null;
                try {
                    // Each column index is looked up by name once; getColumnIndexOrThrow throws
                    // IllegalArgumentException if the table lacks a column, so a renamed column
                    // must also be renamed here.
                    int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int firstNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "first_name");
                    int lastNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "last_name");
                    int chipCodeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "chip_code");
                    int startNumberColumn = CursorUtil.getColumnIndexOrThrow(cursor, "start_number");
                    int startColumn = CursorUtil.getColumnIndexOrThrow(cursor, "start");
                    int rankingStartColumn = CursorUtil.getColumnIndexOrThrow(cursor, "ranking_start");
                    int finishTimeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "finish_time");
                    int raceIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "race_id");
                    int raceDistanceColumn = CursorUtil.getColumnIndexOrThrow(cursor, "race_distance");
                    int currentPositionColumn = CursorUtil.getColumnIndexOrThrow(cursor, "current_position");
                    int genderColumn = CursorUtil.getColumnIndexOrThrow(cursor, "gender");
                    int stateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "state");
                    int positionsColumn = CursorUtil.getColumnIndexOrThrow(cursor, "positions");
                    int speedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "speed");
                    int isFollowingColumn = CursorUtil.getColumnIndexOrThrow(cursor, "is_following");
                    int isLinkedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "is_linked_participant");
                    int profileColumn = CursorUtil.getColumnIndexOrThrow(cursor, "profile");
                    int eventColumn = CursorUtil.getColumnIndexOrThrow(cursor, "event");
                    int raceColumn = CursorUtil.getColumnIndexOrThrow(cursor, "race");
                    int lastPassingColumn = CursorUtil.getColumnIndexOrThrow(cursor, "last_passing");
                    int pausedAtColumn = CursorUtil.getColumnIndexOrThrow(cursor, "paused_at");
                    int orderColumn = CursorUtil.getColumnIndexOrThrow(cursor, "order");
                    int gpsEnabledColumn = CursorUtil.getColumnIndexOrThrow(cursor, "gps_enabled");
                    // Only the first row is read; if the id matches no row, participant stays null
                    // and null is returned.
                    if (cursor.moveToFirst()) {
                        // id is read without a null check, while each nullable text column is read
                        // only after isNull confirms it holds a value.
                        long participantId = cursor.getLong(idColumn);
                        String firstName = cursor.isNull(firstNameColumn) ? null : cursor.getString(firstNameColumn);
                        String lastName = cursor.isNull(lastNameColumn) ? null : cursor.getString(lastNameColumn);
                        String chipCode = cursor.isNull(chipCodeColumn) ? null : cursor.getString(chipCodeColumn);
                        String startNumber = cursor.isNull(startNumberColumn) ? null : cursor.getString(startNumberColumn);
                        String startText = cursor.isNull(startColumn) ? null : cursor.getString(startColumn);
                        // Dates are parsed back by parseDateTime from the text formatDateTime
                        // wrote in the insert.
                        ZonedDateTime start = getConverters(dao).parseDateTime(startText);
                        String rankingStartText = cursor.isNull(rankingStartColumn) ? null : cursor.getString(rankingStartColumn);
                        ZonedDateTime rankingStart = getConverters(dao).parseDateTime(rankingStartText);
                        String finishTimeText = cursor.isNull(finishTimeColumn) ? null : cursor.getString(finishTimeColumn);
                        ZonedDateTime finishTime = getConverters(dao).parseDateTime(finishTimeText);
                        long raceId = cursor.getLong(raceIdColumn);
                        double raceDistance = cursor.getDouble(raceDistanceColumn);
                        // current_position keeps NULL as a null Integer instead of reading it as
                        // 0.
                        Integer currentPosition = cursor.isNull(currentPositionColumn) ? null : Integer.valueOf(cursor.getInt(currentPositionColumn));
                        String genderKey = cursor.isNull(genderColumn) ? null : cursor.getString(genderColumn);
                        getGenderConverter(dao);
                        Gender gender = GenderConverter.toGender(genderKey);
                        // state is passed straight to participantStateFromString, which throws on
                        // any text that is not a ParticipantState name.
                        ParticipantState state = participantStateFromString(dao, cursor.getString(stateColumn));
                        String positionsText = cursor.isNull(positionsColumn) ? null : cursor.getString(positionsColumn);
                        // JSON columns are decoded by the matching parse method of the cached
                        // converter, mirroring the Moshi encoding in the insert.
                        Positions positions = getConverters(dao).parsePositions(positionsText);
                        double speed = cursor.getDouble(speedColumn);
                        // Flags were stored as 0 or 1; any non-zero value reads as true.
                        boolean isFollowing = cursor.getInt(isFollowingColumn) != 0;
                        boolean isLinkedParticipant = cursor.getInt(isLinkedColumn) != 0;
                        String profileText = cursor.isNull(profileColumn) ? null : cursor.getString(profileColumn);
                        ParticipantProfile participantProfile = getConverters(dao).parseParticipantProfile(profileText);
                        String eventText = cursor.isNull(eventColumn) ? null : cursor.getString(eventColumn);
                        ParticipantEvent participantEvent = getConverters(dao).parseParticipantEvent(eventText);
                        String raceText = cursor.isNull(raceColumn) ? null : cursor.getString(raceColumn);
                        Race race = getConverters(dao).parseRace(raceText);
                        String lastPassingText = cursor.isNull(lastPassingColumn) ? null : cursor.getString(lastPassingColumn);
                        LastPassing lastPassing = getConverters(dao).parseLastPassing(lastPassingText);
                        String pausedAtText = cursor.isNull(pausedAtColumn) ? null : cursor.getString(pausedAtColumn);
                        ZonedDateTime pausedAt = getConverters(dao).parseDateTime(pausedAtText);
                        Integer order = cursor.isNull(orderColumn) ? null : Integer.valueOf(cursor.getInt(orderColumn));
                        // Restores the three-state flag: NULL stays null, 0 gives false and 1
                        // gives true.
                        Integer gpsEnabledValue = cursor.isNull(gpsEnabledColumn) ? null : Integer.valueOf(cursor.getInt(gpsEnabledColumn));
                        Boolean gpsEnabled = null;
                        if (gpsEnabledValue != null) {
                            gpsEnabled = gpsEnabledValue.intValue() != 0;
                        }
                        // Arguments follow the insert's column order 1 to 24, which must match
                        // Participant's constructor.
                        participant = new Participant(participantId, firstName, lastName, chipCode, startNumber, start, rankingStart, finishTime, raceId, raceDistance, currentPosition, gender, state, positions, speed, isFollowing, isLinkedParticipant, participantProfile, participantEvent, race, lastPassing, pausedAt, order, gpsEnabled);
                    }
                } finally {
                    // Closing and releasing in finally returns the pooled RoomSQLiteQuery even
                    // when a column lookup or a parse throws.
                    cursor.close();
                    query.release();
                }
                return participant;
            }
        };
        // The false argument runs this read without a transaction; the coroutine resumes with the
        // Participant or null.
        return CoroutinesRoom.execute(this.database, false, signal, callable, continuation);
    }

    @Override
    public final LiveData observeAll() {
        // No bind arguments; selects followed participants sorted by start_number, and
        // ParticipantQuery turns the cursor into the emitted value.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM participant WHERE is_following ORDER BY start_number", 0);
        return this.database.getInvalidationTracker().createLiveData(new String[]{"participant"}, new ParticipantQuery(this, query));
    }

    @Override
    public final LiveData observeLiveParticipant() {
        // Selects rows whose is_linked_participant is non-zero and shares the ParticipantQuery
        // mapping with observeAll.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM participant WHERE is_linked_participant", 0);
        return this.database.getInvalidationTracker().createLiveData(new String[]{"participant"}, new ParticipantQuery(this, query));
    }

    @Override
    public final Object saveOrUpdate(List<Participant> participants, Continuation<? super Unit> continuation) {
        // Delegates to ParticipantDao's default implementation, passing this dao as the receiver.
        return ParticipantDao.DefaultImpls.saveOrUpdate(this, participants, continuation);
    }

    @Override
    public final Object saveOrUpdate(Participant participant, Continuation<? super Unit> continuation) {
        // Single-participant form of saveOrUpdate, delegating the same way with this dao as the
        // receiver.
        return ParticipantDao.DefaultImpls.saveOrUpdate(this, participant, continuation);
    }
}
