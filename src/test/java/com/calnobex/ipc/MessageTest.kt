/*
 * Exercises the message tab, the device message screen and MessageRemover against messages seeded
 * on the test server, reading results from the laid-out lists and from the server's own listing.
 * Messages are seeded through event, which gives each a file name built from its time so that it
 * can later be removed by file. openTab builds the tab by hand in a bare activity: layout first,
 * then impl and presenter, then init. serverIds asks the server directly for a day's event ids, so
 * deletions are checked on the server and not only on screen.
 */
package com.calnobex.ipc

import android.app.Activity
import android.os.Looper
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.calnobex.ipc.message.UI.DeviceMessageActivity
import com.calnobex.ipc.message.UI.Impl.MessageImpl
import com.calnobex.ipc.message.presenter2.MessagePresenter
import com.obvalio.provider.MBase.API.Common.ApiFactory.FactoryIPC
import com.obvalio.provider.MBase.message.MessageRemover
import com.obvalio.provider.event.MainShowMessageDotEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.Calendar
import java.util.TimeZone

class MessageTest : AppTestBase() {
    private val mail = "ann@example.com"
    /**
     * Holds each MainShowMessageDotEvent's isShow value in arrival order; it fills only while the
     * test is registered on the bus.
     */
    private val dots = mutableListOf<Boolean>()

    @Subscribe
    fun onDot(event: MainShowMessageDotEvent) {
        dots.add(event.isShow)
    }

    /** A camera's event message on the server at this time. */
    private fun event(camera: String, time: Long) = server.addMessage(mail, 1, camera, time, "Motion", "",
            mapOf("fileDate" to "20250101", "fileName" to "f$time", "fileType" to 1))

    /** The message tab as the main screen hosts it: its layout in the activity, then its impl and presenter. */
    private fun openTab(): Pair<Activity, MessageImpl> {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val root = LayoutInflater.from(activity).inflate(R.layout.message_fragment_main, null)
        activity.setContentView(root)
        val impl = MessageImpl(activity, activity, true, root)
        // The presenter's reference is not kept; it is only constructed before init is called.
        MessagePresenter(impl)
        impl.init()
        return activity to impl
    }

    /** The laid-out row views of a list. */
    private fun RecyclerView.items(): List<View> {
        // Rows get no view holders until the list is measured and laid out; the 4000 by 4000
        // bounds are large enough for every row seeded here, otherwise
        // findViewHolderForAdapterPosition would return null and the !! would throw.
        measure(0, 0); layout(0, 0, 4000, 4000)
        return (0 until adapter!!.itemCount).map { findViewHolderForAdapterPosition(it)!!.itemView }
    }

    private fun Activity.rows() = findViewById<RecyclerView>(R.id.rv_msg_list).items().map { it.findViewById<TextView>(R.id.name).text.toString() }

    /**
     * Formats the current date as year, month and day digits with no separators, the form the date
     * field of the list request takes below.
     */
    private fun today() = String.format("%1\$tY%1\$tm%1\$td", Calendar.getInstance())

    /** The ids of the day's event messages, as the server lists them to the app. */
    private fun serverIds(date: String): List<Int> {
        var ids: List<Int>? = null
        // Asks for the first 20 notices after id 0, of type 1 only, with the default zone's
        // current offset in milliseconds as getOffset gives it.
        val body = mapOf("date" to date, "deviceSn" to "", "lastNoticeId" to 0, "pageSize" to 20, "typeList" to listOf(1),
                "offset" to TimeZone.getDefault().getOffset(System.currentTimeMillis()))
        FactoryIPC.getMessageListV3(app, body).subscribe({ r -> ids = r.data.list.map { it.noticeId } }, { throw it })
        waitUntil { ids != null }
        return ids!!
    }

