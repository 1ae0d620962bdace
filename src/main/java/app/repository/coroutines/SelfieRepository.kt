/*
 * Holds the selfie API client that the selfie upload extension calls through.
 */
package app.repository.coroutines

import app.api.SelfieApi

class SelfieRepository(
    val selfieApi: SelfieApi,
)
