/* Stand-in for AndEngine (org.andengine): no registry serves it, so this plain replacement does the
 * engine's bookkeeping (entities, updates, modifiers, touches) and draws nothing. */
package org.andengine.entity;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;

/**
 * Declares far fewer members than AndEngine's IEntity, which also has tags and z-index, so code
 * calling those will not compile against this stub.
 */
public interface IEntity extends IUpdateHandler {

	public float getX();

	public float getY();

	public void setPosition(float pX, float pY);

	public float getScaleX();

	public float getScaleY();

	public void setScale(float pScale);

	public float getRotation();

	public void setRotation(float pRotation);

	public float getAlpha();

	public void setAlpha(float pAlpha);

	public float getRed();

	public float getGreen();

	public float getBlue();

	public void setColor(float pRed, float pGreen, float pBlue);

	public boolean isVisible();

	public void setVisible(boolean pVisible);

	public IEntity getParent();

	public void setParent(IEntity pEntity);

	public int getChildCount();

	public IEntity getChild(int pIndex);

	public void attachChild(IEntity pEntity);

	public boolean detachChild(IEntity pEntity);

	public boolean detachSelf();

	public void registerEntityModifier(IEntityModifier pEntityModifier);

	public void clearEntityModifiers();

	public void registerUpdateHandler(IUpdateHandler pUpdateHandler);
}
