/*
 * Bundles one banner entry's integer icon value, title, description and package name, all passed
 * to the constructor and read back through getters.
 */
package com.velratra.cbhaireditor.model;

public class CustomBannerModel {

    int appIcon;
    /**
     * Package-private, so code in this package can change these directly, bypassing the getters.
     */
    String ad_app_title,ad_app_desc,packageName;

    /**
     * Stores each argument as given, with no null or empty checks.
     */
    public CustomBannerModel(int appIcon, String ad_app_title, String ad_app_desc,String packageName) {
        this.appIcon = appIcon;
        this.ad_app_title = ad_app_title;
        this.ad_app_desc = ad_app_desc;
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getAppIcon() {
        return appIcon;
    }

    public String getAd_app_title() {
        return ad_app_title;
    }

    public String getAd_app_desc() {
        return ad_app_desc;
    }


}
