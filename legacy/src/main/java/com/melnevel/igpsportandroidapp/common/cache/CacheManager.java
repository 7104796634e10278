/*
 * A single eagerly created instance holds process-wide state in memory, with no persistence or
 * locking. The user info and the area list are swapped whole through setters. The work mode,
 * draft, sync data and sync status objects are final, so every caller of a getter gets the same
 * object and changes it in place.
 */
package com.melnevel.igpsportandroidapp.common.cache;

import com.melnevel.globalapp.bean.v3.DraftMessage;
import com.melnevel.globalapp.bean.v3.ProjectWorkMode;
import com.melnevel.igpsportandroidapp.v2.beans.UserInfoBean;
import com.melnevel.globalapp.bean.v3.ProvinceBean;
import com.melnevel.igpsportandroidapp.v4.bean.SyncDeviceDataBean;
import com.melnevel.igpsportandroidapp.v4.bean.SyncStatus;

import java.util.ArrayList;
import java.util.List;

/**
 * App state shared in memory while the process lives: the signed-in user, the area list, the
 * device link's work mode, the chat draft and the device sync's progress.
 */
public class CacheManager {
    private static final CacheManager INSTANCE = new CacheManager();

    /**
     * Starts as an empty bean, so getUserInfoBean returns non-null until a caller sets null.
     */
    private UserInfoBean userInfoBean = new UserInfoBean();
    private List<ProvinceBean> provinceBeanList = new ArrayList<>();
    /**
     * The getter hands out this one object, so edits made by one screen are seen by the others.
     */
    private final ProjectWorkMode projectWorkMode = new ProjectWorkMode();
    private final DraftMessage draftMessage = new DraftMessage();
    private final SyncDeviceDataBean syncDeviceDataBean = new SyncDeviceDataBean();
    private final SyncStatus syncStatus = new SyncStatus();

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    public UserInfoBean getUserInfoBean() {
        return userInfoBean;
    }

    public void setUserInfoBean(UserInfoBean userInfoBean) {
        this.userInfoBean = userInfoBean;
    }

    public List<ProvinceBean> getProvinceBeanList() {
        return provinceBeanList;
    }

    public void setProvinceBeanList(List<ProvinceBean> provinceBeanList) {
        this.provinceBeanList = provinceBeanList;
    }

    public ProjectWorkMode getProjectWorkMode() {
        return projectWorkMode;
    }

    public DraftMessage getDraftMessage() {
        return draftMessage;
    }

    public SyncDeviceDataBean getSyncDeviceDataBean() {
        return syncDeviceDataBean;
    }

    public SyncStatus getSyncStatus() {
        return syncStatus;
    }
}
