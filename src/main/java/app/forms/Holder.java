/*
 * Exposes a payload, spec, count, state, limit and FieldState source, plus reset.
 */
package app.forms;

import app.form.FieldState;

public interface Holder {

    Object getPayload();

    FormStateHolder getSpec();

    int getCount();

    void reset();

    int getState();

    FieldState getSource();

    int getLimit();
}
