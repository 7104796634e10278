/*
 * Manages the offline navigation maps stored on a connected device, region by region.
 * onLoadSavedIslandMapList creates one NavigationMapListener and passes it to readMapList; device
 * replies for listing, download progress, download, update and delete status come back through it.
 * Those replies become adapter refreshes, toasts or the shared error dialog. The device list is
 * grouped into one card per region. getMapListByWeb then fetches the server catalogue into
 * mapInfoList and marks regions whose device version differs. Fragment callbacks forward requests
 * to the view model, and both the listener and the fragments read mapListFromDevice, mapInfoList
 * and downloadingMapList.
 */
package com.melnevel.globalapp.igs620.navigation

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.melnevel.blelib.NavigationMapListener
import com.melnevel.blelib.WriteCommand
import com.melnevel.blelib.bean.MapData
import com.melnevel.globalapp.MelnevelApp
import com.melnevel.globalapp.R
import com.melnevel.globalapp.core.ApiService
import com.melnevel.globalapp.core.UserIdentity
import com.melnevel.globalapp.igs620.base.BaseActivity
import com.melnevel.globalapp.igs620.base.BaseViewModelFactory
import com.melnevel.globalapp.igs620.bean.DownloadingMapInfo
import com.melnevel.globalapp.igs620.bean.IslandMapInfo
import com.melnevel.globalapp.igs620.bean.MapInfo
import com.melnevel.globalapp.igs620.bean.PersonalitySetting
import kotlin.concurrent.thread

class NavigationMapActivity : BaseActivity<NavigationMapViewModel>(), OnListFragmentInteractionListener {
  override fun isFinishOnDeviceTimeout(): Boolean = false

  companion object {
    val TAG: String = NavigationMapActivity::class.java.simpleName

    /**
     * Region codes compared with MapData.areaType and stored in IslandMapInfo.areaType; each code
     * yields at most one region card.
     */
    private const val AREA_TYPE_ASIA: Int = 1
    private const val AREA_TYPE_EUROPE: Int = 2
    private const val AREA_TYPE_AFRICA: Int = 3
    private const val AREA_TYPE_AMERICA: Int = 4
    private const val AREA_TYPE_OCEANIA: Int = 5
    private const val REQUEST_CODE_ADD_MAP: Int = 8
    private const val REQUEST_CODE_UPDATE_MAP: Int = 9

    /**
     * Status bytes compared with the errorCode the device sends back. Only SUCCESS counts as a
     * successful request in onMapDownloadStatus.
     */
    const val SUCCESS: Byte = 0x00
    const val NOT_ENOUGH_STORAGE: Byte = 0x02 // 设备存储空间不足
    const val LOW_POWER: Byte = 0x03 // 设备电量过低
    const val NUM_FULL: Byte = 0x04 // 地图数量已达上限
    const val WIFI_IS_NOT_CONNECTED: Byte = 0x13
    const val MAP_IS_BEING_USED : Byte = 0x22
  }

  /**
   * Builds the view model through a factory that holds the app's device service and an ApiService.
   * The `!!` requires MelnevelApp.igpDeviceService to be set before this screen is created, or
   * creation fails with a NullPointerException.
   */
  override fun initViewModel(): NavigationMapViewModel {
    val igpDeviceService = MelnevelApp.igpDeviceService!!
    val service = ApiService.create()
    val factory = BaseViewModelFactory(igpDeviceService, service)
    return ViewModelProviders.of(this, factory).get(NavigationMapViewModel::class.java)
  }

