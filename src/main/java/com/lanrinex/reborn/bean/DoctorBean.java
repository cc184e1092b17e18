/*
 * Wraps a list of doctors, each with profile text, a price, two portrait sizes, the symptom types
 * they focus on and their articles. Every member here is read-only, so values come only from
 * whatever fills the fields.
 */
package com.lanrinex.reborn.bean;

import java.util.List;

/**
 * A page of doctors.
 */
public class DoctorBean extends BaseEntity {
    private List<Doctor> doctors;

    public List<Doctor> getDoctors() {
        return doctors;
    }

    /**
     * cost is in cents.
     */
    public static class Doctor extends BaseEntity {
        /**
         * Boxed Long, null until assigned. The nested article id is a boxed Integer instead, so
         * the two ids differ in width.
         */
        private Long id;
        private String uid;
        private String name;
        private String description;
        private String gradeName;
        /**
         * Kept as a string, so it is shown as received and is not parsed as a number here.
         */
        private String praiseRate;
        /**
         * Stored as int cents, so a cost of 5000 is 50.00 in the display currency; divide by 100
         * to show it.
         */
        private int cost;
        private String smallUrl;
        private String bigUrl;
        private List<MainFieldSymptomTypeIdListBean> mainFieldSymptomTypeIdList;
        private List<ArticleListBean> articleList;

        public Long getId() {
            return id;
        }

        public String getUid() {
            return uid;
        }

        public String getName() {
            return name;
        }

        public String getDescription() {
            return description;
        }

        public String getGradeName() {
            return gradeName;
        }

        public String getPraiseRate() {
            return praiseRate;
        }

        public int getCost() {
            return cost;
        }

        public String getSmallUrl() {
            return smallUrl;
        }

        public String getBigUrl() {
            return bigUrl;
        }

        public List<MainFieldSymptomTypeIdListBean> getMainFieldSymptomTypeIdList() {
            return mainFieldSymptomTypeIdList;
        }

        public List<ArticleListBean> getArticleList() {
            return articleList;
        }

        public static class MainFieldSymptomTypeIdListBean extends BaseEntity {
            private String name;

            public String getName() {
                return name;
            }
        }

        public static class ArticleListBean extends BaseEntity {
            private Integer id;
            private String surfaceUrlSmall;
            private String detailUrl;

            public Integer getId() {
                return id;
            }

            public String getSurfaceUrlSmall() {
                return surfaceUrlSmall;
            }

            public String getDetailUrl() {
                return detailUrl;
            }
        }
    }
}
