/*
 * Lets the user pick a region and then a country map to download onto a connected device. The map
 * catalogue and the device's installed maps arrive through the fragment arguments. onCreate marks
 * each catalogue entry as downloaded or not and groups the entries by area type into five region
 * lists. onCreateView shows one tile per non-empty region; tapping a tile refills the shared
 * country list from the grouped map. Tapping a country that is not yet downloaded hands a MapData
 * to the host activity, which must implement OnListFragmentInteractionListener.
 */
package com.melnevel.globalapp.igs620.navigation

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melnevel.blelib.bean.MapData
import com.melnevel.globalapp.R
import com.melnevel.globalapp.common.Constants
import com.melnevel.globalapp.common.StringUtil
import com.melnevel.globalapp.igs620.bean.CountryMapInfo
import com.melnevel.globalapp.igs620.bean.MapInfo
import com.melnevel.globalapp.igs620.bean.OtherIslandMapInfo
import com.melnevel.globalapp.igs620.constants.IslandConstants
import com.melnevel.globalapp.igs620.uic.MaxRecyclerView
import java.io.Serializable

/**
 * Bundle keys used by newInstance to store the two lists and by onCreate to read them back.
 */
private const val MAP_INFO_LIST = "MAP_INFO_LIST"
private const val MAP_LIST_FROM_DEVICE = "MAP_LIST_FROM_DEVICE"
/**
 * A simple [Fragment] subclass.
 */
class AddMapFragment : Fragment() {
    /**
     * Host callback, set in onAttach and cleared in onDetach, so it is null while the fragment is
     * detached.
     */
    private var listener: OnListFragmentInteractionListener? = null

    /**
     * Both adapters are created in onCreateView and stay null until then; the click handlers reach
     * each other's adapter through these fields.
     */
    private var countryMapListAdapter: CountryMapListAdapter? = null
    private var otherIslandMapAdapter: OtherIslandMapAdapter? = null

    /**
     * One tile per region that has at least one map, in the order onCreate adds them; the
     * isSelected flags drive the highlighted tile.
     */
    private val otherIslandMapInfoList: ArrayList<OtherIslandMapInfo> = ArrayList()
    /**
     * Keyed by the localized region name, the same string stored as the tile's islandName, so a
     * tile's name can look up its countries.
     */
    private val allCountryMapInfoHashMap: HashMap<String, List<CountryMapInfo>> = HashMap()
    /**
     * The list given to CountryMapListAdapter; region clicks clear and refill this same list
     * instead of replacing it.
     */
    private var countryMapInfoList: MutableList<CountryMapInfo>? = ArrayList()

