// Stand-in for FastBle (not served by any registry): only the members this project calls, written
// from its callers. No radio is used; see BleManager.
package com.clj.fastble.data;

import android.os.Parcel;
import android.os.Parcelable;

/** A device found by a scan: its advertised name (may be null) and its address. */
public class BleDevice implements Parcelable {

    private final String name;
    private final String mac;

    public BleDevice(String name, String mac) {
        this.name = name;
        this.mac = mac;
    }

    public String getName() {
        return name;
    }

    public String getMac() {
        return mac;
    }

    public String getKey() {
        return name + mac;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BleDevice && getKey().equals(((BleDevice) o).getKey());
    }

    @Override
    public int hashCode() {
        return getKey().hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(mac);
    }

    public static final Creator<BleDevice> CREATOR = new Creator<BleDevice>() {
        @Override
        public BleDevice createFromParcel(Parcel in) {
            return new BleDevice(in.readString(), in.readString());
        }

        @Override
        public BleDevice[] newArray(int size) {
            return new BleDevice[size];
        }
    };
}
