package com.obvalio.provider.MBase.Utils;

/**
 * An hour and minute of the day, ordered by minutes since midnight.
 */
public class TimeOfDay implements Comparable<TimeOfDay> {

    private final int hour;
    private final int minute;

    private TimeOfDay(int hour, int minute) {
        this.hour = hour;
        this.minute = minute;
    }

    public static TimeOfDay of(int hour, int minute) {
        return new TimeOfDay(hour, minute);
    }

    @Override
    public int compareTo(TimeOfDay other) {
        // Minutes since midnight: 9:30 is 570 and 10:05 is 605. of() takes hour and minute as
        // given, unchecked.
        return Integer.compare(hour * 60 + minute, other.hour * 60 + other.minute);
    }
}
