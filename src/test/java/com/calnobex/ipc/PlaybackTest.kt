/*
 * Exercises the camera media screens against a StationStub and `server`. Every test starts with
 * listCamera, which registers a station with one camera, signs in and adds both to the account. It
 * then stores the listed cameras in StationDataManager and waits for the P2P link. The tests open
 * the live view, the event list, a message clip or a cloud video, tap its controls and wait for
 * what the screen shows. Other checks are the commands the station received or a file written
 * under StoragePathManager's folders. Storage permission and mounted external storage are set
 * before each test for those writes.
 */
package com.calnobex.ipc

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.calnobex.ipc.message.UI.MessagePlayVideoActivity
import com.obvalio.commongroup.application.BaseApplication
import com.obvalio.home.UI.CloudPlayVideoActivity
import com.obvalio.home.UI.EventPlayBackActivity
import com.obvalio.home.UI.LiveViewVideoActivity
import com.obvalio.provider.IPC.Device.Bean.VAVADocBean.P2PCmdCode
import com.obvalio.provider.IPC.Device.base.P2PManager
import com.obvalio.provider.IPC.manager.StationDataManager
import com.obvalio.provider.MBase.API.Common.ApiFactory.FactoryIPC
import com.obvalio.provider.MBase.API.Common.Response.Data.DataCameraList
import com.obvalio.provider.MBase.Utils.StoragePathManager
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowStatFs
import stationstub.StationStub
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

class PlaybackTest : AppTestBase() {
    /**
     * Today's date as yyyyMMdd, the form the recordings and the clip's fileDate use, so recordings
     * added under it show in today's list.
     */
    private val today = SimpleDateFormat("yyyyMMdd").format(Date())

