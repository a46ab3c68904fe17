// Stand-in for the vivo ad SDK (an ad service, not rebuilt here): an app's details, set by whoever
// queues the ad.
package com.vivo.ad.model;

public class AppElement {
    public String name, versionName, developer;
    public long size;

    public String getName() {
        return name;
    }

    public String getVersionName() {
        return versionName;
    }

    public long getSize() {
        return size;
    }

    public String getDeveloper() {
        return developer;
    }
}
