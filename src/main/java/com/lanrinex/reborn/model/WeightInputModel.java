/*
 * Reads a user's weight data and adds or edits weight records through the main APIService.
 * addWeight sends a BMI string supplied by the caller. editWeight names the record by recordId and
 * sends no BMI argument.
 */
package com.lanrinex.reborn.model;

import com.lanrinex.reborn.bean.BaseBean;
import com.lanrinex.reborn.bean.WeightBean;

import io.reactivex.Observable;

public class WeightInputModel extends BaseModel {

    public Observable<WeightBean> getWeight(String host, String userId) {
        return mAPIService.getWeight(host, userId);
    }

    /**
     * Height is an int, while weight, measurement time and BMI are Strings that the caller must
     * already have formatted.
     */
    public Observable<BaseBean> addWeight(String host, String userId, int userHeight, String weight, String measureTime, String BMI) {
        return mAPIService.addWeight(host, userId, userHeight, weight, measureTime, BMI);
    }

    public Observable<BaseBean> editWeight(String host, long recordId, String userId, int userHeight, String weight, String measureTime) {
        return mAPIService.editWeight(host, recordId, userId, userHeight, weight, measureTime);
    }

    @Override
    protected int getType() {
        return 0;
    }
}
