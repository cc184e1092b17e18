package com.lanrinex.reborn.net.resp;

import java.util.List;

/**
 * JSON-RPC reply of listMealAPPHeadPage: result.value.meals.
 * weight and height are the size of the picture.
 */
public class ListMealAPPHeadPageResp {
    private ResultEntity result;

    public ResultEntity getResult() {
        return result;
    }

    public static class ResultEntity {
        private ValueEntity value;

        public ValueEntity getValue() {
            return value;
        }

        public static class ValueEntity {
            private List<MealsEntity> meals;

            public List<MealsEntity> getMeals() {
                return meals;
            }

            public static class MealsEntity {
                private Long id;
                private String name;
                private String link;
                private String recTime;
                private String surfaceUrl;
                private String summary;
                private Integer weight;
                private Integer height;

                public Long getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public String getLink() {
                    return link;
                }

                public String getRecTime() {
                    return recTime;
                }

                public String getSurfaceUrl() {
                    return surfaceUrl;
                }

                public String getSummary() {
                    return summary;
                }

                public Integer getWeight() {
                    return weight;
                }

                public Integer getHeight() {
                    return height;
                }
            }
        }
    }
}
