/*
 * Shows a page-settings screen: a drag-reorderable list of device pages and three switches
 * (height, map, heart-rate interval), whose rows are shown for host generation 2 and hidden for
 * generation 3. Data comes from the activity-scoped PageSettingViewModel. Its pageBean LiveData
 * feeds an observer that rebuilds the list adapter and sets the switch states. User actions go out
 * through the host's OnListFragmentInteractionListener, which onAttach requires and stores.
 * requestPageList runs last in onCreateView, after the observer and all click and switch listeners
 * are registered. Three nullable flags keep switch changes made from device data from being
 * reported back as user actions.
 */
package com.melnevel.globalapp.igs620.pagesetting.fragment

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback
import com.chad.library.adapter.base.listener.OnItemDragListener
import com.melnevel.globalapp.MelnevelApp
import com.melnevel.globalapp.R
import com.melnevel.globalapp.core.ApiService
import com.melnevel.globalapp.igs620.base.BaseViewModelFactory
import com.melnevel.globalapp.igs620.pagesetting.activity.OnListFragmentInteractionListener
import com.melnevel.globalapp.igs620.pagesetting.activity.PageSettingActivity
import com.melnevel.globalapp.igs620.pagesetting.adapter.GeneralPageAdapter
import com.melnevel.globalapp.igs620.pagesetting.beans.GeneralPageBean
import com.melnevel.globalapp.igs620.pagesetting.beans.PageFromPBBean
import com.melnevel.globalapp.igs620.pagesetting.model.PageSettingViewModel
import com.suke.widget.SwitchButton

class PageSettingFragment : Fragment() {
    /**
     * Holds the position where the current drag began; -1 only until the first drag starts,
     * because drag end does not reset it.
     */
    private var startPosition = -1
    private var listener: OnListFragmentInteractionListener? = null

    private lateinit var pageSettingViewModel: PageSettingViewModel

    /**
     * Null before any data arrives and false while the observer sets the switch from device data;
     * both count as not pressed in the switch listener. Set to true 500 ms later.
     */
    private var isHeightSwitchPressed: Boolean? = null

    private var isMapSwitchPressed: Boolean? = null

    private var isIntervalSwitchPressed: Boolean?= null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val activity = this.activity!!
        // Scoped to the activity, so the same ViewModel instance is returned to anything asking
        // the same activity for it. Both `!!` throw if the fragment is detached or the device
        // service is null.
        pageSettingViewModel = ViewModelProviders.of(
            activity,
            BaseViewModelFactory(MelnevelApp.igpDeviceService!!, ApiService.create())
        ).get(PageSettingViewModel::class.java)
        val view = inflater.inflate(R.layout.fragment_page_setting, container, false)


        // The cast throws if the host is not a PageSettingActivity. For generations other than 2
        // or 3, the rows keep the visibility the layout gives them.
        if ((activity as PageSettingActivity).generation == 2) {
            view.findViewById<RelativeLayout>(R.id.rl_height).visibility = View.VISIBLE
            view.findViewById<RelativeLayout>(R.id.rl_map).visibility = View.VISIBLE
            view.findViewById<RelativeLayout>(R.id.rl_hr_interval).visibility = View.VISIBLE
        } else if (activity.generation == 3) {
            view.findViewById<RelativeLayout>(R.id.rl_height).visibility = View.GONE
            view.findViewById<RelativeLayout>(R.id.rl_map).visibility = View.GONE
            view.findViewById<RelativeLayout>(R.id.rl_hr_interval).visibility = View.GONE
        }

