package com.obvalio.provider.MBase.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Splitting a list into groups of a fixed size.
 */
public class CommonUtil {

    /**
     * Splits list into groups of n in order: 120 items with n = 50 give 50, 50 and 20.
     */
    public static <T> List<List<T>> fixedGrouping(List<T> list, int n) {
        List<List<T>> groups = new ArrayList<>();
        // A null list or n <= 0 gives an empty result. n = 0 would otherwise loop forever, and a
        // negative n would throw.
        if (list == null || n <= 0) {
            return groups;
        }
        for (int i = 0; i < list.size(); i += n) {
            // Each group is copied, so later changes to list don't show in the groups. The last
            // group may be shorter than n.
            groups.add(new ArrayList<>(list.subList(i, Math.min(i + n, list.size()))));
        }
        return groups;
    }
}
