/*
 * Stand-in for the app's REST backend (the host behind app/network/ApiServiceFactory and
 * app/di5/RetrofitBuilderModule), which can't be had here. It is a small working replacement of the
 * /msvc and /api endpoints that the Retrofit interfaces declare: users, sessions and tokens (401 on a
 * missing, unknown or expired token, and the refresh through X-REFRESH-AUTHORIZATION), profile,
 * favourites, collections, RSVPs, vouchers, invitations and notifications are kept in memory;
 * the content (locales, labels, mobile content, map settings, cities, events, catalogue, shows,
 * stories, ...) is read from backend-data.json beside this file. Every answer is computed from the
 * request: ids, filters, paging and the caller's session.
 *
 * Use: `val backend = BackendStandIn.start()` starts it on loopback and points both base URLs at it
 * (system property app.network.ApiHost.PROPERTY), and installs DeviceKeyStore; `backend.url` is its
 * base URL, `backend.stop()` ends it.
 */
package backend

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import okhttp3.HttpUrl
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest

/**
 * Serves every request to the loopback MockWebServer through dispatch. The body is parsed as a
 * JSON object, or taken as an empty one when it isn't one. The path is split into non-empty
 * segments, and route passes /msvc paths to msvc, which picks a handler by the rest of the path
 * and the HTTP method. Any handler may throw HttpError, which dispatch turns into the JSON error
 * answer of status. The per-user maps are seeded in init with deep copies of the data's entries,
 * so edits to them leave data as read. json writes url into every body it answers with.
 */
class BackendStandIn private constructor(dataFile: File) : Dispatcher() {

    internal val data: JsonObject = JsonParser.parseString(dataFile.readText()).asJsonObject
    /** The UI labels, {locale: {screen: {field: text}}}, from backend-labels.json beside the data file. */
    private val labelTexts: JsonObject = File(dataFile.absoluteFile.parentFile, "backend-labels.json")
        .takeIf { it.isFile }?.let { JsonParser.parseString(it.readText()).asJsonObject } ?: JsonObject()
    /** The Places stand-in's place table (stubs/places/places.json): the ids recommendations and addresses name. */
    private val places: List<JsonObject> = File(dataFile.absoluteFile.parentFile.parentFile, "places/places.json")
        .takeIf { it.isFile }?.let { JsonParser.parseString(it.readText()).asJsonObject.arr("places").map { p -> p.asJsonObject } }.orEmpty()
    internal val server = MockWebServer()

    /** How long an access token stays valid; a test may shorten it to see the refresh. */
    @Volatile var accessTokenLifetimeMillis: Long = 30 * 60 * 1000L

    private class Session(val userId: String, var expiresAt: Long, val refresh: String)

    private val users = ConcurrentHashMap<String, JsonObject>()           // id -> profile (with password)
    private val sessions = ConcurrentHashMap<String, Session>()          // access token -> session
    private val refreshTokens = ConcurrentHashMap<String, String>()      // refresh token -> user id
    private val emailCodes = ConcurrentHashMap<String, String>()         // e-mail -> last code sent
    private val favourites = ConcurrentHashMap<String, MutableSet<String>>()       // user -> "TYPE/id"
    private val collections = ConcurrentHashMap<String, JsonObject>()              // id -> collection
    private val collectionItems = ConcurrentHashMap<String, MutableList<JsonObject>>()
    private val subscriptions = ConcurrentHashMap<String, MutableSet<String>>()    // user -> collection ids
    private val rsvps = ConcurrentHashMap<String, JsonObject>()                    // user/rsvpId -> rsvp
    private val vouchers = ConcurrentHashMap<String, MutableList<JsonObject>>()    // user -> vouchers
    private val invitationStatus = ConcurrentHashMap<String, String>()             // user/guid -> status
    private val eventInvitations = ConcurrentHashMap<String, String>()             // user/event id -> RSVP invitation status
    private val bookings = ConcurrentHashMap<String, MutableList<JsonObject>>()    // user -> slot bookings
    private val vipDevices = ConcurrentHashMap<String, MutableList<JsonObject>>()  // user -> VIP card devices
    private val readNotifications = ConcurrentHashMap<String, MutableSet<String>>()
    private val deletedNotifications = ConcurrentHashMap<String, MutableSet<String>>()
    private val pushSubscriptions = ConcurrentHashMap<String, String>()            // user -> device token
    private val recommendations = ConcurrentHashMap<String, JsonObject>()
    /** What the app sent that a real backend would act on elsewhere: contact forms, tracking, answers. */
    val received: MutableList<String> = java.util.Collections.synchronizedList(ArrayList())

    init {
        data.arr("users").forEach { u -> users[u.asJsonObject.str("id")!!] = u.asJsonObject.deepCopy() }
        data.arr("vipDevices").forEach { d ->
            vipDevices.getOrPut(d.asJsonObject.str("userId")!!) { java.util.Collections.synchronizedList(ArrayList()) }.add(d.asJsonObject.deepCopy())
        }
        data.arr("vouchers").forEach { v ->
            val o = v.asJsonObject
            vouchers.getOrPut(o.str("userId")!!) { ArrayList() }.add(o.deepCopy())
        }
        data.arr("recommendations").forEach { r -> recommendations[r.asJsonObject.str("id")!!] = r.asJsonObject.deepCopy() }
        data.arr("eventInvitations").map { it.asJsonObject }.forEach { i -> eventInvitations[i.str("userId") + "/" + i.str("eventId")] = i.str("status")!! }
        data.arr("collections").forEach { c ->
            val o = c.asJsonObject.deepCopy()
            val items = o.remove("items")?.asJsonArray ?: JsonArray()
            collections[o.str("id")!!] = o
            collectionItems[o.str("id")!!] = items.map { it.asJsonObject }.toMutableList()
        }
    }

    /** Kept when started: the answers write it into data values, and asking the server for it waits on its lock. */
    lateinit var url: String
        private set

    /** The base URL set before this stand-in started, given back when it stops. */
    private var previousUrl: String? = null

    fun stop() {
        previousUrl?.let { System.setProperty(URL_PROPERTY, it) } ?: System.clearProperty(URL_PROPERTY)
        server.shutdown()
    }

    /** The last one-time code the stand-in "mailed" to this address (it sends no mail). */
    fun lastCodeSentTo(email: String): String? = emailCodes[email.lowercase()]

    companion object {
        /** Same name as app.network.ApiHost.PROPERTY, which the stand-in can't import. */
        const val URL_PROPERTY = "api.base.url"

        /** The stand-in started last: the indoor SDK's stand-in (IndoorsWorkerStandIn) answers from its data. */
        internal var started: BackendStandIn? = null

        /** Starts the stand-in on loopback with the data file and points the app's base URLs at it. */
        @JvmStatic
        @JvmOverloads
        fun start(dataFile: File = defaultDataFile()): BackendStandIn {
            val backend = BackendStandIn(dataFile)
            // The app keeps the tokens it gets from here in the device's key store.
            DeviceKeyStore.install()
            backend.server.dispatcher = backend
            backend.server.start(java.net.InetAddress.getLoopbackAddress(), 0)
            backend.url = backend.server.url("/").toString()
            backend.previousUrl = System.setProperty(URL_PROPERTY, backend.url)
            started = backend
            return backend
        }

        internal fun defaultDataFile(): File {
            val name = "stubs/backend/backend-data.json"
            var dir: File? = File("").absoluteFile
            while (dir != null) {
                val f = File(dir, name)
                if (f.isFile) return f
                dir = dir.parentFile
            }
            return File(name)
        }

        private val gson = Gson()
        private fun iso(date: Date): String =
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'").apply { timeZone = TimeZone.getTimeZone("UTC") }.format(date)
        private fun parseIso(s: String?): Date? = try {
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'").apply { timeZone = TimeZone.getTimeZone("UTC") }.parse(s)
        } catch (e: Exception) { null }
    }

    // ---------------------------------------------------------------- dispatch

    private class Call(val req: RecordedRequest, val url: HttpUrl, val seg: List<String>, val body: JsonObject) {
        val method: String get() = req.method ?: "GET"
        fun q(name: String): String? = url.queryParameter(name)
        fun qInt(name: String, def: Int) = q(name)?.toIntOrNull() ?: def
        /** Whether the item's position lies in the map's viewport (minLat, maxLat, minLng, maxLng). */
        fun inBounds(o: JsonObject) = o.has("latitude") && o.has("longitude") &&
            o.get("latitude").asDouble in q("minLat")!!.toDouble()..q("maxLat")!!.toDouble() &&
            o.get("longitude").asDouble in q("minLng")!!.toDouble()..q("maxLng")!!.toDouble()
    }

    override fun dispatch(request: RecordedRequest): MockResponse {
        val url = request.requestUrl ?: return status(400)
        val text = request.body.readUtf8()
        val body = try { JsonParser.parseString(text).takeIf { it.isJsonObject }?.asJsonObject } catch (e: Exception) { null }
        val call = Call(request, url, url.pathSegments().filter { it.isNotEmpty() }, body ?: JsonObject())
        received.takeIf { call.seg.getOrNull(2) in setOf("contactform", "tracking", "vipprofiling") }
            ?.add("${call.method} ${url.encodedPath()} $text")
        return try { route(call) } catch (e: HttpError) { status(e.code) }
    }

