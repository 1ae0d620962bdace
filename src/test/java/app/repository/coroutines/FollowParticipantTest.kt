package app.repository.coroutines

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import stubs.server.EventPlatformServer
import stubs.server.Json

/** Following a participant is kept by the event platform stand-in: the participant then reads back as followed. */
class FollowParticipantTest {
    private val server = EventPlatformServer.start(
        """{"events": [{"id": 1, "name": "City Run", "city": "Utrecht", "country": "nl", "state": "during",
            "date_from": "2025-06-01T08:00:00Z", "all_sports": ["running"],
            "races": [{"id": 3, "name": "10K", "start": "2025-06-01T08:00:00Z", "distance": 10000.0, "state": "during",
                "sport": "running", "start_type": "chiptime"}],
            "participants": [{"id": 7, "first_name": "Ann", "last_name": "Lee", "start_number": "12",
                "start": "2025-06-01T08:00:00Z", "race_id": 3, "race_distance": 10000.0, "gender": "female",
                "state": "during", "positions": {}, "speed": 3.2}]}]}"""
    )
    private val client = OkHttpClient()

    private fun call(request: Request): Map<*, *> = client.newCall(request).execute().use { response ->
        assertEquals(200, response.code)
        Json.parse(response.body!!.string()) as Map<*, *>
    }

    @Test
    fun followedParticipantReadsBackAsFollowing() {
        val participant = server.apiUrl + "events/1/participants/7"
        assertEquals(false, call(Request.Builder().url(participant).build())["is_following"])

        call(Request.Builder().url(server.apiUrl + "events/1/following/7/follow")
            .post("""{"pincode": null}""".toRequestBody("application/json".toMediaType())).build())

        val followed = call(Request.Builder().url(participant).build())
        assertEquals(true, followed["is_following"])
        assertEquals("Ann", followed["first_name"])
    }

    @After
    fun stop() = server.stop()
}
