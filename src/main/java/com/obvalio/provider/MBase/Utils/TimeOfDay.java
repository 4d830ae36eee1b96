package com.obvalio.provider.MBase.Utils;

/**
 * A time of day to the minute, ordered from midnight.
 */
public final class TimeOfDay implements Comparable<TimeOfDay> {

    private final int minutes;

    private TimeOfDay(int minutes) {
        this.minutes = minutes;
    }

    public static TimeOfDay of(int hour, int minute) {
        return new TimeOfDay(hour * 60 + minute);
    }

    @Override
    public int compareTo(TimeOfDay other) {
        return Integer.compare(minutes, other.minutes);
    }
}
