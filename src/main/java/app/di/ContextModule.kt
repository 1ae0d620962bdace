package app.di

import android.app.Application
import android.content.Context
import org.koin.core.module.Module
import org.koin.dsl.bind

/** Registers the application [context] as a Koin single, also bound to [Application]. */
class ContextModule(private val context: Context) : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.single<Context>(definition = ContextFactory(context)) bind Application::class
    }
}
