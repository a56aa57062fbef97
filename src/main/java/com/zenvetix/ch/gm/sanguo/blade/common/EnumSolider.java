package com.zenvetix.ch.gm.sanguo.blade.common;

/**
 * Characters: points for a kill and cost in the shop.
 */
public enum EnumSolider {

	People(5, 0),
	Solider(10, 0),
	GeneralSoldier(20, 0),
	CaptainSoldier(30, 0),
	LieutenantSoldier(50, 0),
	JackCaptainBoss(100, 30000);

	private int score;
	private int costScore;

	private EnumSolider(int score, int costScore){
		this.score = score;
		this.costScore = costScore;
	}

	/**Points for a kill**/
	public int Score(){
		return score;
	}

	/**Cost in the shop**/
	public int CostScore(){
		return costScore;
	}
}
