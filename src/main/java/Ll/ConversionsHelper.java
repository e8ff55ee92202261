/*
 * Package-private class whose only member is a no-argument constructor.
 */
package Ll;

class ConversionsHelper {

    public ConversionsHelper() {
    }
}
