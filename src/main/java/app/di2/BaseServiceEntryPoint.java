package app.di2;

import component.ServiceComponentEntryPoint;

import generated.ComponentEntryPoint;

public abstract class BaseServiceEntryPoint implements ServiceComponentEntryPoint, dagger.hilt.android.internal.managers.a_2.a_3,
        dagger.hilt.android.internal.managers.c_2.c_3, ComponentEntryPoint {
}
