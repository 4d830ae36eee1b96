package com.obvalio.provider.MBase.Utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvalio.provider.IPC.Device.Bean.VAVADocBean.VAVA_RECFILE_TYPE;
import com.obvalio.provider.R;

/**
 * What kind of device or recording a list row shows.
 */
public class DeviceTypeChecker {

    /**
     * Shows what set off a recording of type (VAVA_RECFILE_TYPE): a person or motion, as text and
     * icon. The first stations (VA-GW01) only sense motion. A null type shows nothing.
     */
    public static void setTypeIcons(TextView movementDetected, ImageView videoType, ImageView videoType2, String hardver, Integer type) {
        boolean person = type != null && !"VA-GW01".equals(hardver)
                && (type == VAVA_RECFILE_TYPE.VAVA_RECFILE_TYPE_HUMAN || type == VAVA_RECFILE_TYPE.VAVA_RECFILE_TYPE_FACE
                || type == VAVA_RECFILE_TYPE.VAVA_RECFILE_TYPE_HUMAN_FACE);
        movementDetected.setText(type == null ? "" : movementDetected.getContext().getString(person ? R.string.record_type_person
                : type == VAVA_RECFILE_TYPE.VAVA_RECFILE_TYPE_MANAUAL ? R.string.record_type_manual : R.string.record_type_motion));
        videoType.setVisibility(type == null || person ? View.GONE : View.VISIBLE);
        videoType.setImageResource(R.drawable.ic_record_type_motion);
        videoType2.setVisibility(person ? View.VISIBLE : View.GONE);
        videoType2.setImageResource(R.drawable.ic_record_type_person);
    }

    /** A cloud video's trigger as a recording type; a video without one was set off by an alarm. */
    public static String getTriggerType(String hardver, Integer tiggerType) {
        return String.valueOf(tiggerType == null ? VAVA_RECFILE_TYPE.VAVA_RECFILE_TYPE_ALARM : tiggerType);
    }
}