    private class HttpError(val code: Int) : RuntimeException()

    private fun route(c: Call): MockResponse {
        val s = c.seg
        val p = s.joinToString("/")
        return when {
            p == "api/mapsetting/v1" -> json(data.obj("mapSettings"))
            s.firstOrNull() == "images" && s.size == 2 -> image(c, s[1])
            s.firstOrNull() == "files" && s.size == 2 && s[1].endsWith(".pdf") -> pdf(s[1].removeSuffix(".pdf"))
            s.size == 4 && p.startsWith("api/mobilecontent/v1/") -> mobileContent(s[3], c.q("locale"))
            s.firstOrNull() != "msvc" || s.size < 3 -> status(404)
            else -> msvc(c, s.drop(1).joinToString("/"), s.drop(2))
        }
    }

    private fun msvc(c: Call, p: String, s: List<String>): MockResponse = when {
        // ---- public content
        p == "v1/pages/locales" -> json(data.arr("locales"))
        p == "v1/translations/Label" -> json(JsonArray().apply { labels.forEach { add(it) } })
        // Label/{screens, comma-joined}/{fieldName, optional}: the screen is the label's entityId
        p.startsWith("v1/translations/Label/") -> json(JsonArray().apply {
            val screens = s[2].split(",")
            labels.filter { l ->
                val k = l.asJsonObject.obj("key")
                k.str("entityId") in screens && (s.size < 4 || k.str("fieldName") == s[3])
            }.forEach { add(it) }
        })
        p == "v1/countries" -> json(data.arr("countries"))
        p == "v1/pois/entities/types" -> json(data.arr("entityTypes"))
        // pois/items/map: the places of the asked entity types inside the box, grouped by type
        p == "v1/pois/items/map" -> json(JsonObject().apply {
            fun inRange(v: Double, min: String, max: String) = v >= (c.q(min)?.toDoubleOrNull() ?: -180.0) && v <= (c.q(max)?.toDoubleOrNull() ?: 180.0)
            val inBox = data.arr("pois").map { it.asJsonObject }.filter { poi -> poi.obj("coordinates").let {
                inRange(it.get("lat").asDouble, "minLat", "maxLat") && inRange(it.get("lng").asDouble, "minLng", "maxLng") } }
                .take(c.qInt("maxMapItems", 200))
            add("items", JsonArray().apply { c.q("entityTypes")?.split(",")?.forEach { t -> add(JsonObject().apply {
                addProperty("entityType", t)
                add("items", JsonArray().apply { inBox.filter { it.str("entityType") == t }.forEach { add(it) } })
            }) } })
            add("groups", JsonArray())
        })
        p == "v1/cities" -> cities(c)
        p == "v1/cities/closest" -> closestCity(c)
        // cityIds: comma-joined, empty for every city; ORDER_BY_PUBLISHDATE gives the newest first
        p == "v1/newsviews/search" -> json(page(data.arr("stories").filter { st ->
            val cities = (c.q("cityIds") ?: c.q("cityId") ?: "").split(",").filter { it.isNotBlank() }
            cities.isEmpty() || st.asJsonObject.str("cityId") in cities
        }.sortedByDescending { if (c.q("orderBy") == "ORDER_BY_PUBLISHDATE") it.asJsonObject.str("publishDate") else null }, c))
        s[0] == "eventviews" -> events(c, s)
        // secondsToEndDate: from now to the show's endDate
        s[0] == "onlineshows" && s.size == 3 -> json(byId("onlineShows", s[2]).deepCopy().apply {
            str("endDate")?.let { addProperty("secondsToEndDate", java.time.Instant.parse(it).epochSecond - java.time.Instant.now().epochSecond) }
        })
        s[0] == "artcatalog" -> catalog(c, s)
        s[0] == "exhibitorprofile" -> json(JsonArray().apply {
            data.arr("events").filter { it.asJsonObject.obj("ownerAccount").str("id") == s.getOrNull(2) }.forEach { add(it) }
        })
        s[0] == "accounts" -> if (s.size == 3) json(catalogView("galleries", byId("galleries", s[2], "accountId")))
            else json(page(data.arr("galleries").filter { g ->
                c.q("text").let { it == null || g.asJsonObject.str("name")!!.contains(it, true) } }, c))
        // sectornames: the sectors of the rooms of the online show asked for (every show when blank), of its special-sector
        // rooms alone with relevantToLandeTo=true, by name
        s[0] == "artcategories" && s.getOrNull(1) == "sectornames" -> json(JsonArray().apply {
            data.arr("events").map { it.asJsonObject }.filter { e -> e.has("onlineShowId") && c.q("relevantToOnlineShowId").let { it.isNullOrBlank() || e.str("onlineShowId") == it } &&
                (c.q("relevantToLandeTo") != "true" || e.get("landeTo")?.asBoolean == true) }
                .flatMap { it.arr("sectors").map { sector -> sector.asJsonObject } }.distinctBy { it.str("id") }.sortedBy { it.str("name") }.forEach { add(it) }
        })
        s[0] == "artcategories" -> json(data.arr("categories"))
        s[0] == "shows" && s.getOrNull(2) == "booths" ->
            json(JsonArray().apply { data.arr("booths").filter { it.asJsonObject.str("showId") == s[1] }.forEach { add(it) } })
        s[0] == "attachments" && s.size == 4 -> json(JsonArray().apply {
            data.arr("attachments").filter { a ->
                a.asJsonObject.str("entityType") == s[2] && a.asJsonObject.str("entityId") == s[3]
            }.forEach { add(it) }
        })
        s[0] == "attachments" -> json(data.arr("attachmentMetadata"))
        s[0] == "recommendationviews" || s[0] == "recommendations" || s[0] == "placebookings" -> recommendationsRoute(c, s)
        s[0] == "tracking" -> if (s.getOrNull(1) == "agentKey") json(JsonObject().apply {
            addProperty("key", "agent-" + (userOrNull(c) ?: "guest"))
        }) else status(200, "{}")
        // ---- accounts and sessions
        p == "v1/login" && c.method == "POST" -> login(c)
        p == "v1/login" && c.method == "DELETE" -> {
            // ends this session and its refresh token; the user's other sessions stay
            token(c)?.let { sessions.remove(it) }?.let { ended -> refreshTokens.remove(ended.refresh) }; status(204)
        }
        p == "v1/login/refreshSession" -> refresh(c)
        // a deleted account asks to come back: it is restored, and logs in as before
        p == "v3/userprofiles/recover" -> users.values.firstOrNull {
            it.str("email").equals(c.body.str("email"), ignoreCase = true) && it.get("deleted") != null
        }?.let { it.remove("deleted"); status(204) } ?: throw HttpError(404)
        p == "v2/login/emailCodes" || p == "v2/userprofiles/resetpassword" -> {
            val email = c.body.str("email") ?: c.body.str("username") ?: throw HttpError(400)
            if (findUserByEmail(email) == null) throw HttpError(404)
            emailCodes[email.lowercase()] = (100000 + Math.floorMod(UUID.randomUUID().hashCode(), 900000)).toString()
            status(204)
        }
        p == "v2/userprofiles/resetpassword/token" -> {
            val email = c.body.str("email") ?: ""
            if (emailCodes[email.lowercase()] != (c.body.str("token") ?: c.body.str("code"))) throw HttpError(400)
            status(204)
        }
        p == "v1/userprofiles/confirmresetpassword" -> {
            val email = c.body.str("email") ?: ""
            val user = findUserByEmail(email) ?: throw HttpError(404)
            if (emailCodes.remove(email.lowercase()) != (c.body.str("token") ?: c.body.str("code"))) throw HttpError(400)
            user.addProperty("password", c.body.str("password") ?: c.body.str("newPassword"))
            json(newSession(user.str("id")!!))
        }
        // a deleted account's address is answered with requiredRecovery, which leads the app to its recovery
        p == "v2/userprofiles/user/basic" -> json(users.values.firstOrNull { it.str("email").equals(c.q("email"), ignoreCase = true) }
            ?.let { u -> publicProfile(u).apply { addProperty("requiredRecovery", u.get("deleted") != null); addProperty("active", u.get("deleted") == null) } }
            ?: throw HttpError(404))
        p == "v2/userprofiles/user" && c.method == "POST" -> register(c)
        p == "v1/userprofiles/me" && c.method == "GET" -> json(publicProfile(users[user(c)]!!))
        p == "v1/userprofiles/me" && c.method == "DELETE" -> {
            val id = user(c)
            users[id]!!.addProperty("deleted", true)
            // the app still ends the push subscription and the session with this token (DeleteAccountViewModel)
            status(204)
        }
        p == "v2/userprofiles/user/me" -> {
            val u = users[user(c)]!!
            c.body.entrySet().filter { it.key !in setOf("id", "password", "properties") && !it.value.isJsonNull }
                .forEach { u.add(it.key, it.value) }
            setProperties(u, c.body)
            u.addProperty("version", (u.get("version")?.asLong ?: 1) + 1)
            json(publicProfile(u))
        }
        s[0] == "userprofiles" && s.lastOrNull() == "password" -> {
            // v2/userprofiles/user/{id}/password: only the caller's own id
            if (s.size == 4 && s[2] != user(c)) throw HttpError(403)
            users[user(c)]!!.addProperty("password", c.body.str("password") ?: c.body.str("newPassword"))
            status(204)
        }
        // usergroups/user/{id}/cache: the user's web-access groups (WebAccessGroupToJsonUserMapper)
        // (VIP from the profile's vipStatus, the others, such as the recommenders' "2000171", from its groups)
        s[0] == "usergroups" -> json(JsonArray().apply { users[s.getOrNull(2)]?.let { u ->
            if (u.str("vipStatus") == "VIP") add("VIP"); u.arr("groups").forEach { add(it) } } })
        p == "v1/notifications/subscriptions" -> {
            val id = user(c)
            if (c.method == "DELETE") pushSubscriptions.remove(id) else pushSubscriptions[id] = c.body.str("token") ?: ""
            status(200, "{}")
        }
        s[0] == "notifications" -> notifications(c, s)
        s[0] == "favorites" -> favouritesRoute(c, s)
        s[0] == "collections" -> collectionsRoute(c, s)
        s[0] == "vouchers" -> vouchersRoute(c, s)
        s[0] == "invitation" || s[0] == "uservipcard" || s[0] == "vipbenefit" || s[0] == "showslots"
            || s[0] == "telravan" || s[0] == "vipprofiling" -> vipRoute(c, s)
        s[0] == "contactform" -> { user(c); status(200, "{}") }
        else -> status(404)
    }

