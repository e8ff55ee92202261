package domain

/** Tells the chat server whether the chat user is active (the chat on screen) or inactive. */
interface UserStatusPort {
    fun setActive()

    fun setInactive()
}
