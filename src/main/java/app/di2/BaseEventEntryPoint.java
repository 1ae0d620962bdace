package app.di2;

import app.main.actions.ActivityEntryPoint;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import fragment.BaseFragmentEntryPoint;

import factories.HiltViewModelFactories;
import factories.ViewModelEntryPoint;

import generated.ComponentEntryPoint;

public abstract class BaseEventEntryPoint implements HiltViewModelFactories.FactoryEntryPoint, ViewModelEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint, ComponentEntryPoint, ActivityEntryPoint, BaseFragmentEntryPoint {
}
