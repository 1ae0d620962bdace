package api

import app.api.WidgetApi

/**
 * The event platform's shortcut routes (`events/{id}/widgets` and `events/{eventId}/widgets/{id}`), which
 * [WidgetApi] declares, under the name the app component creates its Retrofit service by.
 */
interface ShortcutApi : WidgetApi
