/*
 * Keeps the state of a contact form and passes the field texts to a callback once they validate.
 * Each setter swaps one field for a new BrandFieldState through a copy of the data held in
 * mutableState. validate rewrites the checked fields with the results of validateFieldNotEmpty and
 * then returns isValid(). submit runs validate and only calls the callback when it succeeds.
 * applyError maps server validation errors onto a copy of the form data.
 */
package app.ui.theme

import app.cart.product.BaseFieldState
import app.cart.product.BrandFieldState
import app.error.LppError
import app.forms2.BaseFormData
import app.resources2.ResourceIds
import callbacks.ValidatedCallback
import com.prirovan.core.data.net.error.ValidationError

class ContactFormViewModel2 :
    BaseFieldState<ContactFormViewModel2.ContactSectionFormData>(ContactFormViewModel2.ContactSectionFormData()) {

    fun setSubject(subject : String) {
        mutableState.value = mutableState.value.copy(subject = BrandFieldState(subject))
    }

    fun setSubjectId(value : Long) {
        // The id is stored as text, and submit reads it back with toLong; for example,
        // setSubjectId(7) stores "7" and submit passes 7L.
        mutableState.value = mutableState.value.copy(subjectId =  BrandFieldState(value.toString()))
    }

    fun setContent(content : String) {
        mutableState.value = mutableState.value.copy(content =  BrandFieldState(content))
    }

    fun setOrderId(orderId : String) {
        mutableState.value = mutableState.value.copy(orderId = BrandFieldState(orderId))
    }

    fun setUserName(userName : String) {
        mutableState.value = mutableState.value.copy(userName = BrandFieldState(userName))
    }

    fun setUserSurname(userSurname : String) {
        mutableState.value = mutableState.value.copy(userSurname = BrandFieldState(userSurname))
    }

    fun setEmail(email : String) {
        mutableState.value = mutableState.value.copy(email = BrandFieldState(email))
    }

    fun submit(onValidated: ValidatedCallback) {
        // When validate returns false, nothing is called, and the form keeps the field states that
        // validate wrote.
        if (validate()) {
            val formData = state.value
            onValidated.accept(formData.userName.text,
                formData.userSurname.text,
                formData.email.text,
                formData.subjectId.text.toLong(),
                formData.content.text,
                formData.orderId.text)
        }
    }

    override fun validate(): Boolean {
        val value = mutableState.value
        val userName = validateFieldNotEmpty(value.userName)
        val userSurname = validateFieldNotEmpty(value.userSurname)
        val email = validateFieldNotEmpty(value.email)
        val subject = validateFieldNotEmpty(value.subject)
        val subjectId = validateFieldNotEmpty(value.subjectId)
        val content = validateFieldNotEmpty(value.content)
        // A new ContactSectionFormData replaces the old one in a single assignment; orderId is
        // never checked and is carried over as it was.
        mutableState.value = ContactSectionFormData(
            userName = userName,
            userSurname = userSurname,
            email = email,
            subject = subject,
            subjectId = subjectId,
            content = content,
            orderId = value.orderId
        )
        return isValid()
    }

    /**
     * Each field starts as an empty BrandFieldState. The fields list holds five of them and leaves
     * out subjectId and orderId.
     */
    data class ContactSectionFormData(
        var userName: BrandFieldState = BrandFieldState(),
        var userSurname: BrandFieldState = BrandFieldState(),
        var email: BrandFieldState = BrandFieldState(),
        var subject: BrandFieldState = BrandFieldState(),
        var subjectId: BrandFieldState = BrandFieldState(),
        var content: BrandFieldState = BrandFieldState(),
        var orderId: BrandFieldState = BrandFieldState()
    ) : BaseFormData() {

        // Built from the current states on each read
        override val fields: List<BrandFieldState> get() =
            listOf(this.userName, this.userSurname, this.email, this.subject, this.content)

        override fun applyError(error: LppError): ContactSectionFormData {
            // The copy is a new instance, so the reassignments below leave this one untouched,
            // while fields that are not reassigned keep the same state objects.
            val formData = this.copy()
            when (error) {
                is LppError.LppHttpValidationError -> {
                    error.validations.forEach {
                        when (it) {
                            // Only INVALID_EMAIL changes anything: it marks the email field with
                            // invalidEmailError, while other validations and other LppError kinds
                            // return an unchanged copy.
                            ValidationError.INVALID_EMAIL -> {
                                formData.email =
                                    formData.email.withSelection(ResourceIds.invalidEmailError)
                            }

                            else -> {}
                        }
                    }
                }

                else -> {}
            }
            return formData
        }
    }
}
