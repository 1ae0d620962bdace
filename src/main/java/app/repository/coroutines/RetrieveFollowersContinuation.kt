package app.repository.coroutines

/**
 * Get followers
 * @param eventId Event id
 */
suspend fun FollowerRepository.retrieveFollowersContinuation(eventId: Long) = followerApi.getFollowers(eventId)
