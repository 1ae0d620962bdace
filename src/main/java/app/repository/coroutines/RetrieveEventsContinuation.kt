/*
 * Suspending extension that returns profileApi's profile events directly, passing no race id.
 */
package app.repository.coroutines

suspend fun ProfileRepository.RetrieveEventsContinuation() = profileApi.getProfileEvents()
