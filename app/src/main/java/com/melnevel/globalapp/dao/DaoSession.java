/*
 * Builds and holds one DAO per entity type (bicycle, device, ride activity, ride activity detail,
 * user) over a single database. Each DAO gets its own clone of a DaoConfig from the supplied map,
 * with an identity scope of the requested type. Each DAO is also registered by entity class and
 * exposed through a getter. clear() empties those identity scopes so that later loads no longer
 * return cached instances.
 */
package com.melnevel.globalapp.dao;

import com.melnevel.globalapp.bean.BicycleBean;
import com.melnevel.globalapp.bean.DeviceBean;
import com.melnevel.globalapp.bean.RideActivityBean;
import com.melnevel.globalapp.bean.RideActivityDetailBean;
import com.melnevel.globalapp.bean.UserBean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig bicycleBeanDaoConfig;
    private final DaoConfig deviceBeanDaoConfig;
    private final DaoConfig rideActivityBeanDaoConfig;
    private final DaoConfig rideActivityDetailBeanDaoConfig;
    private final DaoConfig userBeanDaoConfig;

    private final BicycleBeanDao bicycleBeanDao;
    private final DeviceBeanDao deviceBeanDao;
    private final RideActivityBeanDao rideActivityBeanDao;
    private final RideActivityDetailBeanDao rideActivityDetailBeanDao;
    private final UserBeanDao userBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning gives this session its own identity scope instead of initializing the config
        // objects held in daoConfigMap; a missing map entry makes get() return null and the
        // constructor throw.
        bicycleBeanDaoConfig = daoConfigMap.get(BicycleBeanDao.class).clone();
        bicycleBeanDaoConfig.initIdentityScope(type);

        deviceBeanDaoConfig = daoConfigMap.get(DeviceBeanDao.class).clone();
        deviceBeanDaoConfig.initIdentityScope(type);

        rideActivityBeanDaoConfig = daoConfigMap.get(RideActivityBeanDao.class).clone();
        rideActivityBeanDaoConfig.initIdentityScope(type);

        rideActivityDetailBeanDaoConfig = daoConfigMap.get(RideActivityDetailBeanDao.class).clone();
        rideActivityDetailBeanDaoConfig.initIdentityScope(type);

        userBeanDaoConfig = daoConfigMap.get(UserBeanDao.class).clone();
        userBeanDaoConfig.initIdentityScope(type);

        // DAOs are created only after all five configs are initialized, and each one receives this
        // session.
        bicycleBeanDao = new BicycleBeanDao(bicycleBeanDaoConfig, this);
        deviceBeanDao = new DeviceBeanDao(deviceBeanDaoConfig, this);
        rideActivityBeanDao = new RideActivityBeanDao(rideActivityBeanDaoConfig, this);
        rideActivityDetailBeanDao = new RideActivityDetailBeanDao(rideActivityDetailBeanDaoConfig, this);
        userBeanDao = new UserBeanDao(userBeanDaoConfig, this);

        // Registration maps each entity class to its DAO, so the inherited generic session methods
        // can find the right one for a given entity.
        registerDao(BicycleBean.class, bicycleBeanDao);
        registerDao(DeviceBean.class, deviceBeanDao);
        registerDao(RideActivityBean.class, rideActivityBeanDao);
        registerDao(RideActivityDetailBean.class, rideActivityDetailBeanDao);
        registerDao(UserBean.class, userBeanDao);
    }

    /**
     * Drops only the cached entities in each identity scope; no database rows are touched.
     */
    public void clear() {
        bicycleBeanDaoConfig.clearIdentityScope();
        deviceBeanDaoConfig.clearIdentityScope();
        rideActivityBeanDaoConfig.clearIdentityScope();
        rideActivityDetailBeanDaoConfig.clearIdentityScope();
        userBeanDaoConfig.clearIdentityScope();
    }

    public BicycleBeanDao getBicycleBeanDao() {
        return bicycleBeanDao;
    }

    public DeviceBeanDao getDeviceBeanDao() {
        return deviceBeanDao;
    }

    public RideActivityBeanDao getRideActivityBeanDao() {
        return rideActivityBeanDao;
    }

    public RideActivityDetailBeanDao getRideActivityDetailBeanDao() {
        return rideActivityDetailBeanDao;
    }

    public UserBeanDao getUserBeanDao() {
        return userBeanDao;
    }

}
