package com.obvalio.provider.MBase.Utils;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvalio.commongroup.Utils.log.Logger;
import com.obvalio.provider.IPC.Device.Bean.VAVADocBean.VAVA_RECFILE_TYPE;
import com.obvalio.provider.MBase.API.Common.Response.Data.DataCameraList;
import com.obvalio.provider.R;

import java.text.DateFormatSymbols;
import java.util.Arrays;
import java.util.List;

/**
 * Checks on device models, stations and recordings shared by the lists and settings screens.
 */
public class DeviceTypeChecker {

    /**
     * Hardware versions counted as supported stations; any other model fails isSupported.
     */
    private static final List<String> STATION_TYPES = Arrays.asList("VA-GW01", "VA-GW02", "VA-GW04");

    /** The 04 camera (VA-HS04). */
    public static boolean isCamera04(String model) {
        return TextUtils.equals("VA-HS04", model);
    }

    /**
     * Same test as isCamera04; only VA-HS04 passes.
     */
    public static boolean isCamera004Type(String model) {
        return isCamera04(model);
    }

    /**
     * Same test as isCamera04; only VA-HS04 passes.
     */
    public static boolean isCameraType(String model) {
        return isCamera04(model);
    }

    /** The model shown for a device: its hardware version. */
    public static String getDeviceTypeName(String hardver) {
        // Null becomes "", so callers never get null.
        return hardver == null ? "" : hardver;
    }

    /** A station shared with the user (not the user's own). */
    public static boolean isSharedStation(DataCameraList.StationListBean station) {
        // Any nonzero flag counts as shared; a null station is not shared.
        return station != null && station.getShareFlag() != 0;
    }

    /** A station of a known model. */
    public static boolean isSupported(DataCameraList.StationListBean station) {
        // A null station or null attributes give false rather than an exception.
        return station != null && station.getAttrObject() != null && STATION_TYPES.contains(station.getAttrObject().getHardver());
    }

    /** The short name of weekday "0" (Sunday) to "6" (Saturday). */
    public static String getDayName(String dayChar) {
        // getShortWeekdays() starts at index 1 for Sunday, hence the +1: "0" gives index 1,
        // Sunday. A non-digit string throws NumberFormatException. Names follow the default
        // locale.
        return new DateFormatSymbols().getShortWeekdays()[Integer.parseInt(dayChar) + 1];
    }

    /** Two plans conflict when they share a weekday and their times overlap. */
    public static boolean checkTimeConflict(ValueRange range, ValueRange otherRange, String days, String otherDays) {
        // A null day string never conflicts.
        if (days == null || otherDays == null) {
            return false;
        }
        // Days are compared one char at a time, e.g. "135" and "36" share '3'. The first shared
        // day decides, since the time check doesn't depend on the day.
        for (char day : days.toCharArray()) {
            if (otherDays.indexOf(day) >= 0) {
                return ValueRange.overlaps(range, otherRange);
            }
        }
        return false;
    }

    /** A recording's trigger type as the text of a VAVA_RECFILE_TYPE; none counts as movement. */
    public static String getTriggerType(String hardver, Integer tiggerType) {
        // Null becomes the movement constant; the result is the number as text.
        return String.valueOf(tiggerType == null ? VAVA_RECFILE_TYPE.VAVA_RECFILE_TYPE_MOVEMENT : tiggerType);
    }

    /**
     * Shows what triggered a recording: the text, and the person icon (videoType) and face icon
     * (videoType2) for person and face detections.
     */
    public static void setTypeIcons(TextView movementDetected, ImageView videoType, ImageView videoType2, String hardver, Integer type) {
        int t = type == null ? VAVA_RECFILE_TYPE.VAVA_RECFILE_TYPE_MOVEMENT : type;
        // Human-and-face sets both flags: both icons show, and the text says person because person
        // is checked first.
        boolean human = t == VAVA_RECFILE_TYPE.VAVA_RECFILE_TYPE_HUMAN || t == VAVA_RECFILE_TYPE.VAVA_RECFILE_TYPE_HUMAN_FACE;
        boolean face = t == VAVA_RECFILE_TYPE.VAVA_RECFILE_TYPE_FACE || t == VAVA_RECFILE_TYPE.VAVA_RECFILE_TYPE_HUMAN_FACE;
        movementDetected.setText(human ? R.string.provider_trigger_person : face ? R.string.provider_trigger_face : R.string.provider_trigger_motion);
        // Each call sets both the icon and the visibility, so a reused view is fully reset.
        videoType.setImageResource(R.drawable.provider_ic_person);
        videoType.setVisibility(human ? View.VISIBLE : View.GONE);
        videoType2.setImageResource(R.drawable.provider_ic_face);
        videoType2.setVisibility(face ? View.VISIBLE : View.GONE);
    }

    /**
     * Same as setTypeIcons.
     */
    public static void setTypeViews(TextView movementDetected, ImageView videoType, ImageView videoType2, String hardver, Integer type) {
        setTypeIcons(movementDetected, videoType, videoType2, hardver, type);
    }

    /**
     * Same as setTypeIcons.
     */
    public static void showTriggerType(TextView movementDetected, ImageView videoType, ImageView videoType2, String hardver, Integer type) {
        setTypeIcons(movementDetected, videoType, videoType2, hardver, type);
    }

    public static void logException(Throwable e) {
        Logger.logException(e);
    }

    /**
     * This and handleException only log, like logException.
     */
    public static void printException(Throwable e) {
        logException(e);
    }

    public static void handleException(Throwable e) {
        logException(e);
    }
}
