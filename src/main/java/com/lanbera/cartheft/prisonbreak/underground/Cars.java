/*
 * Builds the level objects from asset images and PhysicsEditor shape files. The main entry point
 * is addbody, which chooses the kind of object from its name, case-insensitively. Exits ("out" and
 * "out2"), keys and mines become animated sprites with tagged Box2D bodies. Gates become animated
 * sprites with no body. Any other name becomes a rotated static sprite tagged "body". The created
 * object is kept in fields for the getters. gate, sprite2, colval and rowval are static, so every
 * Cars instance reads the values left by the most recent addbody call on any instance.
 */
package com.lanbera.cartheft.prisonbreak.underground;

import android.content.Context;
import android.util.Log;

import com.badlogic.gdx.physics.box2d.Body;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.extension.physics.box2d.PhysicsConnector;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class Cars {
	Context context;
	Cars(Context context) {
		this.context = context;
	}

	TextureRegion region;
	BitmapTextureAtlas texture;
	TiledTextureRegion tileregion;
	TiledTextureRegion parkingregion;
	/**
	 * Static, so it is overwritten by each gate, key or mine created on any instance; only the
	 * latest one is kept here.
	 */
	static public AnimatedSprite gate;
	Sprite bar;
	private Boxes mRegions;
	AnimatedSprite key;
	int xval;
	int yval;
	/**
	 * Static, so it holds the sprite from the most recent default-branch call across all
	 * instances.
	 */
	public static Sprite sprite2;
	static public int colval;
	static public int rowval;
	private Body body;
	AnimatedSprite parkingsprite;
	private Boxes boxobj;

	/**
	 * Builds a plain sprite through a new Boxes helper; it is not attached to the scene and gets
	 * no body, so the caller must attach it.
	 */
	Sprite addtraffic(String resource, int texturewidth, int texturehight,
			Engine mengine, float x, float y) {
		boxobj = new Boxes(context);
		TextureRegion trafficregion = boxobj.textureregion(resource,
				texturewidth, texturehight, mengine);
		Sprite sprite = new Sprite(x, y, trafficregion);
		return sprite;
	}

	TextureRegion textureregion(String resource, int texturewidth,
			int texturehight, Engine mengine) {
		BitmapTextureAtlas bitmaptexture = new BitmapTextureAtlas(texturewidth,
				texturehight, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		TextureRegion bitmapregion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(bitmaptexture, context, resource, 0, 0);
		mengine.getTextureManager().loadTexture(bitmaptexture);
		return bitmapregion;
	}

	/**
	 * col and row pick the starting frame for gates only, while totcol and totrow give the grid
	 * used to slice every tiled image. The returned body is the instance field, so the gate
	 * branches, which create no body, return whatever body this instance created last, or null if
	 * it created none.
	 */
	Body addbody(String name, int x, int y, String textureimage,
			int texturewidth, int texturehight, String bodyxml,
			float rotationangle, PhysicsWorld physicsworld, Scene scene,
			Engine engine, int col, int row, int totcol, int totrow) {

		PhysicsEditorShapeLibrary gamePhysicsEditorShapeLibrary = new PhysicsEditorShapeLibrary();
		gamePhysicsEditorShapeLibrary.open(context, bodyxml);
		xval = x;
		yval = y;
		colval = col;
		rowval = row;
		// Logs the row value at error level each time addbody is called.
		Log.e("row info tag", "" + rowval);

		texture = new BitmapTextureAtlas(texturewidth, texturehight,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// The two inner branches do the same work; both build the exit as a tiled image.
		if (name.equalsIgnoreCase("out") || name.equalsIgnoreCase("out2")) {
			if (name.equalsIgnoreCase("out")) {
				tileregion = BitmapTextureAtlasTextureRegionFactory
						.createTiledFromAsset(texture, context, textureimage, 0,
								0, totcol, totrow);
				parkingregion = BitmapTextureAtlasTextureRegionFactory
						.createTiledFromAsset(texture, context, textureimage, 0,
								0, totcol, totrow);
			} else if (name.equalsIgnoreCase("out2")) {
				tileregion = BitmapTextureAtlasTextureRegionFactory
						.createTiledFromAsset(texture, context, textureimage, 0,
								0, totcol, totrow);
				parkingregion = BitmapTextureAtlasTextureRegionFactory
						.createTiledFromAsset(texture, context, textureimage, 0,
								0, totcol, totrow);
			}

			engine.getTextureManager().loadTexture(texture);
			parkingsprite = new AnimatedSprite(x, y, parkingregion);
			// parkingsprite shares parkingregion directly, while the body sprite below gets a deep
			// copy of its region.
			parkingsprite.setCurrentTileIndex(0, 0);

			// The region is deep-copied so this sprite's frame changes do not move the frame of
			// tileregion.
			AnimatedSprite sprite = new AnimatedSprite(x, y,
					tileregion.deepCopy());
			body = gamePhysicsEditorShapeLibrary.createBody(name, sprite,
					physicsworld);
			body.setUserData("out");

			physicsworld.registerPhysicsConnector(new PhysicsConnector(sprite,
					body));
			sprite.setCurrentTileIndex(0, 0);
			// Cycles through all frames, 200 ms per frame.
			sprite.animate(200);
			scene.attachChild(sprite);

		}

		// for parking objects
		else if (name.equalsIgnoreCase("gatev")) {

			// The gatev and gateh branches do the same work.
			parkingregion = BitmapTextureAtlasTextureRegionFactory
					.createTiledFromAsset(texture, context, textureimage, 0, 0,
							totcol, totrow);

			engine.getTextureManager().loadTexture(texture);
			gate = new AnimatedSprite(x, y, parkingregion.deepCopy());
			// Shows the frame at (col, row) without animating it; a gate never gets a physics
			// body.
			gate.setCurrentTileIndex(col, row);
			scene.attachChild(gate);
		} else if (name.equalsIgnoreCase("gateh")) {
			parkingregion = BitmapTextureAtlasTextureRegionFactory
					.createTiledFromAsset(texture, context, textureimage, 0, 0,
							totcol, totrow);

			engine.getTextureManager().loadTexture(texture);
			gate = new AnimatedSprite(x, y, parkingregion.deepCopy());
			gate.setCurrentTileIndex(col, row);
			scene.attachChild(gate);
		} else if (name.equalsIgnoreCase("key1") || name.equalsIgnoreCase("key2") || name.equalsIgnoreCase("key3")) {
			// This local parkingregion shadows the field, so the parkingregion field is left
			// unchanged by keys and mines.
			TiledTextureRegion parkingregion = BitmapTextureAtlasTextureRegionFactory
					.createTiledFromAsset(texture, context, textureimage, 0, 0,
							totcol, totrow);

			engine.getTextureManager().loadTexture(texture);
			gate = new AnimatedSprite(x, y, parkingregion.deepCopy());
			gate.setCurrentTileIndex(0, 0);
			scene.attachChild(gate);
			gate.animate(500);
			
			// The body is built after the sprite has been attached and its animation started, and
			// it is bound through the same static gate field.
			body = gamePhysicsEditorShapeLibrary.createBody(name, gate,
					physicsworld);
			physicsworld.registerPhysicsConnector(new PhysicsConnector(gate,
					body));
			
			// The tag is always the lowercase form, so a name of "KEY1" is still tagged "key1".
			if(name.equalsIgnoreCase("key1"))
			body.setUserData("key1");
			else if(name.equalsIgnoreCase("key2"))
				body.setUserData("key2");
			else if(name.equalsIgnoreCase("key3"))
				body.setUserData("key3");
		}
		else if (name.equalsIgnoreCase("mine1") || name.equalsIgnoreCase("mine2") || name.equalsIgnoreCase("mine3") || name.equalsIgnoreCase("mine4") || name.equalsIgnoreCase("mine5")) {
			TiledTextureRegion parkingregion = BitmapTextureAtlasTextureRegionFactory
					.createTiledFromAsset(texture, context, textureimage, 0, 0,
							totcol, totrow);

			engine.getTextureManager().loadTexture(texture);
			gate = new AnimatedSprite(x, y, parkingregion.deepCopy());
			gate.setCurrentTileIndex(0, 0);
			scene.attachChild(gate);
			gate.animate(500);
			
			body = gamePhysicsEditorShapeLibrary.createBody(name, gate,
					physicsworld);
			physicsworld.registerPhysicsConnector(new PhysicsConnector(gate,
					body));
			
			// As with the keys, each mine gets its lowercase name as its tag.
			if(name.equalsIgnoreCase("mine1"))
			body.setUserData("mine1");
			else if(name.equalsIgnoreCase("mine2"))
				body.setUserData("mine2");
			else if(name.equalsIgnoreCase("mine3"))
				body.setUserData("mine3");
			else if(name.equalsIgnoreCase("mine4"))
				body.setUserData("mine4");
			else if(name.equalsIgnoreCase("mine5"))
				body.setUserData("mine5");
		}
		else {

			// Any name not matched above lands here, including ordinary car names; the image is
			// used whole rather than split into tiles.
			region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
					texture, context, textureimage, 0, 0);
			engine.getTextureManager().loadTexture(texture);
			sprite2 = new Sprite(x, y, region);
			sprite2.setRotation(rotationangle);
			scene.attachChild(sprite2);

			// car physics editor
			body = gamePhysicsEditorShapeLibrary.createBody(name, sprite2,
					physicsworld);
			// All default objects share the "body" tag, so they can only be told apart by body
			// reference.
			body.setUserData("body");
			physicsworld.registerPhysicsConnector(new PhysicsConnector(sprite2,
					body));
		}
		return body;
	}

	Sprite getsprite() {
		return sprite2;
	}

	AnimatedSprite getanimatedsprite() {

		return gate;
	}

	/**
	 * These getters return the arguments of the last addbody call; for example, after addbody(...,
	 * 3, 1, ...) getcol returns 3 and getrow returns 1.
	 */
	int getx() {
		return xval;
	}

	int gety() {
		return yval;

	}

	int getcol() {
		return colval;

	}

	int getrow() {
		return rowval;

	}

	/**
	 * Returns colval, the same value that getcol returns.
	 */
	int getrowv() {
		return colval;

	}

	Body getbody() {

		return body;
	}
}
