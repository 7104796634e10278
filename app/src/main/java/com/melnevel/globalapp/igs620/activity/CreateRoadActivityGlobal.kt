/*
 * Route-planning screen on Google Maps where the user places a start marker, an end marker and
 * waypoint markers. Each marker is paired with a row whose text shows its reverse-geocoded
 * address. One marker-and-row pair at a time is selected. While it is selected, panning drags that
 * marker with the camera centre, and on camera idle or drag end its address is refetched. A
 * walking route avoiding highways is then requested from the Directions API and drawn as a
 * polyline. Generate repeats the request in upload mode, which adds step elevations, writes a .cnx
 * XML file, draws an elevation chart and opens CommitRoadMapDialogFragment. toPreviewActivity then
 * uploads the last written file. Network work runs off the main thread and posts view changes with
 * runOnUiThread.
 */
package com.melnevel.globalapp.igs620.activity

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.location.Criteria
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.Environment
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView

import cn.finalteam.toolsfinal.io.FileUtils

import com.fasterxml.jackson.databind.MapperFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.PropertyNamingStrategy
import com.fasterxml.jackson.databind.SerializationFeature
import com.fasterxml.jackson.dataformat.xml.JacksonXmlModule
import com.fasterxml.jackson.dataformat.xml.XmlMapper
import com.fasterxml.jackson.module.kotlin.registerKotlinModule
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.google.android.gms.common.api.Status
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.widget.AutocompleteSupportFragment
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener
import com.google.maps.DirectionsApi
import com.google.maps.ElevationApi
import com.google.maps.GeoApiContext
import com.google.maps.GeocodingApi
import com.google.maps.PendingResult
import com.google.maps.model.DirectionsResult
import com.google.maps.model.ElevationResult
import com.google.maps.model.TravelMode
import com.google.maps.model.Unit
import com.melnevel.globalapp.BuildConfig
import com.melnevel.globalapp.MelnevelApp
import com.melnevel.globalapp.R
import com.melnevel.globalapp.bean.api.ErrorBean
import com.melnevel.globalapp.common.Constants
import com.melnevel.globalapp.common.NetSynchronizationHelper
import com.melnevel.globalapp.core.MyContextWrapper
import com.melnevel.globalapp.core.UserIdentity
import com.melnevel.globalapp.igs620.bean.UploadLineResp
import com.melnevel.globalapp.igs620.bean.bbmodel.Route
import com.melnevel.globalapp.igs620.bean.bbmodel.RouteUtil
import com.melnevel.globalapp.igs620.bean.model.Instruction
import com.melnevel.globalapp.igs620.bean.model.Point
import com.melnevel.globalapp.igs620.bean.model.Vertice
import com.melnevel.globalapp.igs620.fragment.CommitRoadMapDialogFragment
import com.melnevel.globalapp.uic.dialog.LoadingDialog
import com.melnevel.globalapp.util.Utils

import java.io.File
import java.io.FileOutputStream
import java.util.Arrays

import kotlin.concurrent.thread

import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.RuntimePermissions

import timber.log.Timber