    // ---------------------------------------------------------------- auth

    private fun token(c: Call): String? {
        c.req.getHeader("Authorization")?.takeIf { it.startsWith("Bearer ") }?.let { return it.substring(7) }
        return c.req.getHeader("Cookie")?.split(";")?.map { it.trim() }
            ?.firstOrNull { it.startsWith("access_token=") }?.substringAfter("=")
    }

    /** The caller's user id; 401 when the token is missing, unknown or expired. */
    private fun user(c: Call): String = userOrNull(c) ?: throw HttpError(401)

    private fun userOrNull(c: Call): String? {
        val session = sessions[token(c) ?: return null] ?: return null
        return if (session.expiresAt > System.currentTimeMillis()) session.userId else null
    }

    private fun findUserByEmail(email: String) =
        users.values.firstOrNull { it.str("email").equals(email, ignoreCase = true) && it.get("deleted") == null }

    private fun newSession(userId: String): JsonObject {
        val access = UUID.randomUUID().toString()
        val refresh = UUID.randomUUID().toString()
        sessions[access] = Session(userId, System.currentTimeMillis() + accessTokenLifetimeMillis, refresh)
        refreshTokens[refresh] = userId
        val u = users[userId]!!
        return JsonObject().apply {
            addProperty("accessToken", access)
            add("sessionSummary", JsonObject().apply {
                addProperty("userId", userId)
                addProperty("refreshToken", refresh)
                addProperty("requiredPwdUpdate", u.get("requiredPwdUpdate")?.asBoolean ?: false)
            })
        }
    }

    private fun login(c: Call): MockResponse {
        val b = c.body
        // The app names the account by e-mail, or by its id in sessionExternalToken (AuthRepositoryImpl);
        // an e-mailed code comes as verificationToken, an access card's code as loginToken.
        val account = b.str("sessionExternalToken")?.let { id -> users[id]?.takeIf { it.get("deleted") == null } }
            ?: (b.str("username") ?: b.str("email"))?.let { findUserByEmail(it) }
        val emailCode = b.str("emailCode") ?: b.str("verificationToken")
        val cardCode = b.str("cardCode") ?: b.str("loginToken")
        val user = when {
            cardCode != null -> users.values.firstOrNull { it.str("cardCode") == cardCode }
            emailCode != null -> account?.takeIf { emailCodes[it.str("email")!!.lowercase()] == emailCode }
                ?.also { emailCodes.remove(it.str("email")!!.lowercase()) }
            else -> account?.takeIf { it.str("password") != null && it.str("password") == b.str("password") }
        } ?: throw HttpError(401)
        return json(newSession(user.str("id")!!))
    }

    private fun refresh(c: Call): MockResponse {
        // A refresh token stays good until logout: each request that meets a 401 refreshes on its own
        // (AuthInterceptor), so several may come with the same one.
        val refresh = c.req.getHeader("X-REFRESH-AUTHORIZATION")?.removePrefix("Bearer ") ?: throw HttpError(401)
        val userId = refreshTokens[refresh]?.takeIf { users[it]?.get("deleted") == null } ?: throw HttpError(401)
        return json(newSession(userId))
    }

    private fun register(c: Call): MockResponse {
        val email = c.body.str("email") ?: throw HttpError(400)
        if (findUserByEmail(email) != null) throw HttpError(409)
        val id = "u" + (users.size + 1)
        val u = c.body.deepCopy()
        u.remove("properties")
        setProperties(u, c.body)
        u.addProperty("id", id)
        users[id] = u
        emailCodes[email.lowercase()] = (100000 + Math.floorMod(id.hashCode() * 7919, 900000)).toString()
        return json(publicProfile(u))
    }

    /** Registration and profile updates send fields as properties: [{name, value}]. */
    private fun setProperties(u: JsonObject, body: JsonObject) =
        body.arr("properties").map { it.asJsonObject }.forEach { u.add(it.str("name"), it.get("value")) }

    private fun publicProfile(u: JsonObject) = u.deepCopy().apply {
        remove("password"); remove("cardCode"); remove("deleted")
        if (get("version") == null) addProperty("version", 1)
        addProperty("active", true)
    }

    // ---------------------------------------------------------------- content

    /** The labels as JOnlineShowLabels: each text of backend-labels.json, then the data file's own labels. */
    private val labels: List<JsonElement> by lazy { labelTexts.entrySet().filter { it.value.isJsonObject }.flatMap { (locale, screens) ->
        screens.asJsonObject.entrySet().flatMap { (screen, texts) -> texts.asJsonObject.entrySet().map { (field, text) ->
            JsonObject().apply {
                add("key", JsonObject().apply {
                    addProperty("entityType", "Label"); addProperty("entityId", screen)
                    addProperty("fieldName", field); addProperty("localeCode", locale)
                })
                add("value", text); addProperty("isDefaultValue", false)
            }
        } }
    } + data.arr("labels") }

    /** A small PNG for an image path (for a .gif name, a GIF of two frames): its size from ?w=&h= (else 64x48), its colour from the name. */
    private fun image(c: Call, name: String): MockResponse {
        val img = java.awt.image.BufferedImage(c.qInt("w", 64).coerceIn(1, 512), c.qInt("h", 48).coerceIn(1, 512), java.awt.image.BufferedImage.TYPE_INT_RGB)
        val g = img.createGraphics(); g.color = java.awt.Color(name.hashCode() and 0xFFFFFF); g.fillRect(0, 0, img.width, img.height); g.dispose()
        val out = java.io.ByteArrayOutputStream()
        val gif = name.endsWith(".gif")
        if (gif) javax.imageio.ImageIO.getImageWritersByFormatName("gif").next().apply {
            val stream = javax.imageio.ImageIO.createImageOutputStream(out); output = stream
            prepareWriteSequence(null); repeat(2) { writeToSequence(javax.imageio.IIOImage(img, null, null), null) }; endWriteSequence(); stream.close()
        } else javax.imageio.ImageIO.write(img, "png", out)
        return MockResponse().setResponseCode(200).setHeader("Content-Type", if (gif) "image/gif" else "image/png").setBody(okio.Buffer().write(out.toByteArray()))
    }

