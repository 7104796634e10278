package com.melnevel.globalapp.bean.v3;

/**
 * 同步状态，由 CacheManager 持有
 */
public class SyncStatus {
}
