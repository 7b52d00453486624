// Stand-in for AndEngine (GLES1 API): only what this game calls; nothing is drawn.
package org.anddev.andengine.util.modifier;

public interface IModifier<T> {
	public boolean isFinished();

	/** Advances by up to pSecondsElapsed and returns the seconds used. */
	public float onUpdate(float pSecondsElapsed, T pItem);

	public interface IModifierListener<T> {
		public void onModifierStarted(IModifier<T> pModifier, T pItem);

		public void onModifierFinished(IModifier<T> pModifier, T pItem);
	}
}
