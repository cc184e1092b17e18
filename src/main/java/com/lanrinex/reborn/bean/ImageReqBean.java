/*
 * Request body carrying an access_session, a boxed id and a list of images, where each image is
 * described by an id, an int type and a url.
 */
package com.lanrinex.reborn.bean;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class ImageReqBean {

    public String access_session;
    public Integer id;
    public List<Image> list;

    @Override
    public String toString() {
        return "ImageReqBean{" +
               "access_session='" + access_session + '\'' +
               ", id=" + id +
               ", list=" + list +
               '}';
    }

    /**
     * Two images are equal when type and url match, whatever their ids; for example
     * {id=1,type=2,url=u} equals {id=9,type=2,url=u}, so sets and contains checks treat them as
     * one image.
     */
    public static class Image implements Serializable{
        public Integer id;
        public int type;
        public String url;

        @Override
        public String toString() {
            return "Image{" +
                   "id=" + id +
                   ", type=" + type +
                   ", url='" + url + '\'' +
                   '}';
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            Image image = (Image) o;
            return type == image.type &&
                   Objects.equals(url, image.url);
        }

        /**
         * Hashes only type and url, which matches equals, so images that are equal share a hash.
         */
        @Override
        public int hashCode() {
            return Objects.hash(type, url);
        }
    }
}
