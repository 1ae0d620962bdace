package app.di

import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Factory function that bridges the application's [context] into the Koin scope. */
class ContextFactory(private val context: Context) : (Scope, ParametersHolder) -> Context {
    override fun invoke(scope: Scope, params: ParametersHolder): Context = context
}
