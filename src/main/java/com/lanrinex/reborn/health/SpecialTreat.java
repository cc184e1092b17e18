package com.lanrinex.reborn.health;

import com.lanrinex.reborn.bean.BaseEntity;

/**
 * A special treatment tile of the consultation tab. id is the tile's drawable; PlanActivity shows
 * the page at detailUrl.
 */
public class SpecialTreat extends BaseEntity {

    private int id;
    private String type;
    private String detailUrl;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }
}
