// Stand-in for Facebook Audience Network's AdSettings, which no registry here serves: no ad
// server, so there is no test device to register.
package com.facebook.ads;

public class AdSettings {

    public static void addTestDevice(String deviceId) {
    }
}
