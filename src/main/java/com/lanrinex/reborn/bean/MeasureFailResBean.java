/*
 * Response with a single boolean, which is false until it is set.
 */
package com.lanrinex.reborn.bean;

public class MeasureFailResBean {
    //是否上传成功
    public boolean status;
}
