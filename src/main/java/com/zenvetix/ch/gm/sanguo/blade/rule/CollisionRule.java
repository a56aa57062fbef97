package com.zenvetix.ch.gm.sanguo.blade.rule;

import com.zenvetix.ch.gm.sanguo.blade.common.GameConfig;
import com.zenvetix.ch.gm.sanguo.blade.entity.KnifeCollision;
import com.zenvetix.ch.gm.sanguo.blade.entity.SoliderEntity;

import org.andengine.entity.sprite.Sprite;

/**
 * Whether a knife segment hits a sprite or a soldier.
 */
public final class CollisionRule {

	public static final CollisionRule Instance = new CollisionRule();

	private CollisionRule() {
	}

	/** Does the segment cross the sprite's rectangle (scaled about its centre)? A null or hidden sprite is never hit. */
	public boolean VolidateCollision(KnifeCollision line, Sprite sprite) {
		if (line == null || sprite == null || !sprite.isVisible()) {
			return false;
		}
		return Crosses(line, sprite.getX() + sprite.getWidth() / 2, sprite.getY() + sprite.getHeight() / 2,
				sprite.getWidthScaled(), sprite.getHeightScaled());
	}

	/** A live soldier is hit inside the box CollisionWidth x CollisionHeight, centred on it and scaled with it. */
	public boolean VolidateCollision(KnifeCollision line, SoliderEntity solider) {
		if (line == null || solider == null || !solider.isLive()) {
			return false;
		}
		Sprite body = solider.getSprite();
		return Crosses(line, body.getX() + body.getWidth() / 2, body.getY() + body.getHeight() / 2,
				GameConfig.CollisionWidth * body.getScaleX(), GameConfig.CollisionHeight * body.getScaleY());
	}

	/** Clips the segment to the box of that centre and size: it crosses when some part is left. */
	private static boolean Crosses(KnifeCollision line, float centerX, float centerY, float width, float height) {
		float dx = line.getX1() - line.getX0();
		float dy = line.getY1() - line.getY0();
		float[] p = { -dx, dx, -dy, dy };
		float[] q = { line.getX0() - (centerX - width / 2), centerX + width / 2 - line.getX0(),
				line.getY0() - (centerY - height / 2), centerY + height / 2 - line.getY0() };
		float from = 0;
		float to = 1;
		for (int i = 0; i < 4; i++) {
			if (p[i] == 0) {
				if (q[i] < 0) {
					return false;
				}
			} else if (p[i] < 0) {
				from = Math.max(from, q[i] / p[i]);
			} else {
				to = Math.min(to, q[i] / p[i]);
			}
		}
		return from <= to;
	}
}
