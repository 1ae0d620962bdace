package nu.veldezo.shared.data.network

import json.AdapterQualifier

@AdapterQualifier
@Target(AnnotationTarget.CLASS, AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class Enveloped
