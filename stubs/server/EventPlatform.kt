// Stand-in for the event platform's API (https://api.events-platform.example/v1/: the Retrofit interfaces in app/api)
// and its GPS server (https://gps.events-platform.example/: GpsTrackingApi, which is app/api/GpsPassingApi), which
// can't be had here. Every answer is computed from the data set and from the changes earlier requests made.
package stubs.server

import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Base64
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

/** What one user (a Sport ID account, else the device) has changed. */
class UserState(seedFavorites: Set<Long>, seedFollowing: Set<Pair<Long, Long>>, var profile: Obj?) {
    val favorites = seedFavorites.toMutableSet()
    val following = seedFollowing.toMutableSet()
    val read = mutableMapOf<Pair<Long, Long>, String>()
    val removedFollowers = mutableSetOf<Pair<Long, Long>>()
    val eventSettings = mutableMapOf<Long, Obj>()
    val selfies = mutableMapOf<Long, MutableList<Obj>>()
    val pushTokens = mutableMapOf<String, Obj>()
}

class EventPlatform(private val server: EventPlatformServer) {
    private val data = server.data
    private val events = data.objs("events")
    private val users = mutableMapOf<String, UserState>()
    private var nextId = 1_000_000L

    private fun now(): String = OffsetDateTime.now(ZoneOffset.UTC).truncatedTo(java.time.temporal.ChronoUnit.SECONDS).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)
    private fun time(value: Any?): OffsetDateTime? = value?.toString()?.let { runCatching { OffsetDateTime.parse(it) }.getOrNull() }
    private fun notFound(what: String): Nothing = throw ApiError(404, "$what not found")

    // The state of the user behind the request's token: starting from what the data set marks as favourite and followed
    private fun user(r: Req): UserState = users.getOrPut(server.sportId.accountId(r.bearer)?.let { "account:$it" } ?: "device") {
        UserState(events.filter { it["is_favorite"] == true }.map { it.id }.toSet(),
            events.flatMap { e -> e.objs("participants").filter { it["is_following"] == true }.map { e.id to it.id } }.toSet(),
            data.obj("profile")?.let { LinkedHashMap(it) })
    }

    // settings
    /** The profile kept for a Sport ID account (null once it is deleted): what the settings' screens saved. */
    fun accountProfile(accountId: Long): Obj? = users["account:$accountId"]?.profile

    /** The start number that a Sport ID account's profile has linked in an event (null: none). */
    fun accountStartNumber(accountId: Long, eventId: Long): Any? = users["account:$accountId"]?.eventSettings?.get(eventId)?.get("start_number")

    private fun event(id: Long) = events.find { it.id == id } ?: notFound("Event $id")
    private fun race(e: Obj, id: Long) = e.objs("races").find { it.id == id } ?: notFound("Race $id")
    private fun participant(e: Obj, id: Long) = e.objs("participants").find { it.id == id } ?: notFound("Participant $id")

    // ---- Output shapes: the stored objects less what belongs to other endpoints, plus what is computed per user

    private val eventChildren = setOf("races", "participants", "articles", "sponsors", "contact", "timeline",
        "notifications", "widgets", "overlays", "followers", "explore")
    private val eventDetails = setOf("application", "register_url", "website", "active_runner_count")
    private val raceChildren = setOf("rankings", "markers", "program")
    private val raceDetails = setOf("route", "timelines", "register_url")
    private val during = setOf("during", "resumed", "paused")

    private fun eventOut(u: UserState, e: Obj, include: Set<String> = emptySet()): Obj =
        LinkedHashMap(e.filterKeys { it !in eventChildren && (it !in eventDetails || it in include) }).apply {
            this["is_favorite"] = e.id in u.favorites
            if ("active_runner_count" in include) this["active_runner_count"] = e.objs("participants").count { it["state"] in during }
        }

    private fun raceOut(e: Obj, race: Obj, include: Set<String> = emptySet()): Obj =
        LinkedHashMap(race.filterKeys { it !in raceChildren && (it !in raceDetails || it in include) }).apply {
            val runners = e.objs("participants").filter { it.long("race_id") == race.id }
            this["statistics"] = LinkedHashMap(race.obj("statistics").orEmpty()).apply {
                this["total_participants_count"] = runners.size
                this["male_participants_count"] = runners.count { it["gender"] == "male" }
                this["female_participants_count"] = runners.count { it["gender"] == "female" }
            }
        }

    private fun participantOut(u: UserState, e: Obj, p: Obj): Obj =
        LinkedHashMap(p.filterKeys { it !in setOf("splits", "stats", "pincode") }).apply {
            this["is_following"] = (e.id to p.id) in u.following
            this["is_linked_participant"] = p["start_number"] != null && p["start_number"] == settings(u, e.id)["start_number"]
            this["event"] = obj("id" to e.id, "name" to e["name"])
            this["race"] = e.objs("races").find { it.id == p.long("race_id") }?.let { raceOut(e, it) }
        }

    private fun settings(u: UserState, eventId: Long): Obj = u.eventSettings[eventId] ?: obj("role" to null,
        "start_number" to null, "newsletter" to false, "general_updates" to true, "live_tracking_updates" to true,
        "onboarded" to 0, "gps_enabled" to false, "first_name" to null)

    private fun linked(u: UserState, e: Obj): Obj? = settings(u, e.id)["start_number"]?.let { number ->
        e.objs("participants").find { it["start_number"] == number }?.let { participantOut(u, e, it) }
    }

    private fun profile(u: UserState): Obj = u.profile ?: throw ApiError(403, "No profile yet")

    private fun profileOut(u: UserState, eventId: Long?): Obj = LinkedHashMap(profile(u)).apply {
        val e = eventId?.let { event(it) }
        this["event_settings"] = if (e != null) settings(u, e.id) else this["event_settings"]
        this["participant"] = e?.let { linked(u, it) }
        this["following_count"] = u.following.count { e == null || it.first == e.id }
        this["followers_count"] = events.filter { e == null || it === e }
            .sumOf { ev -> ev.objs("followers").count { (ev.id to it.id) !in u.removedFollowers } }
    }

    // selfie: the image host of the overlays is this server: an overlay's image is a transparent square with a frame in
    // the overlay's own shade of green, drawn once
    private val overlayImages = mutableMapOf<Long, String>()
    private fun overlayImage(overlay: Obj): String = overlayImages.getOrPut(overlay.id) {
        val image = java.awt.image.BufferedImage(1024, 1024, java.awt.image.BufferedImage.TYPE_INT_ARGB)
        image.createGraphics().apply {
            color = java.awt.Color(java.awt.Color.HSBtoRGB(0.25f + overlay.id * 0.1f, 1f, 1f))
            fillRect(0, 0, 1024, 96); fillRect(0, 928, 1024, 96); fillRect(0, 0, 96, 1024); fillRect(928, 0, 96, 1024)
            dispose()
        }
        val png = java.io.ByteArrayOutputStream().also { javax.imageio.ImageIO.write(image, "png", it) }.toByteArray()
        server.storeFile(Part("image", "overlay-${overlay.id}.png", "image/png", png))
    }

    private fun selfieUpdates(u: UserState, eventId: Long) = u.selfies[eventId].orEmpty().map { LinkedHashMap(it) + ("type" to "selfie") }

    // ---- Event search and filters (EventRepository.retrieveAllWithFilter: base64 JSON of the filter's fields)

    @Suppress("UNCHECKED_CAST")
    private fun matches(e: Obj, f: Map<String, Any?>): Boolean {
        val date = time(e["date_from"])
        val query = f.str("query")?.lowercase()
        if (!query.isNullOrEmpty() && listOf("name", "city", "description").none { e.str(it)?.lowercase()?.contains(query) == true }) return false
        (f["sport"] as? List<Any?>)?.let { s -> if ((e["all_sports"] as? List<Any?>).orEmpty().none { it in s }) return false }
        (f["date"] as? List<Any?>)?.let { range ->
            val from = time(range.getOrNull(0)); val to = time(range.getOrNull(1))
            if (date == null || (from != null && date.isBefore(from)) || (to != null && date.isAfter(to))) return false
        }
        time(f["date_after"])?.let { if (date == null || date.isBefore(it)) return false }
        f.str("country")?.let { if (!it.equals(e.str("country"), true)) return false }
        (f["distance"] as? List<Any?>)?.map { (it as Number).toLong() }?.let { km ->
            if (e.objs("races").none { Math.round(it.double("distance") / 1000) in km }) return false
        }
        (f["state"] as? List<Any?>)?.let { if (e["state"] !in it) return false }
        f.obj("radius")?.let { radius ->
            val c = (radius["coordinates"] as List<Any?>).map { (it as Number).toDouble() }
            if (e["latitude"] == null || km(c[0], c[1], e.double("latitude"), e.double("longitude")) > radius.double("distance")) return false
        }
        return true
    }

    private fun km(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
        val rad = Math.PI / 180
        val h = sin((lat2 - lat1) * rad / 2).pow(2) + cos(lat1 * rad) * cos(lat2 * rad) * sin((lng2 - lng1) * rad / 2).pow(2)
        return 2 * 6371.0 * asin(sqrt(h))
    }

    @Suppress("UNCHECKED_CAST")
    private fun filtered(r: Req): List<Obj> {
        val f = r.query["filters"]?.takeIf { it.isNotEmpty() }?.let { Json.parse(String(Base64.getDecoder().decode(it))) as Obj }.orEmpty()
        val q = r.query["q"]?.lowercase()
        var list = events.filter { matches(it, f) && (q == null || it.str("name")?.lowercase()?.contains(q) == true || it.str("city")?.lowercase()?.contains(q) == true) }
        val keys = (f["sort_by"] as? List<Any?>)?.map { it.toString() } ?: listOf("date_from")
        list = list.sortedWith { a, b -> keys.asSequence().map { compareValues(a[it] as Comparable<Any>?, b[it] as Comparable<Any>?) }.firstOrNull { it != 0 } ?: 0 }
        return if (f["sort_desc"] == true) list.reversed() else list
    }

    private fun overview(u: UserState): Obj {
        val today = LocalDate.now(ZoneOffset.UTC)
        val byDay = events.groupBy { time(it["date_from"])?.toLocalDate()?.compareTo(today)?.coerceIn(-1, 1) ?: 1 }
        fun category(name: String, list: List<Obj>) = obj("category" to name, "count" to list.size, "items" to list.take(10).map { eventOut(u, it) })
        val dated = compareBy<Obj> { it.str("date_from") }
        // events: the platform's overview carries no id (the app stores it under MireRia's default id, -1)
        return obj(
            "sports" to events.flatMap { (it["all_sports"] as? List<*>).orEmpty() }.groupingBy { it }.eachCount().map { obj("key" to it.key, "count" to it.value) },
            "today" to category("today", byDay[0].orEmpty().sortedWith(dated)),
            "upcoming" to category("upcoming", byDay[1].orEmpty().sortedWith(dated)),
            "finished" to category("finished", byDay[-1].orEmpty().sortedWith(dated.reversed())),
            "countries" to countryCounts().map { obj("country" to it.key, "count" to it.value) })
    }

    private fun countryCounts() = events.groupingBy { it.str("country").orEmpty().lowercase() }.eachCount()

    // ---- Rankings: the race's participants, finished first by time, then the rest by distance covered

    private fun results(u: UserState, e: Obj, raceId: Long, ranking: Obj, r: Req): List<Obj> {
        val query = r.query["query"]?.lowercase()
        val options = (r.query - setOf("query", "page", "itemsPerPage", "include")).filterValues { it.isNotEmpty() }
        fun duration(p: Obj) = time(p["finish_time"])?.let { f -> time(p["start"])?.let { java.time.Duration.between(it, f).seconds } }
        // zalvezo: the ranking filter's parameters that no participant field holds: sport_type (the race's sport), favourites
        // (true: only the participants the user follows), age ("min,max": the participant's age; out when it is not known)
        fun matches(p: Obj, key: String, value: String) = when (key) {
            "sport_type" -> race(e, raceId)["sport"] == value
            "favourites" -> value != "true" || (e.id to p.id) in u.following
            "age" -> value.split(",").mapNotNull { it.toDoubleOrNull() }.let { range ->
                (p["age"] as? Number)?.toDouble()?.let { it >= range.first() && it <= range.last() } ?: false }
            else -> p.str(key) == value
        }
        val list = e.objs("participants").filter { p ->
            p.long("race_id") == raceId && (ranking["gender"] == null || p["gender"] == ranking["gender"]) &&
                (query.isNullOrEmpty() || "${p["first_name"]} ${p["last_name"]} ${p["start_number"]}".lowercase().contains(query)) &&
                options.all { (k, v) -> matches(p, k, v) }
        }.sortedWith(compareBy<Obj>({ duration(it) == null }, { duration(it) ?: 0 }, { -(it.obj("last_passing")?.double("distance_from_start") ?: 0.0) }))
        val genderRank = mutableMapOf<Any?, Int>()
        return list.mapIndexed { i, p ->
            participantOut(u, e, p).apply {
                this["order"] = i + 1
                if (duration(p) != null) {
                    this["current_position"] = i + 1
                    this["positions"] = obj("overall" to i + 1, "gender" to genderRank.merge(p["gender"], 1, Int::plus))
                }
            }
        }
    }

    // ---- Tracking: start/pause/resume/stop and GPS passings change the participant kept in the data

    private fun track(r: Req, change: (Obj, String) -> Unit): Obj {
        val e = event(r["eventId"]); val p = participant(e, r["id"])
        change(p, r.json.str("passing_time") ?: now())
        return participantOut(user(r), e, p)
    }

    private fun livePassing(u: UserState, e: Obj, p: Obj): Obj? {
        val last = p.obj("last_passing") ?: return null
        val race = e.objs("races").find { it.id == p.long("race_id") } ?: return null
        val loop = race.objs("timelines").filter { it.double("distance_from_start") <= last.double("distance_from_start") }
            .maxByOrNull { it.double("distance_from_start") } ?: return null
        return obj("chip_code" to (p["chip_code"] ?: ""), "participant" to participantOut(u, e, p), "passing_time" to last["passing_time"],
            "speed" to p.double("speed"), "timeline" to loop, "timeline_name" to loop["name"], "race_id" to race.id,
            "distance_from_start" to last.double("distance_from_start"), "lap" to 1, "delayed_time" to last["delayed_time"])
    }

    private fun addPassing(r: Req): Any {
        val pid = r.json.long("participant_id") ?: throw ApiError(422, "participant_id is required")
        val e = events.find { ev -> ev.objs("participants").any { it.id == pid } } ?: notFound("Participant $pid")
        val p = participant(e, pid)
        val race = race(e, p.long("race_id") ?: 0)
        val loop = race.objs("timelines").find { it.id == r.json.long("timeline_id") } ?: notFound("Timeline ${r.json["timeline_id"]}")
        val at = r.json.str("passing_time") ?: now()
        p["last_passing"] = obj("distance_from_start" to loop.double("distance_from_start"), "passing_time" to at, "delayed_time" to null)
        time(p["start"])?.let { start -> time(at)?.let { java.time.Duration.between(start, it).seconds }?.takeIf { it > 0 }
            ?.let { p["speed"] = loop.double("distance_from_start") / it } }
        if (loop["type"] == "finish") { p["state"] = "finished"; p["finish_time"] = at }
        else if (p["state"] == "before") p["state"] = "during"
        return NoContent
    }

    // ---- Profiles: created by POST, changed by PATCH/POST; event settings nest under "event_settings"

    private val profileKeys = setOf("first_name", "last_name", "date_of_birth", "email", "country", "pincode", "gender", "avatar_url", "is_private")

    private fun changeProfile(r: Req, eventId: Long?, create: Boolean): Obj {
        val u = user(r)
        if (u.profile == null) {
            if (!create) throw ApiError(403, "No profile yet")
            val account = server.sportId.user(r.bearer)
            u.profile = obj("id" to nextId++, "first_name" to (account?.get("first_name") ?: ""), "last_name" to (account?.get("last_name") ?: ""),
                "date_of_birth" to account?.get("date_of_birth"), "email" to account?.get("email"), "country" to account?.get("country"),
                "pincode" to null, "gender" to account?.get("gender"), "avatar_url" to null, "is_private" to false, "event_settings" to null)
        }
        val p = u.profile!!
        // The date of birth is sent as a date (yyyy-MM-dd) and kept, as Sport ID keeps it, as a date-time
        r.json.filterKeys { it in profileKeys }.mapValues { (k, v) -> if (k == "date_of_birth") server.sportId.dateOfBirth(v?.toString()) else v }
            .forEach { (k, v) -> p[k] = v }
        (r.json.obj("event_settings") ?: r.json.filterKeys { it in settings(u, 0).keys && it !in profileKeys }.takeIf { it.isNotEmpty() })?.let { changes ->
            if (eventId != null && changes["start_number"] != null) checkStartNumber(event(eventId), changes["start_number"].toString())
            if (eventId != null) u.eventSettings[eventId] = LinkedHashMap(settings(u, eventId)).apply { putAll(changes) }
            else p["event_settings"] = LinkedHashMap(p.obj("event_settings") ?: settings(u, -1)).apply { putAll(changes) }
        }
        eventId?.let { u.eventSettings.getOrPut(it) { settings(u, it) } }
        return profileOut(u, eventId)
    }

    // A start number links the profile to the event's participant that wears it: a number that no participant of the
    // event has is refused (422)
    private fun checkStartNumber(e: Obj, number: String) {
        e.objs("participants").find { it["start_number"] == number } ?: throw ApiError(422, "Unknown start number",
            mapOf("start_number" to listOf("No participant of this event has start number $number.")))
    }

    private fun avatar(r: Req, eventId: Long?): Obj {
        val u = user(r)
        val part = r.parts.firstOrNull { it.name == "avatar" } ?: throw ApiError(422, "avatar is required")
        profile(u)["avatar_url"] = server.storeFile(part)
        return profileOut(u, eventId)
    }

    init {
        val get = "GET"; val post = "POST"
        fun api(method: String, path: String, handler: (Req) -> Any?) = server.route(method, "v1/$path", handler)

        // EventApi
        api(get, "events") { r -> user(r).let { u -> server.paged(r, filtered(r).map { eventOut(u, it) }) } }
        api(get, "events/search") { r -> user(r).let { u -> server.paged(r, filtered(r).map { eventOut(u, it) }) } }
        api(get, "events/overview") { r -> overview(user(r)) }
        api(get, "events/favorites") { r -> user(r).let { u -> server.paged(r, events.filter { it.id in u.favorites }.map { eventOut(u, it) }) } }
        api(post, "events/favorites/{id}/add") { r -> user(r).let { u -> event(r["id"]).let { u.favorites += it.id; eventOut(u, it) } } }
        api(post, "events/favorites/{id}/remove") { r -> user(r).let { u -> event(r["id"]).let { u.favorites -= it.id; eventOut(u, it) } } }
        api(get, "events/{id}") { r -> eventOut(user(r), event(r["id"]), r.include()) }
        api(get, "events/{id}/explore") { r ->
            val e = event(r["id"]); val header = e.obj("explore") ?: notFound("Explore header")
            // A map header names its race by id: it is sent with its route and timing loops
            header + ("race" to header.long("race")?.let { raceOut(e, race(e, it), raceDetails) })
        }
        api(get, "events/{id}/featured") { r ->
            event(r["id"]).objs("articles").filter { it["featured"] == true }.sortedByDescending { it.str("published_from") }
                .map { a -> a.filterKeys { it in setOf("id", "image_url", "title", "subtitle", "published_from") } + ("type" to "featured") }
        }
        // api.SettingsApi
        api("PATCH", "events/{id}/settings") { r -> user(r).let { u -> event(r["id"]); LinkedHashMap(settings(u, r["id"])).apply { putAll(r.json) }.also { u.eventSettings[r["id"]] = it } } }
        api("PUT", "events/{id}/settings") { r -> user(r).let { u -> event(r["id"]); LinkedHashMap(r.json).also { u.eventSettings[r["id"]] = it } } }
        // FollowerApi
        api(get, "events/{eventId}/followers") { r ->
            val u = user(r); val e = event(r["eventId"])
            server.paged(r, e.objs("followers").filter { (e.id to it.id) !in u.removedFollowers }.map { it + ("event_name" to e["name"]) })
        }
        api("DELETE", "events/{eventId}/followers/{followerId}") { r ->
            val e = event(r["eventId"])
            if (e.objs("followers").none { it.id == r["followerId"] }) notFound("Follower")
            user(r).removedFollowers += e.id to r["followerId"]; NoContent
        }
        // GpsTrackingApi (GpsPassingApi) on the GPS server
        server.route(post, "gps/passings") { r -> addPassing(r) }
        // LivePassingApi
        api(get, "events/{eventId}/following/passings/last") { r ->
            val u = user(r); val e = event(r["eventId"])
            e.objs("participants").filter { (e.id to it.id) in u.following }.mapNotNull { livePassing(u, e, it) }
        }
        // NotificationApi
        fun notifications(r: Req): List<Obj> {
            val u = user(r); val e = event(r["eventId"])
            return e.objs("notifications").sortedByDescending { it.str("created_at") }
                .map { n -> LinkedHashMap(n).apply { u.read[e.id to n.id]?.let { this["read_at"] = it } } }
        }
        api(get, "events/{eventId}/notifications") { r -> server.paged(r, notifications(r)) }
        api(get, "events/{eventId}/notifications/unread") { r -> obj("count" to notifications(r).count { it["read_at"] == null }) }
        api(post, "events/{eventId}/notifications/{id}/read") { r ->
            event(r["eventId"]).objs("notifications").find { it.id == r["id"] } ?: notFound("Notification")
            user(r).read.putIfAbsent(r["eventId"] to r["id"], now()); NoContent
        }
        api(post, "events/{eventId}/notifications/read-all") { r ->
            val u = user(r)
            event(r["eventId"]).objs("notifications").filter { it["read_at"] == null }.forEach { u.read.putIfAbsent(r["eventId"] to it.id, now()) }
            NoContent
        }
        // ParticipantApi
        api(get, "events/{eventId}/participants") { r ->
            val u = user(r); val e = event(r["eventId"]); val q = r.query["query"]?.lowercase()
            server.paged(r, e.objs("participants").filter { p ->
                (r.query["race_id"]?.toLongOrNull()?.let { it == p.long("race_id") } ?: true) &&
                    (q.isNullOrEmpty() || "${p["first_name"]} ${p["last_name"]}".lowercase().contains(q) || p.str("start_number") == q)
            }.map { participantOut(u, e, it) })
        }
        api(get, "events/{eventId}/participants/{id}") { r -> event(r["eventId"]).let { participantOut(user(r), it, participant(it, r["id"])) } }
        api("PATCH", "events/{eventId}/participants/{id}") { r -> track(r) { p, _ -> p.putAll(r.json.filterKeys { it in setOf("gps_enabled", "speed", "chip_code") }) } }
        api(get, "events/{eventId}/participants/{id}/stats") { r -> participant(event(r["eventId"]), r["id"]).objs("stats") }
        api(get, "events/{eventId}/participants/{id}/splits") { r -> participant(event(r["eventId"]), r["id"]).objs("splits") }
        api(post, "events/{eventId}/participants/{id}/start") { r ->
            track(r) { p, at ->
                val gun = r.json["gunshot"] == true
                p["state"] = "during"; p["paused_at"] = null; p["finish_time"] = null; p["gps_enabled"] = true
                p["start"] = if (gun) race(event(r["eventId"]), p.long("race_id") ?: 0)["start"] else at
                if (r.json["reset"] == true) p["last_passing"] = null
            }
        }
        api(post, "events/{eventId}/participants/{id}/pause") { r -> track(r) { p, at -> p["state"] = "paused"; p["paused_at"] = at } }
        api(post, "events/{eventId}/participants/{id}/resume") { r -> track(r) { p, _ -> p["state"] = "resumed"; p["paused_at"] = null } }
        api(post, "events/{eventId}/participants/{id}/stop") { r -> track(r) { p, at -> p["state"] = "finished"; p["finish_time"] = at; p["paused_at"] = null } }
        api(post, "events/{eventId}/following/{id}/follow") { r ->
            val u = user(r); val e = event(r["eventId"]); val p = participant(e, r["id"])
            if (p.obj("profile")?.get("is_private") == true && r.json.str("pincode") != p.str("pincode")) throw ApiError(403, "Wrong pincode", mapOf("pincode" to listOf("The pincode is not correct.")))
            u.following += e.id to p.id
            participantOut(u, e, p)
        }
        api(post, "events/{eventId}/following/{id}/unfollow") { r ->
            val u = user(r); val e = event(r["eventId"]); val p = participant(e, r["id"])
            u.following -= e.id to p.id
            participantOut(u, e, p)
        }
        fun following(r: Req, only: Obj?): Obj {
            val u = user(r)
            val list = events.filter { only == null || it === only }.flatMap { e ->
                e.objs("participants").filter { (e.id to it.id) in u.following }.map { participantOut(u, e, it) }
            }
            return obj("linked_participant" to only?.let { linked(u, it) }, "participants" to list)
        }
        api(get, "following") { r -> following(r, null) }
        api(get, "events/{eventId}/following") { r -> following(r, event(r["eventId"])) }
        // ProfileApi
        api(get, "profile") { r -> profileOut(user(r), null) }
        api(post, "profile") { r -> changeProfile(r, null, true) }
        api("PATCH", "profile") { r -> changeProfile(r, null, false) }
        api("DELETE", "profile") { r -> profile(user(r)); user(r).profile = null; NoContent }
        api(post, "profile/avatar") { r -> avatar(r, null) }
        api(get, "profile/events") { r -> user(r).let { u -> events.filter { it.id in u.eventSettings }.map { eventOut(u, it) } } }
        api(get, "events/{id}/profile") { r -> event(r["id"]); profileOut(user(r), r["id"]) }
        api(post, "events/{id}/profile") { r -> event(r["id"]); changeProfile(r, r["id"], true) }
        api("PATCH", "events/{id}/profile") { r -> event(r["id"]); changeProfile(r, r["id"], false) }
        api(post, "events/{id}/profile/avatar") { r -> event(r["id"]); avatar(r, r["id"]) }
        api("PUT", "events/{id}/profile/unlink") { r ->
            val u = user(r); event(r["id"]); profile(u)
            u.eventSettings[r["id"]] = LinkedHashMap(settings(u, r["id"])).apply { this["start_number"] = null }
            profileOut(u, r["id"])
        }
        // The profile's activity in the event: the timeline's updates that concern the profile itself, newest first: the
        // start and finish of the participant its start number links (once the participant started, once finished) and
        // its own selfies; no profile yet: 403, as its event profile
        api(get, "events/{id}/profile/activity") { r ->
            val u = user(r); val e = event(r["id"]); profile(u)
            val p = linked(u, e)
            val name = p?.let { "${it["first_name"]} ${it["last_name"]}" }
            val runs = listOfNotNull(
                p?.takeIf { it["state"] !in setOf("before", "did_not_start") }?.let { obj("type" to "participant_started", "title" to "$name started", "participant" to it, "published_from" to it["start"]) },
                p?.get("finish_time")?.let { obj("type" to "participant_finished", "title" to "$name finished", "participant" to p, "published_from" to it) })
            (selfieUpdates(u, e.id) + runs).sortedByDescending { it["published_from"].toString() }
        }
        // PushTokenApi
        api(post, "push-tokens") { r ->
            val token = r.json.str("token") ?: throw ApiError(422, "token is required", mapOf("token" to listOf("The token field is required.")))
            obj("data" to LinkedHashMap(r.json).also { user(r).pushTokens[token] = it })
        }
        api("DELETE", "push-tokens") { r -> user(r).pushTokens.remove(r.query["token"]) ?: notFound("Push token"); NoContent }
        // RaceApi, TimetableApi, RankingApi
        api(get, "events/{eventId}/races") { r -> event(r["eventId"]).let { e -> e.objs("races").map { raceOut(e, it, r.include()) } } }
        api(get, "events/{eventId}/races/{id}") { r -> event(r["eventId"]).let { e -> raceOut(e, race(e, r["id"]), r.include()) } }
        api(get, "events/{eventId}/races/{id}/markers") { r -> race(event(r["eventId"]), r["id"]).objs("markers") }
        api(get, "events/{eventId}/races/{raceId}/program") { r ->
            race(event(r["eventId"]), r["raceId"]).objs("program").map { it + ("race_id" to r["raceId"]) }.sortedBy { it.str("time") }
        }
        api(get, "events/{eventId}/races/{raceId}/rankings") { r -> race(event(r["eventId"]), r["raceId"]).objs("rankings").map { it + ("race_id" to r["raceId"]) - "gender" } }
        api(get, "events/{eventId}/races/{raceId}/rankings/{rankingId}/results") { r ->
            val u = user(r); val e = event(r["eventId"])
            val ranking = race(e, r["raceId"]).objs("rankings").find { it.id == r["rankingId"] } ?: notFound("Ranking")
            val all = results(u, e, r["raceId"], ranking, r)
            val (pagination, items) = server.page(r, all)
            val mine = all.indexOfFirst { it["is_linked_participant"] == true }
            obj("pagination" to pagination, "ranking_meta" to obj("linked_participant" to all.getOrNull(mine),
                "linked_participant_link" to if (mine < 0) null else r.urlWith("page", mine / (pagination["per_page"] as Int) + 1)), "items" to items)
        }
        // SelfieApi
        // selfie: publishing answers with the published selfies, deleting with the deleted one (the app's SelfieApi
        // declares bodies, which Retrofit requires for a suspend function; a 204 fails it)
        api(post, "events/{eventId}/selfies") { r ->
            val e = event(r["eventId"])
            val files = r.parts.filter { it.filename != null }.ifEmpty { throw ApiError(422, "No selfies sent") }
            val published = files.map {
                obj("id" to nextId++, "image_url" to server.storeFile(it), "editable" to true, "published_from" to now())
            }
            user(r).selfies.getOrPut(e.id) { mutableListOf() } += published
            published
        }
        api(get, "events/{eventId}/selfies/overlays") { r -> event(r["eventId"]).objs("overlays").map { LinkedHashMap(it) + ("image_url" to overlayImage(it)) } }
        api("DELETE", "events/{eventId}/selfies/{id}") { r ->
            val selfies = user(r).selfies[r["eventId"]]
            selfies?.find { it.id == r["id"] }?.also { selfies.remove(it) } ?: notFound("Selfie")
        }
        // SponsorApi, ContactApi, ArticleApi, WidgetApi, CountryApi
        api(get, "events/{id}/sponsors") { r -> event(r["id"]).objs("sponsors") }
        api(get, "events/{eventId}/contact") { r -> event(r["eventId"]).let { e -> (e.obj("contact") ?: notFound("Contact")) + ("id" to e.id) } }
        api(get, "events/{eventId}/articles/{id}") { r -> event(r["eventId"]).objs("articles").find { it.id == r["id"] } ?: notFound("Article") }
        val shortcutKeys = setOf("id", "icon", "type", "title", "subtitle", "url")
        api(get, "events/{id}/widgets") { r -> event(r["id"]).objs("widgets").map { w -> w.filterKeys { it in shortcutKeys } } }
        api(get, "events/{eventId}/widgets/{id}") { r ->
            val w = event(r["eventId"]).objs("widgets").find { it.id == r["id"] } ?: notFound("Widget")
            obj("id" to w.id, "name" to w["title"], "subtitle" to (w["subtitle"] ?: ""), "description" to w["description"], "btn_url" to (w["btn_url"] ?: w["url"]), "btn_text" to w["btn_text"])
        }
        api(get, "countries") { r ->
            val continents = data.obj("continents").orEmpty()
            countryCounts().entries.groupBy { continents.str(it.key) ?: continents.str(it.key.uppercase()) }
                .filterKeys { it != null && (r.query["continent"].isNullOrEmpty() || it.equals(r.query["continent"], true)) }
                .map { (c, list) -> obj("continent" to c, "countries" to list.sortedByDescending { it.value }.map { obj("country" to it.key, "count" to it.value) }) }
        }
        // TimelineApi: the event's updates and the user's selfies, newest first, paged
        api(get, "events/{id}/timeline") { r ->
            val u = user(r); val e = event(r["id"]); val t = e.obj("timeline").orEmpty()
            val updates = ((t["updates"] as? List<*>).orEmpty().map { LinkedHashMap(it as Obj) } + selfieUpdates(u, e.id)).sortedByDescending { it["published_from"]?.toString() ?: "" }
            val (pagination, items) = server.page(r, updates, 10)
            obj("id" to e.id, "pagination" to pagination, "header" to (t["header"] ?: emptyList<Any>()), "shortcuts" to e.objs("widgets").map { w -> w.filterKeys { it in shortcutKeys } }, "updates" to items)
        }
    }

}
