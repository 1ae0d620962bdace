package app.di2;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;

import java.util.Map;

import javax.inject.Provider;

/** The view model component: HiltViewModelFactory looks up the view model's provider by class name here. */
public abstract class BaseViewModelFactory implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
  public abstract Map<String, Provider<ViewModel>> getViewModelProviders();

  @Override
  public final Map<String, Provider<ViewModel>> getHiltViewModelMap() {
    return getViewModelProviders();
  }
}
