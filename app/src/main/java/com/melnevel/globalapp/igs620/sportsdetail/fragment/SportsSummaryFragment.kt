/*
 * Shows one ride's summary screen, with its track drawn on AMap when BuildConfig.mapProvider is
 * "cn" and on a Mapbox MapView otherwise. onCreate takes the shared view model from the hosting
 * SportsDetailActivity and starts the summary, track and lap fetches on a background thread.
 * onCreateView picks the layout and map for the provider and observes the view model's LiveData to
 * draw the track, fill in the summary, build the lap list, and refetch after a successful edit.
 * The Mapbox drawing helpers and drawMap all dereference mMapboxMap, so it must be assigned first.
 * For sharing, drawMap copies a map snapshot into img_map_layer and switchMapStatus swaps between
 * that snapshot-only layout and the normal one. The lifecycle callbacks pass each event on to the
 * active map.
 */
package com.melnevel.globalapp.igs620.sportsdetail.fragment

import android.graphics.Bitmap
import android.os.Bundle
import android.os.RemoteException
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import android.content.Context

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.amap.api.maps.AMap
import com.amap.api.maps.AMapOptions
import com.amap.api.maps.MapFragment
import com.amap.api.maps.MapsInitializer
import com.melnevel.fitwrapper.Point
import com.melnevel.globalapp.BuildConfig
import com.melnevel.globalapp.R
import com.melnevel.globalapp.igs620.sportsdetail.activity.OnListFragmentInteractionListener
import com.melnevel.globalapp.igs620.sportsdetail.activity.SportsDetailActivity
import com.melnevel.globalapp.igs620.sportsdetail.adapter.RideCircleAdapter
import com.melnevel.globalapp.igs620.sportsdetail.model.SportsDetailViewModel
import com.melnevel.globalapp.uic.AmapRender
import com.mapbox.mapboxsdk.annotations.IconFactory
import com.mapbox.mapboxsdk.annotations.Marker
import com.mapbox.mapboxsdk.annotations.MarkerOptions
import com.mapbox.mapboxsdk.annotations.PolylineOptions
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.geometry.LatLngBounds
import com.mapbox.mapboxsdk.maps.MapView

import kotlin.concurrent.thread

/**
 * Activities containing this fragment MUST implement the
 * [OnListFragmentInteractionListener] interface.
 */
class SportsSummaryFragment : Fragment() {
    /**
     * Set in onAttach and cleared in onDetach; while it is null, the back and share clicks do
     * nothing.
     */
    var listener: OnListFragmentInteractionListener? = null
    /**
     * Gates the share button for the Mapbox build; nothing in this class sets it to true.
     */
    var isGlobalMapLoadingCompleted = false
    /**
     * Dereferenced with !! by drawCoordsOnMap, drawMarker and drawMap, so it must be assigned
     * before any of them runs.
     */
    var mMapboxMap: com.mapbox.mapboxsdk.maps.MapboxMap? = null

    /**
     * Built once with a reference to this fragment and passed to getMapAsync on every non-empty
     * track emission.
     */
    private val mapReadyCallback = MapReadyCallback(this)
    private val mapChangedListener = MapChangedListener
    private var convertView: View? = null

    /**
     M地图 Fragment
     */
    private var amapFragment: MapFragment? = null
    /**
     * Read from amapFragment right after the replace transaction is committed; drawMap
     * dereferences it with !! in the cn build.
     */
    private var aMap: AMap? = null
    /**
     * Taken from the fragment arguments in onCreate and used in onCreateView to show or hide the
     * share and edit icons.
     */
    var isSelf = false

