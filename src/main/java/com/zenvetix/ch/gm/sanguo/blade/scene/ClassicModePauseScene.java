package com.zenvetix.ch.gm.sanguo.blade.scene;

/**
 * The pause scene of the timed mode.
 */
public class ClassicModePauseScene extends PauseScene {
}
