package bridge

import app.sports.ConfigBridge
import nu.veldezo.sportid.SportIdDesign

/**
 * What the app hands Sport ID at its start: the app's config, the account service's base URL (the system property
 * "sportid.url" points it elsewhere, as stubs/server does) and the design of its screens.
 */
class SportIdConfig(
    val configBridge: ConfigBridge,
    val baseUrl: String = System.getProperty("sportid.url", "https://sportid.events-platform.example/"),
    val design: SportIdDesign? = SportIdDesign.getDefault(),
)
