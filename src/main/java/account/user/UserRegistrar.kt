/*
 * Registers a user's details by building a request from them, sending it to the user repository as
 * an update, and passing the returned customer to the tracker. The caller gets back the customer
 * from the repository, not one built locally.
 */
package account.user

import app.user2.UserRepository
import com.weltetro.user.data.model.UserRequestDto
import com.prirovan.core.data.CoreCustomer
import com.prirovan.core.data.CoreGender
import com.prirovan.core.data.CorePhoneNumber
import customer.tracking.CustomerTracker
import java.time.LocalDate

class UserRegistrar(
	private val userDomain: UserRepository,
	private val quamerioUserUseCase: CustomerTracker
) {

	suspend fun register(
		firstName: String,
		lastName: String,
		gender: CoreGender?,
		email: String,
		birthDate: LocalDate?,
		number: CorePhoneNumber
	): CoreCustomer {
		val request = UserRequestDto(
			firstName = firstName,
			lastName = lastName,
			gender = gender?.let { CoreGenderMapper.toRequestGender(it) },
			email = email,
			birthDate = birthDate,
			phonePrefix = number.prefix,
			phoneNumber = number.number
		)

		val newUser = userDomain.updateUser(request)

		// Pass the updated customer on to the tracking use case
		quamerioUserUseCase.trackCustomer(newUser)
		return newUser
	}
}
