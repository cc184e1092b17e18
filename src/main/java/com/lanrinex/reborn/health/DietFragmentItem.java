package com.lanrinex.reborn.health;

import com.lanrinex.reborn.bean.BaseBean;
import com.lanrinex.reborn.bean.BaseEntity;

import java.util.List;

/**
 * A meal group of the diet tab with its meals.
 */
public class DietFragmentItem extends BaseEntity {

    private int id;
    private String name;
    private String content;
    private List<MealsBean> meals;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public List<MealsBean> getMeals() {
        return meals;
    }

    /**
     * A meal; the detail request returns one as the whole reply. cookIngredients and cookSteps
     * are JSON arrays and tips a JSON object ("careful", "taboo"), as text.
     */
    public static class MealsBean extends BaseBean {

        private int id;
        private String name;
        private String authorName;
        private String detailUrl;
        private String surfaceUrlSmall;
        private int weightSmall;
        private String releaseTime;
        private int cookTime;
        private int difficulty;
        private int persons;
        private String cookIngredients;
        private String cookSteps;
        private String tips;
        private List<TagListBean> tagList;
        private int readTimes;
        private int likeCount;
        private int likeId;
        private int collectId;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getAuthorName() {
            return authorName;
        }

        public String getDetailUrl() {
            return detailUrl;
        }

        public String getSurfaceUrlSmall() {
            return surfaceUrlSmall;
        }

        public int getWeightSmall() {
            return weightSmall;
        }

        public String getReleaseTime() {
            return releaseTime;
        }

        public int getCookTime() {
            return cookTime;
        }

        public int getDifficulty() {
            return difficulty;
        }

        public int getPersons() {
            return persons;
        }

        public String getCookIngredients() {
            return cookIngredients;
        }

        public String getCookSteps() {
            return cookSteps;
        }

        public String getTips() {
            return tips;
        }

        public List<TagListBean> getTagList() {
            return tagList;
        }

        public int getReadTimes() {
            return readTimes;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public int getLikeId() {
            return likeId;
        }

        public int getCollectId() {
            return collectId;
        }

        public static class TagListBean extends BaseEntity {
            private String name;

            public String getName() {
                return name;
            }
        }
    }

    public static class Ingredients extends BaseEntity {
        private String name;
        private String use;

        public String getName() {
            return name;
        }

        public String getUse() {
            return use;
        }
    }

    public static class CookSteps extends BaseEntity {
        private String desc;
        private String imgSrc;

        public String getDesc() {
            return desc;
        }

        public String getImgSrc() {
            return imgSrc;
        }
    }
}
