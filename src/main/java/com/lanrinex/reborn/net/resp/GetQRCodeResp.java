package com.lanrinex.reborn.net.resp;

import com.lanrinex.reborn.bean.BaseBean;

/**
 * The user's QR code image url.
 */
public class GetQRCodeResp extends BaseBean {
    private String qrcodeUrl;

    public String getQrcodeUrl() {
        return qrcodeUrl;
    }
}
