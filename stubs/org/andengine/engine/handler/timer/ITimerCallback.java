/* Stand-in for AndEngine (org.andengine): no registry serves it, so this plain replacement does the
 * engine's bookkeeping (entities, updates, modifiers, touches) and draws nothing. */
package org.andengine.engine.handler.timer;

public interface ITimerCallback {

	public void onTimePassed(TimerHandler pTimerHandler);
}
