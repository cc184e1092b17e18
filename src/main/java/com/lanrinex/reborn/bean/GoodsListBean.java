/*
 * Holds a list of shop items. Each item has a title, an int price, a detail page url and a list of
 * images that expose only a thumbnail url.
 */
package com.lanrinex.reborn.bean;

import java.util.List;

/**
 * A page of shop goods.
 */
public class GoodsListBean extends BaseEntity {
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    /**
     * price is in cents.
     */
    public static class ItemsBean extends BaseEntity {
        private String title;
        /**
         * In cents, so a value of 1999 shows as 19.99.
         */
        private int price;
        private String detailUrl;
        private List<ItemImgsBean> itemImgs;

        public String getTitle() {
            return title;
        }

        public int getPrice() {
            return price;
        }

        public String getDetailUrl() {
            return detailUrl;
        }

        public List<ItemImgsBean> getItemImgs() {
            return itemImgs;
        }

        public static class ItemImgsBean extends BaseEntity {
            private String thumbnail;

            public String getThumbnail() {
                return thumbnail;
            }
        }
    }
}
