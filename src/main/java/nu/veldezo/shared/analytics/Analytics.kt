package nu.veldezo.shared.analytics

interface Analytics {
    enum class Provider {
        FIREBASE
    }
}
