/*
 * Reuses the base token retriever and always passes false as its second argument.
 */
package app.account

import app.common.BaseFirebaseTokenRetriever
import com.google.firebase.messaging.FirebaseMessaging

class FirebaseTokenRetriever(firebaseMessaging: FirebaseMessaging) : BaseFirebaseTokenRetriever(firebaseMessaging, false)
