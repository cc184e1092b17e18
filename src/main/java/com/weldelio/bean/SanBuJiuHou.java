package com.weldelio.bean;

/**
 * One of the nine "san bu jiu hou" results, as the device's bytes in hex text.
 */
public class SanBuJiuHou {
    public String data;
}