    @Before
    fun storageGranted() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
    }

    /** A signed-in user's station with one camera on channel 0, listed and connected as the home screen does. */
    private fun listCamera(sn: String, camera: String, model: String = "VA-GW02"): StationStub {
        // Channel 0 matches the channel passed to server.addCamera below.
        val station = StationStub.register("DID-$sn", sn, model).addCamera(0, camera)
        signIn()
        var listed: DataCameraList? = null
        // The camera is added on the server only after its station, and the list is fetched last
        // so it holds both.
        FactoryIPC.addStation(app, sn, "Hall").flatMap {
            server.addCamera(sn, camera, 0, "Door")
            FactoryIPC.getCameraList(app)
        }.subscribe({ listed = it.data }, { throw it })
        waitUntil { listed != null }
        // The live and event screens look the station and camera up in this list.
        StationDataManager.getInstance().dataCameraList = listed
        waitUntil { P2PManager.instance.isStationOnLine(sn) }
        return station
    }

    /**
     * The serials are written before setup() because LiveViewVideoImpl reads them in initView.
     */
    private fun openLive(sn: String, camera: String) = Robolectric.buildActivity(LiveViewVideoActivity::class.java).also {
        BaseApplication.getInstance().sharedPreference.putString("share_str_station_code", sn)
        BaseApplication.getInstance().sharedPreference.putString("share_str_camera_code", camera)
    }.setup()

    private fun openEvents(sn: String, camera: String) = Robolectric.buildActivity(EventPlayBackActivity::class.java,
            Intent().putExtra("str_station_code", sn).putExtra("str_camera_code", camera).putExtra("str_shareflag", 0)).setup().get()

    @Test
    fun liveViewShowsFramesAndStopsTheStreamOnLeave() {
        // A VA-GW04's live view takes the stream's quality from the station's answer to command 1.
        val station = listCamera("ST200", "CAM200", "VA-GW04")
        val live = openLive("ST200", "CAM200")
        val counter = live.get().findViewById<TextView>(R.id.tv_live_info)
        // The frame counter shows the frames of the last second as they come.
        waitUntil { counter.text.matches(Regex("1[0-9] fps.*")) }
        assertEquals(View.GONE, live.get().findViewById<View>(R.id.fl_live_loading).visibility)

        // Quality, talk, sound and the station's recording follow the station's and the server's answers.
        val controls = intArrayOf(R.id.tv_live_quality, R.id.iv_live_talk, R.id.iv_live_listen, R.id.iv_live_record).map { live.get().findViewById<View>(it) }
        assertEquals("HD", (controls[0] as TextView).text)
        // Each tap sends a request. The views change only as answers come back, so the wait below
        // watches the views.
        controls.forEach { it.performClick() }
        // The label reads SD after the quality switch, and talk, listen and record are all
        // selected.
        waitUntil { (controls[0] as TextView).text == "SD" && controls.drop(1).all { it.isSelected } }
        // Recording was started on the station, and no buzzer command came from any of the taps.
        assertTrue(P2PCmdCode.VAVA_CMD_START_REC in station.commands && P2PCmdCode.VAVA_CMD_BUZZER_OPEN !in station.commands)

        // Leaving runs onPause, which asks the presenter to stop the stream.
        live.pause().stop().destroy()
        waitUntil { 2 in station.commands }
        // Opened again, it shows the quality the station keeps.
        val again = openLive("ST200", "CAM200").get().findViewById<TextView>(R.id.tv_live_quality)
        waitUntil { again.text == "SD" }
    }

    @Test
    fun liveSnapshotIsSavedToThePhone() {
        listCamera("ST204", "CAM204")
        openLive("ST204", "CAM204").get().findViewById<View>(R.id.iv_live_snapshot).performClick()
        val album = File(StoragePathManager.getInstance().getAlbumSnapshotDir())
        // The saved name starts with the camera serial, as rxGetThumImage builds it, and the file
        // must hold bytes.
        waitUntil { album.listFiles()?.any { it.name.startsWith("CAM204_") && it.length() > 0 } == true }
    }

    @Test
    fun eventListShowsTheDaysRecordingsAndOnePlaysToItsEnd() {
        // Two recordings today on channel 0 give two rows.
        val station = listCamera("ST201", "CAM201").addRecording(0, today, "101500_a").addRecording(0, today, "113000_b")
        val events = openEvents("ST201", "CAM201")
        val list = events.findViewById<RecyclerView>(R.id.rv_event_list)
        // Also waits for the first row to be laid out, since it is clicked next.
        waitUntil { list.adapter!!.itemCount == 2 && list.findViewHolderForAdapterPosition(0) != null }
        assertEquals(View.GONE, events.findViewById<View>(R.id.fl_empty).visibility)

        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val next = nextStarted()!!
        assertEquals(MessagePlayVideoActivity::class.java.name, next.component!!.className)
        val clip = Robolectric.buildActivity(MessagePlayVideoActivity::class.java, next).setup().get()
        // On mobile data the clip waits for a tap on play.
        clip.findViewById<View>(R.id.mobile_play_video).performClick()
        val progress = clip.findViewById<ProgressBar>(R.id.pb_play_back)
        var most = 0
        waitUntil {
            // Progress is sampled at each check, so `most` keeps the highest value seen even if
            // the bar resets at the end.
            most = maxOf(most, progress.progress)
            // More than half played, with the stop view showing, counts as played to the end.
            most > 50 && clip.findViewById<View>(R.id.fl_stop_play).visibility == View.VISIBLE
        }
        assertTrue(315 in station.commands)
    }

    @Test
    fun dayWithoutRecordingsShowsTheEmptyView() {
        // The only recording is on a past day, so today's list has none.
        listCamera("ST202", "CAM202").addRecording(0, "20200101", "101500_a")
        val events = openEvents("ST202", "CAM202")
        waitUntil { events.findViewById<View>(R.id.fl_empty).visibility == View.VISIBLE }
        assertEquals(0, events.findViewById<RecyclerView>(R.id.rv_event_list).adapter!!.itemCount)
    }

    /** A message's clip on a listed camera, opened as the message list opens it. */
    private fun openMessageClip(station: String, camera: String, noticeId: Int, fileName: String): Activity {
        listCamera(station, camera).addRecording(0, today, fileName)
        // Registers plenty of free space for external storage, so free-space checks find room.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000000, 1000000, 1000000)
        // Carries the fields the message list hands over: the camera and its station, plus the
        // clip's day, file name and duration in extObject.
        val bean = JSONObject().put("noticeId", noticeId).put("noticeType", 1).put("deviceSn", camera).put("parentDeviceSn", station)
                .put("deviceName", "Door").put("deviceTime", "2020-01-01 12:00:00")
                .put("extObject", JSONObject().put("fileDate", today).put("fileName", fileName).put("duration", 2))
        return Robolectric.buildActivity(MessagePlayVideoActivity::class.java,
                Intent().putExtra("str_index", 0).putExtra("str_message_bean", bean.toString())).setup().get()
    }

    @Test
    fun messageClipDownloadsToAFile() {
        val clip = openMessageClip("ST203", "CAM203", 7, "120000_c")
        clip.findViewById<View>(R.id.ll_download).performClick()
        // The download asks for confirmation first, and its left button confirms.
        waitUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.cg_dialog_left) != null }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.cg_dialog_left).performClick()
        // Saved in the video folder under the clip's file name with .MP4.
        val file = File(StoragePathManager.getInstance().getVideoDir(), "120000_c.MP4")
        waitUntil { file.exists() }
        // Every byte of the clip's frames, as the station counted them.
        assertEquals(30 * 1000L, file.length())
    }

    @Test
    fun messageClipShareOffersItThroughTheFileProvider() {
        val clip = openMessageClip("ST206", "CAM206", 8, "120000_d")
        clip.findViewById<View>(R.id.ll_share).performClick()
        waitUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.cg_dialog_left) != null }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.cg_dialog_left).performClick()
        waitUntil { shadowOf(app).peekNextStartedActivity() != null }
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val uri = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The URI uses the app's fileProvider authority and the video path with the clip's name.
        assertEquals("content://com.calnobex.ipc.fileProvider/video/120000_d.MP4", uri.toString())
    }

    @Test
    fun cloudCameraListsItsVideosAndOneDownloadsToAFileOfTheServedSize() {
        listCamera("ST205", "CAM205")
        var bound = false
        // The purchase is marked paid, and only then is the camera bound to it.
        FactoryIPC.payPurchase(app, mapOf("source" to 1, "serviceId" to "2")).subscribe({
            server.markOrderPaid(it.data.orderNo)
            FactoryIPC.bindCamera(app, listOf("CAM205")).subscribe({ bound = true }, { throw it })
        }, { throw it })
        waitUntil { bound }
        // 50000 known bytes, so the downloaded size can be compared exactly.
        val mp4 = ByteArray(50000) { it.toByte() }
        // The returned code names the downloaded file.
        val streamCode = server.addVideo("CAM205", System.currentTimeMillis(), 12f, mp4, null, 1)

        val events = openEvents("ST205", "CAM205")
        // Waits for the tabs before switching to the cloud tab.
        waitUntil { events.findViewById<View>(R.id.ll_tabs).visibility == View.VISIBLE }
        events.findViewById<View>(R.id.tv_tab_cloud).performClick()
        val list = events.findViewById<RecyclerView>(R.id.rv_cloud_videolist)
        waitUntil { list.adapter!!.itemCount == 1 && list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val video = Robolectric.buildActivity(CloudPlayVideoActivity::class.java, nextStarted()!!).setup().get()

        video.findViewById<View>(R.id.ll_download).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.cg_dialog_left).performClick()
        val file = File(StoragePathManager.getInstance().getDownloadDir(), "$streamCode.MP4")
        waitUntil { file.exists() }
        assertEquals(mp4.size.toLong(), file.length())
    }
}
