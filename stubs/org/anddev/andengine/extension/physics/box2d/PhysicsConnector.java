// Stand-in for AndEngine's Box2D extension: only what this game calls.
package org.anddev.andengine.extension.physics.box2d;

import static org.anddev.andengine.extension.physics.box2d.util.constants.PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.shape.IShape;

/** Keeps a shape centred on its body and turned like it. */
public class PhysicsConnector implements IUpdateHandler {
	private final IShape mShape;
	private final Body mBody;

	public PhysicsConnector(final IShape pShape, final Body pBody) {
		this.mShape = pShape;
		this.mBody = pBody;
	}

	public Body getBody() {
		return this.mBody;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		final Vector2 position = this.mBody.getPosition();
		// Always uses the default 32 pixels per metre and always moves and turns the shape, unlike
		// AndEngine's connector, which can take another ratio and flags to skip either.
		this.mShape.setPosition(position.x * PIXEL_TO_METER_RATIO_DEFAULT - this.mShape.getWidth() / 2, position.y * PIXEL_TO_METER_RATIO_DEFAULT - this.mShape.getHeight() / 2);
		this.mShape.setRotation(this.mBody.getAngle() * MathUtils.radiansToDegrees);
	}

	@Override
	public void reset() {
	}
}
