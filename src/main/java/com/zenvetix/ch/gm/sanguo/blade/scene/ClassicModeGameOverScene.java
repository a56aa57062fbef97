package com.zenvetix.ch.gm.sanguo.blade.scene;

/**
 * The game-over scene of the timed mode.
 */
public class ClassicModeGameOverScene extends GameOverScene {
}
