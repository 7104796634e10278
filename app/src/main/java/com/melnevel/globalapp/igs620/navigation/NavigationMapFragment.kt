/*
 * Shows the navigation map screen: a two-column grid, a download list and a two-option map
 * rotation selector. Every user action and data request goes to the hosting activity through
 * OnListFragmentInteractionListener, which is bound in onAttach and cleared in onDetach. Each
 * onStart asks the host to load saved maps and personality settings. It also starts a background
 * poller that asks the host to read download progress every five seconds. That poller runs until
 * the next onStart replaces it or onDestroy shuts it down.
 */
package com.melnevel.globalapp.igs620.navigation

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.melnevel.globalapp.R

import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

/**
 * 正文：导航地图
 *
 */
class NavigationMapFragment : Fragment() {

    /**
     * Null before onAttach and after onDetach. Every call goes through ?., so actions and poller
     * ticks that arrive while detached are dropped.
     */
    private var listener: OnListFragmentInteractionListener? = null

    lateinit var rvIsland: RecyclerView
    lateinit var tvDownloading: TextView
    lateinit var rvDownloading: RecyclerView

    lateinit var ivSelect: ImageView
    lateinit var ivSelect1: ImageView

    /**
     * Holds the poller from the latest onStart, so that the next start and onDestroy can shut it
     * down.
     */
    private var service: ScheduledExecutorService? = null

    companion object {
        private const val MEMBER_ID = "MEMBER_ID"

        /**
         * Puts memberId into the arguments Bundle under MEMBER_ID, so the value is restored with
         * the fragment when it is recreated.
         */
        fun newInstance(memberId: String): NavigationMapFragment {
            val fragment = NavigationMapFragment()
            val args = Bundle()
            args.putString(MEMBER_ID, memberId)      // 存入参（也可以没有输入参数， 到时候只要arguments里不存入值就可以了）
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_navigation_map, container, false)

        rvIsland = view.findViewById(R.id.rv_island)
        // Two cells per row.
        rvIsland.layoutManager = GridLayoutManager(rvIsland.context, 2)     // 设置布局样式
        tvDownloading = view.findViewById(R.id.tv_downloading)
        rvDownloading = view.findViewById(R.id.rv_downloading)
        rvDownloading.layoutManager = LinearLayoutManager(rvDownloading.context)
        ivSelect = view.findViewById(R.id.iv_select)
        ivSelect1 = view.findViewById(R.id.iv_select1)
        view.findViewById<RelativeLayout>(R.id.rl_voluntarily_pick)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Tapping the option that is already selected returns early, so the host is
                    // not told again. The two check marks stay exclusive: one is VISIBLE and the
                    // other INVISIBLE.
                    if (ivSelect.visibility == View.VISIBLE) {
                        return
                    }
                    ivSelect.visibility = View.VISIBLE
                    ivSelect1.visibility = View.INVISIBLE
                    // true means auto rotation; the north-up option below sends false.
                    listener?.onConfigMapRotation(true)
                }
            })
        view.findViewById<RelativeLayout>(R.id.rl_northward_facing_up)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (ivSelect1.visibility == View.VISIBLE) {
                        return
                    }
                    ivSelect.visibility = View.INVISIBLE
                    ivSelect1.visibility = View.VISIBLE
                    listener?.onConfigMapRotation(false)
                }
            })
        view.findViewById<ImageView>(R.id.iv_back)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    listener?.onBackClicked()
                }
            })

        return view
    }

    /**
     * Each start reloads the saved list, restarts the progress poller and then requests
     * personality settings.
     */
    override fun onStart() {
        super.onStart()
        listener?.onLoadSavedIslandMapList()
        readMapDownloadProgress()
        listener?.onGetPersonalitySetting()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnListFragmentInteractionListener) {
            listener = context
        } else {
            // Fails at attach time if the host does not implement the listener, instead of
            // silently dropping every callback later.
            throw RuntimeException()
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    private fun readMapDownloadProgress() {
        // Runs on the executor's own thread, not the UI thread, so the host's
        // onReadMapDownloadProgress is called off the main thread.
        val runnable = Runnable {
            listener?.onReadMapDownloadProgress()
        }
        // Stop the poller from a previous start before creating a new one
        service?.shutdown()
        service = Executors.newSingleThreadScheduledExecutor()
        // The first tick comes 5 seconds after start, then one every 5 seconds at a fixed rate.
        service!!.scheduleAtFixedRate(runnable, 5, 5, TimeUnit.SECONDS)
    }

    override fun onDestroy() {
        super.onDestroy()
        // shutdown blocks new ticks; a tick that is already running may still finish.
        service?.shutdown()
    }

}