    /** files/{name}.pdf: a small PDF of two pages, each showing the document's name and its page number. */
    private fun pdf(name: String): MockResponse {
        val objects = mutableListOf("<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [4 0 R 6 0 R] /Count 2 >>",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>")
        for (page in 1..2) "BT /F1 18 Tf 72 720 Td ($name, page $page) Tj ET".let { text ->
            objects += "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Resources << /Font << /F1 3 0 R >> >> /Contents ${objects.size + 2} 0 R >>"
            objects += "<< /Length ${text.length} >>\nstream\n$text\nendstream"
        }
        val out = StringBuilder("%PDF-1.4\n")
        val offsets = objects.mapIndexed { i, o -> out.length.also { out.append("${i + 1} 0 obj\n$o\nendobj\n") } }
        val xref = out.length
        out.append("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n").append(offsets.joinToString("") { "%010d 00000 n \n".format(it) })
        out.append("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
        return MockResponse().setResponseCode(200).setHeader("Content-Type", "application/pdf").setBody(out.toString())
    }

    private fun mobileContent(id: String, locale: String?): MockResponse {
        val pages = data.obj("mobileContent")
        val page = pages.get("$id.${locale ?: ""}") ?: pages.get(id) ?: throw HttpError(404)
        return json(page)
    }

    private fun cities(c: Call): MockResponse {
        var list = data.arr("cities").map { it.asJsonObject }
        c.q("featured")?.toBoolean()?.let { f -> list = list.filter { (it.get("featured")?.asBoolean ?: false) == f } }
        c.q("search")?.let { q -> list = list.filter { it.str("name")!!.contains(q, ignoreCase = true) } }
        val near = c.url.queryParameterValues("nearPoints")
        if (near.isNotEmpty()) {
            val pts = near.mapNotNull { it?.split(",")?.mapNotNull { d -> d.trim().toDoubleOrNull() }?.takeIf { p -> p.size == 2 } }
            list = list.map { city ->
                city.deepCopy().apply { addProperty("nearMe", pts.any { p -> distanceKm(city, p[0], p[1]) <= radiusKm(city) }) }
            }
        }
        list = when (c.q("order")) {
            "name" -> list.sortedBy { it.str("name") }
            else -> list.sortedBy { it.get("relevance")?.asInt ?: 0 }
        }
        if (c.q("direction").equals("DESC", true)) list = list.reversed()
        return json(page(list, c))
    }

    private fun closestCity(c: Call): MockResponse {
        val lat = c.q("latitude")?.toDoubleOrNull() ?: throw HttpError(400)
        val lng = c.q("longitude")?.toDoubleOrNull() ?: throw HttpError(400)
        val city = data.arr("cities").map { it.asJsonObject }
            .filter { distanceKm(it, lat, lng) <= radiusKm(it) }
            .minByOrNull { distanceKm(it, lat, lng) } ?: throw HttpError(404)
        return json(city.deepCopy().apply { addProperty("nearMe", true) })
    }

    private fun radiusKm(city: JsonObject) = city.get("radius")?.asDouble ?: 50.0

    private fun distanceKm(city: JsonObject, lat: Double, lng: Double): Double {
        val la1 = Math.toRadians(city.get("latitude").asDouble); val la2 = Math.toRadians(lat)
        val dLa = la2 - la1; val dLo = Math.toRadians(lng - city.get("longitude").asDouble)
        val a = Math.sin(dLa / 2).let { it * it } + Math.cos(la1) * Math.cos(la2) * Math.sin(dLo / 2).let { it * it }
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a))
    }

    private fun events(c: Call, s: List<String>): MockResponse {
        val uid = userOrNull(c)
        if (s.getOrNull(1) == "rsvp") return rsvp(c, s.getOrNull(2) ?: throw HttpError(404))
        if (s.getOrNull(1) == "detail") {
            val e = byId("events", s.getOrNull(2) ?: throw HttpError(404)).deepCopy()
            e.addProperty("canSeeDetails", uid != null || e.str("accessPermission") != "PRIVATE")
            e.addProperty("favorite", uid != null && favourites[uid]?.contains("4/" + e.str("id")) == true)
            return json(e)
        }
        val archived = s.getOrNull(1) == "archived"
        val now = Date()
        var list = data.arr("events").map { it.asJsonObject }.filter { e ->
            val end = parseIso(e.str("endDate")) ?: now
            if (archived) end.before(now) else !end.before(now)
        }
        if (s.getOrNull(2) == "filters") return json(eventFilters(list))
        // cityId: one id or several comma-joined (BaseEventPresenter); empty for every city
        c.q("cityId")?.split(",")?.filter { it.isNotBlank() }?.takeIf { it.isNotEmpty() }?.let { ids -> list = list.filter { it.str("cityId") in ids } }
        c.q("exhibition")?.toBoolean()?.let { x -> list = list.filter { (it.get("exhibition")?.asBoolean ?: false) == x } }
        c.q("online")?.toBoolean()?.let { o -> list = list.filter { (it.get("virtual")?.asBoolean ?: false) == o } }
        // landeTo: the special-sector rooms (true) or the other rooms (false)
        c.q("landeTo")?.toBoolean()?.let { l -> list = list.filter { (it.get("landeTo")?.asBoolean ?: false) == l } }
        c.q("isFeatured")?.toBoolean()?.let { f -> list = list.filter { (it.get("featuredEvent")?.asBoolean ?: false) == f } }
        c.q("rsvprequired")?.toBoolean()?.let { r -> list = list.filter { (it.str("rsvpSubEventGuid") != null) == r } }
        // rsvpInvitationStatus: the caller's invitations in that status (My events' pending, accepted and declined tabs)
        c.q("rsvpInvitationStatus")?.let { st -> list = list.filter { e -> eventInvitations["$uid/" + e.str("id")] == st } }
        c.q("access")?.let { a -> list = list.filter { it.str("accessPermission") == a } }
        c.q("hostType")?.split(",")?.let { types -> list = list.filter { it.str("hostType") in types } }
        c.q("onlineShowId")?.let { id -> list = list.filter { it.str("onlineShowId") == id } }
        // relationship sector:{ids}:BELONGS_TO:{true|false}: the rooms in (or out of) those comma-joined sectors; ownerAccountId: one
        // owner or several comma-joined; sortOrder: the room shown, which the special sector's suggestions leave out
        c.q("relationship")?.split(":")?.takeIf { it.size > 2 && it[0].equals("sector", true) && it[2] == "BELONGS_TO" }?.let { r ->
            val ids = r[1].split(",")
            list = list.filter { e -> e.arr("sectors").any { it.asJsonObject.str("id") in ids } == (r.getOrNull(3) != "false") }
        }
        c.q("ownerAccountId")?.split(",")?.filter { it.isNotBlank() }?.takeIf { it.isNotEmpty() }?.let { ids ->
            list = list.filter { it.obj("ownerAccount").str("id") in ids }
        }
        // ownedOrRelatedToAccount, ownedOrCollaboratedAccountIds: the events those accounts own, collaborate on or organise
        (c.q("ownedOrRelatedToAccount") ?: c.q("ownedOrCollaboratedAccountIds"))?.split(",")?.filter { it.isNotBlank() }?.takeIf { it.isNotEmpty() }?.let { ids ->
            val names = data.arr("galleries").map { it.asJsonObject }.filter { it.str("accountId") in ids }.map { it.str("name") }
            list = list.filter { e -> e.obj("ownerAccount").str("id") in ids || e.arr("collaboratedAccounts").any { it.asJsonObject.str("id") in ids } ||
                e.arr("organisers").any { it.asStringOrNull() in names } }
        }
        c.q("sortOrder")?.let { id -> list = list.filter { it.str("id") != id } }
        c.q("eventTypes")?.split(",")?.filter { it.isNotBlank() }?.takeIf { it.isNotEmpty() }?.let { types ->
            list = list.filter { it.str("eventTypeId") in types }
        }
        c.q("date")?.takeIf { it.isNotBlank() }?.let { d ->
            list = list.filter { e -> (e.str("startDate") ?: "").take(10) <= d && d <= (e.str("endDate") ?: "").take(10) }
        }
        if (c.q("favorite") == "true") {
            val favs = favourites[uid ?: throw HttpError(401)] ?: emptySet<String>()
            list = list.filter { "4/" + it.str("id") in favs }
        }
        // upcoming/map (EventMapResponse): the filtered events whose venue lies in the bounds
        if (s.getOrNull(2) == "map") return json(JsonObject().apply {
            add("groups", JsonArray())
            add("events", JsonArray().apply { list.filter { e -> e.get("venue")?.takeIf { it.isJsonObject }
                ?.let { c.inBounds(it.asJsonObject) } == true }.take(c.qInt("maxMapItems", 100)).forEach { add(it) } })
        })
        list = ordered(list, c.q("orderBy")).map { e ->
            e.deepCopy().apply { addProperty("favorite", uid != null && favourites[uid]?.contains("4/" + e.str("id")) == true)
                addProperty("canSeeDetails", uid != null || e.str("accessPermission") != "PRIVATE") }
        }
        val result = JsonObject()
        result.add("events", page(list, c))
        if (c.q("includeFilters") == "true") result.add("filters", eventFilters(list))
        return json(result)
    }

    /** The data's filter groups (event types, access), then the hosts' types and the cities of the listed events, each once. */
    private fun eventFilters(list: List<JsonObject>) = data.arr("eventFilters").deepCopy().apply {
        for ((type, code, name) in listOf(Triple("HOST_TYPE", "hostType", "hostTypeName"), Triple("LOCATION", "cityId", "cityName")))
            add(JsonObject().apply { addProperty("entityType", type); add("options", JsonArray().apply {
                list.filter { it.has(code) }.distinctBy { it.str(code) }.forEach { e -> add(JsonObject().apply {
                    addProperty("code", e.str(code)); addProperty("value", e.str(name)) }) } }) })
    }

