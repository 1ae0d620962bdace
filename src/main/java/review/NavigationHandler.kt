package review

/** Shows the in-app review prompt when its rule is met (ReviewPrompt). */
interface NavigationHandler {
    fun showIfNeeded()
}
