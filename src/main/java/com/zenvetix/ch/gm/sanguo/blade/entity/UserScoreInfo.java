/*
 * Holds a single integer score with a plain getter and setter.
 */
package com.zenvetix.ch.gm.sanguo.blade.entity;

public class UserScoreInfo {

	private int score;

	public int getScore(){
		return score;
	}

	public void setScore(int score){
		this.score = score;
	}
}
