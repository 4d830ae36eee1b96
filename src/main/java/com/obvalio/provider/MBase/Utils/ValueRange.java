/*
 * A pair of TimeOfDay values parsed from text fields, with a test for whether two such ranges
 * overlap.
 */
package com.obvalio.provider.MBase.Utils;

public class ValueRange {

    private final TimeOfDay start;
    private final TimeOfDay end;

    public ValueRange(TimeOfDay start, TimeOfDay end) {
        this.start = start;
        this.end = end;
    }

    public static ValueRange parseRange(String startHour, String startMinute,
                                        String endHour, String endMinute) {
        // Integer.valueOf throws NumberFormatException for text that is not a decimal integer, so
        // bad input fails before any range is built.
        TimeOfDay start = TimeOfDay.of(Integer.valueOf(startHour), Integer.valueOf(startMinute));
        TimeOfDay end = TimeOfDay.of(Integer.valueOf(endHour), Integer.valueOf(endMinute));
        return new ValueRange(start, end);
    }

    public TimeOfDay getStart() {
        return start;
    }

    public TimeOfDay getEnd() {
        return end;
    }

    public static boolean overlaps(ValueRange valueRangeA, ValueRange valueRangeB) {
        TimeOfDay startA = valueRangeA.getStart();
        TimeOfDay endA = valueRangeA.getEnd();

        TimeOfDay startB = valueRangeB.getStart();
        TimeOfDay endB = valueRangeB.getEnd();

        // Identical ranges count as overlapping here, because every test below is strict and would
        // miss them.
        if ((startA.compareTo(startB) == 0 && endA.compareTo(endB) == 0))
            return true;

        // Because every comparison is strict, ranges that only touch do not overlap. For example,
        // 08:00–10:00 and 10:00–12:00 give false. By contrast, 08:00–10:00 and 08:00–12:00 give
        // true, because 10:00 lies strictly inside the second range.
        boolean overlapping = (startB.compareTo(startA) > 0 && startB.compareTo(endA) < 0) ||
                (endB.compareTo(startA) > 0 && endB.compareTo(endA) < 0) ||
                (startA.compareTo(startB) > 0 && startA.compareTo(endB) < 0) ||
                (endA.compareTo(startB) > 0 && endA.compareTo(endB) < 0);
        return overlapping;

    }
}
