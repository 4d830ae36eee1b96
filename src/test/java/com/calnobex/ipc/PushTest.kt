/*
 * Feeds pushes to the app's Firebase messaging service, built by Robolectric, and checks the
 * notification it posts, where a tap on it leads, and that the token service stores the current
 * token. push builds the service with an intent holding a message type and a notification title,
 * then runs one start command. notifications reads whatever the shadow NotificationManager holds.
 * NewMessageEvent posts are counted while the test is registered.
 */
package com.calnobex.ipc

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.calnobex.ipc.fcm.MyFirebaseInstanceIDService
import com.calnobex.ipc.fcm.MyFirebaseMessagingService
import com.google.firebase.iid.FirebaseInstanceId
import com.obvalio.home.UI.MainActivity
import com.obvalio.commongroup.application.BaseApplication
import com.obvalio.provider.event.NewMessageEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class PushTest : AppTestBase() {
    private var newMessages = 0

    @Subscribe
    fun onNewMessage(event: NewMessageEvent) {
        newMessages++
    }

    /** The messaging host hands a push to the app's service. */
    private fun push(title: String) {
        val intent = Intent().putExtra("type", "1").putExtra("gcm.notification.title", title)
        Robolectric.buildService(MyFirebaseMessagingService::class.java, intent).create().startCommand(0, 1)
    }

    private val notifications get() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications

    @Test
    fun pushPostsANotificationWhoseTapOpensTheMessageTab() {
        signIn()
        EventBus.getDefault().register(this)
        push("Motion at the front door")
        // Unregistered straight after the push, so the count covers this one push only.
        EventBus.getDefault().unregister(this)
        assertEquals(1, newMessages)

        // The notification's custom content view is inflated into a throwaway parent so that its
        // title and root click can be checked.
        val view = notifications.single().contentView.apply(app, FrameLayout(app))
        assertEquals("Motion at the front door", view.findViewById<TextView>(R.id.tv_title).text)
        view.findViewById<View>(R.id.ll_root).performClick()
        val tap = nextStarted()!!
        assertEquals(PushActivity::class.java.name, tap.component!!.className)

        // Opening PushActivity must remove the notification and then start the main screen, which
        // has to show the message tab.
        Robolectric.buildActivity(PushActivity::class.java, tap).setup()
        assertTrue(notifications.isEmpty())
        val main = nextStarted()!!
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        val screen = Robolectric.buildActivity(MainActivity::class.java, main).setup().get()
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.main_tab_message).visibility)
    }

    @Test
    fun pushWithNoUserShowsNothing() {
        push("Motion")
        assertTrue(notifications.isEmpty())
    }

    @Test
    fun newTokenIsKeptForTheServer() {
        Robolectric.buildService(MyFirebaseInstanceIDService::class.java).create().startCommand(0, 1)
        // The stored preference must equal the token the instance reports now.
        assertEquals(FirebaseInstanceId.getInstance().token, BaseApplication.getInstance().sharedPreference.getString("share_str_push_token"))
    }
}
