/*
 * Registers or removes this device's push token through the API, wrapping each call in apiCall.
 */
package app.repository.coroutines

import app.api.PushTokenApi
import app.sports.ConfigBridge
import app.ext.apiCall

class PushTokenRepository(
	private val pushTokenApi: PushTokenApi,
	private val configBridge: ConfigBridge
) {
	suspend fun deletePushToken(token: String) = apiCall {
		// Both calls send the same map: the token, the fixed platform android, and the app id.
		val data = mapOf(
			"token" to token,
			"device" to "android",
			"app" to configBridge.appId.toString()
		)
		pushTokenApi.deletePushToken(data)
	}

	suspend fun updatePushToken(token: String) = apiCall {
		pushTokenApi.registerPushToken(
			mapOf(
				"token" to token,
				"device" to "android",
				"app" to configBridge.appId.toString()
			)
		)
	}
}
