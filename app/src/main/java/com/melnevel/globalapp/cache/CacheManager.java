/*
 * Keeps app-wide state in memory behind one lazily created shared instance: user profiles,
 * provinces, work mode, draft, sync data and status, map lists, ride activity data and a few
 * flags. The constructor fills every object and list field with an empty instance, except
 * receivedRealTimeTrackingInfo. So readers that run before any setter see empty defaults rather
 * than null. Getters hand out the stored references themselves, so a caller that edits a returned
 * list or bean changes the cached state directly. Setters replace the reference with whatever is
 * passed, null included, and do not copy it.
 */
package com.melnevel.globalapp.cache;

import com.melnevel.blelib.bean.MapData;
import com.melnevel.globalapp.bean.RideActivityDescriptionBean;
import com.melnevel.globalapp.bean.RideActivityTrackDataBean;
import com.melnevel.globalapp.bean.v3.DraftMessage;
import com.melnevel.globalapp.bean.v3.ProjectWorkMode;
import com.melnevel.globalapp.bean.v3.ProvinceBean;
import com.melnevel.globalapp.bean.v3.SyncDeviceDataBean;
import com.melnevel.globalapp.bean.v3.SyncStatus;
import com.melnevel.globalapp.bean.v3.UserInfoBean;
import com.melnevel.globalapp.igs620.bean.MapInfo;
import com.melnevel.globalapp.igs620.bean.RealTimeTrackingInfo;
import com.melnevel.globalapp.igs620.bean.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class CacheManager {
    /**
     * Shared instance, created on the first getInstance call and kept for the life of the process.
     */
    private static CacheManager instance;
    private UserInfoBean userInfoBean;
    private UserInfo userInfo;
    private List<ProvinceBean> provinceBeanList;
    private ProjectWorkMode projectWorkMode;
    private DraftMessage draftMessage;
    private SyncDeviceDataBean syncDeviceDataBean;
    private SyncStatus syncStatus;
    private List<MapInfo> mapInfoList;
    private List<MapData> mapListFromDevice;
    /**
     * Starts as an empty list; callers add and remove ids through the reference returned by the
     * getter.
     */
    private List<String> downloadingAndWaitingMapAreaIds;

    private RideActivityTrackDataBean rideActivityTrackDataBean;
    private RideActivityDescriptionBean rideActivityDescriptionBean;

    private boolean isNeedAddTrackData = false;
    /**
     * Holds -1 until setCurrentFitId stores another value.
     */
    private int currentFitId = -1;

    /**
     * The only reference field left null by the constructor, so callers of its getter must handle
     * null until a value has been set.
     */
    private RealTimeTrackingInfo receivedRealTimeTrackingInfo;

    /**
     * Public, so a new CacheManager starts from these same empty defaults and shares nothing with
     * the instance returned by getInstance.
     */
    public CacheManager(){
        userInfoBean = new UserInfoBean();
        userInfo = new UserInfo();
        provinceBeanList = new ArrayList<>();
        projectWorkMode = new ProjectWorkMode();
        draftMessage = new DraftMessage();
        syncDeviceDataBean = new SyncDeviceDataBean();
        syncStatus = new SyncStatus();
        mapInfoList = new ArrayList<>();
        mapListFromDevice = new ArrayList<>();
        downloadingAndWaitingMapAreaIds = new ArrayList<>();
        rideActivityTrackDataBean = new RideActivityTrackDataBean();
        rideActivityDescriptionBean = new RideActivityDescriptionBean();
        receivedRealTimeTrackingInfo = null;
    }

    /**
     * Creates the instance on first use and returns the same object on every later call.
     */
    public static CacheManager getInstance() {
        if (instance == null) {
            instance = new CacheManager();
        }
        return instance;
    }

    public UserInfoBean getUserInfoBean() {
        return userInfoBean;
    }

    public void setUserInfoBean(UserInfoBean userInfoBean) {
        this.userInfoBean = userInfoBean;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * Returns the live list, not a copy, so sorting or clearing it changes what later readers get.
     */
    public List<ProvinceBean> getProvinceBeanList() {
        return provinceBeanList;
    }

    /**
     * Stores the caller's list itself, so later changes the caller makes to that list show up here
     * too.
     */
    public void setProvinceBeanList(List<ProvinceBean> provinceBeanList) {
        this.provinceBeanList = provinceBeanList;
    }

    public ProjectWorkMode getProjectWorkMode() {
        return projectWorkMode;
    }

    public void setProjectWorkMode(ProjectWorkMode projectWorkMode) {
        this.projectWorkMode = projectWorkMode;
    }

    public DraftMessage getDraftMessage() {
        return draftMessage;
    }

    public void setDraftMessage(DraftMessage draftMessage) {
        this.draftMessage = draftMessage;
    }

    public SyncDeviceDataBean getSyncDeviceDataBean() {
        return syncDeviceDataBean;
    }

    public void setSyncDeviceDataBean(SyncDeviceDataBean syncDeviceDataBean) {
        this.syncDeviceDataBean = syncDeviceDataBean;
    }

    public SyncStatus getSyncStatus() {
        return syncStatus;
    }

    public void setSyncStatus(SyncStatus syncStatus) {
        this.syncStatus = syncStatus;
    }

    public List<MapInfo> getMapInfoList() {
        return mapInfoList;
    }

    public void setMapInfoList(List<MapInfo> mapInfoList) {
        this.mapInfoList = mapInfoList;
    }

    public List<MapData> getMapListFromDevice() {
        return mapListFromDevice;
    }

    public void setMapListFromDevice(List<MapData> mapListFromDevice) {
        this.mapListFromDevice = mapListFromDevice;
    }

    public List<String> getDownloadingAndWaitingMapAreaIds() {
        return downloadingAndWaitingMapAreaIds;
    }

    public void setDownloadingAndWaitingMapAreaIds(List<String> downloadingAndWaitingMapAreaIds) {
        this.downloadingAndWaitingMapAreaIds = downloadingAndWaitingMapAreaIds;
    }

    public RideActivityTrackDataBean getRideActivityTrackDataBean() {
        return rideActivityTrackDataBean;
    }

    public void setRideActivityTrackDataBean(RideActivityTrackDataBean rideActivityTrackDataBean) {
        this.rideActivityTrackDataBean = rideActivityTrackDataBean;
    }

    public RideActivityDescriptionBean getRideActivityDescriptionBean() {
        return rideActivityDescriptionBean;
    }

    public void setRideActivityDescriptionBean(RideActivityDescriptionBean rideActivityDescriptionBean) {
        this.rideActivityDescriptionBean = rideActivityDescriptionBean;
    }

    public boolean isNeedAddTrackData() {
        return isNeedAddTrackData;
    }

    public void setNeedAddTrackData(boolean needAddTrackData) {
        isNeedAddTrackData = needAddTrackData;
    }

    public int getCurrentFitId() {
        return currentFitId;
    }

    public void setCurrentFitId(int currentFitId) {
        this.currentFitId = currentFitId;
    }

    public RealTimeTrackingInfo getReceivedRealTimeTrackingInfo() {
        return receivedRealTimeTrackingInfo;
    }

    public void setReceivedRealTimeTrackingInfo(RealTimeTrackingInfo receivedRealTimeTrackingInfo) {
        this.receivedRealTimeTrackingInfo = receivedRealTimeTrackingInfo;
    }
}