        pageSettingViewModel.pageBean.observe(
            this,
            object : Observer<PageFromPBBean> {
                // Kept across onChanged calls so each new ItemTouchHelper replaces the last one
                // instead of joining it on the same RecyclerView.
                private var attachedTouchHelper: ItemTouchHelper? = null

                override fun onChanged(bean: PageFromPBBean) {

                    val recyclerView: RecyclerView = view.findViewById(R.id.rv_pages)
                    with(recyclerView) {
                        layoutManager = LinearLayoutManager(context)
                        // For generation 2 the title is the page string followed by initialIndex,
                        // so initialIndex 3 becomes that string plus "3". Otherwise the
                        // device-supplied name is used as is.
                        val pages = bean.generalPageList.map {
                            GeneralPageBean(
                                if ((this@PageSettingFragment.activity as PageSettingActivity).generation == 2)
                                    getString(R.string.page) + it.initialIndex.toString() else it.name,
                                it.switchStatus,
                                it.initialIndex,
                                it.pageIndex,
                                it.pageType,
                                it.dataSite,
                                it.dataFieldList
                            )
                        }
                        // A new adapter is built on every emission, so positions and drag state
                        // from an earlier list are not carried over.
                        val adapter = GeneralPageAdapter(
                            pages,
                            listener
                        )
                        val itemDragAndSwipeCallback = ItemDragAndSwipeCallback(adapter)
                        val touchHelper = ItemTouchHelper(itemDragAndSwipeCallback)
                        // Detaches the previous helper, if any, before the new one is attached.
                        attachedTouchHelper?.attachToRecyclerView(null)
                        touchHelper.attachToRecyclerView(view.findViewById(R.id.rv_pages))
                        attachedTouchHelper = touchHelper
                        adapter.enableDragItem(touchHelper)
                        adapter.setOnItemDragListener(object : OnItemDragListener {
                            override fun onItemDragStart(viewHolder: RecyclerView.ViewHolder, pos: Int) {
                                Log.d(TAG, "drag start , pos = $pos")
                                startPosition = pos
                            }

                            override fun onItemDragMoving(
                                source: RecyclerView.ViewHolder,
                                from: Int,
                                target: RecyclerView.ViewHolder,
                                to: Int
                            ) {
                                Log.d(
                                    TAG,
                                    "move from: ${source.adapterPosition} to: ${target.adapterPosition}"
                                )
                            }

                            override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder, pos: Int) {
                                Log.d(TAG, "drag end , pos = $pos")
                                // Stops a drag-end callback from being reported if no drag start
                                // has been recorded yet.
                                if (startPosition == -1) return

                                // Sends the original and final positions: dragging the first item
                                // to third place sends (0, 2). Reordering the stored pages is left
                                // to the listener.
                                listener?.onGeneralPageItemDragEnd(startPosition, pos)
                            }
                        })
                        // The position is looked up in the adapter's list, which follows any drag
                        // reordering.
                        adapter.setOnItemClickListener{ _, _,  position ->
                            listener?.onPageListItemClick(
                                adapter.data[position].initialIndex,
                                adapter.data[position].pageIndex,
                                position
                            )
                        }
                        // Assigning the adapter last means the list is shown only after dragging
                        // and clicks are wired up.
                        recyclerView.adapter = adapter
                    }

                    // Switch callbacks are ignored while the states are set from the device data
                    isHeightSwitchPressed = false
                    bean.altimeterBean?.let {
                        view.findViewById<SwitchButton>(R.id.sb_height).isChecked = it.switchStatus
                    }
                    // Setting isChecked above can fire the switch's change listener. The flag
                    // stays false for 500 ms so that call is not forwarded. Handler() binds to the
                    // current thread's looper, which is the main thread for LiveData observers.
                    Handler().postDelayed(object : Runnable {
                        override fun run() {
                            isHeightSwitchPressed = true
                        }
                    }, 500L)


                    // Same suppression as for the height switch, applied to the map switch.
                    isMapSwitchPressed = false
                    bean.mapBean?.let {
                        view.findViewById<SwitchButton>(R.id.sb_map).isChecked = it.switchStatus
                    }
                    Handler().postDelayed(object : Runnable {
                        override fun run() {
                            isMapSwitchPressed = true
                        }
                    }, 500L)

                    // Same suppression for the heart-rate interval switch. That switch's state
                    // comes as a plain nullable flag, not a bean.
                    isIntervalSwitchPressed = false
                    bean.hrIntervalSwitchStatus?.let {
                        view.findViewById<SwitchButton>(R.id.sb_hr_interval).isChecked = it
                    }
                    Handler().postDelayed(object : Runnable {
                        override fun run() {
                            isIntervalSwitchPressed = true
                        }
                    }, 500L)
                }
            }
        )

        // Going back is handled by the host through the listener.
        view.findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            listener?.onBackClicked()
        }

        view.findViewById<RelativeLayout>(R.id.rl_height).setOnClickListener {
            // Added on top of this fragment with a back-stack entry, so pressing back removes it
            // and shows this screen again. The `?.` chain does nothing if the fragment is no
            // longer attached.
            val altimeterSettingFragment = AltimeterSettingFragment.newInstance(2, 6)
            this.activity?.supportFragmentManager?.beginTransaction()?.addToBackStack(null)?.add(R.id.container, altimeterSettingFragment)?.commit()
        }
        view.findViewById<SwitchButton>(R.id.sb_height).setOnCheckedChangeListener { view, isChecked ->
            Log.e("PageSettingFragment", "isHeightSwitchPressed = ${isHeightSwitchPressed.toString()}")
            // Only changes made after the 500 ms window are forwarded. A change made before any
            // data has arrived is dropped too, because null falls back to false.
            if (isHeightSwitchPressed?:false) {
                listener?.onHeightPageCheckChanged(isChecked)
            }
        }
        view.findViewById<RelativeLayout>(R.id.rl_map).setOnClickListener{
            // Opened the same way as the altimeter screen: added over this fragment with a
            // back-stack entry.
            val frag = MapPageSettingsFragment.newInstance(2,7)
            this.activity?.supportFragmentManager?.beginTransaction()?.addToBackStack(null)?.add(R.id.container, frag)?.commit()
        }

        view.findViewById<SwitchButton>(R.id.sb_map).setOnCheckedChangeListener { view, isChecked ->
            Log.e("PageSettingFragment", "isMapSwitchPressed = ${isMapSwitchPressed.toString()}")
            if (isMapSwitchPressed?:false) {
                listener?.onMapPageCheckChanged(isChecked)
            }
        }
        // Forwarded only when isIntervalSwitchPressed is true, the same rule as the other two
        // switches.
        view.findViewById<SwitchButton>(R.id.sb_hr_interval).setOnCheckedChangeListener { view, isChecked ->
            Log.e("PageSettingFragment", "isIntervalSwitchPressed = ${isIntervalSwitchPressed.toString()}")
            if (isIntervalSwitchPressed?:false) {
                listener?.onHeartIntervalCheckChanged(isChecked)
            }
        }

        // Called after the observer is registered. The LiveData delivers its value to the observer
        // once the fragment is started.
        pageSettingViewModel.requestPageList()

        return view
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Any host that does not implement the listener interface makes the fragment fail at
        // attach time, not at its first callback.
        if (context is OnListFragmentInteractionListener) {
            listener = context
        } else {
            throw RuntimeException(
                context.toString() + " must implement OnListFragmentInteractionListener"
            )
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so that callbacks arriving after detach, such as delayed drags or switch
        // changes, reach no one; every call site uses `?.`.
        listener = null
    }

    companion object {
        const val TAG = "PageSettingFragment"

        /**
         * Takes no arguments. The generation that controls row visibility is read from the host
         * activity, not from fragment arguments.
         */
        fun newInstance() =
            PageSettingFragment()
    }
}
