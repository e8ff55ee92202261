/*
 * A concrete NotificationActivity subclass with no members of its own.
 */
package pl.quamerio.push.fcm

import notification.NotificationActivity

class NotificationOpenActivityApiLevel22OrLower : NotificationActivity()
