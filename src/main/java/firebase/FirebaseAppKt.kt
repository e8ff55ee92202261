/*
 * Exposes the default FirebaseApp instance as a property of the Firebase entry point.
 */
package firebase

import com.google.firebase.Firebase
import com.google.firebase.FirebaseApp

val Firebase.firebaseApp: FirebaseApp get() = FirebaseApp.getInstance()
