/*
 * Gets its APIService from HttpManager in the constructor, keyed by getType(), which runs before
 * subclass fields are initialized.
 */
package com.lanrinex.reborn.health;

public abstract class BaseModel {

    protected APIService mAPIService;

    public BaseModel() {
        initAPIService();
    }

    private void initAPIService() {
        mAPIService = HttpManager.getInstance().provideAPI(getType());
    }

    protected abstract int getType();

}