  /**
   * After a restore, navigationMapFragment is found by TAG in onCreate. countryMapListFragment is
   * assigned only when a region card is opened, and the delete callbacks call refreshList on it.
   */
  internal lateinit var navigationMapFragment: NavigationMapFragment
  internal lateinit var countryMapListFragment: CountryMapListFragment
  private var userIdentity: UserIdentity? = null
  internal var uidEncrypted = ""
  internal var mPersonalitySetting:PersonalitySetting? = null
  /**
   * Last map list the device reported. It is handed to the country and add-map fragments when they
   * open.
   */
  internal var mapListFromDevice: List<MapData> = mutableListOf()
  /**
   * Server catalogue, filled by getMapListByWeb. It stays empty until that request succeeds, so
   * fragments opened earlier receive an empty list.
   */
  internal var mapInfoList: List<MapInfo> = mutableListOf()
  /**
   * True while the downloading header and list are visible. It is reset once every tracked
   * download reaches 100.
   */
  internal var isStartDownload: Boolean = false
  /**
   * The adapter is built over this same list instance, so the handlers mutate it and then call
   * notifyDataSetChanged.
   */
  internal val downloadingMapList = ArrayList<DownloadingMapInfo>()
  internal var downloadingMapListAdapter: DownloadingMapListAdapter? = null
  /**
   * One dialog and its inflated layout are reused for every error; each handler rewrites the text
   * before showing it.
   */
  internal var dialog: MaterialDialog? = null
  internal var customView: View? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_navigation_map)

    // Runs before the listener exists, so customView is ready when any error handler looks up its
    // TextViews.
    initDialog()

    userIdentity = UserIdentity(this@NavigationMapActivity)
    uidEncrypted = userIdentity!!.userIdEncrypted
    // Hands this screen's view model to the shared device service.
    MelnevelApp.igpDeviceService?.navigationMapViewModel = getViewModel()
    // On a fresh start the fragment is created and committed with commitNow, so it is attached
    // before onCreate returns. On recreation the existing instance is looked up by the same TAG.
    if (savedInstanceState == null) {
      navigationMapFragment = NavigationMapFragment.newInstance(uidEncrypted)
      supportFragmentManager.beginTransaction()
                    .replace(R.id.container, navigationMapFragment, TAG)
                    .commitNow()
    } else {
      navigationMapFragment = supportFragmentManager.findFragmentByTag(TAG) as NavigationMapFragment
    }
  }

  private fun initDialog() {
    dialog = MaterialDialog(this).customView(R.layout.dialog_device_exception)
    //获取dialog布局
    customView = dialog!!.getCustomView()

  }

  /**
   * Registers the listener for this screen by passing it to readMapList, which starts the device
   * map list read.
   */
  override fun onLoadSavedIslandMapList() {
    val mapListener: NavigationMapListener = object : NavigationMapListener {
      // Builds region cards from the device list. For example, areaTypes [1, 1, 2] give an Asia
      // card and a Europe card; the flags skip the repeated 1, and unknown codes add nothing. For
      // a non-empty list, the add card and adapter come later in getMapListByWeb.
      override fun onMapListReceived(mapList: List<MapData>) {
        Log.e("onMapListReceived", "mapSize = ${mapList.size}")
        var isAsia = false
        var isEurope = false
        var isAfrica = false
        var isAmerica = false
        var isOceania = false
        val islandMapInfoList = ArrayList<IslandMapInfo>()
        // An empty list shows just the add card straight away, because getMapListByWeb only
        // rebuilds the cards when the device list has entries.
        if (mapList.isNotEmpty()) {
          mapListFromDevice = mapList
        } else {
          mapListFromDevice = mapList
          islandMapInfoList.add(IslandMapInfo(IslandMapInfo.TYPE_ADD, -1, -1, "", false))
          runOnUiThread {
            navigationMapFragment.rvIsland.adapter = IslandMapListAdapter(this@NavigationMapActivity, islandMapInfoList, this@NavigationMapActivity)
          }
        }
        for (data in mapList) {
          Log.e("read map list", "mapId = ${data.mapId} , areaType = ${data.areaType} , version = ${data.version}")
          when (data.areaType) {
            AREA_TYPE_ASIA -> {
              if (!isAsia) {
                islandMapInfoList.add(IslandMapInfo(IslandMapInfo.TYPE_DATA, AREA_TYPE_ASIA, R.drawable.yazhou_bg, getString(R.string.asia), false))
                isAsia = true
              }
            }
            AREA_TYPE_EUROPE -> {
              if (!isEurope) {
                islandMapInfoList.add(IslandMapInfo(IslandMapInfo.TYPE_DATA, AREA_TYPE_EUROPE, R.drawable.ouzhou_bg, getString(R.string.europe), false))
                isEurope = true
              }
            }
            AREA_TYPE_AFRICA -> {
              if (!isAfrica) {
                islandMapInfoList.add(IslandMapInfo(IslandMapInfo.TYPE_DATA, AREA_TYPE_AFRICA, R.drawable.feizhou_bg, getString(R.string.africa), false))
                isAfrica = true
              }
            }
            AREA_TYPE_AMERICA -> {
              if (!isAmerica) {
                islandMapInfoList.add(IslandMapInfo(IslandMapInfo.TYPE_DATA, AREA_TYPE_AMERICA, R.drawable.nanmei_bg, getString(R.string.america), false))
                isAmerica = true
              }
            }
            AREA_TYPE_OCEANIA -> {
              if (!isOceania) {
                islandMapInfoList.add(IslandMapInfo(IslandMapInfo.TYPE_DATA, AREA_TYPE_OCEANIA, R.drawable.dayangzhou_bg, getString(R.string.oceania), false))
                isOceania = true
              }
            }
            else -> {/*NOP*/
            }
          }
        }
        // Called in both cases, so the catalogue is fetched even when the device holds no maps.
        getMapListByWeb(mapList, islandMapInfoList)
      }

      // Tracks download progress per areaId and shows or hides the downloading section.
      override fun onMapProgressReceived(mapList: List<MapData>) {
        if (mapList.isEmpty()) {
          Log.e("onMapProgressReceived", "no data")
          return
        }
        // The first non-empty progress report reveals the section once.
        if (!isStartDownload) {
          runOnUiThread {
            navigationMapFragment.tvDownloading.visibility = View.VISIBLE
            navigationMapFragment.rvDownloading.visibility = View.VISIBLE
          }
          isStartDownload = true
        }
        Log.e("onMapProgressReceived", "areaId = ${mapList[0].areaId} , progress = ${mapList[0].progress} , mapSize = ${mapList.size}")
        // A first-entry progress of 255 marks a failed download. The downloading list is cleared
        // here and the toast is shown on the UI thread.
        if (mapList[0].progress == 255) {
          // progress 255 means the download failed
          this@NavigationMapActivity.downloadingMapList.clear()
          runOnUiThread {
            val string = this@NavigationMapActivity.getString(R.string.map_download_failed_please_try_again_later)
            this@NavigationMapActivity.toast(string)
            this@NavigationMapActivity.downloadingMapListAdapter!!.notifyDataSetChanged()
          }
          return
        }
        // On the first report the rows are built by matching each areaId to a catalogue code, and
        // entries with no catalogue match are skipped. Later reports only update rows already
        // tracked, so a new areaId is not added then. State is 1 when progress > 0, else 0; for
        // example, progress 0 gives state 0.
        if (downloadingMapList.size == 0) {
          for (data in mapList) {
            for (info in mapInfoList) {
              if (data.areaId == info.code) {
                // progress is force-unwrapped, so a null progress throws here.
                downloadingMapList.add(DownloadingMapInfo(info.name, data.areaId, info.size, if (data.progress!! > 0) 1 else 0, data.progress!!))
                break
              }
            }
          }
        } else {
          for (info in downloadingMapList) {
            for (data in mapList) {
              if (data.areaId == info.areaId) {
                info.state = if (data.progress!! > 0) 1 else 0
                info.progress = data.progress!!
              }
            }
          }
        }
        runOnUiThread {
          downloadingMapListAdapter!!.notifyDataSetChanged()
        }
        var needRefreshUpdateCount = false
        // finished entries are removed in place, so the index is shifted by the number already removed
        var removedCount = 0
        // Example with progresses [100, 40, 100]: i=0 removes index 0; i=1 checks index 0 (40) and
        // keeps it; i=2 checks index 1 (100) and removes it, leaving [40].
        for (i in 0 until downloadingMapList.size) {
          if (downloadingMapList[i - removedCount].progress == 100) {
            downloadingMapList.removeAt(i - removedCount)
            removedCount++
            needRefreshUpdateCount = true
          }
        }
        // When a download finishes, the section is hidden if nothing remains. isStartDownload is
        // cleared so the next report shows the section again. The device list is requested again
        // so finished maps appear in the cards.
        if (needRefreshUpdateCount) {
          runOnUiThread {
            if (downloadingMapList.size > 0) {
              downloadingMapListAdapter!!.notifyDataSetChanged()
            } else {
              navigationMapFragment.tvDownloading.visibility = View.GONE
              navigationMapFragment.rvDownloading.visibility = View.GONE
            }
          }
          if (downloadingMapList.isEmpty()) isStartDownload = false
          this@NavigationMapActivity.getViewModel().readMapList()
        }
      }

      override fun onMapDownloadReceived(downloadingMapInfoList: List<MapData>) {
        Log.e("onMapDownloadReceived", "areaId${downloadingMapInfoList[0].areaId}")
      }

      // Records the download request as successful only for SUCCESS. The five listed codes show
      // the dialog; any other failure code is only logged and recorded.
      override fun onMapDownloadStatus(errorCode: Byte) {
        Log.e("onMapDownloadStatus", "errorCode = $errorCode")
        this@NavigationMapActivity.getViewModel().setRequestStatus(WriteCommand.DownloadMap, errorCode == SUCCESS)
        if (errorCode == NOT_ENOUGH_STORAGE || errorCode == LOW_POWER || errorCode == NUM_FULL
                || errorCode == WIFI_IS_NOT_CONNECTED || errorCode == MAP_IS_BEING_USED) {
          runOnUiThread {
            val tip = when (errorCode) {
              NOT_ENOUGH_STORAGE -> this@NavigationMapActivity.getString(R.string.device_not_enough_storage)
              LOW_POWER -> this@NavigationMapActivity.getString(R.string.device_low_power)
              NUM_FULL -> this@NavigationMapActivity.getString(R.string.the_number_of_maps_is_full)
              WIFI_IS_NOT_CONNECTED -> this@NavigationMapActivity.getString(R.string.wifi_is_not_connect)
              MAP_IS_BEING_USED-> this@NavigationMapActivity.getString(R.string.map_is_being_used)
              else -> ""
            }
            this@NavigationMapActivity.customView?.findViewById<TextView>(R.id.tv_content)?.also {
              it.text = tip
            }
            this@NavigationMapActivity.customView?.findViewById<TextView>(R.id.tv_i_know)?.also {
              it.setOnClickListener {
                if (this@NavigationMapActivity.isOnResuming) {
                  dialog!!.dismiss()
                }
              }
            }

            // The dialog is shown and dismissed only while isOnResuming is true. Otherwise the
            // message is dropped.
            if (this@NavigationMapActivity.isOnResuming) {
              dialog?.show()
            }
          }
        }
      }

      override fun onConfigMapRotation(isSuccess: Boolean) {
        this@NavigationMapActivity.getViewModel().setRequestStatus(WriteCommand.ConfigMapRotation, isSuccess)
      }

      // Marks the delete request finished whatever the code. SUCCESS refreshes the open country
      // list with 0 and re-reads the device list. MAP_IS_BEING_USED shows the dialog, and other
      // codes do nothing more.
      override fun onMapDeleteReceived(errorCode: Byte) {
        Log.e("onMapDeleteReceived", "errorCode = $errorCode")
        this@NavigationMapActivity.getViewModel().setRequestStatus(WriteCommand.DeleteMap, true)
        if (errorCode == SUCCESS) {
          this@NavigationMapActivity.countryMapListFragment.refreshList(0)
          this@NavigationMapActivity.getViewModel().readMapList()
        } else if (errorCode == MAP_IS_BEING_USED) {
          runOnUiThread {
            val string = this@NavigationMapActivity.getString(R.string.del_failed_this_map_is_being_used)
            this@NavigationMapActivity.customView?.findViewById<TextView>(R.id.tv_content)?.also {
              it.text = string
            }
            this@NavigationMapActivity.customView?.findViewById<TextView>(R.id.tv_i_know)?.also {
              it.setOnClickListener {
                if (this@NavigationMapActivity.isOnResuming) {
                  dialog!!.dismiss()
                }
              }
            }

            if (this@NavigationMapActivity.isOnResuming) {
              dialog?.show()
            }
          }
        }
      }

      // Same flow as a single delete, except the country list is refreshed with 1.
      override fun onAllMapInSpecifiedIslandDeleteReceived(errorCode: Byte) {
        Log.e("onAllMapInSpecifiedIslandDeleteReceived", "errorCode = $errorCode")
        this@NavigationMapActivity.getViewModel().setRequestStatus(WriteCommand.DeleteAllMapInInSpecifiedIsland, true)
        if (errorCode == SUCCESS) {
          this@NavigationMapActivity.countryMapListFragment.refreshList(1)
          this@NavigationMapActivity.getViewModel().readMapList()
        } else if (errorCode == MAP_IS_BEING_USED) {
          runOnUiThread {
            val string = this@NavigationMapActivity.getString(R.string.del_failed_this_map_is_being_used)
            this@NavigationMapActivity.customView?.findViewById<TextView>(R.id.tv_content)?.also {
              it.text = string
            }
            this@NavigationMapActivity.customView?.findViewById<TextView>(R.id.tv_i_know)?.also {
              it.setOnClickListener {
                if (this@NavigationMapActivity.isOnResuming) {
                  dialog!!.dismiss()
                }
              }
            }

            if (this@NavigationMapActivity.isOnResuming) {
              dialog?.show()
            }
          }
        }
      }

      // Clears isRequesting directly instead of through setRequestStatus. On SUCCESS it leaves the
      // current screen the same way onBackClicked does. NUM_FULL is not in this error set, so it
      // produces no dialog here.
      override fun onMapUpdateStatus(errorCode: Byte) {
        Log.e("onMapUpdateStatus", "errorCode = $errorCode")
        this@NavigationMapActivity.getViewModel().isRequesting.postValue(false)
        if (errorCode == SUCCESS) {
          val string = this@NavigationMapActivity.getString(R.string.start_updating_maps)
          this@NavigationMapActivity.toast(string)
          if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
          } else {
            this@NavigationMapActivity.onBackPressed()
          }
        } else if (errorCode == NOT_ENOUGH_STORAGE || errorCode == LOW_POWER || errorCode == WIFI_IS_NOT_CONNECTED || errorCode == MAP_IS_BEING_USED) {
          runOnUiThread {
          val tip = when (errorCode) {
            NOT_ENOUGH_STORAGE -> this@NavigationMapActivity.getString(R.string.device_not_enough_storage)
            LOW_POWER -> this@NavigationMapActivity.getString(R.string.device_low_power)
            WIFI_IS_NOT_CONNECTED -> this@NavigationMapActivity.getString(R.string.wifi_is_not_connect)
            MAP_IS_BEING_USED-> this@NavigationMapActivity.getString(R.string.map_is_being_used)
            else -> ""
          }
          this@NavigationMapActivity.customView?.findViewById<TextView>(R.id.tv_content)?.also {
            it.text = tip
          }
          this@NavigationMapActivity.customView?.findViewById<TextView>(R.id.tv_i_know)?.also {
            it.setOnClickListener {
              if (this@NavigationMapActivity.isOnResuming) {
                dialog!!.dismiss()
              }
            }
          }

          if (this@NavigationMapActivity.isOnResuming) {
            dialog?.show()
          }
          }
        }
      }

      // Clears the pending flag so the view model stops treating a request as in progress, then
      // shows the time-out message.
      override fun onTimeOut() {
        this@NavigationMapActivity.getViewModel().isRequesting.postValue(false)
        val string = this@NavigationMapActivity.getString(R.string.connect_time_out)
        this@NavigationMapActivity.toast(string)
      }
    }
    // Starts the read; the result arrives in onMapListReceived above.
    this@NavigationMapActivity.getViewModel().readMapList(mapListener)
  }

  /**
   * A region card adds a CountryMapListFragment over the container on the back stack, so back
   * returns here; it also assigns countryMapListFragment. The add card opens AddMapFragment. Both
   * receive the current device list and catalogue, and other item types are ignored.
   */
  override fun onSavedIslandMapItemClick(type: Int, bean: IslandMapInfo) {
    Log.e(TAG, "ItemViewType = $type")
    when (type) {
      IslandMapInfo.TYPE_DATA -> {
        val islandName = bean!!.islandName
        val areaType = bean.areaType
        countryMapListFragment = CountryMapListFragment.newInstance(islandName, areaType, mapListFromDevice, mapInfoList)
        supportFragmentManager.beginTransaction()
                    .addToBackStack(null)
                    .add(R.id.container, countryMapListFragment)
                    .commit()
      }
      IslandMapInfo.TYPE_ADD -> {
        val addMapFragment = AddMapFragment.newInstance(mapListFromDevice, mapInfoList)
        supportFragmentManager.beginTransaction()
                    .addToBackStack(null)
                    .add(R.id.container, addMapFragment)
                    .commit()
      }
    }
  }

  /**
   * Asks the device for update progress and creates the downloading adapter once, bound to
   * downloadingMapList. The progress handler dereferences this adapter with `!!`.
   */
  override fun onReadMapDownloadProgress() {
    val viewModel = getViewModel()
    viewModel.readMapUpdateProgress()

    runOnUiThread {
      if (downloadingMapListAdapter == null) {
        downloadingMapListAdapter = DownloadingMapListAdapter(R.layout.item_map_downloading_status, downloadingMapList)
        navigationMapFragment.rvDownloading.adapter = downloadingMapListAdapter
      }
    }
  }

  /**
   * Runs on a worker thread. The lambda turns the response errcode into a toast: -2 network error,
   * -1 busy, 20001 invalid member, and an empty string for other codes. The also block runs only
   * for a non-null setting: mapOrientation 0 sends auto rotation to the device and shows ivSelect,
   * 1 shows ivSelect1, and any other value hides both.
   */
  override fun onGetPersonalitySetting() {
    thread {
      val viewModel = getViewModel()
      viewModel.getPersonalitySetting(uidEncrypted) {
        val string: String = when (it.errcode) {
          -2 -> this.getString(R.string.network_anomalies_please_try_again_later)
          -1 -> this.getString(R.string.system_busy)
          20001 -> this.getString(R.string.invalid_memberId)
          else -> ""
        }
        toast(string)
      }?.also {
        mPersonalitySetting = it
        viewModel.configMapRotation(it.mapOrientation == 0)
        runOnUiThread {
          navigationMapFragment.ivSelect.visibility = if (it.mapOrientation == 0) View.VISIBLE else View.INVISIBLE
          navigationMapFragment.ivSelect1.visibility = if (it.mapOrientation == 1) View.VISIBLE else View.INVISIBLE
        }
      }
    }
  }

  /**
   * Updates the cached setting first (auto gives 0, otherwise 1), then sends the rotation to the
   * device. If a setting was loaded, all its fields are saved to the server with the new
   * orientation on a worker thread, and the result is only logged. If none was loaded, only the
   * device is changed.
   */
  override fun onConfigMapRotation(isAutoRotation: Boolean) {
    mPersonalitySetting?.apply {
      mapOrientation = if (isAutoRotation) {
        0
      } else {
        1
      }
    }
    val viewModel = getViewModel()
    viewModel.configMapRotation(isAutoRotation)
    mPersonalitySetting?.apply {
      thread{
        viewModel.editPersonalitySetting(uidEncrypted, mapOrientation, intelligentNotice, realtimeTracking, emailShare, friendShare,
                wifiUpload, wifi
        ) {

        }?.also {
          Log.e(TAG, "编辑设备设置 errcode = ${it.errcode}")
        }
      }
    }
  }

  /**
   * These forward fragment requests to the view model; the device replies come back through the
   * listener's matching status handlers.
   */
  override fun onDeleteMap(mapData: MapData) {
    getViewModel().deleteMap(mapData)
  }

  override fun onDeleteAllMapInSpecifiedIsland(areaType: Int) {
    getViewModel().deleteAllMapInSpecifiedIsland(areaType)
  }

  /**
   * The spread operator passes every selected map on as separate vararg arguments.
   */
  override fun onUpdateMap(vararg mapData: MapData) {
    getViewModel().sendUpdateMap(*mapData)
  }

  override fun onDownloadMap(mapData: MapData) {
    getViewModel().sendDownloadMap(mapData)
  }

  /**
   * Closes the top fragment if one is stacked; otherwise it falls back to the activity's back
   * handling.
   */
  override fun onBackClicked() {
    if (supportFragmentManager.backStackEntryCount > 0) {
      supportFragmentManager.popBackStack()
    } else {
      this@NavigationMapActivity.onBackPressed()
    }
  }

  /**
   * Fetches the server catalogue on a worker thread, and the error lambda toasts no_data for
   * status 201. If the device has maps, each catalogue entry's first device match by areaId is
   * compared, and a differing version marks that region updatable. For example, catalogue code 12
   * with verCode 3 and device map 12 (areaType 2, version 2) flags Europe. Then the flags are
   * applied to the cards, the add card is appended and the adapter is replaced.
   */
  internal fun getMapListByWeb(mapList: List<MapData>, islandMapInfoList: ArrayList<IslandMapInfo>) {
    thread {
      val viewModel = getViewModel()
      viewModel.getMapList {
        this@NavigationMapActivity.getViewModel().isRequesting.postValue(false)
        val string: String = when (it.status) {
          201 -> this.getString(R.string.no_data_string)
          else -> ""
        }
        toast(string)
      }?.also {
        this@NavigationMapActivity.getViewModel().isRequesting.postValue(false)
        mapInfoList = it

        if (mapList.isNotEmpty()) {
          var isAsia = false
          var isEurope = false
          var isAfrica = false
          var isAmerica = false
          var isOceania = false
          for (info in it) {
            for (data in mapList) {
              if (data.areaId == info.code) {
                // Both breaks leave only the inner loop, so one catalogue entry is checked against
                // at most one device map.
                if (data.version != info.verCode) {
                  when (data.areaType) {
                    AREA_TYPE_ASIA -> {
                      isAsia = true
                      break
                    }
                    AREA_TYPE_EUROPE -> {
                      isEurope = true
                      break
                    }
                    AREA_TYPE_AFRICA -> {
                      isAfrica = true
                      break
                    }
                    AREA_TYPE_AMERICA -> {
                      isAmerica = true
                      break
                    }
                    AREA_TYPE_OCEANIA -> {
                      isOceania = true
                      break
                    }
                  }
                }
                break
              }
            }
          }
          for (info in islandMapInfoList) {
            when (info.areaType) {
              AREA_TYPE_ASIA -> {
                info.isUpdateable = isAsia
              }
              AREA_TYPE_EUROPE -> {
                info.isUpdateable = isEurope
              }
              AREA_TYPE_AFRICA -> {
                info.isUpdateable = isAfrica
              }
              AREA_TYPE_AMERICA -> {
                info.isUpdateable = isAmerica
              }
              AREA_TYPE_OCEANIA -> {
                info.isUpdateable = isOceania
              }
            }
          }
          islandMapInfoList.add(IslandMapInfo(IslandMapInfo.TYPE_ADD, -1, -1, "", false))
          Log.e("getMapListByWeb", "size = ${islandMapInfoList.size}")
          runOnUiThread {
            navigationMapFragment.rvIsland.adapter = IslandMapListAdapter(this@NavigationMapActivity, islandMapInfoList, this@NavigationMapActivity)
          }
        }
      }
    }
  }
}
