/*
 * Lists the maps stored on a connected device for one area type, paired with matching server map
 * info, and lets the user delete one map, delete all of them, or update every map flagged as
 * updateable. newInstance packs the island name, area type and both lists into the arguments.
 * onCreate joins them into downloadedMapInfoList and sets isNeedUpdate. onCreateView binds that
 * list to the adapter and routes button taps, after confirmation dialogs, to the host listener.
 * The host then calls refreshList to drop the deleted rows, using the position stored in index
 * when the single-delete dialog was confirmed.
 */
package com.melnevel.globalapp.igs620.navigation

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.melnevel.blelib.bean.MapData
import com.melnevel.globalapp.R
import com.melnevel.globalapp.common.Constants
import com.melnevel.globalapp.igs620.bean.DownloadedMapInfo
import com.melnevel.globalapp.igs620.bean.MapInfo
import kotlinx.android.synthetic.main.fragment_country_map_list.view.*
import java.io.Serializable

class CountryMapListFragment : Fragment() {
    private var islandName: String? = null
    private var areaType: Int = 0
    private var mAdapter:DownloadedMapListAdapter?= null
    private var isNeedUpdate: Boolean = false

    private var downloadedMapInfoList: MutableList<DownloadedMapInfo>? = null

    private var listener: OnListFragmentInteractionListener? = null

