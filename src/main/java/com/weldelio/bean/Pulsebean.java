/*
 * Carries one result: a success flag, three nullable per-position flags, nested description texts,
 * heart rate, blood values and a score. It moves across Android Parcels. The Parcel constructor
 * reads the fields in exactly the order writeToParcel writes them, which differs from the
 * declaration order, so both must change together. DescBean holds the four description strings and
 * is written inside the parent through writeParcelable.
 */
package com.weldelio.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Pulsebean implements Parcelable {

    public static final Creator<Pulsebean> CREATOR = new Creator<Pulsebean>() {
        @Override
        public Pulsebean createFromParcel(Parcel in) {
            return new Pulsebean(in);
        }

        @Override
        public Pulsebean[] newArray(int size) {
            return new Pulsebean[size];
        }
    };
    public DescBean desc;
    public boolean success;
    public Boolean cun;
    public Boolean guan;
    public Boolean chi;
    public int blood_age;
    public int blood_dia;
    public int blood_sys;
    public int heart_rate;
    public float score;

    protected Pulsebean(Parcel in) {
        // A boolean travels as one byte here, and any nonzero byte reads as true.
        this.success = in.readByte() != 0;

        // 0 = null, 1 = true, 2 = false
        byte tmpCun = in.readByte();
        // Any byte other than 0 or 1 also reads as false, not only 2.
        cun = tmpCun == 0 ? null : tmpCun == 1;

        byte tmpGuan = in.readByte();
        guan = tmpGuan == 0 ? null : tmpGuan == 1;

        byte tmpChi = in.readByte();
        chi = tmpChi == 0 ? null : tmpChi == 1;
        // DescBean's class loader is passed so the parcel can find DescBean.CREATOR. A null desc
        // written by writeParcelable comes back as null.
        this.desc = in.readParcelable(DescBean.class.getClassLoader());
        this.heart_rate = in.readInt();
        this.blood_dia = in.readInt();
        this.blood_sys = in.readInt();
        this.blood_age = in.readInt();
        this.score = in.readFloat();
    }

    public Pulsebean() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the constructor: success, the three flags, desc, then heart_rate,
        // blood_dia, blood_sys, blood_age, score.
        dest.writeByte((byte) (this.success ? 1 : 0));
        dest.writeByte((byte) (this.cun == null ? 0 : this.cun ? 1 : 2));
        dest.writeByte((byte) (this.guan == null ? 0 : this.guan ? 1 : 2));
        dest.writeByte((byte) (this.chi == null ? 0 : this.chi ? 1 : 2));
        dest.writeParcelable(this.desc, flags);
        dest.writeInt(this.heart_rate);
        dest.writeInt(this.blood_dia);
        dest.writeInt(this.blood_sys);
        dest.writeInt(this.blood_age);
        dest.writeFloat(this.score);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // Prints only success, desc and heart_rate and leaves out the other fields.
        return "Pulsebean{" +
                "success=" + success +
                ", desc=" + desc +
                ", heart_rate=" + heart_rate +
                '}';
    }

    public static class DescBean implements Parcelable {

        public String cun;
        public String guan;
        public String chi;
        public String shuchi;

        /**
         * Reads the strings in the order writeToParcel writes them: cun, guan, chi, shuchi.
         */
        protected DescBean(Parcel in) {
            this.cun = in.readString();
            this.guan = in.readString();
            this.chi = in.readString();
            this.shuchi = in.readString();
        }

        public DescBean() {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.cun);
            dest.writeString(this.guan);
            dest.writeString(this.chi);
            dest.writeString(this.shuchi);
        }

        @Override
        public String toString() {
            return "DescBean{" +
                    "cun='" + cun + '\'' +
                    ", guan='" + guan + '\'' +
                    ", chi='" + chi + '\'' +
                    ", shuchi='" + shuchi + '\'' +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<DescBean> CREATOR = new Creator<DescBean>() {
            @Override
            public DescBean createFromParcel(Parcel in) {
                return new DescBean(in);
            }

            @Override
            public DescBean[] newArray(int size) {
                return new DescBean[size];
            }
        };
    }
}
