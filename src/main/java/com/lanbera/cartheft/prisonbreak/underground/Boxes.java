/*
 * Loads images from app assets into textures uploaded through the engine's texture manager, and
 * turns an already built sprite into a physics-driven scene object. textureregion and
 * tiletextureregion each create a fresh atlas per call, holding one image at its top-left corner.
 * addbody also builds a Box2D body from a PhysicsEditor shape file, binds it to the sprite,
 * attaches the sprite to the scene and registers it for touches.
 */
package com.lanbera.cartheft.prisonbreak.underground;

import android.content.Context;

import com.badlogic.gdx.physics.box2d.Body;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.extension.physics.box2d.PhysicsConnector;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class Boxes {
	Sprite sprite;
	/**
	 * Holds the atlas and region from the latest addbody call; each call replaces both.
	 */
	BitmapTextureAtlas texture;
	TextureRegion region;
	Context context;
	int i = 0;

	public Boxes(Context context) {
		this.context = context;

	}
	TextureRegion textureregion(String resource, int texturewidth,
			int texturehight, Engine mengine) {
		// The atlas width and height must be large enough for the whole image, because it is
		// placed at (0,0) and nothing else is packed beside it.
		BitmapTextureAtlas bitmaptexture = new BitmapTextureAtlas(texturewidth,
				texturehight, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		TextureRegion bitmapregion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(bitmaptexture, context, resource, 0, 0);
		// Queues the atlas with the engine's texture manager; the returned region draws from this
		// atlas.
		mengine.getTextureManager().loadTexture(bitmaptexture);
		return bitmapregion;
	}

	TiledTextureRegion tiletextureregion(String resource, int texturewidth,
			int texturehight, int column, int row, Engine mengine) {
		BitmapTextureAtlas bitmaptexture = new BitmapTextureAtlas(texturewidth,
				texturehight, TextureOptions.NEAREST);
		// Frames are cut from a grid of column by row tiles; for example, a 256-pixel-wide image
		// with 4 columns gives 64-pixel-wide frames.
		TiledTextureRegion mtiletextureregion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(bitmaptexture, context, resource, 0, 0,
						column, row);
		mengine.getTextureManager().loadTexture(bitmaptexture);
		return mtiletextureregion;
	}

	Body addbody(String name, Sprite sprite, float x, float y,
			String textureimage, int texturewidth, int texturehight,
			String bodyxml, float rotationangle, PhysicsWorld physicsworld,
			Scene scene, Engine engine) {

		PhysicsEditorShapeLibrary gamePhysicsEditorShapeLibrary = new PhysicsEditorShapeLibrary();
		// The shape file must be opened before createBody, which is asked for the shape stored
		// under name.
		gamePhysicsEditorShapeLibrary.open(context, bodyxml);
		texture = new BitmapTextureAtlas(texturewidth, texturehight,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			// The region stored here is not given to the passed-in sprite, which keeps the region
			// it was built with.
			region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
					texture, context, textureimage, 0, 0);
			engine.getTextureManager().loadTexture(texture);
			sprite.setRotation(rotationangle);
		
		Body body = gamePhysicsEditorShapeLibrary.createBody(name, sprite,
				physicsworld);
		// This check is case-sensitive: only exactly "out" is tagged "out", and every other name,
		// including "OUT", is tagged "body".
		if ("out".equals(name))
			body.setUserData("out");
		else
			body.setUserData("body");
		// The connector links the sprite to the body so the sprite is drawn where the physics step
		// moves the body.
		physicsworld.registerPhysicsConnector(new PhysicsConnector(sprite, body));
		scene.attachChild(sprite);
		// Registering the sprite as a touch area lets the scene pass touches on it to the scene's
		// touch handling.
		scene.registerTouchArea(sprite);
		return body;
	}

}
