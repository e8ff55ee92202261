/*
 * Five log levels, declared in ordinal order from DEBUG to NONE.
 */
package app.log;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum LogLevel {
	DEBUG,
	INFO,
	WARNING,
	ERROR,
	NONE;
	
	private final static EnumEntries<LogLevel> levelTable = EnumEntriesKt.enumEntries(LogLevel.values());

}
