/*
 * Holds one three-meal plan record with its id, name, content, tag type and list of meal entries,
 * exposed only through getters.
 */
package com.lanrinex.reborn.health;

import com.lanrinex.reborn.bean.BaseEntity;

import java.util.List;

/**
 * A three-meal plan with its meals.
 */
public class ThreeMeal extends BaseEntity {

    private int id;
    private String name;
    private String content;
    private String tagType;
    /**
     * Nothing here initialises this list, so it can be null.
     */
    private List<DietFragmentItem.MealsBean> meals;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public String getTagType() {
        return tagType;
    }

    public List<DietFragmentItem.MealsBean> getMeals() {
        return meals;
    }
}
