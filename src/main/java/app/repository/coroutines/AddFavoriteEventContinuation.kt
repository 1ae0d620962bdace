/*
 * Calls the repository's addFavoriteEvent overload with the fixed argument 0L.
 */
package app.repository.coroutines

internal suspend fun EventRepository.addFavoriteEvent() {
    addFavoriteEvent(0L)
}
