/*
 * Fills the receiving Koin module with singletons that resolve each other by type through get().
 * The Retrofit takes the one OkHttpClient and the Moshi named sport_id, the two API interfaces are
 * created from that Retrofit, and the DAO comes from the Room database. UserSyncer draws five
 * definitions, LoginRepository wraps it, and the view models resolve their remaining arguments the
 * same way. Koin builds a single on its first request, so declaration order does not fix
 * construction order.
 */
package app.sportid

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.room.Room
import app.di.ContextModule
import app.network.model.EnvelopedAdapterFactory
import app.repository.LoginRepository
import app.sync.UserSyncer
import bridge.SportIdConfig
import com.google.firebase.analytics.FirebaseAnalytics
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import nl.quanoro.country_data.moshi.CountryAdapter
import java.util.Date
import nu.veldezo.shared.analytics.Analytics
import nu.veldezo.shared.analytics.FirebaseAnalyticsService
import nu.veldezo.sportid.data.db.SportIdDatabase
import nu.veldezo.sportid.image.ImageViewModel
import okhttp3.OkHttpClient
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.qualifier.StringQualifier
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import sportid.network.AuthApi
import sportid.network.HeaderInterceptor
import sportid.network.LocationApi
import sportid.network.TokenAuthenticator

/** Sport ID's definitions: the account service's API on its own client (its JSON with countries by code and RFC 3339 dates), the account database, repository and view models. */
internal fun Module.sportIdDefinitions(application: Application, config: SportIdConfig) {
    // ContextModule is built from the application and invoked on this same module.
    ContextModule(application)(this)
    single { config.configBridge }
    // The qualifier lets the Retrofit below ask for this Moshi by name; EnvelopedAdapterFactory is
    // added first, so Moshi consults it before the country and date adapters.
    single(StringQualifier("sport_id")) {
        Moshi.Builder()
            .add(EnvelopedAdapterFactory)
            .add(CountryAdapter())
            .add(Date::class.java, Rfc3339DateJsonAdapter().nullSafe())
            .build()
    }
    // The only unqualified OkHttpClient here, the one the Retrofit's get() receives; every request
    // passes HeaderInterceptor, and TokenAuthenticator answers 401 responses.
    single {
        OkHttpClient.Builder()
            .addInterceptor(HeaderInterceptor())
            .authenticator(TokenAuthenticator())
            .build()
    }
    single {
        Retrofit.Builder()
            .client(get())
            .addConverterFactory(MoshiConverterFactory.create(get(StringQualifier("sport_id"))))
            .baseUrl(config.baseUrl)
            .build()
    }
    single { get<Retrofit>().create(AuthApi::class.java) }
    single { get<Retrofit>().create(LocationApi::class.java) }
    // With no migration for a schema change, Room drops and recreates this database, losing its
    // stored data instead of failing to open.
    single {
        Room.databaseBuilder(application, SportIdDatabase::class.java, "database_sport_id.db")
            .fallbackToDestructiveMigration()
            .build()
    }
    single { get<SportIdDatabase>().sportIdDao }
    single<Analytics> { FirebaseAnalyticsService(FirebaseAnalytics.getInstance(application)) }
    // Each get() resolves by parameter type at creation, so every constructor type of UserSyncer
    // needs a definition in the graph.
    single { UserSyncer(get(), get(), get(), get(), get()) }
    single { LoginRepository(get()) }
    // A state view model gets the screen's SavedStateHandle; the screens' plain viewModel() a handle of its own
    viewModel { params -> RegisterViewModel(params.getOrNull() ?: SavedStateHandle(), get(), get()) }
    viewModel { ImageViewModel(get()) }
}