    @Test
    fun tabShowsTheDaysMessagesAndFiltersByDate() {
        signIn(mail)
        val now = Calendar.getInstance()
        // Another day of this month: yesterday, or the 2nd when today is the 1st; on the 1st, for
        // example, the day becomes 2 and the date row clicked below is index 1.
        val other = (now.clone() as Calendar).apply { set(Calendar.DAY_OF_MONTH, if (now.get(Calendar.DAY_OF_MONTH) > 1) now.get(Calendar.DAY_OF_MONTH) - 1 else 2) }
        event("CAM1", now.timeInMillis - 1000)
        // CAM2 is 1000 ms newer than CAM1, so it is expected first in the list.
        event("CAM2", now.timeInMillis)
        event("CAM3", other.timeInMillis)
        // Registered before the tab opens, so the dot event sent when the list loads is caught.
        EventBus.getDefault().register(this)

        val (activity, impl) = openTab()
        waitUntil { activity.rows() == listOf("CAM2", "CAM1") }
        // Loading the list takes the unread dot off the tab.
        assertEquals(false, dots.last())

        // Takes one date row per day of the month, starting at index 0, hence the day minus 1.
        activity.findViewById<RecyclerView>(R.id.rv_date).items()[other.get(Calendar.DAY_OF_MONTH) - 1].performClick()
        waitUntil { activity.rows() == listOf("CAM3") }
        impl.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Test
    fun deviceFilterNarrowsTheListAndDeleteRemovesFromServer() {
        signIn(mail)
        val now = System.currentTimeMillis()
        // Two CAM1 messages and one CAM2 message, 1000 ms apart; the newest CAM1 one is deleted
        // later.
        val first = event("CAM1", now - 2000)
        val middle = event("CAM2", now - 1000)
        event("CAM1", now)
        val (activity, impl) = openTab()
        waitUntil { activity.rows().size == 3 }

        activity.findViewById<View>(R.id.title_bar_right_iv2).performClick()
        val picker = ShadowDialog.getLatestDialog()
        val devices = picker.findViewById<RecyclerView>(R.id.list)
        // Two entries are awaited because the three messages come from two cameras.
        waitUntil { devices.adapter!!.itemCount == 2 }
        devices.items().first { it.findViewById<TextView>(R.id.name).text == "CAM1" }.performClick()
        picker.findViewById<View>(R.id.complete).performClick()
        waitUntil { activity.rows() == listOf("CAM1", "CAM1") }
        // An untick that is cancelled is dropped: the picker shows the device ticked again.
        fun cam1() = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.list).items()
                .first { it.findViewById<TextView>(R.id.name).text == "CAM1" }
        // Each tap opens a new dialog, so cam1 looks up its row again in the latest one.
        activity.findViewById<View>(R.id.title_bar_right_iv2).performClick()
        cam1().performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.cancel).performClick()
        // Idling the main looper runs the work posted by the cancel before the picker is opened
        // again.
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<View>(R.id.title_bar_right_iv2).performClick()
        waitUntil { cam1().findViewById<TextView>(R.id.name).isSelected }

        // Edit mode: select the newest and delete it.
        activity.findViewById<View>(R.id.title_bar_right_iv1).performClick()
        // Row 0 is the newest message, the CAM1 one stamped at now.
        activity.findViewById<RecyclerView>(R.id.rv_msg_list).items()[0].performClick()
        activity.findViewById<View>(R.id.delete_video).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.cg_dialog_right).performClick()
        waitUntil { activity.rows() == listOf("CAM1") }
        // Newest first, the server keeps CAM2 and the oldest CAM1 message; the device filter plays
        // no part in this direct query.
        assertEquals(listOf(middle, first), serverIds(today()))
        impl.onDestroy()
    }

    @Test
    fun removerDeletesTheMessagesOfARecordedFile() {
        signIn(mail)
        val now = System.currentTimeMillis()
        val kept = event("CAM1", now - 1000)
        event("CAM1", now)
        // Removal goes by camera, file date and file names; f followed by now names only the
        // newest message, so only kept should remain.
        MessageRemover().removeMessage("CAM1", "20250101", listOf("f$now"))
        // Polled, because the removal reaches the server only after some delay.
        waitUntil { serverIds(today()) == listOf(kept) }
    }

    @Test
    fun deviceMessagesListOnlyDeviceNotices() {
        signIn(mail)
        val now = System.currentTimeMillis()
        event("CAM1", now)
        // Type 7 and type 5 notices sit beside a type 1 event; only the two notices must be
        // listed, newest first, so Battery low comes before Firmware updated.
        server.addMessage(mail, 7, "CAM1", now - 1000, "Firmware updated", "Version 2", mapOf("duration" to 17))
        server.addMessage(mail, 5, "CAM2", now, "Battery low", "", null)
        val activity = Robolectric.buildActivity(DeviceMessageActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rv_msg_list)
        waitUntil { list.adapter!!.itemCount == 2 }
        assertEquals(listOf("Battery low", "Firmware updated"), list.items().map { it.findViewById<TextView>(R.id.title).text.toString() })
    }

    @Test
    fun deviceMessagesOpenFromTheTabsTitleBarAndClearItsDot() {
        signIn(mail)
        server.addMessage(mail, 5, "CAM2", System.currentTimeMillis(), "Battery low", "", null)
        val main = openMain()
        main.findViewById<View>(R.id.main_tab_message_tv).performClick()
        val spot = main.findViewById<TextView>(R.id.update_dot_tv)
        // The right-hand compound drawable, index 2, marks unread device notices; opening them
        // must clear it and the main tab's dot.
        waitUntil { spot.compoundDrawables[2] != null }
        spot.performClick()
        follow() as DeviceMessageActivity
        waitUntil { spot.compoundDrawables[2] == null && main.findViewById<View>(R.id.main_message_dot).visibility == View.GONE }
    }
}