    /**
     * orderBy as the app sends it: "field ASC|DESC" (startDate, endDate, dateCreated, title, rpriority: featured
     * first, imminence: soonest start first, distanceTo(lat:lng)) or a sort option's id (START_DATE, END_DATE,
     * CREATION_DATE); by start date when absent or unknown.
     */
    private fun ordered(list: List<JsonObject>, orderBy: String?): List<JsonObject> {
        val field = orderBy?.substringBefore(" ")?.trim().orEmpty()
        val desc = orderBy?.trim()?.endsWith("DESC", ignoreCase = true) == true
        val point = Regex("distanceTo\\(([-\\d.]+):([-\\d.]+)\\)").find(field)?.groupValues
        val sorted: List<JsonObject> = when {
            point != null -> list.sortedBy { e -> e.obj("venue").takeIf { it.has("latitude") }
                ?.let { v -> distanceKm(v, point[1].toDouble(), point[2].toDouble()) } ?: Double.MAX_VALUE }
            field == "imminence" -> return list.sortedBy { it.str("startDate") }
            field == "rpriority" -> return list.sortedWith(compareBy({ it.get("featuredEvent")?.asBoolean != true }, { it.str("startDate") }))
            else -> list.sortedBy { e -> when (field) {
                "endDate", "END_DATE" -> e.str("endDate"); "dateCreated", "CREATION_DATE" -> e.str("dateCreated")
                "title" -> e.str("title")?.lowercase(); else -> e.str("startDate")
            } }
        }
        return if (desc) sorted.reversed() else sorted
    }

    private fun rsvp(c: Call, rsvpId: String): MockResponse {
        val uid = user(c)
        // The app keys the RSVP by the event's id (RsvpFragment2.newInstance(event.id)).
        val event = data.arr("events").map { it.asJsonObject }
            .firstOrNull { it.str("id") == rsvpId && it.str("rsvpSubEventGuid") != null } ?: throw HttpError(404)
        val capacity = event.get("rsvpCapacity")?.asInt ?: 0
        val key = "$uid/$rsvpId"
        // A plus-one takes a seat of its own (RsvpManager offers it only with two seats free)
        fun used() = rsvps.filterKeys { it.endsWith("/$rsvpId") }.values.map { if (it.has("plusOne")) 2 else 1 }.sum()
        when (c.method) {
            "POST" -> {
                val seats = if (c.body.get("plusOne")?.isJsonNull == false) 2 else 1
                val others = used() - (rsvps[key]?.let { if (it.has("plusOne")) 2 else 1 } ?: 0)
                if (capacity > 0 && others + seats > capacity) throw HttpError(409)
                rsvps[key] = JsonObject().apply {
                    addProperty("confirmed", true)
                    c.body.get("plusOne")?.takeIf { !it.isJsonNull }?.let { add("plusOne", it) }
                }
            }
            "DELETE" -> rsvps.remove(key)
        }
        // An invitation to the event follows its RSVP: accepted once sent, pending again once cancelled
        if (c.method != "GET") eventInvitations.computeIfPresent(key) { _, _ -> if (c.method == "POST") "102900002" else "102900000" }
        val mine = rsvps[key]
        return json(JsonObject().apply {
            addProperty("capacity", capacity)
            addProperty("used", used())
            addProperty("full", capacity > 0 && used() >= capacity)
            addProperty("confirmed", mine != null)
            addProperty("isPlusOneAllowed", event.get("plusOneAllowed")?.asBoolean ?: false)
            mine?.get("plusOne")?.let { add("plusOne", it) }
            add("subEvent", JsonObject().apply {
                addProperty("cmsId", event.get("id").asLong); addProperty("id", event.str("rsvpSubEventGuid"))
                addProperty("passed", parseIso(event.str("endDate"))?.before(Date()) == true)
            })
        })
    }

    private fun catalog(c: Call, s: List<String>): MockResponse {
        val kind = when (s.getOrNull(1)) {
            "gallery" -> "galleries"; "artist" -> "artists"; "artwork" -> "artworks"
            else -> return json(data.arr(s.getOrNull(2) ?: "")) // mediums, yearIntervals...
        }
        return when (s.getOrNull(2)) {
            "item" -> json(catalogView(kind, byId(kind, s.getOrNull(3) ?: throw HttpError(404))))
            "account" -> json(catalogView(kind, byId(kind, s.getOrNull(3) ?: throw HttpError(404), "accountId")))
            "filters" -> json(JsonObject().apply { add("filters", data.obj("catalogFilters").get(kind) ?: JsonArray()) })
            "mediums", "yearIntervals" -> json(data.arr(s[2]))
            else -> {
                var list = data.arr(kind).map { it.asJsonObject }
                // Each filter the app sends narrows the list; other parameters (paging, fields, include...) don't filter
                for (name in c.url.queryParameterNames()) {
                    val values = c.q(name)?.split(",")?.filter { it.isNotBlank() }?.takeIf { it.isNotEmpty() } ?: continue
                    fun num(o: JsonObject, f: String) = o.get(f)?.takeIf { it.isJsonPrimitive }?.asDouble
                    list = when (name) {
                        "locations" -> list.filter { within(c.q(name), it) }
                        // "[from,to]", "[from,)": inclusive, open above
                        "yearRange", "priceRange" -> c.q(name)!!.trim('[', ']', '(', ')').split(",").let { r ->
                            val f = if (name == "yearRange") "year" else "priceInUsd"
                            list.filter { o -> num(o, f)?.let { v -> v >= (r[0].toDoubleOrNull() ?: v) && v <= (r.getOrNull(1)?.toDoubleOrNull() ?: v) } == true }
                        }
                        "excludeIds" -> list.filter { it.str("id") !in values }
                        "startYear" -> list.filter { o -> (num(o, "year") ?: -1.0) >= (values[0].toDoubleOrNull() ?: 0.0) }
                        "endYear" -> list.filter { o -> num(o, "year")?.let { it <= (values[0].toDoubleOrNull() ?: 0.0) } == true }
                        "sold", "viewAtFair" -> list.filter { (it.get(name)?.asBoolean ?: false).toString() == values[0] }
                        else -> { val read = catalogFilter(kind, name) ?: continue
                            list.filter { item -> read(item)?.let { v -> values.any { it.equals(v.key(), true) } } == true } }
                    }
                }
                // The map's viewport: the items the filters keep inside the bounds (favoritesMap: the caller's favourites only), each with the address it stands at
                if (s.getOrNull(2) in listOf("map", "favoritesMap")) return json(JsonObject().apply {
                    add("groups", JsonArray())
                    add("items", JsonArray().apply { list.filter { g ->
                        c.inBounds(g) && (s[2] == "map" || favourites[user(c)]?.contains("1/" + g.str("id")) == true)
                    }.forEach { add(catalogView(kind, it).apply { arr("addresses").firstOrNull()?.let { a -> add("address", a) } }) } })
                })
                (c.q("search") ?: c.q("searchTerm"))?.let { q -> list = list.filter { (it.str("name") ?: it.str("title") ?: "").contains(q, true) } }
                json(page(list.map { catalogView(kind, it) }, c))
            }
        }
    }

    /** How a catalogue filter reads an item: its own field, or the one of its gallery or event that decides. */
    private fun catalogFilter(kind: String, name: String): ((JsonObject) -> JsonElement?)? {
        fun gallery(o: JsonObject) = data.arr("galleries").map { it.asJsonObject }.firstOrNull { it.str("id") == o.str("galleryId") }
        fun event(o: JsonObject) = data.arr("events").map { it.asJsonObject }.firstOrNull { it.str("id") == o.str("eventId") }
        return when (name) {
            "galleryStatuses", "statuses" -> { o -> o.get("status") ?: gallery(o)?.get("status") }
            "sectors", "sectorIds" -> { o -> o.get("sector") ?: gallery(o)?.get("sector") }
            "onlineShow", "onlineShowId" -> { o -> o.get("onlineShowId") ?: event(o)?.get("onlineShowId") }
            "ownerAccountId" -> { o -> o.get("accountId") ?: gallery(o)?.get("accountId") }
            // an artist is in the shows of their gallery
            "shows", "showIds", "showId" -> { o -> o.get("showId") ?: gallery(o)?.get("showId")?.takeIf { kind == "artists" } }
            else -> FILTER_FIELDS[name]?.let { f -> { o: JsonObject -> o.get(f) } }
        }
    }

