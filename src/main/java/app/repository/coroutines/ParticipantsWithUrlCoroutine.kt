/*
 * Loads a participant page from a URL and stores its items before returning the page.
 */
package app.repository.coroutines

suspend fun ParticipantsRepository.ParticipantsWithUrlCoroutine(
    href: String,
) = participantApi.getParticipantsByUrl(href).also { page ->
    storeParticipants(page.items)
}