    companion object {
        private val TAG: String = AddMapFragment::class.java.simpleName

        // The casts require both lists to be Serializable at runtime (ArrayList is); any other
        // List implementation throws ClassCastException here.
        fun newInstance(mapListFromDevice: List<MapData>, mapInfoList: List<MapInfo>): AddMapFragment {
            val fragment = AddMapFragment()
            val args = Bundle()
            args.putSerializable(MAP_LIST_FROM_DEVICE, mapListFromDevice as Serializable)
            args.putSerializable(MAP_INFO_LIST, mapInfoList as Serializable)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Runs once per instance, so the grouped lists are built before any view exists and survive
     * view recreation.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        var mapListFromDevice: List<MapData> = java.util.ArrayList()
        var mapInfoList: List<MapInfo> = java.util.ArrayList()

        val bundle = arguments
        // With no arguments both lists stay empty, no region tiles are produced and the screen
        // shows nothing to pick.
        if (bundle != null) {
            mapInfoList = bundle.getSerializable(MAP_INFO_LIST) as List<MapInfo>
            mapListFromDevice = bundle.getSerializable(MAP_LIST_FROM_DEVICE) as List<MapData>
        }
        Log.e(TAG, "mapListFromDevice size = " + mapListFromDevice.size)
        val asiaInfoList: ArrayList<CountryMapInfo> = java.util.ArrayList()
        val europeInfoList: ArrayList<CountryMapInfo> = java.util.ArrayList()
        val africaInfoList: ArrayList<CountryMapInfo> = java.util.ArrayList()
        val americaInfoList: ArrayList<CountryMapInfo> = java.util.ArrayList()
        val oceaniaInfoList: ArrayList<CountryMapInfo> = java.util.ArrayList()

        // Example: catalogue codes "A1" and "A2" for Asia with one device map of areaId "A2" give
        // A1 state 0 and A2 state 1, both in asiaInfoList.
        for (bean in mapInfoList) {
            var isDownLoad = false
            // The labelled run block lets return@loop leave forEach at the first matching device
            // map instead of scanning the rest.
            run loop@{
                mapListFromDevice.forEach { deviceMap ->
                    if (bean.code == deviceMap.areaId) {
                        Log.e(TAG, "areaId = " + deviceMap.areaId)

                        isDownLoad = true
                        return@loop
                    }
                }
            }
            // Entries whose areaType matches none of the five constants get no branch and are
            // dropped from every list.
            when (bean.areaType) {
                IslandConstants.ASIA -> {
                    asiaInfoList.add(CountryMapInfo(bean.name, bean.size, if (isDownLoad) 1 else 0,
                            bean.id, bean.code, IslandConstants.ASIA, bean.fileUrl, bean.verCode))
                }
                IslandConstants.EUROPE -> {
                    europeInfoList.add(CountryMapInfo(bean.name, bean.size, if (isDownLoad) 1 else 0,
                            bean.id, bean.code, IslandConstants.EUROPE, bean.fileUrl, bean.verCode))
                }
                IslandConstants.AFRICA -> {
                    africaInfoList.add(CountryMapInfo(bean.name, bean.size, if (isDownLoad) 1 else 0,
                            bean.id, bean.code, IslandConstants.AFRICA, bean.fileUrl, bean.verCode))
                }
                IslandConstants.AMERICA -> {
                    americaInfoList.add(CountryMapInfo(bean.name, bean.size, if (isDownLoad) 1 else 0,
                            bean.id, bean.code, IslandConstants.AMERICA, bean.fileUrl, bean.verCode))
                }
                IslandConstants.OCEANIA -> {
                    oceaniaInfoList.add(CountryMapInfo(bean.name, bean.size, if (isDownLoad) 1 else 0,
                            bean.id, bean.code, IslandConstants.OCEANIA, bean.fileUrl, bean.verCode))
                }
            }
        }

        // A region gets a tile only if it has at least one map, and tiles are added in the fixed
        // order Asia, Europe, Africa, America, Oceania, whatever the catalogue order.
        if (asiaInfoList.size > 0) {
            allCountryMapInfoHashMap[getString(R.string.Asia)] = asiaInfoList
            otherIslandMapInfoList.add(OtherIslandMapInfo(R.mipmap.ic_yazhou_pressed, R.mipmap.ic_yazhou_normal, getString(R.string.Asia), false))
        }

        if (europeInfoList.size > 0) {
            allCountryMapInfoHashMap[getString(R.string.Europe)] = europeInfoList
            otherIslandMapInfoList.add(OtherIslandMapInfo(R.mipmap.ic_ouzhou_pressed, R.mipmap.ic_ouzhou_normal, getString(R.string.Europe), false))
        }

        if (africaInfoList.size > 0) {
            allCountryMapInfoHashMap[getString(R.string.Africa)] = africaInfoList
            otherIslandMapInfoList.add(OtherIslandMapInfo(R.mipmap.ic_feizhou_pressed, R.mipmap.ic_feizhou_normal, getString(R.string.Africa), false))
        }

        if (americaInfoList.size > 0) {
            allCountryMapInfoHashMap[getString(R.string.America)] = americaInfoList
            otherIslandMapInfoList.add(OtherIslandMapInfo(R.mipmap.ic_nanmei_pressed, R.mipmap.ic_nanmei_normal, getString(R.string.America), false))
        }

        if (oceaniaInfoList.size > 0) {
            allCountryMapInfoHashMap[getString(R.string.Oceania)] = oceaniaInfoList
            otherIslandMapInfoList.add(OtherIslandMapInfo(R.mipmap.ic_dayangzhou_pressed, R.mipmap.ic_dayangzhou_normal, getString(R.string.Oceania), false))
        }
    }

    /**
     * Builds a two-column grid of region tiles above a vertical list of countries; the country
     * list starts empty and the title blank until a region is tapped.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.fragment_add_map, container, false)

        rootView.findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            listener?.onBackClicked()
        }

        val rvIsland: RecyclerView = rootView.findViewById(R.id.rv_island)
        rvIsland.apply {
            layoutManager = GridLayoutManager(context, 2)
            setHasFixedSize(true)
            isNestedScrollingEnabled = false

            otherIslandMapAdapter = OtherIslandMapAdapter(context, R.layout.island_item_view1, otherIslandMapInfoList)
            // Exactly one tile ends up selected: with three tiles and position 1, the flags become
            // false, true, false.
            otherIslandMapAdapter!!.setOnItemClickListener { _, _, position ->
                val size = otherIslandMapInfoList.size
                for (i in 0 until size) {
                    otherIslandMapInfoList[i].isSelected = i == position
                }
                otherIslandMapAdapter!!.notifyDataSetChanged()

                val islandName = otherIslandMapInfoList[position].islandName
                rootView.findViewById<TextView>(R.id.tv_island_name)!!.text = islandName
                countryMapInfoList?.clear()
                // The lookup uses the tapped tile's name, which onCreate also used as the map key.
                countryMapInfoList?.addAll(allCountryMapInfoHashMap[islandName]?.toTypedArray()!!)
                countryMapListAdapter!!.notifyDataSetChanged()
            }

            adapter = otherIslandMapAdapter
        }
        // The region title stays blank until a tile is chosen.
        rootView.findViewById<TextView>(R.id.tv_island_name)!!.text = ""

        val rvCountryMapList: MaxRecyclerView = rootView.findViewById(R.id.rv_country_map_list)
        rvCountryMapList.apply {
            layoutManager = LinearLayoutManager(context)
            setHasFixedSize(true)
            isNestedScrollingEnabled = false

            countryMapListAdapter = CountryMapListAdapter(R.layout.item_country_map_download_status, countryMapInfoList)
            // The position indexes countryMapInfoList, which at that moment holds only the
            // currently selected region's countries.
            countryMapListAdapter!!.setOnItemClickListener { _, _, position ->
                val data = countryMapInfoList!![position]
                Log.e("sendDownloadMap", "curState = " + data.state + " , data = " + data.toString())
                // State 1 means the areaId was found among the device's maps; any state other than
                // 0 or 1 does nothing.
                if (data.state == 1) {
                    Toast.makeText(context, getString(R.string.thie_map_is_already_downloaded), Toast.LENGTH_SHORT).show()
                } else if (data.state == 0) {
                    // The catalogue stores a relative file URL, so it is joined with the API host
                    // before being sent.
                    val mapUrl = StringUtil.spliceAvatarUrl(Constants.APIHOST, data.url)
                    Log.e("sendDownloadMap", "mapUrl = " + mapUrl)

                    // The download request goes out before the back navigation, so the host has
                    // the MapData before it leaves this screen.
                    listener?.onDownloadMap(MapData(data.mapId, data.areaId, data.version, mapUrl, data.size, data.areaType))
                    listener?.onBackClicked()
                }
            }

            adapter = countryMapListAdapter
        }

        return rootView
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement the callback interface makes the fragment fail at attach
        // time rather than silently ignore clicks.
        if (context is OnListFragmentInteractionListener) {
            listener = context
        } else {
            throw RuntimeException()
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Dropping the reference keeps the fragment from holding onto a detached activity; later
        // clicks then reach no listener.
        listener = null
    }
}
