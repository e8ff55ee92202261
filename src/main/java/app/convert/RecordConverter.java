/*
 * Declares a conversion from a ChipDefaults record to a LogEntry.
 */
package app.convert;

import model.ChipDefaults;
import model.LogEntry;

public interface RecordConverter {
    abstract public LogEntry convert(ChipDefaults record);
}
