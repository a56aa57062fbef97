package com.zenvetix.ch.gm.sanguo.blade.common;

/**
 * Knives. The constant's name is also its texture name.
 */
public enum EnumKnife {

	Knife(0),
	KnifeIce(5000),
	KnifeFire(10000),
	KnifeGold(20000);

	private int costScore;

	private EnumKnife(int costScore){
		this.costScore = costScore;
	}

	/**Cost in the shop**/
	public int CostScore(){
		return costScore;
	}
}
