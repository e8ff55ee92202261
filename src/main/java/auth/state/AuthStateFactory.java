/*
 * Turns a nullable user id into auth state: null yields SignedOut, and any other value yields a
 * SignedIn holding it.
 */
package auth.state;

public abstract class AuthStateFactory {
    public static final AuthState2 fromUserId(Long l) {
        if (l == null) {
            return AuthState2.SignedOut.INSTANCE;
        }
        return new AuthState2.SignedIn(l.longValue());
    }
}