@RuntimePermissions
class CreateRoadActivityGlobal : AppCompatActivity(), OnMapReadyCallback,
    GoogleMap.OnCameraMoveListener,
    GoogleMap.OnCameraMoveStartedListener,
    GoogleMap.OnCameraMoveCanceledListener,
    GoogleMap.OnCameraIdleListener,
    GoogleMap.OnMarkerDragListener,
    GoogleMap.OnMarkerClickListener {

    /**
     * Assigned in onMapReady. The marker click handlers and requireCalculateRoad use it, so they
     * throw if triggered before the map is ready.
     */
    lateinit var mMap: GoogleMap
    /**
     * True while a camera animation started by setLastSelectMarkerAndTextView runs, so
     * onCameraMove does not drag the selected marker along. onCameraIdle resets it.
     */
    private var isAnimateCamera = false
    var mStartMarker: Marker? = null
    var mEndMarker: Marker? = null
    /**
     * Maps each waypoint marker to its row's address TextView. mutableMapOf keeps insertion order,
     * which becomes the waypoint order sent to the Directions API and written as points.
     */
    val mPassPointPositionMarkerMap = mutableMapOf<Marker, TextView>()
    /**
     * Together with mLastSelectedTextView this is the current selection. Both null means nothing
     * is selected, which requireCalculateRoad treats as the zoom-gated normal mode.
     */
    private var mLastSelectedMarker: Marker? = null
    var mLastSelectedTextView: TextView? = null
    val geoApiContext: GeoApiContext = GeoApiContext.Builder()
        .apiKey("YOUR_API_KEY")
        .build()
    /**
     * Zoom recorded at the last route request. It is compared with the current zoom to decide
     * whether to recalculate and how detailed the polyline is.
     */
    var mCameraZoomLevel: Float = 0.0f
    /**
     * Reason code of the latest camera move start. onCameraIdle uses it to tell user gestures from
     * animations started in code.
     */
    private var mCameraMoveReasonFlags = 0
    /**
     * City-level zoom. Crossing it triggers a recalculation, and above it the route is drawn step
     * by step instead of from the overview polyline.
     */
    private val googleCityZoomValue: Float = 10f
    /**
     * Set when a place is picked from autocomplete, so the idle after that camera animation is
     * handled like a gesture. onCameraIdle clears it.
     */
    private var isSearchResult = false
    /**
     * Holds the last Directions result from any request. toPreviewActivity passes it on to
     * LinePlanningDetailActivity.
     */
    var mLastDirectionResult: DirectionsResult? = null
    var mRoadPolyLine: Polyline? = null
    private var loadingDialog: LoadingDialog? = null

    private var userIdentity: UserIdentity? = null
    private var uidEncrypted: String = ""
    /**
     * Written by saveAsFile and read by toPreviewActivity. It stays empty until a file has been
     * written.
     */
    private var filePath: String = ""
    var melnevelApp: MelnevelApp? = null

    private var mInitLineNumber = 0


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_create_road_map)
        mInitLineNumber = intent.getIntExtra(INIT_LINE_NUMBER, 0)
        init()
        initDialog()
        // Obtain the SupportMapFragment and get notified when the map is ready to be used.
        val mapFragment = supportFragmentManager
            .findFragmentById(R.id.map) as SupportMapFragment
        mapFragment.getMapAsync(this)

        val autocompleteFragment = supportFragmentManager.findFragmentById(
            R.id.place_autocomplete_fragment
        ) as AutocompleteSupportFragment
        autocompleteFragment.setPlaceFields(
            Arrays.asList(
                Place.Field.ID,
                Place.Field.NAME,
                Place.Field.LAT_LNG
            )
        )
        autocompleteFragment.setOnPlaceSelectedListener(object : PlaceSelectionListener {
            override fun onPlaceSelected(place: Place) {
                Timber.i("Place: %s", place.name)
                isSearchResult = true
                mMap.animateCamera(CameraUpdateFactory.newLatLng(place.latLng))
            }

            override fun onError(status: Status) {
                Timber.i("An error occurred: %s", status)
            }
        })

        // Tapping the already selected start row only deselects it. The first tap otherwise
        // creates the start marker at the camera centre and selects it with an address lookup.
        // Later taps select the existing marker and animate the camera to it.
        findViewById<RelativeLayout>(R.id.startTextViewLayout).setOnClickListener object_label@{ v ->
            if (v.findViewById<TextView>(R.id.startTextView) == mLastSelectedTextView) {
                clearFocus()
                return@object_label
            }

            clearFocus()
            val textView = v.findViewById<TextView>(R.id.startTextView)
            if (mStartMarker == null) {
                val targetLatLng = mMap.cameraPosition.target
                mStartMarker = mMap.addMarker(
                    MarkerOptions().position(targetLatLng).draggable(true)
                        .title("Start").icon(BitmapDescriptorFactory.fromResource(R.drawable.start_marker))
                )
                // The tag links the row to its marker. setLastSelectMarkerAndTextView reads the
                // marker back from it when called with only a row.
                textView.tag = mStartMarker
                setLastSelectMarkerAndTextView(mStartMarker, textView, isUpdateMarkerAddress = true, isMoveCamera = true, isFocus = true)
            } else
                setLastSelectMarkerAndTextView(mStartMarker, textView, isFocus = true)
        }


        findViewById<RelativeLayout>(R.id.endTextViewLayout).setOnClickListener object_label@{ v ->
            if (v.findViewById<TextView>(R.id.endTextView) == mLastSelectedTextView) {
                clearFocus()
                return@object_label
            }

            clearFocus()
            val textView = v.findViewById<TextView>(R.id.endTextView)

            if (mEndMarker == null) {

                val targetLatLng = mMap.cameraPosition.target
                mEndMarker = mMap.addMarker(
                    MarkerOptions().position(targetLatLng).draggable(true)
                        .title("End").icon(BitmapDescriptorFactory.fromResource(R.drawable.end_marker))
                )
                textView.tag = mEndMarker
                setLastSelectMarkerAndTextView(mEndMarker, textView, isUpdateMarkerAddress = true, isMoveCamera = true, isFocus = true)
            } else
                setLastSelectMarkerAndTextView(mEndMarker, textView, isFocus = true)
        }

        findViewById<TextView>(R.id.addPassPointTextView).setOnClickListener object_label@{
            clearFocus()
            // New waypoints are dropped at the current camera centre.
            val passPointMarkerPosition = mMap.cameraPosition.target

            val marker = mMap.addMarker(MarkerOptions().position(passPointMarkerPosition).draggable(true).icon(BitmapDescriptorFactory.fromResource(R.drawable.waypoint_marker)))
            //进入时在下一栏中添加此waypoint
            val view = layoutInflater.inflate(R.layout.waypoint_item_layout, null)
            view.findViewById<TextView>(R.id.wayPointTextView).text = resources.getText(R.string.loading)
            view.findViewById<TextView>(R.id.wayPointTextView).tag = marker
            //添加路点
            mPassPointPositionMarkerMap[marker] = view.findViewById<TextView>(R.id.wayPointTextView)

            // The camera is not moved because the marker was just placed at the camera centre.
            setLastSelectMarkerAndTextView(marker, view.findViewById<TextView>(R.id.wayPointTextView), isUpdateMarkerAddress = true, isMoveCamera = false, isFocus = true)

            // Delete removes the marker, its map entry and its row, then renumbers the remaining
            // rows. The recalculation passes isFinalRequire so the zoom rule cannot skip it.
            view.findViewById<Button>(R.id.btnDelete).setOnClickListener {
                marker.remove()
                mPassPointPositionMarkerMap.remove(marker)
                val parentView = view.parent
                (parentView as ViewGroup).removeView(view)
                resetWayPointNumber()

                clearFocus()
                requireCalculateRoad(isFinalRequire = true)
                checkAddWayPointLayoutVisible()
            }

            view.findViewById<RelativeLayout>(R.id.wayPointLayout).setOnClickListener object_label@{ v ->
                if (v.findViewById<TextView>(R.id.wayPointTextView) == mLastSelectedTextView) {
                    clearFocus()
                    return@object_label
                }

                clearFocus()
                val textView = v.findViewById<TextView>(R.id.wayPointTextView)

                // A null marker makes setLastSelectMarkerAndTextView recover the marker from the
                // row's tag.
                setLastSelectMarkerAndTextView(null, textView, isMoveCamera = true, isFocus = true)
            }

            // The row is added before renumbering, so the new waypoint gets the last number. It is
            // already selected, so the route request below is not zoom-gated.
            findViewById<LinearLayout>(R.id.passPointLayout).addView(view)
            resetWayPointNumber()
            requireCalculateRoad()
            checkAddWayPointLayoutVisible()
        }


        // Toggles the scroll panel between weight 0 (collapsed) and 1 (shared space). Heights are
        // read before the new layout pass, so a panel that was showing (height not 0) collapses
        // and gets icon_zoom_out.
        findViewById<ImageView>(R.id.zoomButton).setOnClickListener {
            val weight = if (findViewById<NestedScrollView>(R.id.scrollView).height != 0)
                0f
            else
                1f

            findViewById<NestedScrollView>(R.id.scrollView).layoutParams  = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                0,
                weight
            )

            findViewById<ImageView>(R.id.zoomButton).setImageResource(if (findViewById<NestedScrollView>(R.id.scrollView).height != 0)
                R.mipmap.icon_zoom_out
            else
                R.drawable.ic_scaling_ratio3x)
            clearFocus()
        }
        // The upload-mode request is asynchronous. The dialog opens at once, while the .cnx file
        // and the chart are produced later in the request callback.
        findViewById<TextView>(R.id.generateRoadButton).setOnClickListener {

            requireCalculateRoad(isFinalRequire = true, isUpload = true)
            clearFocus()
            mLastSelectedTextView = null
            mLastSelectedMarker = null
            //显示一个填写路线信息的弹窗
            val fragment = CommitRoadMapDialogFragment.newInstance(
                "Line ${mInitLineNumber+1}",
                "",
                CommitRoadMapDialogFragment.CreateType.Preview
            )
            if (!fragment.isAdded) {
                fragment.show(supportFragmentManager, "dialog")
            }
        }

        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }

    }

    /**
     * The encrypted user id is kept for the upload in toPreviewActivity. Places is initialised
     * only if this process has not done so already.
     */
    private fun init() {
        melnevelApp = application as MelnevelApp
        userIdentity = UserIdentity(this)
        uidEncrypted = userIdentity!!.getUserIdEncrypted()
        if (!Places.isInitialized()) {
            Places.initialize(applicationContext, "YOUR_API_KEY");
        }
    }

    private fun initDialog(){
        loadingDialog = LoadingDialog.showDialog(this)
    }

    /**
     * The camera first jumps to a fixed coordinate. It then moves to the last known location at
     * city zoom when an enabled provider and location permission exist. Without a provider, or on
     * SecurityException, it stays at the fixed coordinate.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        mMap = googleMap
        mMap.moveCamera(CameraUpdateFactory.newLatLng(LatLng(34.036614, -118.489391)))
        mMap.setOnCameraMoveListener(this)
        mMap.setOnCameraMoveStartedListener(this)
        mMap.setOnCameraMoveCanceledListener(this)
        mMap.setOnCameraIdleListener(this)
        mMap.setOnMarkerDragListener(this)
        mMap.setOnMarkerClickListener(this)
        mMap.uiSettings.isMyLocationButtonEnabled = true
        mMap.uiSettings.isZoomControlsEnabled = false
        val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // With enabledOnly true, getBestProvider returns null when no provider is enabled, and the
        // method stops here.
        val bestProvider = locationManager.getBestProvider(Criteria(), true) ?: return
        val location = try {
            locationManager.getLastKnownLocation(bestProvider)
        } catch (e: SecurityException) {
            return
        }

        if (location != null) {
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(location.latitude, location.longitude), googleCityZoomValue))
        } else {
            //没有最后一次的定位信息的时候获取一次定位信息
            locationManager.requestSingleUpdate(bestProvider, object : LocationListener {
                // The single update is delivered on the main looper, so the camera can be moved
                // directly.
                override fun onLocationChanged(location: Location?) {
                    if (location != null)
                        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(location.latitude, location.longitude), googleCityZoomValue))
                }
                override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
                }
                override fun onProviderEnabled(provider: String?) {
                }
                override fun onProviderDisabled(provider: String?) {
                }
            }, Looper.getMainLooper())
        }

    }

    /**
     * While the user pans, the selected marker is kept at the camera centre. Moves during
     * animations from setLastSelectMarkerAndTextView are ignored.
     */
    override fun onCameraMove() {
        if (isAnimateCamera)
            return
        mLastSelectedMarker?.position = mMap.cameraPosition.target
    }

    /**
     * Animations started in code disable gestures until onCameraIdle turns them back on.
     */
    override fun onCameraMoveStarted(reason: Int) {
        Log.i("onCameraMove", "started $reason")
        mCameraMoveReasonFlags = reason
        if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION)
            mMap.uiSettings.setAllGesturesEnabled(false)
    }

    override fun onCameraMoveCanceled() {
        Log.i("onCameraMove", "canceled")
    }

    /**
     * Only after a gesture or an autocomplete pick does this refresh the selected marker's address
     * and recalculate. With no marker selected, setLastSelectMarkerAndTextView returns at once.
     */
    override fun onCameraIdle() {
        Log.i("onCameraMove", "Idle")
        isAnimateCamera = false
        if (mCameraMoveReasonFlags == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE || isSearchResult) {
            setLastSelectMarkerAndTextView(mLastSelectedMarker, null, isUpdateMarkerAddress = true, isMoveCamera = false)
            requireCalculateRoad()
            isSearchResult = false
        }
        if (mCameraMoveReasonFlags == GoogleMap.OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION)
            mMap.uiSettings.setAllGesturesEnabled(true)
    }

    /**
     * Dragging a marker selects it and highlights its row, without moving the camera.
     */
    override fun onMarkerDragStart(marker: Marker?) {
        clearFocus()
        setLastSelectMarkerAndTextView(marker, null, isMoveCamera = false, isFocus = true)
    }

    override fun onMarkerDrag(marker: Marker?) {
        setLastSelectMarkerAndTextView(marker, null, isMoveCamera = false)
    }

    /**
     * The address is fetched and the route recalculated only once the drag ends; the selection is
     * then cleared.
     */
    override fun onMarkerDragEnd(marker: Marker?) {
        setLastSelectMarkerAndTextView(marker, null, isUpdateMarkerAddress = true, isMoveCamera = false)
        requireCalculateRoad()
        clearFocus()
    }

    /**
     * Returning true consumes the click, so the map's default info window and camera centring do
     * not happen.
     */
    override fun onMarkerClick(marker: Marker?): Boolean {
        Log.i("onMarkerClick", "Clicked")
        clearFocus()
        setLastSelectMarkerAndTextView(marker, null, isFocus = true)
        return true
    }

    /**
     * Resets the selection and recolours the start row, the end row and every waypoint row to the
     * default text colour.
     */
    fun clearFocus() {
        mLastSelectedTextView = null
        mLastSelectedMarker = null
        findViewById<TextView>(R.id.startTextView).setTextColor(Color.parseColor("#333333"))
        findViewById<TextView>(R.id.endTextView).setTextColor(Color.parseColor("#333333"))
        for (i in 0 until findViewById<LinearLayout>(R.id.passPointLayout).childCount) {
            findViewById<LinearLayout>(R.id.passPointLayout).getChildAt(i).findViewById<TextView>(R.id.wayPointTextView).setTextColor(
                Color.parseColor("#333333")
            )
        }
    }

    /**
     * Numbers waypoint rows by their position in passPointLayout from 1. For example, after the
     * second of three rows is deleted, the former third row becomes "way point 2".
     */
    fun resetWayPointNumber() {
        for (i in 0 until findViewById<LinearLayout>(R.id.passPointLayout).childCount) {
            findViewById<LinearLayout>(R.id.passPointLayout).getChildAt(i).findViewById<TextView>(R.id.wayPointNumberTextView).text = "${getString(R.string.way_point)} ${i+1}"
        }
    }

    /**
     * A marker given without a row resolves the row by identity: the start row, the end row, else
     * the waypoint map, or null if the marker is unknown. A row given without a marker takes the
     * marker from its tag. With both null nothing changes. The pair is then stored as the
     * selection. The flags choose, in order, a camera animation, a background reverse-geocode into
     * the row, and highlighting of the row.
     */
    fun setLastSelectMarkerAndTextView(marker: Marker?, textView: TextView?, isUpdateMarkerAddress: Boolean = false, isMoveCamera: Boolean = true, isFocus: Boolean = false) {
        if (marker == null && textView == null)
            return

        var newMarker: Marker? = marker
        var newTextView: TextView? = textView

        if (marker != null) {
            if (textView == null) {
                newTextView = when (marker) {
                    mStartMarker -> findViewById(R.id.startTextView)
                    mEndMarker -> findViewById(R.id.endTextView)
                    else -> mPassPointPositionMarkerMap[marker]
                }
            }
        } else {
            // The row's tag must hold a Marker; the start, end and waypoint rows get one when they
            // are created.
            newMarker = textView!!.tag as Marker
        }

        mLastSelectedMarker = newMarker
        mLastSelectedTextView = newTextView

        if (isMoveCamera) {
            isAnimateCamera = isMoveCamera
            mMap.animateCamera(CameraUpdateFactory.newLatLng(newMarker!!.position))
        }

        if (isUpdateMarkerAddress) {
            newTextView?.text = resources.getText(R.string.loading)
            val latLng  = newMarker!!.position
            val requestLatLng = com.google.maps.model.LatLng(latLng.latitude, latLng.longitude)
            // The geocode call blocks on await, so it runs on a new thread and posts only the text
            // change to the UI thread. Empty results leave the loading text in place.
            thread {
                try {
                    val results = GeocodingApi.reverseGeocode(geoApiContext, requestLatLng).await()
                    if (results.isNotEmpty()) {
                        runOnUiThread {
                            newTextView?.text = results.first().formattedAddress
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    toast("Network Error")
                }
            }
        }
        if (isFocus)
            newTextView?.setTextColor(resources.getColor(R.color.colorPrimary))
    }

    fun checkAddWayPointLayoutVisible() {
        // The add-waypoint button is hidden once 23 or more waypoints exist.
        val visibility = if (mPassPointPositionMarkerMap.size >= 23)
            View.GONE
        else
            View.VISIBLE
        findViewById<LinearLayout>(R.id.addPassPointLayout).visibility = visibility
    }

    /**
     * Needs both the start and end markers. With nothing selected and isFinalRequire false, it
     * proceeds only when the zoom crossed the city level since the last call. For example, 8 then
     * 12 proceeds, while 12 then 14 is skipped. Exactly 10 on either side also proceeds. The new
     * zoom is recorded before the check, even when the call is then skipped.
     */
    private fun requireCalculateRoad(isUpload: Boolean = false, isFinalRequire: Boolean = false) {
        if (mStartMarker == null || mEndMarker == null)
            return

        val isNormalModel = mLastSelectedMarker == null && mLastSelectedTextView == null
        val lastCameraZoomValue = mCameraZoomLevel
        mCameraZoomLevel = mMap.cameraPosition.zoom
        // With nothing selected, only recalculate when the zoom crosses the city level
        if (isNormalModel && ((lastCameraZoomValue < googleCityZoomValue && mMap.cameraPosition.zoom < googleCityZoomValue) ||
                    (lastCameraZoomValue > googleCityZoomValue && mMap.cameraPosition.zoom > googleCityZoomValue))) {
            if (!isFinalRequire)
                return
        }
        val origin = mStartMarker?.position?.toGoogleLatLng()
        val destination = mEndMarker?.position?.toGoogleLatLng()
        val waypointList = mPassPointPositionMarkerMap.keys.map {
            com.google.maps.model.LatLng(it.position.latitude, it.position.longitude)
        }.toTypedArray()
        // A walking route avoiding highways in metric units, with waypoints in map insertion
        // order. The callback runs off the main thread.
        DirectionsApi.newRequest(geoApiContext).origin(origin).destination(destination).avoid(DirectionsApi.RouteRestriction.HIGHWAYS).mode(TravelMode.WALKING).units(
            Unit.METRIC).waypoints(*waypointList).language("zh-CN").setCallback(object : PendingResult.Callback<DirectionsResult> {
            override fun onResult(result: DirectionsResult?) {
                mLastDirectionResult = result

                runOnUiThread {
                    val routes = result!!.routes
                    if (routes.isEmpty()) {
                        Toast.makeText(this@CreateRoadActivityGlobal, "no routes", Toast.LENGTH_LONG).show()
                        return@runOnUiThread
                    }

                    mRoadPolyLine?.remove()
                    // Above city zoom, every step's polyline is concatenated for full detail; at
                    // or below it, only the coarser overview polyline is drawn. This reads
                    // mCameraZoomLevel as it is when the callback runs.
                    val polyLineList = if (mCameraZoomLevel > googleCityZoomValue)
                        result.routes[0].legs.flatMap { it.steps.asList() }
                            .map { it.polyline.decodePath() }.flatten().map { it.toAndroidLatLng() }
                    else
                        result.routes[0].overviewPolyline.decodePath().map { it.toAndroidLatLng() }

                    mRoadPolyLine = mMap.addPolyline(PolylineOptions().addAll(polyLineList).color(resources.getColor(R.color.colorPrimary)))
                }

                // Without upload mode, or with no route, only the polyline is drawn.
                if (!isUpload || result!!.routes.isEmpty()) {
                    return
                }

                //对导出路线数据的处理
                var distance = 0L
                var duration = 0L

                var totalAscent = 0.0
                var totalDescent = 0.0
                val verticeList = mutableListOf<Vertice>()
                val pointList = mutableListOf<Point>()
                val instructionList = mutableListOf<Instruction>()

                var altCount = 1
                var instrCount = 1
                var lastAltitude = 0.0
                val altData = mutableListOf<ElevationResult>()

                // Distance in metres and duration in seconds are summed over the legs. Elevations
                // are fetched for each step's start location, blocking this callback thread. If
                // that fetch fails, the leg adds no vertices but still adds its instructions.
                for (leg in result!!.routes[0].legs) {
                    distance += leg.distance.inMeters
                    duration += leg.duration.inSeconds
                    var alts:Array<ElevationResult>? = null
                    var tempAlts: Array<ElevationResult>?

                    try {
                        tempAlts = ElevationApi.getByPoints(geoApiContext, *leg.steps.map { it.startLocation }.toTypedArray()).await()
                    }catch (e:Exception) {
                        tempAlts = null
                        toast("Network Error")
                    }

                    if (tempAlts != null){
                        alts = tempAlts
                        alts.forEach {
                            altData.add(it)
                            verticeList.add(Vertice(altCount, it.elevation, it.location.lat, it.location.lng))
                            // The first vertex has nothing to compare with. For example,
                            // elevations 100, 120 and 110 give an ascent of 20 and a descent of
                            // 10. Counting continues across legs, so differences also span leg
                            // boundaries.
                            if (altCount != 1) {
                                val altSpan = it.elevation - lastAltitude
                                if (altSpan > 0)
                                    totalAscent += altSpan
                                else
                                    totalDescent += -altSpan
                            }
                            lastAltitude = it.elevation
                            altCount += 1
                        }
                    }
                    leg.steps.forEach {step ->
                        if (step.maneuver != null) {
                            instructionList.add(Instruction(instrCount, step.maneuver, step.htmlInstructions, step.endLocation.lat, step.endLocation.lng))
                            instrCount += 1
                        }
                    }


                }

                // Points read marker positions on the UI thread: start is 1, waypoints follow in
                // map order, end is last. For example, two waypoints give points 1 to 4.
                runOnUiThread {
                    //添加起点
                    pointList.add(Point(1, mStartMarker?.position!!.latitude, mStartMarker?.position!!.longitude))
                    var pointCount = 1
                    for (point in mPassPointPositionMarkerMap.keys) {
                        pointCount += 1
                        pointList.add(Point(pointCount, point.position.latitude, point.position.longitude))
                    }
                    //添加终点
                    pointCount += 1
                    pointList.add(Point(pointCount, mEndMarker?.position!!.latitude, mEndMarker?.position!!.longitude))

                    // The count fields are the sizes of the vertex, instruction and point lists
                    // passed alongside them.
                    val routeXml = com.melnevel.globalapp.igs620.bean.model.Route(
                        0, melnevelApp!!.getLangValue(),
                        distance, duration, totalAscent,
                        totalDescent, verticeList.size, instructionList.size,
                        pointList.size, verticeList,
                        instructionList, pointList
                    )

                    // Output is indented XML with upper camel case property names. Annotations are
                    // applied, and empty beans do not fail.
                    val xmlMapper = XmlMapper(JacksonXmlModule()).registerKotlinModule()
                        .enable(SerializationFeature.INDENT_OUTPUT)
                        .enable(MapperFeature.USE_STD_BEAN_NAMING)
                        .disable(SerializationFeature.FAIL_ON_EMPTY_BEANS).configure(MapperFeature.USE_ANNOTATIONS, true)
                        .setPropertyNamingStrategy(PropertyNamingStrategy.UPPER_CAMEL_CASE)
                    // The file is named after the current time in milliseconds. The
                    // permission-checking wrapper asks for storage access first, and saveAsFile
                    // runs only once it is granted.
                    saveAsFileWithPermissionCheck("${System.currentTimeMillis()}", RouteUtil.transformToBBRoute(routeXml), xmlMapper)
                    drawAltLineChart(altData)
                }

            }

            override fun onFailure(e: Throwable?) {
                e?.printStackTrace()
                toast("Network Error")
            }
        })
    }

    @NeedsPermission(value = [Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE])
    fun saveAsFile(fileName: String, content: Route, mapper: ObjectMapper) {
        // The path is the external storage root, the given name and the .cnx extension.
        filePath = "${Environment.getExternalStorageDirectory().absolutePath}/$fileName.cnx"

        Log.e("file path", filePath)
        val file = FileUtils.getFile(filePath)
        if (!file.exists())
            file.createNewFile()
        if (file != null)
            mapper.writeValue(FileOutputStream(file), content)
    }

    /**
     * Uploads the file at filePath with the given title and description, then dismisses the
     * loading dialog. Status 0 with errcode 0 opens LinePlanningDetailActivity for the returned
     * route id, stamped with the current time. Status -2 and -1 show error toasts, and any other
     * outcome shows nothing.
     */
    fun toPreviewActivity(title: String, description: String) {
        loadingDialog?.show()
        NetSynchronizationHelper.uploadLine(this, uidEncrypted, title, File(filePath), description, object : NetSynchronizationHelper.UploadLineCallback {
            override fun onUploadLineComplete(statusCode: Int, uploadLineResp: UploadLineResp?, errorResp: ErrorBean?) {
                Log.e("toPreviewActivity", "statusCode = $statusCode")
                loadingDialog?.run{
                    if (loadingDialog?.isShowing!!) {
                        loadingDialog?.dismiss()
                    }
                }

                if (statusCode == 0) {
                    if (uploadLineResp!!.errcode == 0) {
                        val routeId = uploadLineResp.routeid
                        LinePlanningDetailActivity
                            .show(this@CreateRoadActivityGlobal,
                                routeId,
                                true,
                                title,
                                description,
                                mLastDirectionResult,
                                createTime = Utils.getCurrentTimeByFormat("yyyy-MM-dd HH:mm:ss"),
                                fileType = "cnx",
                                xmlPath = "")
                    }
                } else if (-2 == statusCode) {
                    Toast.makeText(this@CreateRoadActivityGlobal, getString(R.string.unknown_error), Toast.LENGTH_SHORT).show()
                } else if (-1 == statusCode) {
                    Toast.makeText(this@CreateRoadActivityGlobal, getString(R.string.netwo_err), Toast.LENGTH_SHORT).show()
                }


            }
        })
    }

    /**
     * Plots each elevation sample by its index. indexLatLngMap maps that index back to the
     * sample's location, so selecting a chart point moves one marker there and clearing the
     * selection removes it.
     */
    fun drawAltLineChart(elevationData: List<ElevationResult>) {
        val indexLatLngMap = mutableMapOf<Float, LatLng?>()

        val altChart = findViewById<LineChart>(R.id.altChartView)
        altChart.setDrawGridBackground(false)
        altChart.setPinchZoom(false)
        altChart.xAxis.isEnabled = false
        altChart.axisRight.isEnabled = false
        altChart.legend.isEnabled = false
        altChart.setDoubleTapToZoomEnabled(false)
        altChart.description.text = ""
        altChart.axisLeft.setDrawGridLines(false)
        altChart.axisLeft.setDrawAxisLine(false)

        val values = mutableListOf<Entry>()
        elevationData.forEachIndexed { index, it ->
            indexLatLngMap[index.toFloat()] = LatLng(it.location.lat, it.location.lng)
            values.add(Entry(index.toFloat(), it.elevation.toFloat()))
        }
        val lineDataSet = LineDataSet(values, "").apply {
            this.color = ContextCompat.getColor(this@CreateRoadActivityGlobal, R.color.altitude_chart_color)
            lineWidth = 1f
            setDrawFilled(true)
            setDrawValues(false)
            this.setDrawCircles(false)
            setDrawHorizontalHighlightIndicator(false)
            mode = LineDataSet.Mode.CUBIC_BEZIER
        }
        altChart.data = LineData(lineDataSet)

        altChart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            // This marker belongs to the listener, and each call to drawAltLineChart installs a
            // new listener.
            var selectMarker: Marker? = null

            override fun onNothingSelected() {
                selectMarker?.remove()
                selectMarker = null
            }

            override fun onValueSelected(e: Entry?, h: Highlight?) {
                if (selectMarker == null) {
                    selectMarker = mMap.addMarker(MarkerOptions().position(indexLatLngMap[e!!.x]!!))
                }
                selectMarker?.position = indexLatLngMap[e!!.x]!!

            }
        })

        altChart.invalidate()
    }

    /**
     * ilang is the index of the stored langValue (default 1) in LANG_VALUE_LIST, or 0 if it is
     * missing or reading throws. The "cn" flavor always uses LANG_LIST[5].
     */
    override fun attachBaseContext(newBase: Context) {
        var ilang = 0
        try {
            val settings = newBase.getSharedPreferences("langConfig", Context.MODE_PRIVATE)
            val langValue = settings.getInt("langValue", 1)
            for (index in 0 until Constants.LANG_VALUE_LIST.size) {

                if (langValue == Constants.LANG_VALUE_LIST[index]) {
                    ilang = index
                    break
                }
            }

        } catch (e: Exception) {
            ilang = 0
        }
        val curLang = if (BuildConfig.FLAVOR == "cn") {
            Constants.LANG_LIST[5]
        } else {
            Constants.LANG_LIST[ilang]
        }

        if (ilang >= 0) {
            super.attachBaseContext(MyContextWrapper.wrap(newBase, curLang))
        } else {
            super.attachBaseContext(newBase)
        }
    }

    /**
     * Posts to the UI thread, so it can be called from the geocoding thread and from API
     * callbacks.
     */
    fun toast(message: String) {
        runOnUiThread {
            Toast.makeText(this@CreateRoadActivityGlobal, message, Toast.LENGTH_LONG).show()
        }
    }
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Hands the result to the PermissionsDispatcher-generated handler, which runs the pending
        // saveAsFile once storage access is granted.
        onRequestPermissionsResult(requestCode, grantResults)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the resources held by the shared GeoApiContext used for the geocoding,
        // directions and elevation requests.
        geoApiContext.shutdown()
    }

    companion object {
        private const val INIT_LINE_NUMBER = "INIT_LINE_NUMBER"
        /**
         * INIT_LINE_NUMBER is read in onCreate to build the default "Line n+1" title.
         */
        fun show(activity: Activity, initLineNumber: Int) {
            val intent = Intent(activity, CreateRoadActivityGlobal::class.java)
            intent.putExtra(INIT_LINE_NUMBER, initLineNumber)
            activity.startActivity(intent)
        }
    }
}

/**
 * Converts a map LatLng into the web-service LatLng type that the Directions and geocoding
 * requests take.
 */
fun LatLng.toGoogleLatLng(): com.google.maps.model.LatLng {
    return com.google.maps.model.LatLng(this.latitude, this.longitude)
}

/**
 * Converts decoded web-service coordinates back into map LatLng values for polylines.
 */
fun com.google.maps.model.LatLng.toAndroidLatLng(): LatLng {
    return LatLng(this.lat, this.lng)
}
