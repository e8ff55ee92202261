/*
 * A final subclass of ReturnMethodFilter that adds no members of its own.
 */
package app.ui.state;

import app.returns.ReturnMethodFilter;

public final class ErrorState extends ReturnMethodFilter {
}
