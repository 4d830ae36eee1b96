package com.calnobex.ipc

import android.Manifest
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts the program in its host, Robolectric (`mvn test -Dtest=AppLauncher`): the server
 * stand-in (AppTestBase starts it), then the Application and the manifest's launcher activity; it follows the activities
 * started, prints each screen's activity and visible texts, and saves the last screen as
 * target/screen.png. Its name keeps it out of the test run.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppLauncher : AppTestBase() {

    @Test
    fun launch() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        var intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var activity: Activity? = null
        // Each started intent is built as a new screen. The loop ends when none is started within
        // 3 s.
        while (intent != null) {
            @Suppress("UNCHECKED_CAST")
            val cls = Class.forName(intent.component!!.className) as Class<Activity>
            activity = Robolectric.buildActivity(cls, intent).setup().get()
            println("== ${cls.name}")
            printTexts(activity.window.decorView)
            intent = nextStarted(3000)
        }
        val root = activity!!.window.decorView
        // createBitmap throws on a zero width or height, which a view not yet laid out has.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screen saved: target/screen.png")
    }

    private fun printTexts(view: View) {
        // An invisible view hides its whole subtree, so its children are not walked.
        if (view.visibility != View.VISIBLE) return
        // An empty field prints its hint in brackets; a field with neither text nor hint is
        // skipped.
        if (view is TextView && (view.text.isNotEmpty() || view.hint != null)) println("  " + (view.text.ifEmpty { "[${view.hint}]" }))
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
