/*
 * Tests FeedbackActivity, the support chat, with helpers from SettingsScreens. Messages are typed
 * and sent through the keyboard's send action, an image is picked from the album through a
 * registered media provider, and the stored thread is read through cloud. Each test starts from an
 * empty thread, confirmed by the "no more chat record" toast. The on-screen list is read from the
 * ListView adapter as FeedbackShowBean items, and reopening the screen checks that stored messages
 * are listed back in order.
 */
package com.melnevel.globalapp.settings

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ListView
import com.melnevel.globalapp.R
import com.melnevel.globalapp.activity.v3.FeedbackActivity
import com.melnevel.globalapp.bean.v3.FeedbackShowBean
import com.melnevel.globalapp.device.cloud
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class FeedbackTest : SettingsScreens() {

    /**
     * Queries the thread by the member's id; the tests only search its text.
     */
    private fun thread() = cloud("more/GetProblem", "memberid" to member)

    /**
     * onEditorAction with IME_ACTION_SEND acts as the keyboard's send key would.
     */
    private fun send(screen: FeedbackActivity, text: String) = screen.findViewById<EditText>(R.id.edit_text).run {
        setText(text)
        onEditorAction(EditorInfo.IME_ACTION_SEND)
    }

    private fun shown(screen: FeedbackActivity) = screen.findViewById<ListView>(R.id.chat_list).adapter.let { a ->
        (0 until a.count).map { a.getItem(it) as FeedbackShowBean }
    }

    private fun openEmptyThread() = open(FeedbackActivity::class.java).also {
        waitFor("the empty thread read") { ShadowToast.showedToast(it.getString(R.string.no_more_chat_record)) }
    }

    @Test
    fun sendsTextAndAnImageToSupportAndListsTheThreadBack() {
        val screen = openEmptyThread()
        send(screen, "The brakes squeak")
        // The text is listed at once, and its server copy is awaited next.
        assertEquals("The brakes squeak", shown(screen).single().content)
        waitFor("the text stored") { thread().contains("The brakes squeak") }

        // a picture chosen from the album: the gallery answers with a media Uri whose file path the screen looks up
        val photo = File(app.cacheDir, "brakes.png").apply { writeBytes(byteArrayOf(-119, 80, 78, 71, 1, 2, 3)) }
        // Registered under the "media" authority, this provider answers any query with one row
        // whose DATA column holds the photo's path.
        ShadowContentResolver.registerProviderInternal("media", object : ContentProvider() {
            override fun onCreate() = true
            override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
                MatrixCursor(arrayOf(MediaStore.Images.Media.DATA)).apply { addRow(arrayOf(photo.path)) }
            override fun getType(uri: Uri) = "image/png"
            override fun insert(uri: Uri, values: ContentValues?) = null
            override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
            override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
        })
        // The camera icon opens a dialog whose album entry starts a pick.
        screen.findViewById<android.view.View>(R.id.iv_take_photo).performClick()
        textView(ShadowDialog.getLatestDialog().window!!.decorView, screen.getString(R.string.album))!!.performClick()
        val pick = started(screen)
        assertEquals(Intent.ACTION_PICK, pick.action)
        // The picked Uri uses the registered media authority, so the screen's path lookup finds
        // the photo file.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.parse("content://media/external/images/media/7")))
        // A stored image shows in the thread as a path containing "/feedback/".
        waitFor("the image stored") { thread().contains("/feedback/") }

        val again = open(FeedbackActivity::class.java)
        waitFor("the thread listed") { shown(again).size == 2 }
        assertEquals("The brakes squeak", shown(again)[0].content)
        // Text is listed with msgType 1 and the image with msgType 0, in the order they were sent.
        assertEquals(1, shown(again)[0].msgType)
        assertEquals(0, shown(again)[1].msgType)
        assertTrue(shown(again)[1].content.contains("/feedback/"))
    }

    @Test
    fun emptyTextIsNotSent() {
        val screen = openEmptyThread()
        // Whitespace-only text is neither listed nor sent.
        send(screen, "   ")
        assertTrue(shown(screen).isEmpty())
        send(screen, "later")
        waitFor("the next text stored") { thread().contains("later") }
        // The thread holds a single SendMemberId, so only "later" was stored.
        assertEquals(1, Regex("SendMemberId").findAll(thread()).count())
        assertEquals(1, shown(screen).size)
    }
}
