package api

import app.api.GpsPassingApi

/**
 * The Retrofit interface of the GPS server (Constants.GPS_BASE_URL): the GPS passings that LivePassingRepository
 * sends, as GpsPassingApi declares them.
 */
interface GpsTrackingApi : GpsPassingApi
