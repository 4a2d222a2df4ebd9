/*
 * The first read of Backend.server builds and starts the server and later reads reuse it, so a
 * test run that never reads it opens no port.
 */
package com.alvelor.top

import com.alvelor.top.stubs.StandInServer

/** The stand-in backend, started once for the whole test JVM on 127.0.0.1:443. */
object Backend {
    val server: StandInServer by lazy { StandInServer().also { it.start() } }
}

/** A bare Hilt activity for composing one screen with the app's view models. */
class HostActivity : Hilt_MainActivity()
