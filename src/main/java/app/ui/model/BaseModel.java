/*
 * An empty abstract base with no state or behaviour, for subclasses to extend.
 */
package app.ui.model;

public abstract class BaseModel {
    public BaseModel() {
    }
}