    /**
     * A catalogue entry as the app reads it: a gallery with its booths (showSectorBooths) and its addresses
     * filled from the place table; an artwork with its gallery's booth in its show (showPlacement).
     */
    private fun catalogView(kind: String, o: JsonObject): JsonObject = o.deepCopy().apply {
        val gallery = if (kind == "galleries") o else data.arr("galleries").map { it.asJsonObject }.firstOrNull { it.str("id") == o.str("galleryId") }
        fun space(b: JsonObject) = JsonObject().apply {
            val hall = JsonObject().apply { add("id", b.get("hallId")); addProperty("name", "Hall " + b.str("hallId")) }
            addProperty("boothName", b.str("boothLabel")); add("hall", hall)
            add("booth", JsonObject().apply { add("id", b.get("id")); addProperty("zoneId", b.str("id")); addProperty("name", b.str("boothLabel")); add("hall", hall) })
            add("sector", JsonObject().apply { addProperty("name", gallery?.str("sector")); addProperty("description", ""); addProperty("main", true); addProperty("isActive", true) })
            data.arr("shows").map { it.asJsonObject }.firstOrNull { it.str("id") == b.str("showId") }?.let { add("show", it) }
        }
        val booths = data.arr("booths").map { it.asJsonObject }.filter { it.str("catalogItemId") == gallery?.str("id") }
        when (kind) {
            "galleries" -> {
                add("showSectorBooths", JsonArray().apply { booths.forEach { add(space(it)) } })
                add("addresses", JsonArray().apply { o.arr("addresses").forEach { a -> add(a.asJsonObject.deepCopy().apply {
                    places.firstOrNull { it.str("id") == a.asJsonObject.str("placeId") }?.let { pl ->
                        listOf("address", "latitude", "longitude").forEach { k -> add(k, pl.get(k)) }
                        addProperty("city", data.arr("cities").map { it.asJsonObject }.firstOrNull { it.str("id") == pl.str("cityId") }?.str("name"))
                    }
                }) } })
            }
            "artworks" -> {
                booths.firstOrNull { it.str("showId") == o.str("showId") }?.let { add("showPlacement", space(it)) }
                // its artist as the app reads it (JsonArtwork.sponsorArtists)
                add("sponsorArtists", JsonArray().apply { data.arr("artists").filter { it.asJsonObject.str("id") == o.str("artistId") }.forEach { add(it) } })
            }
        }
    }

    private fun recommendationsRoute(c: Call, s: List<String>): MockResponse {
        val all = recommendations.values.sortedBy { it.get("id").asLong }
        val who = c.q("recommenderId") ?: c.q("userId")
        /** What the query asks for: city, recommender, place, category, and the circles city= and locations= (lat:lng:radius). */
        fun filtered() = all.filter { r ->
            (c.q("cityId").isNullOrEmpty() || r.str("cityId") == c.q("cityId")) && (who.isNullOrEmpty() || r.str("recommenderId") == who) &&
                (c.q("placeId").isNullOrEmpty() || r.str("placeId") == c.q("placeId")) &&
                (c.q("category").isNullOrEmpty() || r.obj("category").str("key") == c.q("category")) &&
                within(c.q("city"), r) && within(c.q("locations"), r)
        }
        /** JsonMyRecommendation: the recommendation with its place. */
        fun mine(r: JsonObject) = r.deepCopy().apply { add("place", JsonObject().apply {
            listOf("placeId", "name", "address", "latitude", "longitude").forEach { k -> add(k, r.get(k)) } }) }
        /** JsonOthersRecommendation: one a place, with the recommenders who recommended it. */
        fun byPlace(list: List<JsonObject>) = list.groupBy { it.str("placeId") }.map { (_, rs) -> rs.first().deepCopy().apply {
            addProperty("numberOfRecommendations", rs.size)
            add("recommenders", JsonArray().apply { rs.forEach { r -> add(recommender(r.str("recommenderId"), all)) } })
        } }
        /** A posted or put recommendation: category and comment from the request, name, address, position and city from the place table. */
        fun fromRequest(r: JsonObject) = r.apply {
            val place = places.firstOrNull { it.str("id") == c.body.str("placeId") } ?: throw HttpError(404)
            addProperty("placeId", place.str("id"))
            listOf("name", "address", "latitude", "longitude", "cityId").forEach { k -> add(k, place.get(k)) }
            add("comment", c.body.get("comment")); add("status", c.body.get("status"))
            val key = c.body.str("category") ?: ""
            add("category", JsonObject().apply { addProperty("key", key); addProperty("display", data.obj("recommendationCategories").str(key) ?: key) })
        }
        return when {
            // placeInfo?placeId=: how the place is booked (JsonRecommendationBookNow: type, message, url)
            s[0] == "placebookings" -> json(all.firstOrNull { it.str("placeId") == c.q("placeId") && it.has("booking") }?.obj("booking") ?: throw HttpError(404))
            s[0] == "recommendations" && c.method == "POST" -> {
                val id = (all.maxOfOrNull { it.get("id").asLong } ?: 0) + 1
                val r = fromRequest(JsonObject().apply { addProperty("id", id); addProperty("recommenderId", user(c)); addProperty("dateCreated", iso(Date())) })
                recommendations[id.toString()] = r
                json(r)
            }
            s[0] == "recommendations" && s.size == 2 && s[1] != "search" -> {
                val r = recommendations[s[1]]?.takeIf { it.str("recommenderId") == user(c) } ?: throw HttpError(404)
                if (c.method == "DELETE") { recommendations.remove(s[1]); status(204) } else json(fromRequest(r))
            }
            s.getOrNull(2) == "map" -> json(JsonObject().apply {
                add("groups", JsonArray())
                add("recommendedPlaces", JsonArray().apply { byPlace(filtered().filter { c.inBounds(it) }).take(c.qInt("maxMapItems", 100)).forEach { add(it) } })
            })
            // the other cities the recommender (userId) recommends in: every city with recommendations but excludedCityId
            s.getOrNull(1) == "cities" -> filtered().map { it.str("cityId") }.toSet().let { ids -> json(page(data.arr("cities").filter { city ->
                city.asJsonObject.str("id").let { id -> id != c.q("excludedCityId") && id in ids } }, c)) }
            // the recommenders of what the query asks for; with ?placeId, each with that recommendation (comment)
            s.getOrNull(1) == "recommenders" -> json(page(filtered().groupBy { it.str("recommenderId") }.map { (id, rs) ->
                recommender(id, rs).apply { if (!c.q("placeId").isNullOrEmpty()) add("recommendation", mine(rs.first())) } }, c))
            s.getOrNull(1) == "search" -> json(page(filtered().sortedByDescending { it.str("dateCreated") }.map { mine(it) }, c))
            else -> json(page(byPlace(filtered()), c))
        }
    }

    /** A recommender (JsonRecommender) with the number of their recommendations in [counted]: from the data's recommenders, else the profile. */
    private fun recommender(id: String?, counted: List<JsonObject>) = (data.arr("recommenders").map { it.asJsonObject }
        .firstOrNull { it.str("userId") == id }?.deepCopy() ?: JsonObject().apply {
            val u = users[id]; addProperty("userId", id)
            addProperty("userName", listOfNotNull(u?.str("firstName"), u?.str("lastName")).joinToString(" "))
            addProperty("userJobTitle", u?.str("jobTitle")); addProperty("userCompanyName", u?.str("companyName"))
        }).apply { addProperty("numberOfRecommendations", counted.count { it.str("recommenderId") == id }) }

    /** Whether o (its position, an address's or its venue's) lies in the circle "lat:lng:radius" (km); true when none is asked. */
    private fun within(circle: String?, o: JsonObject): Boolean {
        val p = circle?.split(":")?.mapNotNull { it.trim().toDoubleOrNull() }?.takeIf { it.size == 3 } ?: return circle.isNullOrBlank()
        return (listOf(o, o.obj("venue")) + o.arr("addresses").map { it.asJsonObject })
            .any { it.has("latitude") && it.has("longitude") && distanceKm(it, p[0], p[1]) <= p[2] }
    }

    // ---------------------------------------------------------------- per-user state

    private fun notifications(c: Call, s: List<String>): MockResponse {
        val uid = user(c)
        val read = readNotifications.getOrPut(uid) { mutableSetOf() }
        val deleted = deletedNotifications.getOrPut(uid) { mutableSetOf() }
        val mine = data.arr("notifications").map { it.asJsonObject }
            .filter { it.str("id") !in deleted && (it.str("userId") ?: uid) == uid }
            .map { n -> n.deepCopy().apply { addProperty("unread", n.str("id") !in read) } }
        return when {
            s.getOrNull(1) == "markread" -> {
                val ids = c.body.get("entityIds")?.asJsonArray?.map { it.asString } ?: mine.map { it.str("id")!! }
                read.addAll(ids)
                json(JsonObject().apply { addProperty("count", ids.size) })
            }
            s.getOrNull(1) == "status" -> json(JsonObject().apply { addProperty("unread", mine.any { it.get("unread").asBoolean }) })
            s.getOrNull(1) == "unread" -> json(JsonObject().apply {
                val unread = mine.filter { it.get("unread").asBoolean && it.str("entityType") == c.q("entityType") }
                addProperty("count", unread.size); addProperty("entityType", c.q("entityType"))
                add("entityIds", JsonArray().apply { unread.forEach { add(it.str("id")) } })
            })
            c.method == "DELETE" -> {
                // itemsToDelete is DeleteNotificationRequest's text: "E[a,b]PA[c]"
                deleted.addAll(c.q("itemsToDelete")?.let { Regex("[^\\[\\],]+(?=[,\\]])").findAll(it).map { m -> m.value }.toList() }
                    ?: mine.map { it.str("id")!! }); status(204)
            }
            else -> json(page(mine, c))
        }
    }

