package com.melnevel.globalapp.social

import android.content.Intent
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import com.melnevel.globalapp.R
import com.melnevel.globalapp.activity.v3.ChatActivity
import com.melnevel.stubdevice.FakeBikeComputer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChatTest : SocialScreens() {

    @Test
    fun readsALetterAndSendsATextLetter() {
        cloud("v4.4/buddy/addlettertxt?userId=${id(me)}&strcon=hello", other)
        val intent = Intent(app, ChatActivity::class.java).putExtra("userName", "rider").putExtra("userId", id(other))
        val screen = Robolectric.buildActivity(ChatActivity::class.java, intent).setup().get()
        val list = screen.findViewById<ListView>(R.id.chat_list)
        FakeBikeComputer.runUntil("the received letter") { list.adapter.count == 1 }
        fun shown(i: Int) = list.adapter.getView(i, null, list).findViewById<TextView>(R.id.chat_item_content_text).text.toString()
        assertEquals("hello", shown(0))
        val edit = screen.findViewById<EditText>(R.id.edit_text)
        edit.setText("seeyou")
        edit.onEditorAction(EditorInfo.IME_ACTION_SEND)
        assertEquals("seeyou", shown(1))
        FakeBikeComputer.runUntil("the letter stored") { cloud("v4.4/buddy/getletter?userId=${id(other)}", me).contains("seeyou") }
        assertTrue(cloud("v4.4/buddy/getletter?userId=${id(me)}", other).contains("seeyou"))
    }
}
