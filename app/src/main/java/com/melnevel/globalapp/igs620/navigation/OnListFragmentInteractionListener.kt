package com.melnevel.globalapp.igs620.navigation

import com.melnevel.blelib.bean.MapData
import com.melnevel.globalapp.igs620.bean.IslandMapInfo

/**
 * This interface must be implemented by activities that contain this
 * fragment to allow an interaction in this fragment to be communicated
 * to the activity and potentially other fragments contained in that
 * activity.
 */
interface OnListFragmentInteractionListener {


    /**
     * The fragment calls this on every onStart.
     */
    fun onGetPersonalitySetting()

    /**
     * 加载已保存的地图列表
     */
    fun onLoadSavedIslandMapList()

    /**
     * 点击了已保存地图列表中的条目
     */
    fun onSavedIslandMapItemClick(type: Int, bean: IslandMapInfo)

    /**
     * 返回
     */
    fun onBackClicked()

    /**
     * 配置地图方向
     */
    fun onConfigMapRotation(isAutoRotation: Boolean)

    /**
     * 读取地图下载进度
     */
    fun onReadMapDownloadProgress()

    /**
     * 删除地图
     */
    fun onDeleteMap(mapData: MapData)

    /**
     * 更新地图
     */
    fun onUpdateMap(vararg mapData: MapData)

    /**
     * 下载地图
     */
    fun onDownloadMap(mapData: MapData)

    /**
     * 删除指定岛屿内的所有地图
     */
    fun onDeleteAllMapInSpecifiedIsland(areaType: Int)

}
