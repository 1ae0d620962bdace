/*
 * Passes a follower lookup by URL straight to the API, without caching.
 */
package app.repository.coroutines

import app.api.FollowerApi

class FollowerRepository(
    internal val followerApi: FollowerApi
) {
    suspend fun retrieveWithUrl(url: String) = followerApi.getFollowersByUrl(url)
}
