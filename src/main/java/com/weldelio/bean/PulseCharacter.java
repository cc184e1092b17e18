/*
 * Holds six integer measures for each of the three positions cun, guan and chi, and moves them
 * across Android Parcels. writeToParcel and the Parcel constructor walk the fields in one fixed
 * order, cun then guan then chi, each as amp_max, emerge_force, width, a_w_ratio, vital_pres,
 * solid. That is not the order the fields are declared in. PulseParam.getParams later copies these
 * values into a report, dividing amp_max and width by 100.
 */
package com.weldelio.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PulseCharacter implements Parcelable {
    /**
     * Parcelable requires this static CREATOR field; newArray returns an array whose slots all
     * start as null.
     */
    public static final Creator<PulseCharacter> CREATOR = new Creator<PulseCharacter>() {
        @Override
        public PulseCharacter createFromParcel(Parcel in) {
            return new PulseCharacter(in);
        }

        @Override
        public PulseCharacter[] newArray(int size) {
            return new PulseCharacter[size];
        }
    };
    public int chi_a_w_ratio;
    public int chi_amp_max;
    public int chi_emerge_force;
    public int chi_solid;
    public int chi_vital_pres;
    public int chi_width;
    public int cun_a_w_ratio;
    public int cun_amp_max;
    public int cun_emerge_force;
    public int cun_solid;
    public int cun_vital_pres;
    public int cun_width;
    public int guan_a_w_ratio;
    public int guan_amp_max;
    public int guan_emerge_force;
    public int guan_solid;
    public int guan_vital_pres;
    public int guan_width;

    public PulseCharacter() {
    }

    /**
     * Reads the 18 ints in exactly the order writeToParcel writes them. Reordering one side
     * without the other silently swaps values between fields.
     */
    protected PulseCharacter(Parcel in) {
        this.cun_amp_max = in.readInt();
        this.cun_emerge_force = in.readInt();
        this.cun_width = in.readInt();
        this.cun_a_w_ratio = in.readInt();
        this.cun_vital_pres = in.readInt();
        this.cun_solid = in.readInt();
        this.guan_amp_max = in.readInt();
        this.guan_emerge_force = in.readInt();
        this.guan_width = in.readInt();
        this.guan_a_w_ratio = in.readInt();
        this.guan_vital_pres = in.readInt();
        this.guan_solid = in.readInt();
        this.chi_amp_max = in.readInt();
        this.chi_emerge_force = in.readInt();
        this.chi_width = in.readInt();
        this.chi_a_w_ratio = in.readInt();
        this.chi_vital_pres = in.readInt();
        this.chi_solid = in.readInt();
    }

    /**
     * Writes no length or marker, so a reader has to know the field order.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.cun_amp_max);
        dest.writeInt(this.cun_emerge_force);
        dest.writeInt(this.cun_width);
        dest.writeInt(this.cun_a_w_ratio);
        dest.writeInt(this.cun_vital_pres);
        dest.writeInt(this.cun_solid);
        dest.writeInt(this.guan_amp_max);
        dest.writeInt(this.guan_emerge_force);
        dest.writeInt(this.guan_width);
        dest.writeInt(this.guan_a_w_ratio);
        dest.writeInt(this.guan_vital_pres);
        dest.writeInt(this.guan_solid);
        dest.writeInt(this.chi_amp_max);
        dest.writeInt(this.chi_emerge_force);
        dest.writeInt(this.chi_width);
        dest.writeInt(this.chi_a_w_ratio);
        dest.writeInt(this.chi_vital_pres);
        dest.writeInt(this.chi_solid);
    }

    /**
     * Zero means the flattened form holds no file descriptors.
     */
    public int describeContents() {
        return 0;
    }
}
