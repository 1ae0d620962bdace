package app.di2;

import app.main.actions.ActivityEntryPoint;

import fragment.BaseFragmentEntryPoint;

import factories.HiltViewModelFactories;
import factories.ViewModelEntryPoint;

import generated.ComponentEntryPoint;

public abstract class BaseEventEntryPoint implements HiltViewModelFactories.FactoryEntryPoint, ViewModelEntryPoint, dagger.hilt.android.internal.managers.f.a_2, ComponentEntryPoint, ActivityEntryPoint, BaseFragmentEntryPoint {
}
