/*
 * Declares the ad, more-games, sharing and review actions that a platform layer supplies to the
 * game.
 */
package com.zenvetix.ch.gm.sanguo.blade.entity;

public interface IAdMob {
	
	/**
	 * 显示广告
	 */
	public void showAd();
	/**
	 * 隐藏广告
	 */
	public void hideAd();
	/**
	 * 结束
	 */
	public void destoryAllAds();
	
	/**
	 * 更多游戏
	 */
	public void showMoreGame();
	
	/**
	 * 分享游戏
	 */
	public void shareGame();
	
	/**
	 * 写评论
	 */
	public void writeComment() ;
	
}
