/*
 * Tests the chat screen against the cloud, with me and other as the two members. A letter from
 * other is listed, and a text sent with the editor's send action is shown at once and stored for
 * both members. A picture chosen from the album is sent, uploaded unchanged and opened full size
 * from a new chat screen. Gallery answers the album's content URI with the path of a small PNG
 * written by the test, and the full-size view is handed over as a sticky EventBus event, which
 * FullImageActivity removes once it is set up.
 */
package com.melnevel.globalapp.social

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import com.melnevel.globalapp.R
import com.melnevel.globalapp.activity.v3.ChatActivity
import com.melnevel.globalapp.activity.v3.FullImageActivity
import com.melnevel.globalapp.bean.v3.FullImageInfo
import com.melnevel.globalapp.common.Constants
import com.melnevel.stubdevice.FakeBikeComputer
import java.awt.image.BufferedImage
import java.io.File
import java.net.URL
import javax.imageio.ImageIO
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ChatTest : SocialScreens() {

    @Test
    fun readsALetterAndSendsATextLetter() {
        // A letter "hello" addressed to me is posted with other as the second argument; it is what
        // the screen lists first.
        cloud("v4.4/buddy/addlettertxt?userId=${id(me)}&strcon=hello", other)
        // The extras name the chat partner: its display name and its member id.
        val intent = Intent(app, ChatActivity::class.java).putExtra("userName", "rider").putExtra("userId", id(other))
        val screen = Robolectric.buildActivity(ChatActivity::class.java, intent).setup().get()
        val list = screen.findViewById<ListView>(R.id.chat_list)
        FakeBikeComputer.runUntil("the received letter") { list.adapter.count == 1 }
        // Builds the row afresh, with no view to reuse, and returns its text.
        fun shown(i: Int) = list.adapter.getView(i, null, list).findViewById<TextView>(R.id.chat_item_content_text).text.toString()
        assertEquals("hello", shown(0))
        val edit = screen.findViewById<EditText>(R.id.edit_text)
        edit.setText("see you")
        edit.onEditorAction(EditorInfo.IME_ACTION_SEND)
        // The sent letter shows at once in row 1; the server copy arrives later, hence the wait
        // below.
        assertEquals("see you", shown(1))
        FakeBikeComputer.runUntil("the letter stored") { cloud("v4.4/buddy/getletter?userId=${id(other)}", me).contains("\"Content\":\"see you\"") }
        // The same letter must be in the other member's list too.
        assertTrue(cloud("v4.4/buddy/getletter?userId=${id(me)}", other).contains("\"Content\":\"see you\""))
        // a volume key is left to the system
        assertFalse(screen.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)))
    }

    @Test
    fun sendsAnImageLetterFromTheAlbumAndOpensItFullSize() {
        // Writes a 4 by 3 RGB image as PNG into the cache; the companion field serves it to every
        // Gallery instance.
        Gallery.picture = File(app.cacheDir, "ride.png").apply { ImageIO.write(BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB), "png", this) }
        Robolectric.setupContentProvider(Gallery::class.java, "media.test")
        val intent = Intent(app, ChatActivity::class.java).putExtra("userName", "rider").putExtra("userId", id(other))
        val screen = Robolectric.buildActivity(ChatActivity::class.java, intent).setup().get()
        screen.findViewById<ImageView>(R.id.iv_take_photo).performClick()
        // The photo button opens a dialog; its views whose text matches the album string are
        // collected and the first one is tapped.
        val album = ArrayList<View>().apply { ShadowDialog.getLatestDialog().window!!.decorView.findViewsWithText(this, screen.getString(R.string.album), View.FIND_VIEWS_WITH_TEXT) }
        album[0].performClick()
        // The pick is started for a result, and receiveResult needs that same intent to route the
        // answer back.
        val pick = shadowOf(screen).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        // Any URI under media.test works, since Gallery ignores the URI and returns the one file
        // path.
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("content://media.test/images/1")))
        val sent = screen.findViewById<ListView>(R.id.chat_list).let { it.adapter.getView(0, null, it) }
        assertEquals(View.VISIBLE, sent.findViewById<View>(R.id.chat_item_content_image).visibility)
        // Waits until the stored letters include one with Type 1.
        FakeBikeComputer.runUntil("the image letter stored") { cloud("v4.4/buddy/getletter?userId=${id(me)}", other).contains("\"Type\":1") }
        val path = Regex("\"Content\":\"(/upload/letter/[^\"]+)\"").find(cloud("v4.4/buddy/getletter?userId=${id(me)}", other))!!.groupValues[1]
        // Downloading the stored path from APIHOST must give the exact bytes of the PNG, so the
        // upload is checked byte for byte.
        assertArrayEquals(Gallery.picture.readBytes(), URL(Constants.APIHOST + path).readBytes())

        // A new screen for the same chat lists the letter read back from the server.
        val again = Robolectric.buildActivity(ChatActivity::class.java, intent).setup().get()
        val list = again.findViewById<ListView>(R.id.chat_list)
        FakeBikeComputer.runUntil("the image letter listed") { list.adapter.count == 1 }
        list.adapter.getView(0, null, list).findViewById<View>(R.id.chat_item_content_image).performClick()
        val full = shadowOf(again).nextStartedActivity
        assertEquals(FullImageActivity::class.java.name, full.component!!.className)
        // Tapping the image posts a sticky FullImageInfo carrying the full address.
        assertEquals(Constants.APIHOST + path, EventBus.getDefault().getStickyEvent(FullImageInfo::class.java).imageUrl)
        Robolectric.buildActivity(FullImageActivity::class.java, full).setup()
        // Once FullImageActivity is set up, the sticky event is gone.
        assertNull(EventBus.getDefault().getStickyEvent(FullImageInfo::class.java))
    }

    /** The phone's picture store: every content URI names the one picture, with its file path as MediaStore gives it. */
    class Gallery : ContentProvider() {
        /**
         * Shared by all instances; a query made before it is set throws
         * UninitializedPropertyAccessException.
         */
        companion object { lateinit var picture: File }
        override fun onCreate() = true
        /**
         * The uri, projection, selection, arguments and order are ignored: every query gets one
         * row with the picture's path in the DATA column.
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?) =
            MatrixCursor(arrayOf(MediaStore.Images.Media.DATA)).apply { addRow(arrayOf(picture.path)) }
        override fun getType(uri: Uri) = "image/png"
        /**
         * Writes are not supported: insert gives null, and delete and update change 0 rows.
         */
        override fun insert(uri: Uri, values: ContentValues?) = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }
}