    private fun favouritesRoute(c: Call, s: List<String>): MockResponse {
        val set = favourites.getOrPut(user(c)) { mutableSetOf() }
        if (s.getOrNull(1) == "mine") return json(JsonArray().apply {
            set.forEach { f -> add(JsonObject().apply {
                addProperty("entityType", f.substringBefore("/")); addProperty("entityId", f.substringAfter("/"))
            }) }
        })
        if (s.size != 3) throw HttpError(404)
        val key = s[1].uppercase() + "/" + s[2]
        if (c.method == "DELETE") set.remove(key) else set.add(key)
        return status(200, "{}")
    }

    private fun collectionsRoute(c: Call, s: List<String>): MockResponse {
        val uid = user(c)
        fun view(col: JsonObject) = col.deepCopy().apply {
            val items = collectionItems[col.str("id")] ?: mutableListOf()
            addProperty("itemsCount", items.size)
            // its items by type code (ContentCount); CollectionResp reads it as contentsCount, JCollection as contentCount
            val counts = JsonObject().apply { listOf("1", "2", "3", "4a", "4b", "4c", "4d").forEach { t -> addProperty(t, items.count { it.str("entityType") == t }) } }
            add("contentsCount", counts); add("contentCount", counts)
            addProperty("numFollowers", subscriptions.values.count { it.contains(col.str("id")) })
            add("ownership", JsonObject().apply {
                addProperty("mine", col.str("ownerId") == uid)
                addProperty("subscribed", subscriptions[uid]?.contains(col.str("id")) == true)
            })
        }
        // CreateCollectionRequest: {"properties": [{"name": "name", "value": ...}, ...]}
        fun properties() = c.body.get("properties")?.asJsonArray?.map { it.asJsonObject }.orEmpty()
            .associate { (it.str("name") ?: "") to it.get("value") }
        /** An item as CollectionItemResp: the catalogue entry's summary by its entity type (ArtBaselType codes). */
        fun itemView(i: JsonObject) = i.deepCopy().apply {
            val kind = when (i.str("entityType")) { "1" -> "galleries"; "2" -> "artworks"; "3" -> "artists"; else -> "events" }
            data.arr(kind).map { it.asJsonObject }.firstOrNull { it.str("id") == i.str("entityId") }?.let { e ->
                add("item", e.deepCopy().apply { if (!has("imageUrl")) add("imageUrl", e.arr("images").firstOrNull()?.asJsonObject?.get("url")) })
                add("summary", JsonObject().apply {
                    addProperty("name", e.str("name") ?: e.str("title")); addProperty("description", e.str("title") ?: e.str("name"))
                    addProperty("extraInfo1", e.str("artistName"))
                })
            }
        }
        fun owned(id: String) = collections[id]?.takeIf { it.str("ownerId") == uid } ?: throw HttpError(if (collections[id] == null) 404 else 403)
        return when {
            s.getOrNull(1) == "subscriptions" && s.getOrNull(2) == "mine" ->
                json(page(subscriptions[uid].orEmpty().mapNotNull { collections[it] }.map { view(it) }, c))
            s.getOrNull(1) == "subscriptions" && s.size == 4 -> {
                val id = s[3]; if (collections[id] == null) throw HttpError(404)
                val subs = subscriptions.getOrPut(uid) { mutableSetOf() }
                if (c.method == "DELETE") subs.remove(id) else subs.add(id)
                status(204)
            }
            // SaveCollectionsRequest: {"items": [{addTo, removeFrom, entityId, entityType, subEntityId}]}
            s.getOrNull(1) == "items" -> {
                c.body.get("items")?.asJsonArray?.map { it.asJsonObject }.orEmpty().forEach { item ->
                    fun ids(k: String) = item.get(k)?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asString }.orEmpty()
                    fun same(i: JsonObject) = i.str("entityId") == item.str("entityId") && i.str("entityType") == item.str("entityType")
                    ids("addTo").forEach { id -> collectionItems[owned(id).str("id")!!]!!.let { l ->
                        l.removeIf { same(it) }
                        l.add(JsonObject().apply { listOf("entityId", "entityType", "subEntityId").forEach { k -> add(k, item.get(k)) } })
                    } }
                    ids("removeFrom").forEach { id -> collectionItems[owned(id).str("id")!!]!!.removeIf { same(it) } }
                }
                status(204)
            }
            s.getOrNull(1) == "collection" && s.size >= 3 -> {
                val id = s[2]
                val col = collections[id]?.takeIf { it.str("ownerId") == uid || it.str("visibility") != "PRIVATE" } ?: throw HttpError(404)
                when {
                    s.getOrNull(3) == "items" -> json(page(collectionItems[id].orEmpty().filter { i ->
                        c.q("entityType").isNullOrEmpty() || i.str("entityType") in c.q("entityType")!!.split(",") }.map { itemView(it) }, c))
                    c.method == "DELETE" -> { owned(id); collections.remove(id); collectionItems.remove(id); status(204) }
                    // The same PUT edits the properties or, with {"items": {"toDelete": [...]}}, deletes items
                    c.method == "PUT" -> {
                        owned(id)
                        properties().filterKeys { it in setOf("name", "description", "visibility") }.forEach { (k, v) -> col.add(k, v) }
                        c.body.get("items")?.takeIf { it.isJsonObject }?.asJsonObject?.get("toDelete")?.asJsonArray?.forEach { d ->
                            collectionItems[id]?.removeIf { it.str("entityId") == d.asJsonObject.str("entityId") &&
                                it.str("entityType") == d.asJsonObject.str("entityType") }
                        }
                        status(204)
                    }
                    else -> json(view(col))
                }
            }
            s.size == 2 && c.method == "POST" -> {
                val id = UUID.randomUUID().toString()
                val col = JsonObject().apply {
                    addProperty("id", id); addProperty("collectionType", s[1]); addProperty("ownerId", uid)
                    add("name", properties()["name"]); add("description", properties()["description"])
                    addProperty("ownerName", users[uid]!!.str("firstName"))
                }
                collections[id] = col; collectionItems[id] = mutableListOf()
                json(view(col))
            }
            // The user's one FAVORITES collection: its items are the user's favourites as they stand
            s.getOrNull(1) == "FAVORITES" && s.getOrNull(2) == "mine" -> {
                val id = "favorites-$uid"
                collections.getOrPut(id) { JsonObject().apply { addProperty("id", id); addProperty("collectionType", "FAVORITES")
                    addProperty("ownerId", uid); addProperty("visibility", "PRIVATE") } }
                collectionItems[id] = favourites[uid].orEmpty().map { f -> JsonObject().apply {
                    addProperty("entityType", f.substringBefore("/")); addProperty("entityId", f.substringAfter("/")) } }.toMutableList()
                json(page(listOf(view(collections[id]!!)), c))
            }
            // name=: only the collection of that name (the app finds it, else creates it)
            s.getOrNull(2) == "mine" -> json(page(collections.values.filter { it.str("ownerId") == uid &&
                (s[1] == "ALL" || it.str("collectionType") == s[1]) && (c.q("name") == null || it.str("name") == c.q("name"))
            }.sortedBy { it.str("name") }.map { view(it) }, c))
            else -> status(404)
        }
    }

    private fun vouchersRoute(c: Call, s: List<String>): MockResponse {
        val mine = vouchers.getOrPut(user(c)) { ArrayList() }
        return when {
            s.getOrNull(1) == "redeem" -> {
                val code = c.body.str("code") ?: c.body.str("encodedCode") ?: throw HttpError(400)
                val v = data.arr("redeemableVouchers").map { it.asJsonObject }.firstOrNull { it.str("code") == code }
                    ?: throw HttpError(404)
                // A code already spent: 400 with the message the app shows
                if (vouchers.values.any { l -> l.any { it.str("code") == code } }) return status(400, JsonObject().apply {
                    addProperty("httpCode", 400); addProperty("message", "The voucher $code has already been redeemed.") }.toString())
                mine.add(v.deepCopy().apply { addProperty("redemptionDate", iso(Date())) })
                json(JsonObject().apply { add("voucher", voucherView(mine.last())) })
            }
            s.getOrNull(1) == "status" -> json(JsonObject().apply {
                addProperty("hasRedeemedVoucher", mine.any { it.get("redemptionDate") != null })
            })
            // The app names the voucher to delete by its code (VoucherListFragment)
            s.getOrNull(2) == "delete" -> { if (!mine.removeIf { it.str("code") == s.getOrNull(3) }) throw HttpError(404); status(204) }
            else -> json(page(mine.map { voucherView(it) }, c))
        }
    }

    /**
     * A voucher's status (VoucherState) from its dates: EXPIRED past expirationDate, REDEEMING for its
     * activationSeconds after redemption (with the progress the app counts down), else ACTIVATED.
     */
    private fun voucherView(v: JsonObject) = v.deepCopy().apply {
        val now = System.currentTimeMillis()
        val redeemed = parseIso(v.str("redemptionDate"))?.time ?: 0L
        val wait = (v.get("activationSeconds")?.asLong ?: 0L) * 1000
        val state = when {
            (parseIso(v.str("expirationDate"))?.time ?: Long.MAX_VALUE) < now -> "EXPIRED"
            now < redeemed + wait -> "REDEEMING"
            else -> "ACTIVATED"
        }
        addProperty("status", state)
        if (state == "REDEEMING") add("progress", JsonObject().apply {
            addProperty("redemptionTimestamp", v.str("redemptionDate"))
            addProperty("completionPercentage", ((now - redeemed) * 100 / wait).toInt())
            addProperty("secondsToBecomeActivated", ((redeemed + wait - now) / 1000).toInt())
        })
    }

    private fun vipRoute(c: Call, s: List<String>): MockResponse {
        val uid = user(c)
        val u = users[uid]!!
        fun invitations() = data.arr("invitations").map { it.asJsonObject }.filter { it.str("userId") == uid }
            .map { i -> i.deepCopy().apply { invitationStatus["$uid/" + i.str("crmEventGuid")]?.let { addProperty("status", it) } } }
        return when (s[0]) {
            "invitation" -> when (s.getOrNull(1)) {
                // The app names the invitation by its guestEventCrmGuid (query); statuses as InvitationStatus's values
                "accept", "decline" -> {
                    val guid = c.q("guestEventCrmGuid") ?: throw HttpError(400)
                    val inv = invitations().firstOrNull { it.str("guestEventCrmGuid") == guid } ?: throw HttpError(404)
                    invitationStatus["$uid/" + inv.str("crmEventGuid")] = if (s[1] == "accept") "Accepted" else "Declined"
                    status(200, "{}")
                }
                else -> if (s.getOrNull(2) == "latest") json(JsonArray().apply { invitations().lastOrNull()?.let { add(it) } })
                    else json(page(invitations(), c))
            }
            "uservipcard" -> when {
                s.getOrNull(1) == "status" -> json(JsonObject().apply {
                    addProperty("hasVipCard", data.arr("vipCards").any { it.asJsonObject.str("userId") == uid })
                    addProperty("hasInvitation", invitations().isNotEmpty())
                })
                s.getOrNull(1) == "mine" -> json(JsonObject().apply {
                    add("cards", JsonArray().apply { data.arr("vipCards").filter { it.asJsonObject.str("userId") == uid }.forEach { add(it) } })
                    add("devices", JsonArray().apply {
                        vipDevices[uid].orEmpty().forEach { add(it.deepCopy().apply { addProperty("currentDateTime", System.currentTimeMillis()) }) }
                    })
                })
                // The device travels in the query (VipCardRemoteDataSource.confirmDevice)
                s.getOrNull(1) == "device" -> {
                    val token = c.q("deviceToken") ?: throw HttpError(400)
                    val devices = vipDevices.getOrPut(uid) { java.util.Collections.synchronizedList(ArrayList()) }
                    devices.removeIf { it.str("deviceToken") == token }
                    devices.add(JsonObject().apply {
                        addProperty("deviceToken", token); addProperty("deviceType", c.q("deviceType"))
                        addProperty("deviceName", c.q("deviceName")); addProperty("registeredDateTime", System.currentTimeMillis())
                        addProperty("currentDateTime", System.currentTimeMillis())
                    })
                    status(204)
                }
                else -> status(200, "{}")
            }
            // The benefits of the asked shows' packages (showIds, packageIds repeated in the query)
            "vipbenefit" -> json(JsonArray().apply {
                val shows = c.url.queryParameterValues("showIds"); val packages = c.url.queryParameterValues("packageIds")
                data.arr("vipBenefits").filter { it.asJsonObject.str("showId") in shows && it.asJsonObject.str("packageId") in packages }.forEach { add(it) }
            })
            "showslots" -> {
                val show = s.getOrNull(2) ?: throw HttpError(404)
                val slots = data.arr("timeSlots").map { it.asJsonObject }.filter { it.str("showGuid") == show }
                fun occupancy(id: String?) = bookings.values.sumOf { l -> l.count { it.str("slotId") == id } }
                if (s.getOrNull(3) == "bookings") {
                    // VipSlotsBookingRequest: each requested slot is booked while it has room, else answered as unbooked
                    val booked = JsonArray(); val unbooked = JsonArray()
                    c.body.get("slots")?.asJsonArray?.map { it.asJsonObject }.orEmpty().forEach { req ->
                        val slot = slots.firstOrNull { it.str("id") == req.str("slotId") } ?: throw HttpError(404)
                        val mine = bookings.getOrPut(uid) { java.util.Collections.synchronizedList(ArrayList()) }
                        val entry = JsonObject().apply { addProperty("day", slot.str("day")); addProperty("slotId", slot.str("id")) }
                        if (mine.any { it.str("slotId") == slot.str("id") }) booked.add(entry)
                        else if (occupancy(slot.str("id")) >= (slot.get("capacity")?.asInt ?: 0)) unbooked.add(entry)
                        else { mine.add(entry.deepCopy().apply { add("extraGuest", req.get("extraGuest")) }); booked.add(entry) }
                    }
                    json(JsonObject().apply { addProperty("showId", show); add("bookedSlots", booked); add("unbookedSlots", unbooked) })
                } else json(JsonObject().apply {
                    // TimeSlotResponse: the slots by day, with the caller's bookings
                    addProperty("showId", show)
                    add("days", JsonArray().apply { slots.groupBy { it.str("day") }.forEach { (day, daySlots) -> add(JsonObject().apply {
                        addProperty("day", day)
                        add("slots", JsonArray().apply { daySlots.forEach { sl -> add(JsonObject().apply {
                            listOf("id", "startMinute", "durationMinutes").forEach { k -> add(k, sl.get(k)) }
                            add("maxCapacity", sl.get("capacity")); addProperty("currentOccupancy", occupancy(sl.str("id")))
                            addProperty("allowedForUser", true)
                        }) } })
                        add("booked", JsonArray().apply { bookings[uid].orEmpty().filter { it.str("day") == day }.forEach { add(it) } })
                    }) } })
                })
            }
            // TelraVanStatusResponse: a VIP is asked the questionnaire until answered
            "telravan" -> json(JsonObject().apply {
                addProperty("eligibleForQuestionnaire", u.str("vipStatus") != null && u.get("profilingAnswers") == null)
            })
            else -> { u.add("profilingAnswers", c.body); status(200, "{}") }
        }
    }

    // ---------------------------------------------------------------- helpers

    private fun byId(kind: String, id: String, field: String = "id"): JsonObject =
        data.arr(kind).map { it.asJsonObject }.firstOrNull { it.str(field) == id } ?: throw HttpError(404)

    /** One page in the shape of JsonResponseList / CatalogPage: offset and limit (or page and pageSize). */
    private fun page(all: List<JsonElement>, c: Call): JsonObject {
        val limit = c.qInt("limit", c.qInt("pageSize", 20)).coerceAtLeast(0)
        val offset = c.q("offset")?.toIntOrNull() ?: (c.qInt("page", 0) * limit)
        val items = all.drop(offset).take(limit)
        return JsonObject().apply {
            add("items", JsonArray().apply { items.forEach { add(it) } })
            addProperty("hasMore", offset + items.size < all.size)
            addProperty("offset", offset)
            addProperty("limit", limit)
            addProperty("total", all.size)
            addProperty("totalItems", all.size)
            add("pageToken", if (offset + items.size < all.size) gson.toJsonTree((offset + items.size).toString()) else JsonNull.INSTANCE)
        }
    }

    /** A data value may name an image of this stand-in as "{base}/images/...": it gets the stand-in's address. */
    private fun json(body: JsonElement) = MockResponse().setResponseCode(200)
        .setHeader("Content-Type", "application/json").setBody(body.toString().replace("{base}/", url))

    /** An error status carries the JSON error body that the app's SecurityError reads. */
    private fun status(code: Int, body: String = if (code < 400) "" else
        JsonObject().apply { addProperty("httpCode", code); addProperty("message", "HTTP $code") }.toString()) =
        MockResponse().setResponseCode(code)
        .apply { if (body.isNotEmpty()) setHeader("Content-Type", "application/json").setBody(body) }

    private val FILTER_FIELDS = mapOf("galleries" to "galleryId", "galleryId" to "galleryId", "artists" to "artistId",
        "artistId" to "artistId", "artistIds" to "artistId", "mediums" to "medium", "medium" to "medium", "mediumIds" to "medium",
        "eventId" to "eventId", "cities" to "cityId", "cityId" to "cityId", "categories" to "category", "managedBy" to "managedBy")

    private fun JsonObject.arr(name: String): JsonArray = get(name)?.takeIf { it.isJsonArray }?.asJsonArray ?: JsonArray()
    private fun JsonObject.obj(name: String): JsonObject = get(name)?.takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject()
    private fun JsonObject.str(name: String): String? = get(name)?.asStringOrNull()
    private fun JsonElement.asStringOrNull(): String? = if (isJsonPrimitive) asString else null
    /** A value to filter on: the value itself, or the name (else id) of an object such as a medium. */
    private fun JsonElement.key(): String? = if (isJsonObject) asJsonObject.let { it.str("name") ?: it.str("id") } else asStringOrNull()
}
