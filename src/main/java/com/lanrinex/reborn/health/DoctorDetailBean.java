/*
 * Response wrapper whose data is one doctor, of the same Doctor type used in doctor lists.
 */
package com.lanrinex.reborn.health;

public class DoctorDetailBean extends BaseBean {

    private DoctorBean.Data.Doctor data;

    public DoctorBean.Data.Doctor getData() {
        return data;
    }

    public void setData(DoctorBean.Data.Doctor data) {
        this.data = data;
    }
}
