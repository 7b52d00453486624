// Stand-in for AndEngine (GLES1 API): only what this game calls; nothing is drawn.
package org.anddev.andengine.entity;

public interface IEntity {
	public float getX();

	public float getY();

	public void setPosition(final float pX, final float pY);

	public void setScale(final float pScale);

	public IEntity getParent();

	public boolean hasParent();

	public void setParent(final IEntity pParent);

	public void onUpdate(final float pSecondsElapsed);
}