    companion object {

        private const val IS_SELF_ARG = "IS_SELF"

        const val TAG = "SportsSummaryFragment"

        /**
         * Puts the flag in the arguments Bundle rather than setting the field, so onCreate can
         * read it again after the fragment is recreated.
         */
        fun newInstance(isSelf: Boolean) =
            SportsSummaryFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(IS_SELF_ARG, isSelf)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The host must be a SportsDetailActivity or this cast throws; the view model comes from
        // the activity, so the fragment and its host share one instance.
        sportsDetailViewModel = (activity as SportsDetailActivity).viewModel
        arguments?.let {
            isSelf = it.getBoolean(IS_SELF_ARG)
        }
        //初始化M地图
        try {
            // Only the AMap build needs this initialization; the Mapbox MapView is set up later in
            // onCreateView.
            if (BuildConfig.mapProvider == "cn") {
                MapsInitializer.initialize(context)
            }
        } catch (e: RemoteException) {
            e.printStackTrace()
        }

        //非异步请求
        thread {
            // Both fetches run off the main thread, and their results reach the UI only through
            // the LiveData observers registered in onCreateView. A null rideId throws inside this
            // thread, not on the caller.
            sportsDetailViewModel.run {
                fetchSummaryAndTrackData((activity as SportsDetailActivity).rideId!!)
                fetchLapInformation((activity as SportsDetailActivity).rideId!!)
            }
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The cn layout holds amapFrameLayout for the AMap fragment, and the global layout holds
        // the Mapbox mapView; later lookups assume the matching layout.
        val view = if (BuildConfig.mapProvider == "cn") {
            inflater.inflate(R.layout.fragment_sports_summary_cn, container, false)
        } else {
            inflater.inflate(R.layout.fragment_sports_summary_global, container, false)
        }
        convertView = view

        view.findViewById<ImageView>(R.id.iv_back).setOnClickListener { listener?.onBackClicked() }
        // Sharing is refused with a toast until the active provider's map reports that loading is
        // complete, so the shared image does not show an empty map.
        view.findViewById<ImageView>(R.id.ic_share).setOnClickListener {
            if (BuildConfig.mapProvider == "cn") {
                if (!AmapRender.isCnMapLoadingCompleted) {
                    Toast.makeText(
                        activity,
                        R.string.please_wait_until_the_map_is_loaded_before_sharing,
                        Toast.LENGTH_SHORT
                    ).show()
                    return@setOnClickListener
                }
            } else {
                if (!isGlobalMapLoadingCompleted) {
                    Toast.makeText(
                        activity,
                        R.string.please_wait_until_the_map_is_loaded_before_sharing,
                        Toast.LENGTH_SHORT
                    ).show()
                    return@setOnClickListener
                }
            }
            // Passes the displayed mileage, riding time and ast texts as shown. The !! throws if
            // the summary LiveData has no value yet.
            listener?.onShareClick(
                view.findViewById<TextView>(R.id.tv_mileage).text.toString(),
                view.findViewById<TextView>(R.id.tv_riding_time).text.toString(),
                view.findViewById<TextView>(R.id.tv_ast).text.toString(),
                sportsDetailViewModel.rideActivitySummary.value!!.shareUrl
            )
        }
        // Share and edit are offered only when isSelf is true.
        view.findViewById<ImageView>(R.id.ic_share).visibility =
            if (isSelf) View.VISIBLE else View.GONE

        view.findViewById<ImageView>(R.id.iv_edit).visibility =
            if (isSelf) View.VISIBLE else View.GONE

        view.findViewById<ImageView>(R.id.iv_fullscreen).setOnClickListener(
            object :
                View.OnClickListener {
                // Holds the toggle state inside the listener; it starts false, and each tap flips
                // it.
                var isFullScreen = false

                // The icon is picked from the state before the flip. On the first tap,
                // isFullScreen is false, so the exit icon is shown, the header and content are
                // hidden, and the flag becomes true.
                override fun onClick(v: View?) {
                    (v as ImageView).setImageDrawable(
                        if (isFullScreen) ContextCompat.getDrawable(
                            this@SportsSummaryFragment.context!!,
                            R.drawable.ic_fullscreen_black_24dp
                        ) else ContextCompat.getDrawable(
                            this@SportsSummaryFragment.context!!,
                            R.drawable.ic_fullscreen_exit_black_24dp
                        )
                    )

                    if (isFullScreen) {
                        view.findViewById<LinearLayout>(R.id.ll_header).visibility = View.VISIBLE
                        view.findViewById<View>(R.id.content_layout).visibility = View.VISIBLE
                    } else {
                        view.findViewById<LinearLayout>(R.id.ll_header).visibility = View.GONE
                        view.findViewById<View>(R.id.content_layout).visibility = View.GONE
                    }
                    isFullScreen = !isFullScreen
                }
            })


        // AMap's MapFragment is a platform fragment, so it is added through the activity's
        // android.app fragmentManager into amapFrameLayout, not through the child fragment
        // manager.
        if (BuildConfig.mapProvider == "cn") {
            //初始化并对M地图进行配置
            val mapOptions = AMapOptions().apply {
                zoomControlsEnabled(false)
            }
            amapFragment = MapFragment.newInstance(mapOptions)
            activity!!.fragmentManager.beginTransaction()
                .replace(R.id.amapFrameLayout, amapFragment)
                .commit()
            aMap = amapFragment?.map
        } else {
            // MapView must get onCreate before the onStart, onResume and later calls that this
            // fragment passes on to it.
            view.findViewById<MapView>(R.id.mapView).onCreate(savedInstanceState)
        }

        sportsDetailViewModel.run {
            // An empty point list is ignored. Each non-empty emission registers the change
            // listener again and requests the Mapbox map again, and mapReadyCallback does the
            // drawing.
            gpsCoordinatePoints.observe(viewLifecycleOwner, Observer { data ->
                if (data.isEmpty()) return@Observer

                if (BuildConfig.mapProvider == "cn") {
                    AmapRender.rendeMapByListArray(activity, aMap, data)
                } else {
                    view.findViewById<MapView>(R.id.mapView)
                        .addOnMapChangedListener(mapChangedListener)
                    view.findViewById<MapView>(R.id.mapView).getMapAsync(mapReadyCallback)
                }
            })

            // The summary observer receives the fragment and the inflated view so it can fill in
            // the summary fields.
            rideActivitySummary.observe(
                viewLifecycleOwner,
                SportsSummaryObserver(this@SportsSummaryFragment, view)
            )

            // A null lap list is skipped. Each emission replaces the adapter and layout manager,
            // with lengths in the activity's unit type.
            lapInformation.observe(viewLifecycleOwner, Observer { data ->
                data ?: return@Observer
                val adapter =
                    RideCircleAdapter(
                        data,
                        this@SportsSummaryFragment.context!!,
                        (activity as SportsDetailActivity).unitTypeLength
                    )
                view.findViewById<RecyclerView>(R.id.rv_lap_information).run {
                    layoutManager = LinearLayoutManager(context)
                    this.adapter = adapter
                }

            })

            // An errcode of 0 means the edit succeeded, so the summary and track are fetched again
            // with the extra true flag. This call runs on the main thread, not on a background
            // thread.
            editActivityResult.observe(viewLifecycleOwner, Observer { bean ->
                bean ?: return@Observer
                if (bean.errcode == 0)
                    sportsDetailViewModel.fetchSummaryAndTrackData((activity as SportsDetailActivity).rideId!!, true)
            })
        }

        return view
    }

    /**
     * Draws the track as a 2-pixel polyline in the map polyline colour. The camera is fitted only
     * when both corners are usable; otherwise the line is drawn and the camera stays where it is.
     */
    fun drawCoordsOnMap(
        coords: List<LatLng>,
        northeast: Point?,
        southwest: Point?
    ) {
        //画线
        mMapboxMap!!.addPolyline(
            PolylineOptions().addAll(coords)
                .color(ContextCompat.getColor(this.context!!, R.color.map_polyline_color))
                .width(2f)
        )
        //自适应视图
        if (northeast == null || southwest == null) {
            Log.e(
                javaClass.name,
                "onMapReady: fit数据中,nec或swc有null值，因此无法确定地图视图区域!"
            )
            return
        }
        // A coordinate of exactly 0.0 counts as missing, and so do values at or beyond ±90
        // latitude or ±180 longitude. For example, a northeast lat of 0.0 returns here without
        // moving the camera.
        if (northeast.lat == 0.0 || northeast.lat <= -90 || northeast.lat >= 90
            || northeast.lon == 0.0 || northeast.lon <= -180 || northeast.lon >= 180
            || southwest.lat == 0.0 || southwest.lat <= -90 || southwest.lat >= 90
            || southwest.lon == 0.0 || southwest.lon <= -180 || southwest.lon >= 180
        ) {
            return
        }
        // Builds the bounds from the two corner points, so the track fits inside their rectangle.
        val latLngBounds = LatLngBounds.Builder()
            .include(
                LatLng(
                    northeast.lat,
                    northeast.lon
                )
            )
            .include(
                LatLng(
                    southwest.lat,
                    southwest.lon
                )
            )
            .build()
        // Animates over 500 ms to the bounds with 100 pixels of padding.
        mMapboxMap!!.easeCamera(
            CameraUpdateFactory.newLatLngBounds(
                latLngBounds,
                100
            ), 500
        )
    }

    /**
     * 在地图上添加marker
     * @param coord 坐标
     * @param drawableId 使用的drawable id
     * @return 创建的Marker实例
     */
    fun drawMarker(
        coord: LatLng,
        @DrawableRes drawableId: Int
    ): Marker {
        // The icon is made from a drawable resource via IconFactory, which needs a live activity.
        // The Marker returned can be kept by the caller to change or remove it later.
        return mMapboxMap!!.addMarker(
            MarkerOptions()
                .position(coord)
                .icon(
                    IconFactory.getInstance(activity!!)
                        .fromResource(drawableId)
                )
        )
    }

    /**
     * Assigned in onCreate from the host activity, so reading it before onCreate throws.
     */
    lateinit var sportsDetailViewModel: SportsDetailViewModel

    override fun onStart() {
        super.onStart()
        if (BuildConfig.mapProvider != "cn") {
            // The Mapbox lifecycle is passed on here; in the cn build AMap gets no onStart.
            view!!.findViewById<MapView>(R.id.mapView).onStart()
        }
    }

    override fun onResume() {
        super.onResume()
        if (BuildConfig.mapProvider != "cn") {
            // In the cn build, resume goes to amapFragment, which must already have been created
            // in onCreateView.
            view!!.findViewById<MapView>(R.id.mapView).onResume()
        } else amapFragment!!.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (BuildConfig.mapProvider != "cn") {
            view!!.findViewById<MapView>(R.id.mapView).onSaveInstanceState(outState)
        }
    }

    /**
     * Throws if the host does not implement OnListFragmentInteractionListener, so the listener is
     * set for as long as the fragment is attached.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnListFragmentInteractionListener) {
            listener = context
        } else {
            throw RuntimeException()
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onPause() {
        super.onPause()
        if (BuildConfig.mapProvider != "cn") {
            view!!.findViewById<MapView>(R.id.mapView).onPause()
        } else amapFragment!!.onPause()
    }

    override fun onStop() {
        super.onStop()
        if (BuildConfig.mapProvider != "cn") {
            view!!.findViewById<MapView>(R.id.mapView).onStop()
        }
    }

    override fun onLowMemory() {
        super.onLowMemory()
        if (BuildConfig.mapProvider != "cn") {
            view!!.findViewById<MapView>(R.id.mapView).onLowMemory()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (BuildConfig.mapProvider != "cn") {
            // The MapView is destroyed with the fragment view because it belongs to that view; in
            // the cn build, the platform MapFragment gets onDestroyView instead.
            view!!.findViewById<MapView>(R.id.mapView).onDestroy()
        } else amapFragment!!.onDestroyView()
    }

    /**
     * Snapshots the live map into img_map_layer and calls the callback only after the bitmap is
     * set, so the caller can then capture the screen. Both providers return the bitmap
     * asynchronously.
     */
    internal fun drawMap(onDrawFinishCallback: OnDrawFinishCallback) {
        if (BuildConfig.mapProvider == "cn") {
            aMap!!.getMapScreenShot(object : AMap.OnMapScreenShotListener {
                override fun onMapScreenShot(bitmap: Bitmap) {
                    //暂未实现
                }

                // AMap delivers the snapshot through this two-argument overload; the status value
                // is not checked.
                override fun onMapScreenShot(bitmap: Bitmap, status: Int) {
                    view!!.findViewById<ImageView>(R.id.img_map_layer).setImageBitmap(bitmap)
                    onDrawFinishCallback.onDrawFinish()
                }
            })
        } else {
            // Needs mMapboxMap, so it must be called only after the map is ready.
            mMapboxMap!!.snapshot { snapshot ->
                view!!.findViewById<ImageView>(R.id.img_map_layer).setImageBitmap(snapshot)
                onDrawFinishCallback.onDrawFinish()
            }
        }
    }

    /**
     * @param type 0 为最终状态(仅地图可见)
     *             1 为正常状态(除在地图上显示的UI)
     */
    fun switchMapStatus(type: Int) {
        // Type 0 shows the header and the static snapshot and hides the live map, back, share,
        // in-map content and main content, giving a layout ready for sharing. Type 1 restores the
        // normal layout. Any other value leaves the views unchanged.
        when (type) {
            0 -> {
                view!!.findViewById<LinearLayout>(R.id.ll_header).visibility = View.VISIBLE
                view!!.findViewById<ImageView>(R.id.img_map_layer).visibility = View.VISIBLE
                if (BuildConfig.mapProvider != "cn") view!!.findViewById<MapView>(R.id.mapView).visibility =
                    View.INVISIBLE
                view!!.findViewById<ImageView>(R.id.iv_back).visibility = View.INVISIBLE
                view!!.findViewById<ImageView>(R.id.ic_share).visibility = View.INVISIBLE
                view!!.findViewById<LinearLayout>(R.id.ll_content_in_map).visibility =
                    View.INVISIBLE
                view!!.findViewById<View>(R.id.content_layout).visibility = View.GONE
            }
            1 -> {
                view!!.findViewById<LinearLayout>(R.id.ll_header).visibility = View.GONE
                view!!.findViewById<ImageView>(R.id.img_map_layer).visibility = View.INVISIBLE
                if (BuildConfig.mapProvider != "cn") view!!.findViewById<MapView>(R.id.mapView).visibility =
                    View.VISIBLE
                view!!.findViewById<ImageView>(R.id.iv_back).visibility = View.VISIBLE
                view!!.findViewById<ImageView>(R.id.ic_share).visibility = View.VISIBLE
                view!!.findViewById<LinearLayout>(R.id.ll_content_in_map).visibility =
                    View.VISIBLE
                view!!.findViewById<View>(R.id.content_layout).visibility = View.VISIBLE
            }
        }
    }

    /**
     * Tells the caller of drawMap that the snapshot has been placed in img_map_layer.
     */
    interface OnDrawFinishCallback {
        fun onDrawFinish()
    }
}
