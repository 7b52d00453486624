/*
 * Checks the asset files without running the game. Shape files must build bodies where
 * PhysicsEditorShapeLibrary places them, and Cars.addbody must return the body it built. Each of
 * the twelve level files must parse and carry the fields the level loader reads: numeric values,
 * shape names that load, gate start frames inside the sheet, a gate and a barrier for every key
 * slot, and exits that never follow a gate, key, mine or another exit. Every body built in a test
 * goes into one zero-gravity world.
 */
package com.lanbera.cartheft.prisonbreak.underground;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.PolygonShape;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Scanner;
import java.util.Set;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

@RunWith(RobolectricTestRunner.class)
public class LevelFilesTest {
	private final Context ctx = RuntimeEnvironment.getApplication();
	/**
	 * JUnit makes a new instance per test, so each test gets a fresh world.
	 */
	private final PhysicsWorld world = new PhysicsWorld(new Vector2(0, 0), false);

	private TextureRegion region(String asset) {
		// Only the region's size matters here; each texture gets its own 256 x 256 atlas at origin
		// (0, 0).
		return BitmapTextureAtlasTextureRegionFactory.createFromAsset(new BitmapTextureAtlas(256, 256, TextureOptions.NEAREST), ctx, asset, 0, 0);
	}

	private Body body(String file, String name, Sprite sprite) {
		PhysicsEditorShapeLibrary lib = new PhysicsEditorShapeLibrary();
		lib.open(ctx, file); // addbody opens the file for every name, gates too
		// A null name only proves the file opens and parses; nothing is built.
		return name == null ? null : lib.createBody(name, sprite, world);
	}

	@Test
	public void shapeFilesBuildBodiesAtTheSprite() {
		// At (100, 60) with size 32 x 52, the centre is (116, 86) px.
		Sprite car = new Sprite(100, 60, region("gfx/car1/car.png")); // 32 x 52
		car.setRotation(90);
		Body b = body("gfx/car1/car1.xml", "car", car);
		assertEquals(new Vector2(116 / 32f, 86 / 32f), b.getPosition());
		assertEquals(Math.PI / 2, b.getAngle(), 1e-5);
		assertEquals(BodyType.DynamicBody, b.getType());
		Fixture f = b.getFixtureList().first();
		// car1.xml holds one solid fixture with density 1, friction 0.3 and restitution 0.2.
		assertEquals("1 false 1.0 0.3 0.2", b.getFixtureList().size + " " + f.isSensor() + " " + f.getDensity() + " " + f.getFriction() + " " + f.getRestitution());
		PolygonShape p = (PolygonShape) f.getShape();
		Set<Vector2> got = new HashSet<>();
		for (int i = 0; i < p.getVertexCount(); i++) {
			Vector2 v = new Vector2();
			p.getVertex(i, v);
			got.add(v);
		}
		// Compared as a set so vertex order does not matter. The corners (±16 / 32, ±26 / 32) show
		// that the file's polygon is the sprite's full rectangle, and rotation leaves local
		// vertices unchanged.
		assertEquals(Set.of(new Vector2(-.5f, -.8125f), new Vector2(.5f, -.8125f), new Vector2(.5f, .8125f), new Vector2(-.5f, .8125f)), got);
		b = body("gfx/level/walls.xml", "arena1", car);
		// arena1 has no dynamic="true", so it is static; it has six fixtures.
		assertEquals(BodyType.StaticBody, b.getType());
		assertEquals(6, b.getFixtureList().size);
		f = body("gfx/level/items.xml", "key1", car).getFixtureList().first();
		assertEquals("true 0.0", f.isSensor() + " " + f.getRestitution());
		try {
			// An unknown body name must throw IllegalArgumentException.
			body("gfx/car1/car1.xml", "tire", car);
			fail();
		} catch (IllegalArgumentException expected) {
		}
	}

	@Test
	public void addbodyReturnsTheExitItBuilt() {
		Body exit = new Cars(ctx).addbody("out", 368, 40, "gfx/level/exit.png", 128, 64, "gfx/level/items.xml", 0, world, new Scene(), new Engine(null), 0, 0, 2, 1);
		// The user data is the first argument passed to addbody.
		assertEquals("out", exit.getUserData());
	}

	@Test
	public void levelFilesHoldWhatLevel2AndAddbodyNeed() throws Exception {
		// Tags that must parse as ints in every body element.
		String[] ints = {"X", "Y", "mTextureWidth", "mTextureHight", "mcol", "mrow", "mtotcol", "mtotrow", "mRotationAngle"};
		XMLParser parser = new XMLParser();
		for (int n = 1; n <= 12; n++) {
			String xml;
			try (InputStream in = ctx.getAssets().open("level/level" + n + ".txt")) {
				// The "\\A" delimiter makes the whole stream one token.
				xml = new Scanner(in).useDelimiter("\\A").next();
			}
			NodeList nl = parser.getDomElement(xml).getElementsByTagName("body");
			// The first body element also carries the car's start coordinates.
			Integer.parseInt(parser.getValue((Element) nl.item(0), "mXforcar"));
			Integer.parseInt(parser.getValue((Element) nl.item(0), "mYforcar"));
			List<String> names = new ArrayList<>();
			Set<String> slots = new HashSet<>();
			for (int i = 0; i < nl.getLength(); i++) {
				Element e = (Element) nl.item(i);
				for (String tag : ints) Integer.parseInt(parser.getValue(e, tag));
				String raw = parser.getValue(e, "mSpriteName"), name = raw.toLowerCase(), at = "level" + n + " " + raw;
				int slot = Integer.parseInt(parser.getValue(e, "mRotationAngle"));
				boolean gate = name.matches("gate[vh]");
				// Gates open their shape file but build no body, since the name passed is null.
				body(parser.getValue(e, "mBodyXml"), gate ? null : raw, new Sprite(0, 0, region(parser.getValue(e, "mTextureImage"))));
				if (gate) {
					// A vertical gate starts at mcol and a horizontal one at mrow. The start must
					// be 0..15, and the sheet needs at least 17 tiles so that frame 16, where the
					// opening animation ends, exists.
					int start = Integer.parseInt(parser.getValue(e, name.equals("gatev") ? "mcol" : "mrow"));
					assertTrue(at, start >= 0 && start < 16
							&& Integer.parseInt(parser.getValue(e, "mtotcol")) * Integer.parseInt(parser.getValue(e, "mtotrow")) >= 17);
					name = "gate";
				}
				// The digit in keyN or mineN must equal its mRotationAngle slot; for example, key1
				// needs slot 1.
				if (name.matches("(key|mine)\\d")) assertEquals(at, name.substring(name.length() - 1), "" + slot);
				// An exit is never the first element, nor placed right after a gate, key, mine or
				// another exit.
				if (name.matches("out2?")) assertFalse(at, i == 0 || names.get(i - 1).matches("out2?|gate|key\\d|mine\\d"));
				names.add(name);
				// Each entry is the name without digits plus its slot; for example, key1 in slot 1
				// gives "key1" and a gate in slot 1 gives "gate1".
				slots.add(name.replaceAll("\\d", "") + slot);
			}
			for (String k : slots)
				if (k.startsWith("key")) assertTrue("level" + n + " " + k, slots.contains("gate" + k.substring(3)) && slots.contains("barrier" + k.substring(3)));
			// GameactivityTest's key tests rely on level 1 having key1.
			if (n == 1) assertTrue(slots.contains("key1"));
		}
	}
}
