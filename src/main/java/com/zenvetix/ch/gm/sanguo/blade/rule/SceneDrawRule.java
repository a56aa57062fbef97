package com.zenvetix.ch.gm.sanguo.blade.rule;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.entity.BaseEntity;
import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.ch.gm.sanguo.blade.common.EnumKnifeDirectionEffect;
import com.zenvetix.ch.gm.sanguo.blade.common.GameConfig;
import com.zenvetix.ch.gm.sanguo.blade.entity.KnifeCollision;

import java.util.ArrayList;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.modifier.IModifier;

/**
 * Drawing of the knife: whether a move draws, the trail segment, and a sprite cut in two.
 */
public final class SceneDrawRule {

	/** How far the two halves of a cut sprite fly apart, and for how many seconds. */
	private static final float SPLIT_DISTANCE = 60;
	private static final float SPLIT_SECONDS = 0.5f;

	/**
	 * False when the move from (x0, y0) to the touch is shorter than Min_MovePx, or when either end
	 * touches a visible entity of outList.
	 */
	public static boolean IsDrawKnife(ArrayList<BaseEntity> outList, float x0, float y0, TouchEvent touch) {
		if (Math.hypot(touch.getX() - x0, touch.getY() - y0) < GameConfig.Min_MovePx) {
			return false;
		}
		for (BaseEntity entity : outList) {
			if (entity.isTouched(x0, y0) || entity.isTouched(touch.getX(), touch.getY())) {
				return false;
			}
		}
		return true;
	}

	/** Draws the segment from (x0, y0) to the touch on the scene's child layer, and returns it. */
	public static KnifeCollision DrawKnife(SceneBase sceneBase, int layer, float x0, float y0, TouchEvent touch,
			KnifePoolRule poolRule) {
		poolRule.addFirePoint(sceneBase.getScene().getChild(layer), x0, y0, touch.getX(), touch.getY());
		return new KnifeCollision(x0, y0, touch.getX(), touch.getY());
	}

	/**
	 * The cut sprite splits into two halves that fly apart on the layer in the cut's direction.
	 * Then the game goes to nextScene or, when it is null, the sprite shows again.
	 */
	public static void DrawKnifeDirection(SceneBase sceneBase, final Sprite sprite, KnifeCollision line, int layer,
			final Class<? extends SceneBase> nextScene, KnifePoolRule poolRule) {
		sprite.setVisible(false);
		DrawSplit(sceneBase.getScene().getChild(layer), sprite, line.getDirection(),
				new IEntityModifier.IEntityModifierListener() {
					@Override
					public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
					}

					@Override
					public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
						if (nextScene != null) {
							WSWAndEngineActivity.getInstance().transitScene(nextScene);
						} else {
							sprite.setVisible(true);
						}
					}
				});
	}

	/**
	 * Puts the two halves of the sprite on the layer: a cut to the left or right gives a top and a
	 * bottom half, a cut up or down a left and a right half. They fly apart and fade, then leave
	 * the layer and the listener hears that they are done.
	 */
	public static Sprite[] DrawSplit(final IEntity layer, Sprite sprite, EnumKnifeDirectionEffect direction,
			final IEntityModifier.IEntityModifierListener listener) {
		boolean across = direction == EnumKnifeDirectionEffect.Left || direction == EnumKnifeDirectionEffect.Right;
		float width = across ? sprite.getWidth() : sprite.getWidth() / 2;
		float height = across ? sprite.getHeight() / 2 : sprite.getHeight();
		float scale = sprite.getScaleX();
		// Left and top of the visible sprite, and the offset that puts a half's visible corner there.
		float left = sprite.getX() + sprite.getWidth() * (1 - scale) / 2;
		float top = sprite.getY() + sprite.getHeight() * (1 - scale) / 2;
		float offsetX = width * (1 - scale) / 2;
		float offsetY = height * (1 - scale) / 2;
		// The halves move apart across the cut and, both together, along it.
		float alongX = direction == EnumKnifeDirectionEffect.Right ? SPLIT_DISTANCE
				: direction == EnumKnifeDirectionEffect.Left ? -SPLIT_DISTANCE : 0;
		float alongY = direction == EnumKnifeDirectionEffect.Bottom ? SPLIT_DISTANCE
				: direction == EnumKnifeDirectionEffect.Top ? -SPLIT_DISTANCE : 0;
		final Sprite[] halves = new Sprite[2];
		IEntityModifier.IEntityModifierListener done = new IEntityModifier.IEntityModifierListener() {
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
			}

			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				halves[0].detachSelf();
				halves[1].detachSelf();
				if (listener != null) {
					listener.onModifierFinished(pModifier, pItem);
				}
			}
		};
		for (int i = 0; i < 2; i++) {
			float x = left - offsetX + (across ? 0 : i * width * scale);
			float y = top - offsetY + (across ? i * height * scale : 0);
			float apart = i == 0 ? -SPLIT_DISTANCE : SPLIT_DISTANCE;
			halves[i] = new Sprite(x, y, width, height, sprite.getTextureRegion().deepCopy(), WSWAndEngineActivity
					.getInstance().getVertexBufferObjectManager());
			halves[i].setScale(scale);
			halves[i].registerEntityModifier(new AlphaModifier(SPLIT_SECONDS, 1, 0));
			halves[i].registerEntityModifier(new MoveModifier(SPLIT_SECONDS, x, x + alongX + (across ? 0 : apart), y, y
					+ alongY + (across ? apart : 0), i == 1 ? done : null));
			layer.attachChild(halves[i]);
		}
		return halves;
	}
}
