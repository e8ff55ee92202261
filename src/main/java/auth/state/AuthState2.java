/*
 * Represents authentication state as either the SignedOut singleton or a SignedIn value holding a
 * numeric user id. SignedOut can rely on identity because its constructor is private.
 */
package auth.state;

public interface AuthState2 {

    public final class SignedOut implements AuthState2 {
        public static final SignedOut INSTANCE = new SignedOut();

        private SignedOut() {
        }
    }

    public static final class SignedIn implements AuthState2 {
        private final long userId;

        public SignedIn(long j) {
            this.userId = j;
        }

        /**
         * SignedIn values are equal only when their user ids match, so SignedIn(5) equals another
         * SignedIn(5) but never SignedOut, and hashCode hashes that same id to stay consistent.
         */
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof SignedIn)) {
                return false;
            }
            SignedIn signedIn2 = (SignedIn) obj;
            long j = this.userId;
            long j2 = signedIn2.userId;
            return j == j2;
        }

        public int hashCode() {
            return Long.hashCode(this.userId);
        }

        public String toString() {
            return "SignedIn(id=" + this.userId + ")";
        }
    }
}
