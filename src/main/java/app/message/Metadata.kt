package app.message

/**
 * Detailed information about user who sent the message.
 *
 * @property firstName first name of the user.
 * @property lastName last name of the user.
 * @property name full name of the user.
 * @property locale locale of the user.
 * @property timeZone time zone where the user resides.
 * @property phoneNumber phone number of the user.
 * @property email email address of the user.
 * @property extraParams any additional field for passing custom metadata.
 */
data class Metadata constructor(
  val firstName: String?,
  val lastName: String?,
  val name: String?,
  val locale: String?,
  val timeZone: String?,
  val phoneNumber: String?,
  val email: String?,
  val extraParams: Map<String?, Any?>?
)
