/*
 * Base for the data models. Construction asks the HttpManager singleton for three APIService
 * instances: the main one is chosen by the subclass's getType(), and the other two are fixed as
 * TYPE_FANG and TYPE_JAVA_SERVER. Subclasses call these services directly.
 */
package com.lanrinex.reborn.model;

import com.lanrinex.reborn.health.APIService;
import com.lanrinex.reborn.health.HttpManager;

public abstract class BaseModel {

    protected APIService mAPIService;
    protected APIService mFangService;
    protected APIService mServerAPI;//server

    /**
     * getType() runs from this constructor before subclass fields are initialised, so an override
     * must not depend on subclass instance state.
     */
    public BaseModel() {
        initAPIService();
    }

    private void initAPIService() {
        mAPIService = HttpManager.getInstance().provideAPI(getType());
        mFangService = HttpManager.getInstance().provideAPI(HttpManager.TYPE_FANG);
        mServerAPI = HttpManager.getInstance().provideAPI(HttpManager.TYPE_JAVA_SERVER);
    }

    /**
     * type of the main API service, provided by subClass
     */
    protected abstract int getType();
}
