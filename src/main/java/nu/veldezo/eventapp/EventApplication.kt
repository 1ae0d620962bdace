/*
 * Application subclass that takes all its behaviour from BaseApplication unchanged.
 */
package nu.veldezo.eventapp

import app.BaseApplication

class EventApplication : BaseApplication()
