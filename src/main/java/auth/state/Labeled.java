/*
 * Declares accessors for title, subtitle and footer strings.
 */
package auth.state;

public interface Labeled {
    String getFooter();

    String getSubtitle();

    String getTitle();
}
