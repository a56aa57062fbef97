package com.zenvetix.ch.gm.sanguo.blade.rule;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.ch.gm.sanguo.blade.common.GameConfig;

import java.util.ArrayList;

import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.util.adt.pool.GenericPool;

/**
 * The knife trail of a scene: segments ("fire points") in the texture of the knife in use, taken
 * from a pool. At most Max_Knife_Length stay alive; each fades out and goes back to the pool.
 */
public class KnifePoolRule {

	/** Seconds a segment takes to fade out. */
	private static final float FADE_SECONDS = 0.25f;

	private final TextureRegion knifeTexture;
	private final GenericPool<Sprite> pool;
	private final ArrayList<Sprite> firePoints = new ArrayList<Sprite>();

	public KnifePoolRule(SceneBase sceneBase) {
		knifeTexture = WSWAndEngineActivity.getResourceManager().getTextureRegion(sceneBase,
				GameConfig.currentEnumKnife.toString());
		pool = new GenericPool<Sprite>() {
			@Override
			protected Sprite onAllocatePoolItem() {
				return new Sprite(0, 0, knifeTexture.deepCopy(), WSWAndEngineActivity.getInstance()
						.getVertexBufferObjectManager());
			}
		};
	}

	/** Draws a segment from (x0, y0) to (x1, y1) on the layer; the oldest goes when there are too many. */
	public Sprite addFirePoint(IEntity layer, float x0, float y0, float x1, float y1) {
		Sprite firePoint = pool.obtainPoolItem();
		float height = knifeTexture.getHeight();
		firePoint.setSize((float) Math.hypot(x1 - x0, y1 - y0), height);
		firePoint.setPosition(x0, y0 - height / 2);
		firePoint.setRotation((float) Math.toDegrees(Math.atan2(y1 - y0, x1 - x0)));
		firePoint.setAlpha(1);
		layer.attachChild(firePoint);
		firePoints.add(firePoint);
		while (firePoints.size() > GameConfig.Max_Knife_Length) {
			recycle(firePoints.remove(0));
		}
		return firePoint;
	}

	/** Fades the segments; those faded out go back to the pool. */
	public void onUpdateMove(float secondsElapsed) {
		for (Sprite firePoint : new ArrayList<Sprite>(firePoints)) {
			firePoint.setAlpha(firePoint.getAlpha() - secondsElapsed / FADE_SECONDS);
			if (firePoint.getAlpha() <= 0) {
				firePoints.remove(firePoint);
				recycle(firePoint);
			}
		}
	}

	public void clearFirePoint() {
		for (Sprite firePoint : firePoints) {
			recycle(firePoint);
		}
		firePoints.clear();
	}

	private void recycle(Sprite firePoint) {
		firePoint.detachSelf();
		pool.recyclePoolItem(firePoint);
	}
}
