package firebase

import firebase.FirebaseApp

/**
 * The receiver is ignored; every call returns FirebaseApp.getInstance().
 */
val AccountScreenKt.firebaseApp: FirebaseApp get() = FirebaseApp.getInstance()
