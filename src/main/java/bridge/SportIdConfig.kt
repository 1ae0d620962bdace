package bridge

import app.sports.ConfigBridge

/** The app's configuration as the Sport ID module is set up with it (SportId.createDependencyTree). */
class SportIdConfig(val configBridge: ConfigBridge)
