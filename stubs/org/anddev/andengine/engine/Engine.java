// Stand-in for AndEngine (GLES1 API): only what this game calls; nothing is drawn.
package org.anddev.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import org.anddev.andengine.audio.music.MusicManager;
import org.anddev.andengine.audio.sound.SoundManager;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.input.touch.controller.ITouchController;
import org.anddev.andengine.input.touch.controller.SingleTouchController;
import org.anddev.andengine.opengl.font.FontManager;
import org.anddev.andengine.opengl.texture.TextureManager;

/**
 * While started, updates every 16 ms on the main looper: queued runnables (and touches, when they
 * run on the update thread), then the engine's update handlers, then the scene.
 */
public class Engine implements View.OnTouchListener, ITouchController.ITouchEventCallback {
	private final EngineOptions mEngineOptions;
	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();
	/**
	 * Created always; AndEngine creates the sound and music managers only when EngineOptions asks
	 * for them, and its getters throw otherwise.
	 */
	private final SoundManager mSoundManager = new SoundManager();
	private final MusicManager mMusicManager = new MusicManager();
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private final ArrayList<Runnable> mRunnables = new ArrayList<Runnable>();
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private ITouchController mTouchController;
	private Scene mScene;
	private boolean mRunning;
	private long mLastTick;

	private final Runnable mTick = new Runnable() {
		public void run() {
			final long now = SystemClock.uptimeMillis();
			final float secondsElapsed = (now - mLastTick) / 1000f;
			mLastTick = now;
			mHandler.postDelayed(this, 16);
			onUpdate(secondsElapsed);
		}
	};

	public Engine(EngineOptions pEngineOptions) {
		mEngineOptions = pEngineOptions;
		setTouchController(new SingleTouchController());
	}

	public TextureManager getTextureManager() { return mTextureManager; }
	public FontManager getFontManager() { return mFontManager; }
	public SoundManager getSoundManager() { return mSoundManager; }
	public MusicManager getMusicManager() { return mMusicManager; }
	public void setScene(Scene pScene) { mScene = pScene; }
	public void registerUpdateHandler(IUpdateHandler pHandler) { mUpdateHandlers.add(pHandler); }
	public void unregisterUpdateHandler(IUpdateHandler pHandler) { mUpdateHandlers.remove(pHandler); }

	public void setTouchController(ITouchController pTouchController) {
		mTouchController = pTouchController;
		pTouchController.setTouchEventCallback(this);
	}

	public void runOnUpdateThread(Runnable pRunnable) {
		synchronized (mRunnables) {
			mRunnables.add(pRunnable);
		}
	}

	public void start() {
		if (!mRunning) {
			mRunning = true;
			mLastTick = SystemClock.uptimeMillis();
			mHandler.postDelayed(mTick, 16);
		}
	}

	public void stop() {
		mRunning = false;
		mHandler.removeCallbacks(mTick);
	}

	/**
	 * Handles touches even while stopped and always returns true; AndEngine's engine passes
	 * touches on only while running and returns false otherwise.
	 */
	public boolean onTouch(View pView, MotionEvent pMotionEvent) {
		mTouchController.onHandleMotionEvent(pMotionEvent);
		return true;
	}

	public boolean onTouchEvent(final TouchEvent pTouchEvent) {
		if (mEngineOptions.getTouchOptions().isRunOnUpdateThread()) {
			runOnUpdateThread(new Runnable() {
				public void run() {
					onSceneTouchEvent(pTouchEvent);
				}
			});
			return true;
		}
		return onSceneTouchEvent(pTouchEvent);
	}

	private boolean onSceneTouchEvent(TouchEvent pTouchEvent) {
		return mScene != null && mScene.onSceneTouchEvent(pTouchEvent);
	}

	private void onUpdate(float pSecondsElapsed) {
		final ArrayList<Runnable> runnables;
		synchronized (mRunnables) {
			runnables = new ArrayList<Runnable>(mRunnables);
			mRunnables.clear();
		}
		for (Runnable runnable : runnables) {
			runnable.run();
		}
		for (IUpdateHandler handler : new ArrayList<IUpdateHandler>(mUpdateHandlers)) {
			if (mUpdateHandlers.contains(handler)) {
				handler.onUpdate(pSecondsElapsed);
			}
		}
		if (mScene != null) {
			mScene.onUpdate(pSecondsElapsed);
		}
	}
}
