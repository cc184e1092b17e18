package com.lanrinex.adminPage;

/** A day of the admin page's basic standards table (体标): weight, BMI, steps, blood pressure. */
public class PageTiBIAO {
	private String weight;
	private String BMI;
	private String count;
	private String bloodPressure;

	public String getWeight() {
		return weight;
	}

	public void setWeight(String weight) {
		this.weight = weight;
	}

	public String getBMI() {
		return BMI;
	}

	public void setBMI(String BMI) {
		this.BMI = BMI;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public String getBloodPressure() {
		return bloodPressure;
	}

	public void setBloodPressure(String bloodPressure) {
		this.bloodPressure = bloodPressure;
	}
}
