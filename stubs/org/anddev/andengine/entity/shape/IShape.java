// Stand-in for AndEngine (GLES1 API): only what this game calls; nothing is drawn.
package org.anddev.andengine.entity.shape;

import org.anddev.andengine.entity.IEntity;

/** A positioned, sized, rotatable entity (pixels, y down; rotation in degrees about its centre). */
public interface IShape extends IEntity {
	public float getWidth();

	public float getHeight();

	public float getRotation();

	public void setRotation(final float pRotation);
}
