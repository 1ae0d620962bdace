package nu.veldezo.event_core.feature.article;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.g1_2;

import checks.Preconditions;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;

import article.FeaturedArticleFragmentComponent;

import contextfix.ContextUtils;

import viewmodel.HiltViewModelFactories;

import component.ComponentProvider;

public abstract class Hilt_FeaturedArticleFragment extends Fragment implements ComponentProvider {

    public ViewComponentManager$FragmentContextWrapper componentContext;
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;
    public boolean disableGetContextFix;

    public Hilt_FeaturedArticleFragment() {
        super(com.mylaps.eventapp.westminster.R.layout.article_featured);
    }

    @Override
    public final void F(Activity activity) {
        this.T = true;
        ViewComponentManager$FragmentContextWrapper contextWrapper = this.componentContext;
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!injected) {
            injected = true;
            FeaturedArticleFragmentComponent component = (FeaturedArticleFragmentComponent) generatedComponent();
            FeaturedArticleFragment fragment = (FeaturedArticleFragment) this;
            component.injectFeaturedArticleFragment();
        }
    }

    @Override
    public final void G(Context context) {
        super.G(context);
        initContextWrapper();
        if (!injected) {
            injected = true;
            FeaturedArticleFragmentComponent component = (FeaturedArticleFragmentComponent) generatedComponent();
            FeaturedArticleFragment fragment = (FeaturedArticleFragment) this;
            component.injectFeaturedArticleFragment();
        }
    }

    @Override
    public final LayoutInflater M(Bundle bundle) {
        LayoutInflater layoutInflaterM = super.M(bundle);
        return layoutInflaterM.cloneInContext(new ViewComponentManager$FragmentContextWrapper(layoutInflaterM, this));
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final Context m() {
        if (super.m() == null && !disableGetContextFix) {
            return null;
        }
        initContextWrapper();
        return this.componentContext;
    }

    public final void initContextWrapper() {
        if (this.componentContext == null) {
            this.componentContext = new ViewComponentManager$FragmentContextWrapper(super.m(), this);
            this.disableGetContextFix = ContextUtils.isGetContextFixDisabled(super.m());
        }
    }

    @Override
    public final g1_2.b_2 p() {
        return HiltViewModelFactories.getFragmentFactory(this, super.p());
    }
}
