package nu.veldezo.event_core.feature.splash

import activity.BaseActivity
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.camera.core.impl.k1_2
import nu.veldezo.event_core.feature.main.MainActivity
import splashscreen.SplashScreenApi31
import splashscreen.SplashScreenImpl

@SuppressLint("CustomSplashScreen")
class SplashActivity : BaseActivity() {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val splashScreen: SplashScreenImpl = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            SplashScreenApi31(this)
        } else {
            SplashScreenImpl(this)
        }
        splashScreen.install()

        splashScreen.setKeepOnScreenCondition(k1_2(8))

        val intent = getIntent()

        val startIntent = Intent(this, MainActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            putExtras(intent)
            putExtra("extra_deep_link", intent.data)
        }
        startActivity(startIntent)
        finish()
    }
}
