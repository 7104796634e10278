/*
 * Each non-blank edit starts a fresh asynchronous tip request and records it in currentInputtips,
 * and only the reply to that latest request may refill the shared tips list. The adapter reads
 * that same list, so every change to it is followed by notifyDataSetChanged. A tapped row, or a
 * search on typed text, ends the screen through returnTip.
 */
package com.melnevel.globalapp.igs620.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.LinearLayout
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity
import com.amap.api.services.core.AMapException
import com.amap.api.services.help.Inputtips
import com.amap.api.services.help.InputtipsQuery
import com.amap.api.services.help.Tip
import com.melnevel.globalapp.R
import com.melnevel.globalapp.igs620.adapter.InputTipsAdapter
import com.melnevel.globalapp.uic.SearchEditText

/**
 * Place search for route drawing: as the user types, the map service's input tips for the current
 * city are listed. Picking a tip, or searching the typed keyword, returns it as "ExtraTip" with
 * RESULT_CODE_INPUTTIPS; a bare keyword comes back as a tip with no POI id.
 */
class InputTipsActivity : AppCompatActivity(), Inputtips.InputtipsListener {

    /**
     * Shared with the adapter and only changed in place, so list rows and click positions index
     * the same entries.
     */
    private val tips = ArrayList<Tip>()
    private lateinit var adapter: InputTipsAdapter
    private var currentCity: String? = null
    /**
     * The newest request. Replies to any other request are dropped, and null drops them all.
     */
    private var currentInputtips: Inputtips? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        currentCity = intent.getStringExtra("currentCity")
        val root = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        val etKeywords = SearchEditText(this)
        etKeywords.setHint(R.string.please_input_key)
        root.addView(etKeywords, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        val lvTips = ListView(this)
        adapter = InputTipsAdapter(this, tips)
        lvTips.adapter = adapter
        root.addView(lvTips, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        setContentView(root)

        etKeywords.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                val keyword = s.toString().trim()
                if (keyword.isEmpty()) {
                    // Nulling it here means a reply still pending for earlier text cannot refill
                    // the list after the field is cleared.
                    currentInputtips = null
                    tips.clear()
                    adapter.notifyDataSetChanged()
                } else {
                    val inputTips = Inputtips(this@InputTipsActivity, InputtipsQuery(keyword, currentCity))
                    currentInputtips = inputTips
                    inputTips.setInputtipsListener { tipList, rCode ->
                        if (inputTips === currentInputtips) onGetInputtips(tipList, rCode)
                    }
                    inputTips.requestInputtipsAsyn()
                }
            }
        })
        etKeywords.setOnSearchClickListener(object : SearchEditText.OnSearchClickListener {
            override fun onSearchClick(v: android.view.View) {
                val keyword = etKeywords.text.toString().trim()
                if (keyword.isNotEmpty()) returnTip(Tip().apply { name = keyword })
            }
        })
        lvTips.setOnItemClickListener { _, _, position, _ -> returnTip(tips[position]) }
    }

    override fun onGetInputtips(tipList: MutableList<Tip>?, rCode: Int) {
        // A failed lookup leaves the previous tips on screen rather than clearing them.
        if (rCode != AMapException.CODE_AMAP_SUCCESS) return
        tips.clear()
        tipList?.let { tips.addAll(it) }
        adapter.notifyDataSetChanged()
    }

    private fun returnTip(tip: Tip) {
        // The result is set before finish() so the calling screen receives it. A keyword-only tip
        // has only its name filled in.
        setResult(CreateRoadActivityCn.RESULT_CODE_INPUTTIPS, Intent().putExtra("ExtraTip", tip))
        finish()
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }
}
