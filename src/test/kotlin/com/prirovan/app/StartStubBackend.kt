package com.prirovan.app

import android.app.Application
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import app.session.SessionProvider
import stub.backend.StubBackend

/**
 * Starts the stub back end on the port of the server that the app's setting names (this machine),
 * so the app reaches it from its start: its Retrofit reads the address once.
 */
fun startStubBackend(): StubBackend =
    StubBackend(Uri.parse(SessionProvider(ApplicationProvider.getApplicationContext<Application>()).baseUrl()).port).start()
