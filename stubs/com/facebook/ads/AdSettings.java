// Stand-in for Facebook Audience Network's AdSettings, which no registry here serves.
package com.facebook.ads;

import java.util.ArrayList;
import java.util.List;

public class AdSettings {

    static final List<String> testDevices = new ArrayList<String>();

    public static void addTestDevice(String deviceId) {
        testDevices.add(deviceId);
    }
}
