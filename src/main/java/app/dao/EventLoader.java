/*
 * Reads at most one Event from a Room query result. call() runs the stored query against the
 * owning EventDao's database and resolves every expected column index up front. It then copies the
 * first row field by field into an Event, turning text columns into objects through the DAO's
 * converters or a Moshi adapter and integer flags into booleans. An empty result yields null. The
 * query object lives as long as the loader and is released only when the loader is finalized, so
 * call() can run more than once with the same bindings.
 */
package app.dao;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;

import android.database.Cursor;

import java.time.ZonedDateTime;
import java.util.List;
import java.util.concurrent.Callable;

import app.countries.CountryLookup;
import country.Country;
import app.json.EventJsonConverter;
import nu.veldezo.event_core.data.model.Application;
import nu.veldezo.event_core.data.model.DynamicOverlayType;
import nu.veldezo.event_core.data.model.Event;
import nu.veldezo.event_core.data.model.RaceState;
import nu.veldezo.event_core.data.model.Sport;
import nu.veldezo.event_core.global.Feature;

/**
 * Holds the DAO and the prepared query that call() needs; both fields are final, so neither is
 * replaced after construction.
 */
public final class EventLoader implements Callable {
  public EventLoader(EventDao dao, RoomSQLiteQuery statement) {
    this.dao = dao;
    this.statement = statement;
  }

