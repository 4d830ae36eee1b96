/*
 * Checks the feedback screen end to end: text is typed, a picture is picked, and submitting either
 * uploads the picture and sends the feedback or stops at a size limit. The picture comes from
 * GalleryProvider, a content provider that answers any query with one row describing a file in the
 * cache directory. GalleryProvider.size lets a test report a size other than the file's real
 * length, and it is cleared after each test.
 */
package com.calnobex.ipc.mycenter

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import com.calnobex.ipc.R
import com.calnobex.ipc.mycenter.UI.MyFeedBackActivity
import com.obvalio.commongroup.Utils.Views.FontEditText
import com.obvalio.commongroup.Utils.Views.FontTextView
import org.junit.Assert.assertArrayEquals
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.URL

/** The gallery the picker returns from: one picture, a file on disk, of the size it reports. */
class GalleryProvider : ContentProvider() {
    companion object {
        var size: Long? = null
    }

    override fun onCreate() = true
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor =
            MatrixCursor(projection).apply {
                // This is the same file that feedbackWithPicture writes before the picker is used.
                val file = File(context!!.cacheDir, "door.png")
                // Each requested column gets the file's path, its name, or otherwise the size, so
                // every column other than those two receives the size value.
                addRow(projection!!.map {
                    when (it) {
                        MediaStore.Images.Media.DATA -> file.path
                        MediaStore.Images.Media.DISPLAY_NAME -> file.name
                        else -> size ?: file.length()
                    }
                })
            }
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
}

class FeedbackTest : MyCenterTestBase() {

    /**
     * A short fixed byte array is written as the picture and later compared with the uploaded
     * copy.
     */
    private val picture = byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte(), 1, 2, 3)

    @After
    fun realSize() {
        GalleryProvider.size = null
    }

    /** The feedback screen with a text typed and a picture picked from the gallery. */
    private fun feedbackWithPicture(): Activity {
        signIn()
        File(app.cacheDir, "door.png").writeBytes(picture)
        // The provider is registered under the gallery authority, matching the URI that is
        // returned as the pick result.
        Robolectric.setupContentProvider(GalleryProvider::class.java, "gallery")
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val screen = Robolectric.buildActivity(MyFeedBackActivity::class.java).setup().get()
        // The submit button starts disabled while the text is empty.
        assertEquals(false, screen.findViewById<View>(R.id.btn_submit).isEnabled)

        screen.findViewById<FontEditText>(R.id.et_content).setText("The live view stops after a minute")
        screen.click(R.id.fl_image_add)
        val pick = nextStarted()!!
        assertEquals(Intent.ACTION_PICK, pick.action)
        // The pick result is passed straight back to the screen, as if the picker had returned the
        // image.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.parse("content://gallery/images/1")))
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.fl_image_1).visibility)
        // One of four picture slots is now used.
        assertEquals("1/4", screen.findViewById<FontTextView>(R.id.tv_image_num).text.toString())
        return screen
    }

    @Test
    fun textAndPictureAreUploadedThenSubmitted() {
        val screen = feedbackWithPicture()
        screen.click(R.id.btn_submit)
        waitUntil { screen.isFinishing }
        // Exactly one feedback must reach the server, and its content must be the typed text.
        val sent = server.feedback().single()
        assertEquals("The live view stops after a minute", sent["content"])
        // The uploaded picture's URL is fetched, and it must return the same bytes that were
        // written.
        assertArrayEquals(picture, URL((sent["imgUrls"] as List<*>).single() as String).readBytes())
    }

    @Test
    fun pictureOver10MbIsNotSent() {
        // This is one byte over 10 MiB: 10 × 1024 × 1024 + 1 = 10485761. The provider reports that
        // size while the file itself stays unchanged.
        GalleryProvider.size = 10L * 1024 * 1024 + 1
        val screen = feedbackWithPicture()
        screen.click(R.id.btn_submit)
        assertEquals(screen.getString(R.string.feedback_img_size_limit), lastToast())
        // Nothing is sent to the server and the screen stays open.
        assertTrue(!screen.isFinishing && server.feedback().isEmpty())
    }
}
