package com.calnobex.ipc

import android.app.Application
import android.content.Intent
import android.os.Looper
import com.alibaba.android.arouter.launcher.ARouter
import org.junit.After
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The app runs in Robolectric as Android runs it: its Application first, then its activities.
 * Robolectric makes a new Application for each test in one JVM, while ARouter keeps its
 * once-per-process state in statics: that state is dropped after each test.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTestBase {
    val app: Application get() = RuntimeEnvironment.getApplication()

    /** Runs the main looper for the given time and returns the next activity started. */
    fun nextStarted(millis: Long = 0): Intent? {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
        return shadowOf(app).nextStartedActivity
    }

    @After
    fun resetRouter() {
        for (c in listOf(ARouter::class.java, Class.forName("com.alibaba.android.arouter.launcher._ARouter"))) {
            c.getDeclaredField("hasInit").apply { isAccessible = true }.setBoolean(null, false)
        }
    }
}
