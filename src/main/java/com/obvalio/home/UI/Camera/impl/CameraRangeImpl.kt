/*
 * Shows a camera snapshot with a draggable frame over it and saves that frame as the motion
 * detection area. The coordinates live in the shared four-slot area array as percentages of the
 * picture. initView reads and cleans them from the intent, the inner RangeView changes them in
 * place while the user drags, and the presenter sends them with the sensitivity on save. The
 * presenter reports back through getSnapshotResp for the picture and updateMotionDection for the
 * save. Only a successful save returns the area and closes the screen.
 */
package com.obvalio.home.UI.Camera.impl

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.obvalio.commongroup.application.BaseApplication
import com.obvalio.home.R
import com.obvalio.home.UI.Camera.callback.CameraRange
import com.obvalio.home.presenter.camera.CameraRangePresenter
import com.obvalio.provider.IPC.Device.Bean.OtherBean.SnapshotInfo
import com.obvalio.provider.IPC.manager.StationDataManager
import com.obvalio.provider.MBase.MBase.MBaseImpl
import com.obvalio.provider.MBase.Utils.StoragePathManager
import com.obvalio.provider.MBase.Utils.Views.TitleBarHelper

/**
 * The camera's motion detection area over a fresh snapshot: int_camera_range_startx/starty/endx/endy
 * (0..100, per cent of the picture) and the PIR sensitivity (int_camera_imagerote) come in; the
 * dragged area goes to the station (SET_MDPARAM, detection on) and, once taken, back as the same extras.
 */
class CameraRangeImpl(activity: Activity, context: Context, isInit: Boolean) : MBaseImpl(activity, context, isInit), CameraRange {
    /**
     * The slots are start x, start y, end x, end y; RangeView keeps each end strictly above its
     * start, so the area never collapses to nothing.
     */
    private val area = intArrayOf(0, 0, 100, 100)
    private var sensitivity = 2
    private lateinit var rangeView: RangeView

    override fun initView() {
        TitleBarHelper.setTitleRes(activity, R.string.camera_detection_range)
        val stationSn = activity.intent.getStringExtra("str_station_code")
                ?: BaseApplication.getInstance().sharedPreference.getString("share_str_station_code")
        initBaseStation(context, stationSn)
        val keys = arrayOf("int_camera_range_startx", "int_camera_range_starty", "int_camera_range_endx", "int_camera_range_endy")
        for (i in keys.indices) area[i] = activity.intent.getIntExtra(keys[i], area[i]).coerceIn(0, 100)
        // An inverted or zero-size area resets to the full picture, for example start x 60 with
        // end x 40 becomes 0,0,100,100.
        if (area[2] <= area[0] || area[3] <= area[1]) area.apply { set(0, 0); set(1, 0); set(2, 100); set(3, 100) }
        // Any value outside 1..3, for example 5, falls back to 2.
        sensitivity = activity.intent.getIntExtra("int_camera_imagerote", sensitivity).takeIf { it in 1..3 } ?: 2
        rangeView = RangeView(activity)
        activity.findViewById<FrameLayout>(R.id.fl_range).addView(rangeView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        activity.findViewById<View>(R.id.tv_range_snapshot).setOnClickListener(this)
        // The area that is sent is whatever the drag has left in the array at the moment of the
        // click.
        TitleBarHelper.setRightText(activity, getString(R.string.common_save), View.OnClickListener {
            (presenter as CameraRangePresenter).sendMotionDetection(area[0], area[1], area[2], area[3], sensitivity, 1)
        })
        (presenter as CameraRangePresenter).sendTakePhotoCmd()
    }

    /**
     * The snapshot button asks for a new picture, and the result arrives through getSnapshotResp.
     */
    override fun onClick(v: View?) {
        if (v?.id == R.id.tv_range_snapshot) (presenter as CameraRangePresenter).sendTakePhotoCmd()
    }

    override fun updateMotionDection(isSuccess: Boolean) {
        // On failure the screen stays open with the area unchanged, so the user can save again.
        if (!isSuccess) return showToast(1003, getString(R.string.common_set_fail))
        activity.setResult(Activity.RESULT_OK, Intent().putExtra("int_camera_range_startx", area[0]).putExtra("int_camera_range_starty", area[1])
                .putExtra("int_camera_range_endx", area[2]).putExtra("int_camera_range_endy", area[3]))
        finish()
    }

    override fun initFail() {
        showToast(1003, getString(R.string.camera_snapshot_failed))
    }

    /**
     * Every missing step ends in the same failure toast: no info, no camera on the reported
     * channel, or a file that cannot be decoded.
     */
    override fun getSnapshotResp(snapshotInfo: SnapshotInfo?) {
        dismissLoading()
        val info = snapshotInfo ?: return initFail()
        val cameraSn = StationDataManager.getInstance().getCameraBeanByCH(mBaseStation.stationDeviceCode, info.channel)?.cameraSn ?: return initFail()
        // The file is looked up under the station's snapshot folder for that camera, in the
        // directory the station named, with .JPG added to the given file name.
        val path = StoragePathManager.getInstance().getSnapshotPath(mBaseStation.stationDeviceCode, cameraSn, info.dirname) + "/" + info.filename + ".JPG"
        val picture = BitmapFactory.decodeFile(path) ?: return initFail()
        activity.findViewById<ImageView>(R.id.iv_range_snapshot).setImageBitmap(picture)
    }

    /** The area as a frame over the picture; a drag moves the corner nearest to where it began. */
    private inner class RangeView(context: Context) : View(context) {
        private val paint = Paint().apply { style = Paint.Style.STROKE; strokeWidth = 6f; color = context.resources.getColor(R.color.color_main) }
        /**
         * Holds 0 while the start corner is being dragged and 2 for the end corner; it indexes the
         * x slot, and corner + 1 is the y slot.
         */
        private var corner = 0

        override fun onDraw(canvas: Canvas) {
            // Percentages are scaled to the view's current size, so 25 on a view 400 px wide draws
            // at x 100.
            canvas.drawRect(area[0] * width / 100f, area[1] * height / 100f, area[2] * width / 100f, area[3] * height / 100f, paint)
        }

        override fun onTouchEvent(event: MotionEvent): Boolean {
            // Touch positions become percentages clamped to 0..100, so dragging past the view pins
            // the corner to the edge.
            val x = (event.x * 100 / width).toInt().coerceIn(0, 100)
            val y = (event.y * 100 / height).toInt().coerceIn(0, 100)
            if (event.action == MotionEvent.ACTION_DOWN) {
                // The corner is chosen once per gesture, at ACTION_DOWN, by straight-line
                // distance, and a tie picks the start corner; with area 10,10,90,90 a touch at
                // 30,30 moves the start corner.
                corner = if (Math.hypot((x - area[0]).toDouble(), (y - area[1]).toDouble()) <= Math.hypot((x - area[2]).toDouble(), (y - area[3]).toDouble())) 0 else 2
            }
            // Each corner is kept at least one unit from the other, so dragging the start x to 95
            // while end x is 90 stops it at 89.
            area[corner] = if (corner == 0) x.coerceAtMost(area[2] - 1) else x.coerceAtLeast(area[0] + 1)
            area[corner + 1] = if (corner == 0) y.coerceAtMost(area[3] - 1) else y.coerceAtLeast(area[1] + 1)
            invalidate()
            // Returning true claims the whole gesture, so the move events that follow keep
            // arriving here.
            return true
        }
    }
}
