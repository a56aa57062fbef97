/* Stand-in for AndEngine (org.andengine): no registry serves it, so this plain replacement does the
 * engine's bookkeeping (entities, updates, modifiers, touches) and draws nothing. */
package org.andengine.engine.handler;

public interface IUpdateHandler {

	public void onUpdate(float pSecondsElapsed);

	public void reset();
}
