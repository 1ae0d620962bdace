package app.repository.coroutines

import app.api.FollowerApi

internal class FollowerRepository(
    private val followerApi: FollowerApi
) {
    suspend fun retrieveWithUrl(url: String) = followerApi.getFollowersByUrl(url)
}
