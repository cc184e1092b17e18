/*
 * Request body for a paged meal list: beginIndex and size set the page window, and the nested
 * MealEntity carries a mealType string.
 */
package com.lanrinex.reborn.net.req;

public class ListMealAPPHeadPageReq {

	/**
	 * Boxed types let fields that were never set stay null rather than default to zero.
	 */
	private Long beginIndex;
	private Integer size;
	private MealEntity meal;

	public Long getBeginIndex() {
		return beginIndex;
	}

	public void setBeginIndex(Long beginIndex) {
		this.beginIndex = beginIndex;
	}

	public Integer getSize() {
		return size;
	}

	public void setSize(Integer size) {
		this.size = size;
	}

	public MealEntity getMeal() {
		return meal;
	}

	public void setMeal(MealEntity meal) {
		this.meal = meal;
	}

	public static class MealEntity {

		private String mealType;

		public String getMealType() {
			return mealType;
		}

		public void setMealType(String mealType) {
			this.mealType = mealType;
		}
	}
}
