package app.repository.coroutines

import app.api.PushTokenApi

internal class PushTokenRepository(
	private val pushTokenApi: PushTokenApi,
	private val configBridge: ConfigBridge
) {
	suspend fun deletePushToken(token: String) {
		val data = mapOf(
			"token" to token,
			"device" to "android",
			"app" to configBridge.appId
		)
		pushTokenApi.deletePushToken(data)
	}
}
