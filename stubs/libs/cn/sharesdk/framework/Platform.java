// Stand-in for ShareSDK's Platform (cn.sharesdk.framework): a share target; none exists here.
package cn.sharesdk.framework;

public abstract class Platform {
    public abstract String getName();
}