    companion object {
        private const val ISLAND_NAME = "ISLAND_NAME"
        private const val AREA_TYPE = "AREA_TYPE"
        private const val MAP_LIST_FROM_DEVICE = "MAP_LIST_FROM_DEVICE"
        private const val MAP_INFO_LIST = "MAP_INFO_LIST"
        const val OPERATE_DELETE_ONE = 0
        const val OPERATE_DELETE_ALL = 1
        internal val TAG = CountryMapListFragment::class.java.simpleName
        fun newInstance(islandName: String, areaType: Int, mapListFromDevice: List<MapData>, mapInfoList: List<MapInfo>) =
                CountryMapListFragment().apply {
                    arguments = Bundle().apply {
                        putString(ISLAND_NAME, islandName)
                        putInt(AREA_TYPE, areaType)
                        // Both lists must be Serializable at runtime, because these casts are
                        // checked and throw otherwise.
                        putSerializable(MAP_LIST_FROM_DEVICE, mapListFromDevice as Serializable)
                        putSerializable(MAP_INFO_LIST, mapInfoList as Serializable)
                    }
                }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        var mapInfoList: List<MapInfo> = listOf()
        var mapListFromDeviceFilterByAreaType: List<MapData> = listOf()
        arguments?.let {
            islandName = it.getString(ISLAND_NAME)
            areaType = it.getInt(AREA_TYPE)
            mapInfoList = it.getSerializable(MAP_INFO_LIST) as List<MapInfo>
            val mapListFromDevice = it.getSerializable(MAP_LIST_FROM_DEVICE) as List<MapData>
            // Keeps only the device maps whose areaType equals this fragment's area type, so other
            // regions never appear in the list.
            mapListFromDeviceFilterByAreaType = mapListFromDevice.filter {it.areaType == areaType}
        }

        downloadedMapInfoList = mutableListOf()
        Log.e(TAG, "mapInfoListSize = ${mapInfoList.size} , mapListFromDeviceFilterByAreaType = ${mapListFromDeviceFilterByAreaType.size}")
        // Only the first matching map info is taken for each map on the device
        mapListFromDeviceFilterByAreaType.forEach { mapListFromDevice ->
            for (downloadedMapInfo in mapInfoList) { if (downloadedMapInfo.code == mapListFromDevice.areaId) {
                // Each entry pairs server info with a device map whose areaId equals the server
                // code; device maps with no match add no row.
                downloadedMapInfoList!!.add(DownloadedMapInfo(downloadedMapInfo.name,
                        downloadedMapInfo.size,
                        downloadedMapInfo.verCode>mapListFromDevice.version!!,
                        downloadedMapInfo.id,
                        downloadedMapInfo.code,
                        downloadedMapInfo.areaType,
                        downloadedMapInfo.ver,
                        downloadedMapInfo.verCode,
                        downloadedMapInfo.fileUrl))
                break
            }
            }
        }

        // The list was just created, so this only tests for emptiness.
        if (!downloadedMapInfoList!!.isNullOrEmpty()) {
            downloadedMapInfoList!!.forEach {downloadedMapInfo ->
                if (downloadedMapInfo.isUpdateable()) {
                    isNeedUpdate = true
                    // This returns from the lambda for this element only, so iteration continues,
                    // but the flag stays true once set.
                    return@forEach
                }
            }
        }else {
            // With no matched maps, nothing can be updated and the update button is disabled.
            isNeedUpdate = false
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val rootView = inflater.inflate(R.layout.fragment_country_map_list, container, false)

        rootView.iv_back.setOnClickListener { listener?.onBackClicked() }
        rootView.tv_title.text = islandName
        rootView.tv_del_all.setOnClickListener {
            val builder: AlertDialog.Builder = AlertDialog.Builder(context!!)
            builder.setTitle(getString(R.string.delete))
            builder.setMessage(getString(R.string.are_you_sure_to_del_all_map_irrevocable))
            // Passes the area type so the host can delete every map in this island; the list is
            // cleared later through refreshList(OPERATE_DELETE_ALL).
            builder.setPositiveButton(getString(R.string.sure)) { _, _ -> listener?.onDeleteAllMapInSpecifiedIsland(areaType) }
            builder.setNegativeButton(getString(R.string.cancel)) { _, _ -> }
            builder.setCancelable(false)
            builder.create()
            builder.show()
        }

        val rvMapList = rootView.rv_country_map_list
        with(rvMapList) {
            layoutManager = LinearLayoutManager(context)
            // The adapter receives the same list instance that refreshList mutates, so
            // notifyDataSetChanged shows removals without passing a new list.
            mAdapter = DownloadedMapListAdapter(context, R.layout.item_downloaded_map_info, downloadedMapInfoList)
            mAdapter!!.setOnItemChildClickListener { _, _, position ->
                val builder = AlertDialog.Builder(context)
                builder.setTitle(getString(R.string.delete))
                builder.setMessage(getString(R.string.are_you_sure_to_del_this_map_its_unable_to_recover))
                builder.setPositiveButton(getString(R.string.sure)) { _, _ ->
                    with(downloadedMapInfoList!!) {
                        get(position).apply {
                            Log.e(TAG, "mapId = $mapId , areaId =$areaId , size = $size , areaType = $areaType")
                            // Version and file URL are passed as null; this request carries only
                            // id, area id, size and type.
                            listener?.onDeleteMap(MapData(mapId, areaId, null, null, size, areaType))
                        }
                    }
                    // Remembers the confirmed row so that refreshList(OPERATE_DELETE_ONE) removes
                    // this same entry.
                    index = position
                }
                builder.setNegativeButton(getString(R.string.cancel)) { _, _ -> }
                builder.setCancelable(false)
                builder.create()
                builder.show() }

            adapter = mAdapter
        }

        // Enabled only if onCreate found at least one entry whose isUpdateable() returned true.
        rootView.btn_update_all.isEnabled = isNeedUpdate
        rootView.btn_update_all.setOnClickListener {
            val updateableMapList = downloadedMapInfoList!!.filter { it.isUpdateable() }
            val requiredMapDatas = mutableListOf<MapData>()
            updateableMapList.forEach {
                // Builds one MapData per updateable entry, with the server verCode as the target
                // version and each "~" in fileUrl replaced by Constants.APIHOST.
                requiredMapDatas.add(MapData(it.mapId, it.areaId,
                        it.verCode, it.fileUrl.replace("~",Constants.APIHOST), it.size,
                        it.areaType)) }
            // The spread operator passes the list to the listener as vararg arguments.
            listener?.onUpdateMap(* requiredMapDatas.toTypedArray())
        }
        return rootView
    }

    /**
     * Set only by the single-delete dialog; it starts at 0 until a deletion is confirmed.
     */
    private var index: Int = 0
    /**
     * Called by the host after a deletion completes. OPERATE_DELETE_ONE removes the row at index;
     * OPERATE_DELETE_ALL clears the list; any other value leaves the list as it is. The list
     * changes on the calling thread, while the adapter refresh is posted to the UI thread.
     */
    fun refreshList(operateType: Int) {
       if (operateType == OPERATE_DELETE_ONE) {
            downloadedMapInfoList!!.removeAt(index)
       } else if (operateType == OPERATE_DELETE_ALL) {
            downloadedMapInfoList!!.clear()
       }
        activity?.runOnUiThread {
            mAdapter!!.notifyDataSetChanged()
        }
        // With no maps left, the screen asks the host to navigate back.
        if (downloadedMapInfoList!!.size == 0) {
            listener?.onBackClicked()
        }
    }
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement OnListFragmentInteractionListener; any other host makes
        // attach throw.
        if (context is OnListFragmentInteractionListener) {
            listener = context
        } else {
            throw RuntimeException()
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Clearing the listener makes every later listener?. call a no-op once the fragment is
        // detached.
        listener = null
    }

}
