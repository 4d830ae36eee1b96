package com.obvalio.provider.MBase.Utils.Views.wheelview;

/**
 * Told each time a wheel's current item changes, with the old and new item index.
 */
public interface OnWheelChangedListener {
    /**
     * Called after the rows already show newValue. oldValue and newValue always differ.
     */
    void onChanged(AbstractWheel wheel, int oldValue, int newValue);
}
