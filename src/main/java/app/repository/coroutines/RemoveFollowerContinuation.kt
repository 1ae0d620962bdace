/*
 * Suspending extension that passes the event and participant ids to followerApi.removeFollower.
 */
package app.repository.coroutines

suspend fun FollowerRepository.RemoveFollowerContinuation(eventId: Long, participantId: Long) {
  followerApi.removeFollower(eventId, participantId)
}
