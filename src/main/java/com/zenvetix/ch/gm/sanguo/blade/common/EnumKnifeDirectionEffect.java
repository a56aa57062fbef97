package com.zenvetix.ch.gm.sanguo.blade.common;

/**
 * The direction a cut moves.
 */
public enum EnumKnifeDirectionEffect {
	Left,
	Right,
	Top,
	Bottom
}
