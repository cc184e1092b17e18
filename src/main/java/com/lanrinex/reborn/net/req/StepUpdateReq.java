package com.lanrinex.reborn.net.req;

/**
 * Steps of one day, sent in the steplist of stepUpdate.
 */
public class StepUpdateReq {

	private int steps;
	private String date;

	public int getSteps() {
		return steps;
	}

	public void setSteps(int steps) {
		this.steps = steps;
	}

	public void setDate(String date) {
		this.date = date;
	}
}
