package account.user

import com.prirovan.core.data.CoreGender

/**
 * Gender as the user API takes it: the inverse of String.getGender ("male", "female"); UNKNOWN is
 * sent as no gender.
 */
object CoreGenderMapper {
    fun toRequestGender(gender: CoreGender): String? = when (gender) {
        CoreGender.MALE -> "male"
        CoreGender.FEMALE -> "female"
        CoreGender.UNKNOWN -> null
    }
}