  @Override
  public final Object call() throws Exception {
    // Reads the DAO into a local once; its database and converter accessors are reached through
    // this reference for the whole mapping.
    final EventDao _this = dao;
    // Runs the query directly with no result copy (false) and no cancellation signal (null); the
    // cursor it returns must be closed by the finally block below.
    final Cursor _cursor = DBUtil.query(_this.database, statement, false, null);
    try {
      // All 34 column positions are resolved before any row is read, so a result missing one of
      // these names fails at once with an exception instead of producing a half-filled Event.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
      final int _cursorIndexOfLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "logo_url");
      final int _cursorIndexOfTimelineWelcomeImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "timeline_welcome_image_url");
      final int _cursorIndexOfTimelineWelcomeTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "timeline_welcome_title");
      final int _cursorIndexOfTimelineWelcomeText = CursorUtil.getColumnIndexOrThrow(_cursor, "timeline_welcome_text");
      final int _cursorIndexOfTrackingImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "tracking_image_url");
      final int _cursorIndexOfLiveTrackingTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "live_tracking_title");
      final int _cursorIndexOfLiveTrackingText = CursorUtil.getColumnIndexOrThrow(_cursor, "live_tracking_text");
      final int _cursorIndexOfDateFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "date_from");
      final int _cursorIndexOfColorPrimary = CursorUtil.getColumnIndexOrThrow(_cursor, "color_primary");
      final int _cursorIndexOfColorSecondary = CursorUtil.getColumnIndexOrThrow(_cursor, "color_secondary");
      final int _cursorIndexOfColorPrimaryDark = CursorUtil.getColumnIndexOrThrow(_cursor, "color_primary_dark");
      final int _cursorIndexOfColorSecondaryDark = CursorUtil.getColumnIndexOrThrow(_cursor, "color_secondary_dark");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfAllSports = CursorUtil.getColumnIndexOrThrow(_cursor, "all_sports");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfRegisterUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "register_url");
      final int _cursorIndexOfWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "website");
      final int _cursorIndexOfActiveRunnerCount = CursorUtil.getColumnIndexOrThrow(_cursor, "active_runner_count");
      final int _cursorIndexOfApplication = CursorUtil.getColumnIndexOrThrow(_cursor, "application");
      final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
      final int _cursorIndexOfPrivacyPolicyUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "privacy_policy_url");
      final int _cursorIndexOfTermsConditionsUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "terms_conditions_url");
      final int _cursorIndexOfSelfieOverlayType = CursorUtil.getColumnIndexOrThrow(_cursor, "selfie_overlay_type");
      final int _cursorIndexOfResultsUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "results_url");
      final int _cursorIndexOfFeatures = CursorUtil.getColumnIndexOrThrow(_cursor, "features");
      final int _cursorIndexOfAccessDenied = CursorUtil.getColumnIndexOrThrow(_cursor, "access_denied");
      final int _cursorIndexOfHideCountryOption = CursorUtil.getColumnIndexOrThrow(_cursor, "hide_country_option");
      final Event _result;
      // Only the first row is used and later rows are ignored; a query that returns no rows falls
      // through to a null result.
      if (_cursor.moveToFirst()) {
        // The id is read without a null check, so it is treated as a required column.
        final long _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpName;
        // Nullable text columns all follow this pattern: SQL NULL becomes Java null, and otherwise
        // the stored string is kept as it is.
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
        // The raw date text is held in a temporary so the converter can turn it into a
        // ZonedDateTime; a NULL column passes null into parseDateTime.
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfDateFrom)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfDateFrom);
        }
        final ZonedDateTime _tmpDateFrom = EventDao.getConverters(_this).parseDateTime(_tmp);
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
        // The country is stored as a code string and resolved to a Country below, not read as an
        // object.
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfCountry)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfCountry);
        }
        // Loads the cached geo converters before the country lookup
        EventDao.getGeoConverters(_this);
        // A NULL country column skips the lookup and leaves the country null; otherwise the code
        // string is handed to CountryLookup.findByCode.
        final Country _tmpCountry = _tmp_1 != null ? CountryLookup.INSTANCE.findByCode(_tmp_1) : null;
        // Coordinates use a boxed Double so that a NULL column stays null instead of becoming 0.0.
        final Double _tmpLatitude;
        if (_cursor.isNull(_cursorIndexOfLatitude)) {
          _tmpLatitude = null;
        } else {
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
        // All sports are stored as one text value and expanded into a List of Sport by
        // parseSports, which also receives null when the column is NULL.
        final String _tmpAllSports;
        if (_cursor.isNull(_cursorIndexOfAllSports)) {
          _tmpAllSports = null;
        } else {
          _tmpAllSports = _cursor.getString(_cursorIndexOfAllSports);
        }
        final List<Sport> _tmpAllSports_1 = EventDao.getConverters(_this).parseSports(_tmpAllSports);
        // The race state is read as text and mapped to a RaceState through parseRaceState below.
        final String _tmpState;
        if (_cursor.isNull(_cursorIndexOfState)) {
          _tmpState = null;
        } else {
          _tmpState = _cursor.getString(_cursorIndexOfState);
        }
        // Loads the cached converters before the static state lookup
        EventDao.getConverters(_this);
        final RaceState _tmpState_1 = EventDao.getConverters(_this).parseRaceState(_tmpState);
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
        // A boxed Integer keeps a NULL runner count distinct from a count of 0.
        final Integer _tmpActiveRunnerCount;
        if (_cursor.isNull(_cursorIndexOfActiveRunnerCount)) {
          _tmpActiveRunnerCount = null;
        } else {
          _tmpActiveRunnerCount = _cursor.getInt(_cursorIndexOfActiveRunnerCount);
        }
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfApplication)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfApplication);
        }
        // Unlike the other structured columns, the application value is decoded as JSON with the
        // converters' Moshi adapter for Application, and a NULL column skips parsing. If fromJson
        // throws on malformed JSON, the exception leaves call() after the cursor has been closed.
        final EventJsonConverter _converters = EventDao.getConverters(_this);
        final Application _tmpApplication;
        if (_tmp_2 != null) {
          _tmpApplication = (Application) _converters.moshi.adapter(Application.class).fromJson(_tmp_2);
        } else {
          _tmpApplication = null;
        }
        // Boolean flags are stored as integers: any non-zero value, such as 1 or -1, maps to true,
        // and only 0 maps to false. The column is read with getInt and no null check.
        final boolean _tmpIsFavorite;
        final int _tmp_3 = _cursor.getInt(_cursorIndexOfIsFavorite);
        if (_tmp_3 != 0) {
          _tmpIsFavorite = true;
        } else {
          _tmpIsFavorite = false;
        }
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
        // This column is read without the isNull guard used for the other text columns, and the
        // value goes straight into the DAO's stringToOverlayType mapping.
        final String _tmp_4 = _cursor.getString(_cursorIndexOfSelfieOverlayType);
        final DynamicOverlayType _tmpSelfieOverlayType = EventDao.stringToOverlayType(_this, _tmp_4);
        final String _tmpResultsUrl;
        if (_cursor.isNull(_cursorIndexOfResultsUrl)) {
          _tmpResultsUrl = null;
        } else {
          _tmpResultsUrl = _cursor.getString(_cursorIndexOfResultsUrl);
        }
        final String _tmpFeatures;
        if (_cursor.isNull(_cursorIndexOfFeatures)) {
          _tmpFeatures = null;
        } else {
          _tmpFeatures = _cursor.getString(_cursorIndexOfFeatures);
        }
        // The features text is expanded into a List of Feature by parseFeatures, with null passed
        // through as well.
        final List<Feature> _tmpFeatures_1 = EventDao.getConverters(_this).parseFeatures(_tmpFeatures);
        final boolean _tmpAccessDenied;
        final int _tmp_5 = _cursor.getInt(_cursorIndexOfAccessDenied);
        if (_tmp_5 != 0) {
          _tmpAccessDenied = true;
        } else {
          _tmpAccessDenied = false;
        }
        final boolean _tmpHideCountryOption;
        final int _tmp_6 = _cursor.getInt(_cursorIndexOfHideCountryOption);
        if (_tmp_6 != 0) {
          _tmpHideCountryOption = true;
        } else {
          _tmpHideCountryOption = false;
        }
        // The 34 values are passed in the same order as the column lookups above; reordering
        // either list would swap fields of the same type, such as two URL strings, without any
        // error.
        Event var_result = new Event(_tmpId,_tmpName,_tmpImageUrl,_tmpLogoUrl,_tmpTimelineWelcomeImageUrl,_tmpTimelineWelcomeTitle,_tmpTimelineWelcomeText,_tmpTrackingImageUrl,_tmpLiveTrackingTitle,_tmpLiveTrackingText,_tmpDateFrom,_tmpColorPrimary,_tmpColorSecondary,_tmpColorPrimaryDark,_tmpColorSecondaryDark,_tmpCity,_tmpCountry,_tmpLatitude,_tmpLongitude,_tmpDescription,_tmpAllSports_1,_tmpState_1,_tmpRegisterUrl,_tmpWebsite,_tmpActiveRunnerCount,_tmpApplication,_tmpIsFavorite,_tmpPrivacyPolicyUrl,_tmpTermsConditionsUrl,_tmpSelfieOverlayType,_tmpResultsUrl,_tmpFeatures_1,_tmpAccessDenied,_tmpHideCountryOption);
        _result = var_result;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing in finally releases the cursor whether the mapping succeeds or a converter throws.
      _cursor.close();
    }
  }

  /**
   * The query is released only when the loader itself is garbage collected, not after each call,
   * which lets call() reuse the same prepared query many times.
   */
  @Override
  public final void finalize() {
    statement.release();
  }

  /**
   * Supplies the database and the converter accessors used during mapping.
   */
  public final EventDao dao;

  /**
   * The prepared query with its bindings; this loader owns it and releases it in finalize.
   */
  public final RoomSQLiteQuery statement;
}
