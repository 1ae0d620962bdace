/*
 * Holds what is needed to create a ViewModel: qualifier, lazy extras and params, store and
 * saved-state owner.
 */
package app.viewmodel.scope

import android.os.Bundle
import androidx.lifecycle.ViewModelStore
import app.contract.Predicate
import parameters.ViewModelParams
import qualifier.Qualifier
import state.SavedStateOwner
import types.Definition

/**
 * A context for creating a ViewModel
 */
class ViewModelContext<T>(
    definition: Definition?,
    val scope: Qualifier?,
    val extras: (() -> Bundle)?,
    val params: (() -> ViewModelParams?)?,
    val viewModelStore: ViewModelStore,
    val owner: SavedStateOwner?,
) {
    /**
     * The cast only checks that the Definition is a Predicate; T is erased, and a null definition
     * stays null.
     */
    val definition = definition as Predicate<T>?
}
