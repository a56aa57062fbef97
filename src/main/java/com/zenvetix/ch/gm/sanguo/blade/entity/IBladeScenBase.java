/*
 * Contract a blade scene offers its entities: combos, score, the shared PoolRule, knife sound and
 * life loss.
 */
package com.zenvetix.ch.gm.sanguo.blade.entity;

import com.zenvetix.ch.gm.sanguo.blade.rule.PoolRule;

public interface IBladeScenBase {

	/**
	 * 连击
	 */
	void playCombos();
	/**
	 * 是否连击
	 */
	boolean isCombos();
	/**获取分数**/
	int getScore();
	/**设置分数**/
	void setScore(int score);
	
	PoolRule getPoolRule();
	
	void setPlayKnifeSound(boolean isPlay);
	
	/**减少生命值**/
	void RemoveLife();
}
