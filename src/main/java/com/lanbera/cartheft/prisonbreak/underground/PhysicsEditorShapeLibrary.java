/*
 * Loads an XML shape file from the app's assets and builds Box2D bodies from its named body
 * elements, each placed at a sprite's centre and rotation. open must run before createBody,
 * because createBody reads the document that open stores and the field is null until then. The
 * public createBody finds the body element by its name attribute. The private overload then builds
 * the body, one FixtureDef per fixture element, and one polygon fixture per polygon element.
 * Vertices are shifted from the sprite's top-left corner to its centre before scaling to metres.
 */
package com.lanbera.cartheft.prisonbreak.underground;

import android.content.Context;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.anddev.andengine.entity.shape.IShape;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Reads a shape file (bodydef/bodies/body/fixtures/fixture/polygon/vertex, vertices in pixels from
 * the sprite's top-left corner) and builds its bodies at a sprite's place; metres = pixels / 32.
 */
public class PhysicsEditorShapeLibrary {
	/**
	 * Pixels per metre: every position and vertex is divided by it, so a 16 px half-width becomes
	 * 0.5 m.
	 */
	private static final float RATIO = 32f;
	private Document mDocument;

	public void open(final Context pContext, final String pAssetPath) {
		// try-with-resources closes the asset stream whether parsing succeeds or throws.
		try (InputStream in = pContext.getAssets().open(pAssetPath)) {
			this.mDocument = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
		} catch (final Exception e) {
			// A missing asset or malformed XML both surface as IllegalArgumentException with the
			// cause attached. The field is assigned only after parse returns, so a failed open
			// keeps any document loaded before.
			throw new IllegalArgumentException("Cannot read shape file " + pAssetPath, e);
		}
	}

	public Body createBody(final String pName, final IShape pShape, final PhysicsWorld pPhysicsWorld) {
		// The lookup searches the whole document in document order, so if two bodies share a name
		// the first one wins; the match is case-sensitive.
		final NodeList bodies = this.mDocument.getElementsByTagName("body");
		for (int i = 0; i < bodies.getLength(); i++) {
			final Element body = (Element) bodies.item(i);
			if (pName.equals(body.getAttribute("name"))) {
				return this.createBody(body, pShape, pPhysicsWorld);
			}
		}
		// An unknown name throws rather than returning null.
		throw new IllegalArgumentException("No body named " + pName);
	}

	private Body createBody(final Element pBody, final IShape pShape, final PhysicsWorld pPhysicsWorld) {
		// Half sizes move points between the sprite's top-left origin and the body's centre.
		final float halfWidth = pShape.getWidth() / 2, halfHeight = pShape.getHeight() / 2;
		final BodyDef bodyDef = new BodyDef();
		// Only the exact attribute text "true" gives a dynamic body; an absent attribute reads as
		// "" and gives a static one.
		bodyDef.type = "true".equals(pBody.getAttribute("dynamic")) ? BodyType.DynamicBody : BodyType.StaticBody;
		// Example: a 32 x 52 sprite at (100, 60) has its centre at (116, 86) px, which is (3.625,
		// 2.6875) m.
		bodyDef.position.set((pShape.getX() + halfWidth) / RATIO, (pShape.getY() + halfHeight) / RATIO);
		bodyDef.angle = pShape.getRotation() * MathUtils.degreesToRadians;
		final Body body = pPhysicsWorld.createBody(bodyDef);
		final NodeList fixtures = pBody.getElementsByTagName("fixture");
		for (int i = 0; i < fixtures.getLength(); i++) {
			final Element fixture = (Element) fixtures.item(i);
			// One FixtureDef is shared by all polygons of a fixture element; only its shape
			// changes per polygon.
			final FixtureDef fixtureDef = new FixtureDef();
			// An absent density, friction or restitution attribute reads as "" and makes
			// parseFloat throw NumberFormatException. isSensor is false for anything other than a
			// case-insensitive "true".
			fixtureDef.density = Float.parseFloat(fixture.getAttribute("density"));
			fixtureDef.friction = Float.parseFloat(fixture.getAttribute("friction"));
			fixtureDef.restitution = Float.parseFloat(fixture.getAttribute("restitution"));
			fixtureDef.isSensor = Boolean.parseBoolean(fixture.getAttribute("isSensor"));
			final NodeList polygons = fixture.getElementsByTagName("polygon");
			for (int j = 0; j < polygons.getLength(); j++) {
				final NodeList vertices = ((Element) polygons.item(j)).getElementsByTagName("vertex");
				final Vector2[] points = new Vector2[vertices.getLength()];
				for (int k = 0; k < points.length; k++) {
					final Element vertex = (Element) vertices.item(k);
					// Example with a 32 x 52 sprite: vertex (0, 0) becomes ((0 - 16) / 32, (0 -
					// 26) / 32) = (-0.5, -0.8125) m.
					points[k] = new Vector2((Float.parseFloat(vertex.getAttribute("x")) - halfWidth) / RATIO, (Float.parseFloat(vertex.getAttribute("y")) - halfHeight) / RATIO);
				}
				final PolygonShape polygonShape = new PolygonShape();
				polygonShape.set(points);
				fixtureDef.shape = polygonShape;
				// createFixture copies the shape into the new fixture, so disposing the native
				// shape on the next line is needed to free it and does not affect the body.
				body.createFixture(fixtureDef);
				polygonShape.dispose();
			}
		}
		return body;
	}
}
