package fr.zalnevio.revhub.enums;

import java.util.ArrayList;
import java.util.List;

/**
 * Units a temp ban can be given in, each with its length in seconds; a month counts 30 days.
 */
public enum BanUnit {

	/**
	 * Seconds per unit, e.g. DAY = 86400, WEEK = 604800, MONTH = 2592000. Each product fits in an
	 * int before widening to long.
	 */
	SECOND("second", "second(s)", 1),
	MINUTE("minute", "minute(s)", 60),
	HOUR("hour", "hour(s)", 60 * 60),
	DAY("day", "day(s)", 60 * 60 * 24),
	WEEK("week", "week(s)", 60 * 60 * 24 * 7),
	MONTH("month", "month(s)", 60 * 60 * 24 * 30);

	/**
	 * unit is the typed word the lookups match, and name is the display text used in broadcasts.
	 */
	private String unit;
	private String name;
	private long toSecond;

	private BanUnit(String unit, String name, long toSecond) {
		this.unit = unit;
		this.name = name;
		this.toSecond = toSecond;
	}

	public long getToSecond() {
		return toSecond;
	}

	public String getName() {
		return name;
	}

	/**
	 * The unit words, in lower case, as typed after the time in the tempban command.
	 */
	public static List<String> getUnitAsString() {
		// A new list is built on every call, in declaration order.
		List<String> units = new ArrayList<String>();
		for (BanUnit unit : values()) {
			units.add(unit.unit);
		}
		return units;
	}

	/**
	 * Case-insensitive; returns null for an unknown unit.
	 */
	public static BanUnit getUnit(String unit) {
		for (BanUnit units : values()) {
			if (units.unit.equalsIgnoreCase(unit)) {
				return units;
			}
		}
		return null;
	}
}
