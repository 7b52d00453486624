/*
 * Runs a top-down driving level on AndEngine with Box2D physics. The engine, textures and sounds
 * are set up first, then the scene, and a level is built on the update thread from an XML asset
 * that lists its bodies, with a four-wheel car added at the start point the file gives. Each frame
 * an update handler drives and steers the front wheels from engineSpeed and steeringAngle, which
 * the analog throttle, the gear buttons and the steering-wheel sprite set. A contact listener
 * matches body user-data tags (carbody, body, out, keyN, mineN) to count crashes, open gates, blow
 * up mines or finish the level, and it defers world changes to the update thread. Shared flags
 * such as mcontactflag, mcontactexitflag and engineflag are switched off by these events and
 * switched back on by the retry and next buttons, which clear the scene and call loadLevel again.
 */
package com.lanbera.cartheft.prisonbreak.underground;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import collision.MultiTouch;
import collision.MultiTouchController;
import collision.MultiTouchException;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.physics.box2d.MassData;
import com.badlogic.gdx.physics.box2d.Transform;
import com.badlogic.gdx.physics.box2d.joints.PrismaticJointDef;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJoint;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.zalneza.vg.DbAdapter;
import com.zalneza.vg.OneRecord;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.BoundCamera;
import org.anddev.andengine.engine.camera.hud.controls.AnalogOnScreenControl;
import org.anddev.andengine.engine.camera.hud.controls.AnalogOnScreenControl.IAnalogOnScreenControlListener;
import org.anddev.andengine.engine.camera.hud.controls.BaseOnScreenControl;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.EngineOptions.ScreenOrientation;
import org.anddev.andengine.engine.options.WakeLockOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier.IEntityModifierListener;
import org.anddev.andengine.entity.modifier.PathModifier;
import org.anddev.andengine.entity.modifier.PathModifier.IPathModifierListener;
import org.anddev.andengine.entity.modifier.PathModifier.Path;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.util.FPSLogger;
import org.anddev.andengine.extension.physics.box2d.PhysicsConnector;
import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.anddev.andengine.util.Debug;
import org.anddev.andengine.util.modifier.IModifier;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class Gameactivity extends BaseGameActivity
{

	/**
	 * Fixture with density 1, elasticity 0.2 and friction 1, in the argument order that
	 * PhysicsFactory.createFixtureDef takes.
	 */
	public static final FixtureDef ONLY_WALL_FIXTURE_DEF = PhysicsFactory
			.createFixtureDef(1, 0.2f, 1f);
	/**
	 * Set true by every throttle change and every level load, and set false when a key is picked
	 * up.
	 */
	private  boolean keyflag =true;
    boolean showintro=true;
    /**
     * Zero-based index into level, taken from the "levelindex" intent extra. Index 11 is the last
     * entry, and finishing it slides in the end screen instead of loading another level.
     */
    int mCurrentLevel;
    int levels;
    /**
     * Car start position in scene pixels, read from the mXforcar and mYforcar fields of the first
     * body element of the level file.
     */
    int mXforcar ;
    int mYforcar ;
    float targetcarx,targetcary;
	int y1;
	/**
	 * Number of wall hits that have played the crash sound. The contact listener sets it back to 0
	 * on the hit after it reaches 30.
	 */
	int DamageCount;
	int mincount,minecount;
	/**
	 * Child element names read from each body element of the level XML through XMLParser.getValue.
	 * Each numeric one goes through Integer.parseInt, so a non-integer value throws
	 * NumberFormatException while the level loads.
	 */
	static final String COLUMN = "mcol";
	static final String ROW = "mrow";
	static final String TOTCOLUMN = "mtotcol";
	static final String TOTROW = "mtotrow";
	
	/**
	 * Texture helpers. loadLevel also reads the sprite, position and tile data of level bodies
	 * back through the getters of regions.
	 */
	public Cars regions;
	Boxes mRegions;
	
	// interstitial ads
	private InterstitialAd interstitial;
	AdView adView;
	
	/**
	 * Tracks played once at half volume: the siren after the crash limit, the fanfare at the exit,
	 * the ignition before the engine gives force, and each wall crash.
	 */
	private Music  sirenSound,missionCompleteSound,crashsound,ignitionSound;
	private Sound explosionSound,doorsound;
	static final String Y_VALUE = "Y";
	static final String X_VALUE = "X";
	static final String TEXTURE_IMAGE = "mTextureImage";
	static final String TEXTURE_WIDTH = "mTextureWidth";
	static final String TEXTURE_HIGHT = "mTextureHight";
	static final String SPRIT_NAME = "mSpriteName";
	static final String BODY_XML = "mBodyXml";
	static final String XFORCAR = "mXforcar";
	static final String YFORCAR = "mYforcar";
	static final String ROTATION_ANGLE = "mRotationAngle";
	static final String BODY = "body";
	/**
	 * Zero-gravity world, as the game is seen from above. Its update handler is registered on the
	 * scene only while a level is running, so unregistering it pauses all bodies.
	 */
	private PhysicsWorld levelWorldPhysics;
	private PhysicsConnector physicscont;
	private BoundCamera cameraBound;
	private Scene mScene;
	/* TextureRegions for controls */
	private TextureRegion mOnScreenControlBaseTextureRegion;
	private TextureRegion mOnScreenControlKnobTextureRegion;
	private TextureRegion mOnScreenControlKnobTextureRegionsteering;
	/* TextureRegion */
	TextureRegion mBrakeregion;

	private TextureRegion mPartReg;
	private TextureRegion background;
	TextureRegion mSteeringRegion;
	TextureRegion mFoulRegion;
	TextureRegion forwardregion,reverseregion;
	TextureRegion settingregion;
	TiledTextureRegion mChildmenuRegion;
	TiledTextureRegion mCarActiveregion; 
	TiledTextureRegion damagemeteregion;
	TiledTextureRegion soundmeteregion;
	TiledTextureRegion explosionregion;
	private TextureRegion mhelpregion,endregion;
	private TextureRegion mcloseregion;
	TextureRegion levelcomleteregion;
	TiledTextureRegion levelbtnregion;
	AnimatedSprite soundmeter;
	AnimatedSprite tapthebox;
	AnimatedSprite mRetry;
	/* Physic */
	private TextureRegion mCarTextureRegion;
	private TextureRegion mWheelTextureRegion;
	/**
	 * Hull body of the current car. creatcarfunc replaces it on every load, and freezeCar turns it
	 * static to stop it.
	 */
	Body TargetCarBody;
	private PhysicsEditorShapeLibrary gamePhysicsEditorShapeLibrary;
	private PhysicsEditorShapeLibrary gamePhysicsEditorShapeLibrary2;
	private Sprite car,car2;
	
	private Sprite lftwheelface,rgtwheelface;
	Sprite wheelfacelr,wheelfacerr;
	Sprite policecar;
	Sprite levelcomplete;

	Sprite mFoulSprite;
	Sprite forward,reverse;
	Sprite mSteeringwheel;
	Sprite exit,exit2;
	Sprite settingsprite;
	/**
	 * Clock text that startTimeUpdate rewrites every second in mm:ss form.
	 */
	ChangeableText mtime; 
	ChangeableText mScore; 
	
	AnalogOnScreenControl velocityOnScreenControl;
	CountDownTimer countdown,countdown2;
	SharedPreferences diapref;
	SharedPreferences.Editor diaeditor;
	SharedPreferences preferences;
	SharedPreferences.Editor editor;
	/* key list */
	int kxvallist[]=new int[50];
	int kyvallist[]=new int[50];
	
	/* mine list */
	int mxvallist[]=new int[50];
	int myvallist[]=new int[50];
	
	/**
	 * Tile column and row of gate N in slot N-1. rowlist picks the animation that animationfunc
	 * plays when the matching key is taken.
	 */
	int collist[]=new int[50];
	int rowlist[]=new int[50];
	
	/*  createable text  */
	ChangeableText mLaptime,mCuts,mMissed;
	
	/**
	 * Wheel bodies of the current car, replaced on each creatcarfunc call. Only the front two get
	 * engine force, but all four lose their sideways velocity every frame.
	 */
	private Body leftWheel, rightWheel, leftRearWheel, rightRearWheel;
	/**
	 * Motorised revolute joints of the front wheels. The update handler sets their motor speed
	 * toward steeringAngle.
	 */
	RevoluteJoint leftJoint, rightJoint;
	/**
	 * Force magnitude applied to each front wheel every frame: 0 with the knob centred,
	 * HORSEPOWERS in forward gear and -HORSEPOWERS in reverse.
	 */
	int engineSpeed = 0;

	/**
	 * Asset names under level/ that readXml opens. mCurrentLevel has to stay within 0 to 11, or
	 * the lookup throws ArrayIndexOutOfBoundsException.
	 */
	String[] level = { "level1.txt", "level2.txt", "level3.txt", "level4.txt","level5.txt","level6.txt",
			"level7.txt", "level8.txt", "level9.txt", "level10.txt","level11.txt","level12.txt"};
	
    /**
     * Fixture tuned in onLoadEngine to density 1, friction 0.3 and restitution 1, where
     * restitution 1 gives fully elastic bounces.
     */
    FixtureDef fixtureDef = new FixtureDef();
	private Body resultbody;
	
	private Vibrator vibrator;
	
    /**
     * Parse state of the latest loadLevel call. nl holds every body element of the file, and e is
     * reused for each element in turn.
     */
    private XMLParser parser;
    private NodeList nl = null;
    private Document doc;
    
    private Element e;
	/**
	 * First step of the AndEngine lifecycle. It prepares the interstitial ad and the vibrator,
	 * asks for the player name, fixes an 800 by 480 landscape camera and loads the two one-shot
	 * sound effects before it returns the engine.
	 */
	@Override
	public Engine onLoadEngine() {
		
	    interstitial = new InterstitialAd(this);
	    interstitial.setAdUnitId(getResources().getString(R.string.ad_unit_id_interstial));
	    
		// The interstitial loaded here is the one shown when the close, retry or next button is
		// pressed. foulfunc and Levelcompletion each request a fresh one afterwards.
		runOnUiThread(new Runnable() {
			
			
			@Override
			public void run() {
				interstitial.loadAd(new AdRequest.Builder().build());
			}
		});
		
		   adView = new AdView(this);
		vibrator=(Vibrator)getSystemService(Context.VIBRATOR_SERVICE);
		// Shows the name dialog. Its OK button fills Globle.playerTwoName, which highscore stores
		// with each record.
		playerinfo();
		fixtureDef.density = 1f; 
        fixtureDef.friction = 0.3f;
        fixtureDef.restitution = 1f;

		CAMERA_WIDTH = 800;
		CAMERA_HEIGHT = 480;

		// Bounds are off, so the camera is not clamped to a world rectangle. It covers the 800 by
		// 480 region at the origin.
		cameraBound = new BoundCamera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		this.cameraBound.setBoundsEnabled(false);
		engineOptions = new EngineOptions(true,
				ScreenOrientation.LANDSCAPE, new RatioResolutionPolicy(
						CAMERA_WIDTH, CAMERA_HEIGHT), cameraBound).setNeedsMusic(true)
				.setWakeLockOptions(WakeLockOptions.SCREEN_ON);
		// Touch events are handled on the update thread, so the onAreaTouched code can change the
		// scene and the physics world directly. Several handlers still post runnables.
		engineOptions.getTouchOptions().setRunOnUpdateThread(true);
		engineOptions.setNeedsMusic(true);
		engineOptions.setNeedsSound(true);
		mEngine = new Engine(engineOptions);
		
    		// Checking if MultiTouch available and using
    		try {
    			// With multitouch, the analog throttle and the steering wheel can be held at once.
    			// Otherwise a toast tells the player that the game falls back to single touch.
    			if(MultiTouch.isSupported(this)) {
    				mEngine.setTouchController(new MultiTouchController());
    				MultiTouch.isSupportedDistinct(this);
    			} else {
    				Toast.makeText(this, "Sorry your device does NOT support MultiTouch!\n\n(Falling back to SingleTouch.)\n\nControls are placed at different vertical locations.", Toast.LENGTH_LONG).show();
    			}
    		} catch (MultiTouchException e) {
    			Toast.makeText(this, "Sorry your Android Version does NOT support MultiTouch!\n\n(Falling back to SingleTouch.)\n\nControls are placed at different vertical locations.", Toast.LENGTH_LONG).show();
    		}
    		
    		// If either asset fails to load, the stack trace is printed and loading carries on.
    		try {
    			this.explosionSound = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "sfx/explode.mp3");
    			this.doorsound = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "sfx/doorsound.mp3");
    		} catch (final IllegalStateException e) {
    			e.printStackTrace();
    		} catch (IOException e) {
    			e.printStackTrace();
    		}
    		// Both effects play once at half volume. The explosion is used by the mine rules and
    		// the door sound by the key rules.
    		explosionSound.setLooping(false);
    		explosionSound.setVolume(.5f);
    		doorsound.setLooping(false);
    		doorsound.setVolume(.5f);
    		return this.mEngine;
	}

	
	/**
	 * Loads every texture region, the font, the four music tracks and the car and tire shape
	 * definitions. All of these must exist before onLoadScene and loadLevel create sprites and
	 * bodies from them.
	 */
	@Override
	public void onLoadResources()
	{
		
		// Each textureregion call takes an asset path, an atlas width and height, and the engine
		// that loads the atlas.
		this.mRegions=new Boxes(this);
		this.mBackgroundSound = new BackgroundSound();
		this.regions=new Cars(this);
	    this.mSteeringRegion = regions.textureregion("gfx/car1/hondawheel.png",1024,1024, mEngine);
	    this.mFoulRegion = mRegions.textureregion("gfx/car1/foul.png",1024,1024, mEngine);
	    this.forwardregion = mRegions.textureregion("gfx/car1/forward.png",1024,1024, mEngine);
	    this.reverseregion = mRegions.textureregion("gfx/car1/reverse.png",1024,1024, mEngine);
	    this.mhelpregion= regions.textureregion("gfx/car1/intro.png",1024,1024,mEngine);
	    this.endregion= regions.textureregion("gfx/car1/end.png",1024,1024,mEngine);
	    this.mcloseregion =regions.textureregion("gfx/car1/close.png",1024,1024,mEngine);
	    this.levelcomleteregion = mRegions.textureregion("gfx/car1/levelcomplete.png",1024,1024, mEngine);
	    // Tiled regions take columns and then rows. This sheet is 2 by 3, and the buttons index it
	    // as (column, row): each of retry, next and main menu has its own row, with column 1 used
	    // while it is pressed.
	    this.mChildmenuRegion = mRegions.tiletextureregion("gfx/car1/secondry_btns.png",1024,1024,2,3,mEngine);
	    this.mCarActiveregion= mRegions.tiletextureregion("gfx/car1/caractive.png",512,512,2,1, mEngine);
	    this.damagemeteregion=mRegions.tiletextureregion("gfx/car1/damagemtr.png",1024,1024,3,1, mEngine);
	    this.soundmeteregion=mRegions.tiletextureregion("gfx/car1/soundmtr.png",1024,1024,2,1, mEngine);
	    this.levelbtnregion=mRegions.tiletextureregion("gfx/car1/num.png",1024,1024,2,20, mEngine);
	    // A 5 by 5 sheet, so an explosion has 25 frames. Each mine explosion uses a deep copy of
	    // this region, so the explosions animate independently.
	    this.explosionregion = mRegions.tiletextureregion("gfx/explosion.png",1024,1024,5,5, mEngine);
	    // 24 px bold white font for the clock text. The atlas must be loaded through the texture
	    // manager and the font through the font manager before any text can draw.
	    final BitmapTextureAtlas mFontTexture = new BitmapTextureAtlas(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mFont = new Font(mFontTexture, Typeface.create(Typeface.DEFAULT,
				Typeface.BOLD), 24, true, Color.WHITE);
		mEngine.getTextureManager().loadTexture(mFontTexture);
		getFontManager().loadFont(this.mFont);

		// Any failure here is swallowed, and the tracks after the failing one are never created.
		// All four tracks play once at half volume.
		try
		{
			this.sirenSound = MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(), this, "sfx/police_siren.mp3");
			this.sirenSound.setLooping(false);
			this.sirenSound.setVolume(.5f);
			
			this.missionCompleteSound = MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(), this, "sfx/mission_complete.mp3");
			this.missionCompleteSound.setLooping(false);
			this.missionCompleteSound.setVolume(.5f);
			
			this.ignitionSound = MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(), this, "sfx/car-ignition-2.mp3");
			this.ignitionSound.setLooping(false);
			this.ignitionSound.setVolume(.5f);

			this.crashsound= MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(), this, "sfx/crash.mp3");
			this.crashsound.setLooping(false);
			this.crashsound.setVolume(.5f);


		}
		catch (final Exception e)
		{
		}

		/* On onscreen controls */

		this.mOnScreenControlBaseTextureRegion = mRegions.textureregion("gfx/car1/onscreen_control_base.png",256,128, mEngine);
		this.mOnScreenControlKnobTextureRegion =mRegions.textureregion("gfx/car1/onscreen_control_knob.png", 256,128,mEngine);
		// Top edge that would put the control base flush with the bottom of the screen. For a base
		// 128 px tall this gives 480 - 128 = 352.
		y1 = CAMERA_HEIGHT - this.mOnScreenControlBaseTextureRegion.getHeight();

		/* Car Physics */
		this.mCarTextureRegion = mRegions.textureregion("gfx/car1/car.png",256,256, mEngine);
		// Two shape libraries: car1.xml supplies the "car" hull that creatcarfunc uses, and
		// tire.xml supplies the "tire" shape shared by all four wheels.
		this.gamePhysicsEditorShapeLibrary = new PhysicsEditorShapeLibrary();
		this.gamePhysicsEditorShapeLibrary2 = new PhysicsEditorShapeLibrary();
		this.gamePhysicsEditorShapeLibrary.open(this, "gfx/car1/car1.xml");
		this.gamePhysicsEditorShapeLibrary2.open(this, "gfx/car1/tire.xml");
		this.mWheelTextureRegion = mRegions.textureregion("gfx/car1/tire.png",64,64, mEngine);
	}
	
	/* modifier for car control */
	private myUpdateHandler upHand = new myUpdateHandler();

	// Box2D refuses a body type change while the world steps, so the contact listener posts this.
	private final Runnable freezeCar = new Runnable() {
		@Override
		public void run() {
			// A static body is also what onUpdate checks before it applies driving force and
			// steering, so the frozen car stays where it is.
			TargetCarBody.setType(BodyType.StaticBody);
		}
	};
	
	
	// should be run from update handler or pause physics thread
	void killOrthogonalVelocity(Body targetBody) {
	    // The result is the velocity of the point at the body's local origin, expressed in world
	    // coordinates.
	    Vector2 localPoint = new Vector2(0, 0);

	    Vector2 velocity = targetBody.getLinearVelocityFromLocalPoint(localPoint);

	    // Transform SIN and COS give the body's local y axis (-sin, cos). The velocity
	    // is projected onto that axis and only that component is kept. Each wheel then keeps its
	    // rolling speed and loses its slide.
	    Vector2 sidewaysAxis = new Vector2(-targetBody.getTransform().vals[Transform.SIN], targetBody.getTransform().vals[Transform.COS]);
	    // Example: a wheel at angle 0 has sin 0 and cos 1, so the axis is (0, 1). A velocity of
	    // (3, 4) gives a dot product of 4, so the wheel keeps (0, 4) and loses the 3 units of
	    // slide along x.
	    sidewaysAxis.scl(velocity.dot(sidewaysAxis));

	    // Only the linear velocity is replaced; angular velocity keeps its value.
	    targetBody.setLinearVelocity(sidewaysAxis);
	}
 	/**
 	 * Builds the scene. It sets up the intro sprites and their slide paths, a zero-gravity physics
 	 * world with the contact listener, the first level load posted to the update thread and the
 	 * analog throttle as a child scene, and then registers the car update handler.
 	 */
 	@Override
	public Scene onLoadScene()
	{

	
	
		// Logs the frame rate every second it runs.
		mEngine.registerUpdateHandler(new FPSLogger());

		this.mScene = new Scene();
		
		// Slide paths for the intro and end screens. The close button starts above the screen at
		// (0, -200), swings below it at (150, 710) and stops near the top right at (700, 35). The
		// help image drops from y -700 to y 20.
		closebtnpath=new Path(3).to(0,-200).to(150,710).to(700,35);
		helpspritepath=new Path(2).to(10,-700).to(10,20);
		
		this.mhelpsprite =new Sprite(0,0,mhelpregion);
		this.mendsprite =new Sprite(0,0,endregion);
		// Close button for the intro or end screen. A press shows the loaded interstitial and
		// removes the help image and the button itself on the update thread.
		this.mclosesprite =new Sprite(0,0,mcloseregion)
		{
			@SuppressLint("NewApi")
			@Override
			public boolean onAreaTouched(TouchEvent t, float X, float Y) {
			
				// Only a press returns true and consumes the touch; release and move fall through
				// to false.
				if(t.isActionDown())
				{		
					runOnUiThread(new Runnable() {
						
					
						@Override
						public void run() {
							interstitial.show();
						}
					});
					
								 
					runOnUpdateThread(new Runnable() {
						
						@Override
						public void run() {
							mScene.detachChild(mhelpsprite);
							mScene.detachChild(mclosesprite);
							mScene.unregisterTouchArea(mclosesprite);
						}
					});

				

					return true;
				}else if(t.isActionUp())
				{
			
				}
				else if(t.isActionMove())
				{
				}
			
				
				return false;	
			}
			
		};
		/* Physics world and listeners */
		levelWorldPhysics = new PhysicsWorld(new Vector2(0,0 ), false);
		// Each begin-contact event is tested against every rule below. Each rule accepts its two
		// tags in either fixture order.
		levelWorldPhysics.setContactListener(new ContactListener() {
			@Override
			public void preSolve(Contact contact, Manifold oldManifold) {	
			}
			
			@Override
			public void postSolve(Contact contact, ContactImpulse impulse) {
			}
			
			@Override
			public void endContact(Contact contact) {
			}
			
			@Override
			public void beginContact(Contact contact) {
				// The update-thread runnables below read x1 and x2 later; each contact keeps its
				// own pair, so a newer contact in the same step cannot change what they destroy.
				final Fixture x1= contact.getFixtureA();
				final Fixture x2= contact.getFixtureB();
				// Every contact resets both flags to false. loadLevel looks at them on its next run
				// to step them back to true one at a time.
				mLevelcompletionflag=false;
				checkflage=false;
				// Contacts are ignored when either body has no user data. The tags are compared
				// through toString.
				if(x1.getBody().getUserData()!=null&&x2.getBody().getUserData()!= null)
				{

					
					// A wall hit is carbody against body while mcontactflag is on. Wheels are
					// tagged "tire", so only the hull's contacts count.
					if( mcontactflag &&(x1.getBody().getUserData().toString().equals("carbody") || x2.getBody().getUserData().toString().equals("carbody"))  &&(x1.getBody().getUserData().toString().equals("body") || x2.getBody().getUserData().toString().equals("body")))
					{

					
						// Trace from 0: hits 1 to 30 each play the crash sound and raise the
						// count, up to 30. Hit 31 finds 30, resets the count to 0 and starts the
						// siren and the freeze.
						if(DamageCount!=30)
						{
							crashsound.play();
							DamageCount++;
						}
						else
						{
							DamageCount=0;
							sirenSound.play();
							// From here wall hits are ignored until retry sets mcontactflag back
							// to true.
							mcontactflag=false;
							// Making the car static freezes it in place. Box2D allows neither a
							// type change nor a destroy inside a contact callback, so the freeze is
							// posted to the update thread and the teardown (livesout, foul screen)
							// is delayed by a TimerHandler.
							runOnUpdateThread(freezeCar);
							Log.e("car's position", "car's position"+car.getX()+ "," +car.getY());
							car.setColor(3, 0, 0);
						
	
							// A TimerHandler built without auto reset fires once. After 2 s every
							// body is queued for destruction and the foul screen grows in.
							mScene.registerUpdateHandler(new TimerHandler(2, new ITimerCallback() {
								
								
								@Override
								public void onTimePassed(TimerHandler pTimerHandler) {
											livesout();
											foulfunc();
								}
							}));
						}
						
						Log.e("contact occure", "contact occurrs");

					
					}

				
					// mcontactexitflag gates the exit, key and mine rules together. Once the exit
					// is reached none of them can fire until the next button turns the flag back
					// on.
					if(mcontactexitflag)
					{
						// Touching an out body ends the level. The car freezes, the mission sound
						// plays, and 0.5 s later the world is emptied and the level-complete panel
						// appears.
						if( (x1.getBody().getUserData().toString().equals("carbody")|| x2.getBody().getUserData().toString().equals("carbody")) &&(x1.getBody().getUserData().toString().equals("out")|| x2.getBody().getUserData().toString().equals("out")))
						{
							mcontactexitflag=false;
							runOnUpdateThread(freezeCar);
							missionCompleteSound.play();
							mScene.registerUpdateHandler(new TimerHandler(.5f, new ITimerCallback() {
								
								
								@Override
								public void onTimePassed(TimerHandler pTimerHandler) {
									livesout();
									Levelcompletion();
									// Index 11 is the last entry of level. There the end image
									// slides in after 3 s and its close button after 4 s.
									if(mCurrentLevel==11)
							      {
									Buttonsslidemovementforsprite(helpspritepath,mendsprite,1f,mScene,3);
									Buttonsslidemovementforsprite(closebtnpath,mclosesprite,1f,mScene,4);
							      }
								}
							}));
							Log.e("contact with exit occur", "contact with extit occur");
						
							
						}
					
					
						
						/* contact with the key1*/
						if(( x1.getBody().getUserData().toString().equals("carbody")|| x2.getBody().getUserData().toString().equals("carbody"))&& ( x1.getBody().getUserData().toString().equals("key1")|| x2.getBody().getUserData().toString().equals("key1")))
						{
							// Key N opens gate N. The key body, on whichever side of the contact
							// it is, is destroyed on the update thread. Gate N-1 plays its opening
							// animation, and the sprite of key N-1 plus the sprite and body of
							// barrier N-1 are removed. This block handles key 1.
							doorsound.play();
							if(x1.getBody().getUserData().toString().equalsIgnoreCase("key1"))
							{
								
								// rowlist[0] picks the starting frame of gate 0's animation, using
								// the row recorded for that gate when the level loaded.
								runOnUpdateThread(new Runnable() {
									
									@Override
									public void run() {
										animationfunc(rowlist[0],0);
										Log.e("test animation", rowlist[0]+"");
										keyflag=false;
										levelWorldPhysics.destroyBody(x1.getBody());
										mScene.detachChild(keylist[0]);
										mScene.detachChild(barrierlist[0]);
										levelWorldPhysics.destroyBody(barrierbodylist[0]);
									}
								});
							
							}
							if(x2.getBody().getUserData().toString().equalsIgnoreCase("key1"))
							{
								runOnUpdateThread(new Runnable() {
									
										@Override
										public void run() {
											keyflag=false;
											animationfunc(rowlist[0],0);
											Log.e("test animation", rowlist[0]+"");
											levelWorldPhysics.destroyBody(x2.getBody());
											mScene.detachChild(keylist[0]);
											levelWorldPhysics.destroyBody(barrierbodylist[0]);
											mScene.detachChild(barrierlist[0]);
										}
								});
							}
						}
						/* contact with the key2*/
						if(( x1.getBody().getUserData().toString().equals("carbody")|| x2.getBody().getUserData().toString().equals("carbody"))&& ( x1.getBody().getUserData().toString().equals("key2")|| x2.getBody().getUserData().toString().equals("key2")))
						{
							// Same as key 1, using slot 1 for key 2, its gate and its barrier.
							doorsound.play();
							if(x1.getBody().getUserData().toString().equalsIgnoreCase("key2"))
							{
								
								runOnUpdateThread(new Runnable() {
									
									@Override
									public void run() {
										keyflag=false;
										animationfunc(rowlist[1],1);
										levelWorldPhysics.destroyBody(x1.getBody());
										mScene.detachChild(keylist[1]);
										levelWorldPhysics.destroyBody(barrierbodylist[1]);
										mScene.detachChild(barrierlist[1]);
									}
								});
							}
							if(x2.getBody().getUserData().toString().equalsIgnoreCase("key2"))
							{
								runOnUpdateThread(new Runnable() {
									
									@Override
									public void run() {
										keyflag=false;
										animationfunc(rowlist[1],1);
										levelWorldPhysics.destroyBody(x2.getBody());
										mScene.detachChild(keylist[1]);
										levelWorldPhysics.destroyBody(barrierbodylist[1]);
										mScene.detachChild(barrierlist[1]);
										
									}
								});		
							}
						}
						/* contact with the key3*/
						if(( x1.getBody().getUserData().toString().equals("carbody")|| x2.getBody().getUserData().toString().equals("carbody"))&& ( x1.getBody().getUserData().toString().equals("key3")|| x2.getBody().getUserData().toString().equals("key3")))
						{
							// Same as key 1, using slot 2 for key 3, its gate and its barrier.
							doorsound.play();
							if(x1.getBody().getUserData().toString().equalsIgnoreCase("key3"))
							{
								
								runOnUpdateThread(new Runnable() {
									
									@Override
									public void run() {
										keyflag=false;
										animationfunc(rowlist[2],2);
										levelWorldPhysics.destroyBody(x1.getBody());
										mScene.detachChild(keylist[2]);
										levelWorldPhysics.destroyBody(barrierbodylist[2]);
										mScene.detachChild(barrierlist[2]);
										
									}
								});
							}
							if(x2.getBody().getUserData().toString().equalsIgnoreCase("key3"))
							{
								runOnUpdateThread(new Runnable() {
									
									@Override
									public void run() {
										keyflag=false;
										animationfunc(rowlist[2],2);
										levelWorldPhysics.destroyBody(x2.getBody());
										mScene.detachChild(keylist[2]);
										levelWorldPhysics.destroyBody(barrierbodylist[2]);
										mScene.detachChild(barrierlist[2]);
									}
								});
							}
						}
						/* contact with the mine1*/
						if(( x1.getBody().getUserData().toString().equals("carbody")|| x2.getBody().getUserData().toString().equals("carbody"))&& ( x1.getBody().getUserData().toString().equals("mine1")|| x2.getBody().getUserData().toString().equals("mine1")))
						{
							// Mine N plays the explosion sound, vibrates for 1000 ms, freezes the
							// car and tints it red. It removes mine N-1 and places an explosion
							// sprite at the mine's position from the level file. Two seconds later
							// the world is emptied and the foul screen shown. This block handles
							// mine 1.
							explosionSound.play();
							vibrator.vibrate(1000);
							runOnUpdateThread(freezeCar);
							car.setColor(3, 0, 0);
							if(x1.getBody().getUserData().toString().equalsIgnoreCase("mine1"))
							{
								runOnUpdateThread(new Runnable() {
									
									@Override
									public void run() {
										levelWorldPhysics.destroyBody(x1.getBody());
										mScene.detachChild(minelist[0]);
										
									}
								});
								explosion1 = new AnimatedSprite(mxvallist[0], myvallist[0], explosionregion.deepCopy());
								 mScene.attachChild(explosion1);
								 // animate(50, 0) shows each frame for 50 ms, so one pass over the
								 // 25 explosion tiles takes 25 × 50 = 1250 ms, which ends before
								 // the 2 s timer fires.
								 explosion1.animate(50, 0);
								 mScene.registerUpdateHandler(new TimerHandler(2, new ITimerCallback() {
										
										
										@Override
										public void onTimePassed(TimerHandler pTimerHandler) {
											livesout();
											foulfunc();
											
										}
									}));
								
							}
							if(x2.getBody().getUserData().toString().equalsIgnoreCase("mine1"))
							{
								runOnUpdateThread(new Runnable() {
									
									@Override
									public void run() {
										levelWorldPhysics.destroyBody(x2.getBody());
										mScene.detachChild(minelist[0]);
									}
								});
								 explosion1 = new AnimatedSprite(mxvallist[0], myvallist[0], explosionregion.deepCopy());
								 mScene.attachChild(explosion1);
								 explosion1.animate(50, 0);
								 // In this branch livesout is also queued straight away, as well
								 // as from the timer below.
								 runOnUpdateThread(new Runnable() {
										
										@Override
										public void run() {
											livesout();
											
										}
									});
								 mScene.registerUpdateHandler(new TimerHandler(2, new ITimerCallback() {
										
										
										@Override
										public void onTimePassed(TimerHandler pTimerHandler) {
											livesout();
											foulfunc();
											
										}
									}));
							}
						}
						/* contact with the mine2*/
						if(( x1.getBody().getUserData().toString().equals("carbody")|| x2.getBody().getUserData().toString().equals("carbody"))&& ( x1.getBody().getUserData().toString().equals("mine2")|| x2.getBody().getUserData().toString().equals("mine2")))
						{
							// Same as mine 1, using slot 1 and explosion2.
							explosionSound.play();
							vibrator.vibrate(1000);
							runOnUpdateThread(freezeCar);
							car.setColor(3, 0, 0);
							if(x1.getBody().getUserData().toString().equalsIgnoreCase("mine2"))
							{
								runOnUpdateThread(new Runnable() {
									
									@Override
									public void run() {
										levelWorldPhysics.destroyBody(x1.getBody());
										mScene.detachChild(minelist[1]);
									}
								});
								explosion2 = new AnimatedSprite(mxvallist[1], myvallist[1], explosionregion.deepCopy());
								 mScene.attachChild(explosion2);
								 explosion2.animate(50, 0);
								 runOnUpdateThread(new Runnable() {
										
										@Override
										public void run() {
											livesout();
											
										}
									});			
									mScene.registerUpdateHandler(new TimerHandler(2, new ITimerCallback() {
										
										
										@Override
										public void onTimePassed(TimerHandler pTimerHandler) {
											livesout();
											foulfunc();
											
										}
									}));
									
							}
							if(x2.getBody().getUserData().toString().equalsIgnoreCase("mine2"))
							{
								runOnUpdateThread(new Runnable() {
									
									@Override
									public void run() {
										levelWorldPhysics.destroyBody(x2.getBody());
										mScene.detachChild(minelist[1]);
									}
								});
								 explosion2 = new AnimatedSprite(mxvallist[1], myvallist[1], explosionregion.deepCopy());
								 mScene.attachChild(explosion2);
								 explosion2.animate(50, 0);
								runOnUpdateThread(new Runnable() {
									
									@Override
									public void run() {
										livesout();
										
									}
								});
								 mScene.registerUpdateHandler(new TimerHandler(2, new ITimerCallback() {
										
										
										@Override
										public void onTimePassed(TimerHandler pTimerHandler) {
											livesout();
											foulfunc();
											
										}
									}));
							}
						}
						/* contact with the mine3*/
						if(( x1.getBody().getUserData().toString().equals("carbody")|| x2.getBody().getUserData().toString().equals("carbody"))&& ( x1.getBody().getUserData().toString().equals("mine3")|| x2.getBody().getUserData().toString().equals("mine3")))
						{
							// Same as mine 1, using slot 2 and explosion3.
							explosionSound.play();
							vibrator.vibrate(1000);
							runOnUpdateThread(freezeCar);
							car.setColor(3, 0, 0);
							if(x1.getBody().getUserData().toString().equalsIgnoreCase("mine3"))
							{
								runOnUpdateThread(new Runnable() {
									
									@Override
									public void run() {
										levelWorldPhysics.destroyBody(x1.getBody());
										mScene.detachChild(minelist[2]);
									}
								});
								explosion3 = new AnimatedSprite(mxvallist[2], myvallist[2], explosionregion.deepCopy());
								 mScene.attachChild(explosion3);
								 explosion3.animate(50, 0);
								 runOnUpdateThread(new Runnable() {
										
										@Override
										public void run() {
											livesout();
											
										}
									});			
									// This branch waits 1 s before the foul screen; the x2 branch
									// below waits 2 s.
									mScene.registerUpdateHandler(new TimerHandler(1, new ITimerCallback() {
										
										
										@Override
										public void onTimePassed(TimerHandler pTimerHandler) {
											livesout();
											foulfunc();
											
										}
									}));
								
							}
							if(x2.getBody().getUserData().toString().equalsIgnoreCase("mine3"))
							{
								runOnUpdateThread(new Runnable() {
									
									@Override
									public void run() {
										levelWorldPhysics.destroyBody(x2.getBody());
										mScene.detachChild(minelist[2]);
									}
								});
								 explosion3 = new AnimatedSprite(mxvallist[2], myvallist[2], explosionregion.deepCopy());
								 mScene.attachChild(explosion3);
								 explosion3.animate(50, 0);
								 runOnUpdateThread(new Runnable() {
										
										@Override
										public void run() {
											livesout();
											
										}
									});			
									mScene.registerUpdateHandler(new TimerHandler(2, new ITimerCallback() {
										
										
										@Override
										public void onTimePassed(TimerHandler pTimerHandler) {
											livesout();
											foulfunc();
											
										}
									}));
							}
						}
						
						
						/* contact with the mine4*/
						if(( x1.getBody().getUserData().toString().equals("carbody")|| x2.getBody().getUserData().toString().equals("carbody"))&& ( x1.getBody().getUserData().toString().equals("mine4")|| x2.getBody().getUserData().toString().equals("mine4")))
						{
							// Same as mine 1, using slot 3 and explosion4.
							explosionSound.play();
							vibrator.vibrate(1000);
							runOnUpdateThread(freezeCar);
							car.setColor(3, 0, 0);
							if(x1.getBody().getUserData().toString().equalsIgnoreCase("mine4"))
							{
								explosionSound.play();
								runOnUpdateThread(new Runnable() {
									
									@Override
									public void run() {
										levelWorldPhysics.destroyBody(x1.getBody());
										mScene.detachChild(minelist[3]);
									}
								});
								explosion4 = new AnimatedSprite(mxvallist[3], myvallist[3], explosionregion.deepCopy());
								 mScene.attachChild(explosion4);
								 explosion4.animate(50, 0);
								 runOnUpdateThread(new Runnable() {
										
										@Override
										public void run() {
											livesout();
											
										}
									});			
									mScene.registerUpdateHandler(new TimerHandler(2, new ITimerCallback() {
										
										
										@Override
										public void onTimePassed(TimerHandler pTimerHandler) {
											livesout();
											foulfunc();
											
										}
									}));
							}
							if(x2.getBody().getUserData().toString().equalsIgnoreCase("mine4"))
							{
								explosionSound.play();
								runOnUpdateThread(new Runnable() {
									
									@Override
									public void run() {
										levelWorldPhysics.destroyBody(x2.getBody());
										mScene.detachChild(minelist[3]);
									}
								});
								explosion4 = new AnimatedSprite(mxvallist[3], myvallist[3], explosionregion.deepCopy());
								 mScene.attachChild(explosion4);
								 explosion4.animate(50, 0);
								 runOnUpdateThread(new Runnable() {
										
										@Override
										public void run() {
											livesout();
											
										}
									});
									mScene.registerUpdateHandler(new TimerHandler(2, new ITimerCallback() {
										
										
										@Override
										public void onTimePassed(TimerHandler pTimerHandler) {
											livesout();		
											foulfunc();
											
										}
									}));
							}
						}
						
						
						/* contact with the mine5*/
						if(( x1.getBody().getUserData().toString().equals("carbody")|| x2.getBody().getUserData().toString().equals("carbody"))&& ( x1.getBody().getUserData().toString().equals("mine5")|| x2.getBody().getUserData().toString().equals("mine5")))
						{
							// Same as mine 1, using slot 4 and explosion5.
							explosionSound.play();
							vibrator.vibrate(1000);
							runOnUpdateThread(freezeCar);
							car.setColor(3, 0, 0);
							if(x1.getBody().getUserData().toString().equalsIgnoreCase("mine5"))
							{
								explosionSound.play();
								// For mine 5 the explosion sprite and the timer are created inside
								// the queued runnable, so they start when it runs rather than
								// inside the contact callback.
								runOnUpdateThread(new Runnable() {
									
									@Override
									public void run() {
										levelWorldPhysics.destroyBody(x1.getBody());
										mScene.detachChild(minelist[4]);
										explosion5 = new AnimatedSprite(mxvallist[4], myvallist[4], explosionregion.deepCopy());
										 mScene.attachChild(explosion5);
										 explosion5.animate(50, 0);
										 runOnUpdateThread(new Runnable() {
												
												@Override
												public void run() {
													livesout();
													
												}
											});			
											mScene.registerUpdateHandler(new TimerHandler(2, new ITimerCallback() {
												
												
												@Override
												public void onTimePassed(TimerHandler pTimerHandler) {
													livesout();
													foulfunc();
													
												}
											}));
									}
								});
							
							}
							if(x2.getBody().getUserData().toString().equalsIgnoreCase("mine5"))
							{
								runOnUpdateThread(new Runnable() {
									
									@Override
									public void run() {
										levelWorldPhysics.destroyBody(x2.getBody());
										mScene.detachChild(minelist[4]);
										explosion5 = new AnimatedSprite(mxvallist[4], myvallist[4], explosionregion.deepCopy());
										mScene.attachChild(explosion5);
										explosion5.animate(50, 0);
										runOnUpdateThread(new Runnable() {
											
											@Override
											public void run() {
												livesout();						
												
											}
										});				
										 mScene.registerUpdateHandler(new TimerHandler(2, new ITimerCallback() {
												
												
												@Override
												public void onTimePassed(TimerHandler pTimerHandler) {
													livesout();
													foulfunc();	
												}
											}));
									}
								});
							}
						}
					}
				}

			}
		});
			final BitmapTextureAtlas tempTexture = new BitmapTextureAtlas(4096, 2048, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			mEngine.getTextureManager().loadTexture(tempTexture);
			// Defaults to 0 when the extra is missing. Any value outside 0 to 11 makes the level
			// lookup below throw.
			mCurrentLevel=getIntent().getIntExtra("levelindex", 0);
			levels=mCurrentLevel-1;
			
			diapref = PreferenceManager.getDefaultSharedPreferences(this);
			
			// The level is built on the update thread, where touches and the physics world also
			// run, so body creation falls between physics steps.
			runOnUpdateThread(new Runnable() {

				
				@Override
				public void run() {
					// The intro appears only when play starts at index 0, and showintro limits it
					// to one showing. The help image arrives after 3 s and the close button after
					// 4 s.
					if ( mCurrentLevel==0 && showintro)
					{
						Buttonsslidemovementforsprite(helpspritepath,mhelpsprite,1f,mScene,3);
						Buttonsslidemovementforsprite(closebtnpath,mclosesprite,1f,mScene,4);
						showintro=false;
					}
					loadLevel(level[mCurrentLevel]);
					// The clock is started once; loadLevel runs again on retry and next.
					startTimeUpdate();

				}
			});
			
			
			
		
	        // Throttle at (690, 240) that reports every 0.1 s. Only pValueY is read: any non-zero
	        // value gives full force, and gearflag, not the knob's direction, decides forward or
	        // reverse.
	        this.velocityOnScreenControl = new AnalogOnScreenControl(690, 240,
					this.cameraBound, this.mOnScreenControlBaseTextureRegion,
					this.mOnScreenControlKnobTextureRegion, 0.1f,
					new IAnalogOnScreenControlListener()
					{
						@Override
						public void onControlChange(
								final BaseOnScreenControl pBaseOnScreenControl,
								final float pValueX, final float pValueY)
						{

							keyflag=true;

							// A centred knob removes the engine force. The car then coasts, slowed
							// by the hull's damping.
							if(pValueY==0)
								engineSpeed=(0);
							else
							{
							
								// After a load or a retry engineflag is true, so the first
								// throttle plays the ignition. Until that sound ends engineSpeed
								// keeps its old value; then it becomes plus or minus HORSEPOWERS.
								// Example: the knob pushed with gearflag true gives 60 once the
								// ignition stops.
								if (gearflag)
								{
									if(engineflag)
									{
										ignitionSound.play();
										engineflag=false;
								    }
									if(!ignitionSound.isPlaying())
									{
										engineSpeed=(HORSEPOWERS);
									}

								}
								else
								{
									
									if(engineflag)
									{
										ignitionSound.play();
										engineflag=false;
									}
									
									if(!ignitionSound.isPlaying())
									engineSpeed=(-HORSEPOWERS);
								}

								
							}

						}

						@Override
						public void onControlClick(
								final AnalogOnScreenControl pAnalogOnScreenControl)
						{
						}
					});

			// The base is fully transparent and the knob is drawn at 30% opacity, so only a faint
			// knob shows.
			this.velocityOnScreenControl.getControlBase().setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			this.velocityOnScreenControl.getControlBase().setAlpha(0);
			this.velocityOnScreenControl.getControlKnob().setAlpha(0.3f);
			// As a child scene the control is drawn over mScene and is offered touches before it.
			this.mScene.setChildScene(this.velocityOnScreenControl);
			// Registered on the engine, not the scene, so it keeps running while retry and next
			// have the physics handler unregistered.
			mEngine.registerUpdateHandler(upHand);
			return this.mScene;

	}
 	
 	
/**
 * Opens gate index by playing tiles from row to 16 at 100 ms each. A higher row starts later in
 * the sheet and plays fewer frames: row 0 plays 17 frames (1.7 s) and row 15 plays 2. The duration
 * array must hold 16 - row + 1 entries. A row outside 0 to 15 leaves the gate unchanged.
 */
private void animationfunc(int row,int index)
{
	switch (row) {
	case 0:

		gatelist[index].animate(new long[]{100,100,100,100,100,100,100,100,100,100,100,100,100,100,100,100,100},0,16,0);
		break;
		
	case 1:
		gatelist[index].animate(new long[]{100,100,100,100,100,100,100,100,100,100,100,100,100,100,100,100},1,16,0);

		break;
	
	case 2:
		gatelist[index].animate(new long[]{100,100,100,100,100,100,100,100,100,100,100,100,100,100,100},2,16,0);
		break;
		
	case 3:
		gatelist[index].animate(new long[]{100,100,100,100,100,100,100,100,100,100,100,100,100,100},3,16,0);
	
		break;
	case 4:
		gatelist[index].animate(new long[]{100,100,100,100,100,100,100,100,100,100,100,100,100},4,16,0);
	
		break;
	case 5:
		gatelist[index].animate(new long[]{100,100,100,100,100,100,100,100,100,100,100,100},5,16,0);
	
		break;
	case 6:
		gatelist[index].animate(new long[]{100,100,100,100,100,100,100,100,100,100,100},6,16,0);
	
		break;
	case 7:
		gatelist[index].animate(new long[]{100,100,100,100,100,100,100,100,100,100},7,16,0);
	
		break;
	case 8:
		gatelist[index].animate(new long[]{100,100,100,100,100,100,100,100,100},8,16,0);
	
		break;
	case 9:
		gatelist[index].animate(new long[]{100,100,100,100,100,100,100,100},9,16,0);
	
		break;
	case 10:
		gatelist[index].animate(new long[]{100,100,100,100,100,100,100},10,16,0);
	
		break;
	case 11:
		gatelist[index].animate(new long[]{100,100,100,100,100,100},11,16,0);
	
		break;
	case 12:
		gatelist[index].animate(new long[]{100,100,100,100,100},12,16,0);
	
		break;
	case 13:
		gatelist[index].animate(new long[]{100,100,100,100},13,16,0);
	
		break;
	case 14:
		gatelist[index].animate(new long[]{100,100,100},14,16,0);
	
		break;
	case 15:
		gatelist[index].animate(new long[]{100,100},15,16,0);
	
		break;

	default:
		break;
	}
}
	float preUpdates = 0;
	/**
	 * Gain that turns the steering-angle error into front-joint motor speed.
	 */
	double STEER_SPEED = 1.5;
	/**
	 * Full steering target, in radians, which is how Box2D measures joint angles.
	 */
	int MAX_STEER_ANGLE = 1;
	float SIDEWAYS_FRICTION_FORCE = 5f;
	/**
	 * Force given to each driven wheel; gearflag decides its sign.
	 */
	int HORSEPOWERS = 60;

	/**
	 * Per-frame car control. It removes sideways slide from all four wheels, pushes the front
	 * wheels along the way they face, and turns the front joints toward steeringAngle.
	 */
	class myUpdateHandler implements IUpdateHandler {


		/**
		 * Runs every engine update, even before any level has built the car. The wheel bodies and
		 * joints must exist by then, so loadLevel has to have run once through creatcarfunc first.
		 * A frozen or destroyed car is left alone: its bodies are destroyed after the freeze, and
		 * Box2D's calls on a destroyed body or joint touch freed memory. A destroyed body has lost
		 * its user data, which is checked first.
		 */
		public void onUpdate(final float pSecondsElapsed) {
			if (TargetCarBody.getUserData() == null || TargetCarBody.getType() == BodyType.StaticBody)
				return;
			/*						KILL SIDEWAYS FRICTION						*/
			 killOrthogonalVelocity(leftWheel);
			 killOrthogonalVelocity(rightWheel);
			 killOrthogonalVelocity(leftRearWheel);
			 killOrthogonalVelocity(rightRearWheel);
             
            /*								ACCELERATION                        */
            Vector2 ldirection = new Vector2(-leftWheel.getTransform().vals[Transform.SIN], leftWheel.getTransform().vals[Transform.COS]);                    
            // The force points along the wheel's local y axis. With engineSpeed 60 and the wheel
            // at angle 0 it is (0, 60).
            ldirection = ldirection.scl(engineSpeed);
            // The force is applied at the wheel's position, and the true argument wakes the body
            // if it was asleep.
            leftWheel.applyForce(ldirection, leftWheel.getPosition(), true);

            Vector2 rdirection = new Vector2(-rightWheel.getTransform().vals[Transform.SIN], rightWheel.getTransform().vals[Transform.COS]);                    
            rdirection = rdirection.scl(engineSpeed);
            rightWheel.applyForce(rdirection, rightWheel.getPosition(), true);
          
            /*							CONTROL THE STEERGEARS                                  */

           float mspeed = steeringAngle - leftJoint.getJointAngle();
         // Proportional steering: a target of 1 with the joint at 0.4 gives (1 - 0.4) × 1.5 = 0.9
         // rad/s. This falls toward 0 as the wheel reaches the target, and the joint's 150 torque
         // limit caps how hard it turns.
         leftJoint.setMotorSpeed((float) (mspeed * STEER_SPEED));
             
         mspeed = steeringAngle - rightJoint.getJointAngle();
         rightJoint.setMotorSpeed((float) (mspeed * STEER_SPEED));
		}

			@Override
			public void reset() {
				
			}
	}
	
	/**
	 * Builds the car at (carx, cary). It makes a hull body from the "car" shape, four tire bodies
	 * at fixed offsets and custom masses, then motorised revolute joints for the front wheels and
	 * locked prismatic joints for the rear ones.
	 */
	private void creatcarfunc(float carx,float cary)
	{
		 final Vector2 CAR_STARTING_POS = new Vector2(carx,cary);
		 // Wheel offsets from the car sprite's top-left corner. A car at (100, 200) puts the left
		 // front wheel at (107, 210) and the right rear wheel at (125, 242).
		 final Vector2 leftFrontWheelPosition = new Vector2(7,10);
		 final Vector2 rightFrontWheelPosition = new Vector2(25,10);
		 final Vector2 leftRearWheelPosition = new Vector2(7,42);
		 final Vector2 rightRearWheelPosition = new Vector2(25,42);
		 car = new Sprite(CAR_STARTING_POS.x, CAR_STARTING_POS.y, mCarTextureRegion);
              
		 // The shape library builds the body from the sprite's placement. The PhysicsConnector
		 // registered below then makes the sprite follow the body.
		 this.TargetCarBody = this.gamePhysicsEditorShapeLibrary.createBody("car", car,levelWorldPhysics);
		 // The contact rules look for this tag, and onUpdate checks it to see whether the car body
		 // still exists.
		 this.TargetCarBody.setUserData("carbody");
		 // Linear and angular damping of 1 slow the hull whenever no force pushes it.
		 this.TargetCarBody.setLinearDamping(1f);
		 this.TargetCarBody.setAngularDamping(1f);
		 car.setPosition(CAR_STARTING_POS.x, CAR_STARTING_POS.y);
		 car.setZIndex(2);
		 this.levelWorldPhysics.registerPhysicsConnector(new PhysicsConnector(car, this.TargetCarBody));
             
		 // left front wheel
		 Vector2 position = CAR_STARTING_POS.cpy();
		 position.add(leftFrontWheelPosition);
		 final Sprite lftwheelface = new Sprite(position.x, position.y, mWheelTextureRegion);
		 lftwheelface.setZIndex(1);
		 
		 // Each wheel gets its own sprite, tire body and connector, and is attached before the
		 // car.
		 this.leftWheel = this.gamePhysicsEditorShapeLibrary2.createBody("tire", lftwheelface,levelWorldPhysics);
		 // No contact rule matches "tire", so wheels touching walls, keys or mines trigger
		 // nothing.
		 this.leftWheel.setUserData("tire");
		 this.levelWorldPhysics.registerPhysicsConnector(new PhysicsConnector(lftwheelface, this.leftWheel));
		 this.mScene.attachChild(lftwheelface);
             
		 // right front wheel
         position = CAR_STARTING_POS.cpy();
         position.add(rightFrontWheelPosition);
         final Sprite rgtwheelface = new Sprite(position.x, position.y, mWheelTextureRegion);
         rgtwheelface.setZIndex(1);
                 
         this.rightWheel = this.gamePhysicsEditorShapeLibrary2.createBody("tire", rgtwheelface,levelWorldPhysics);
         this.rightWheel.setUserData("tire");
         this.levelWorldPhysics.registerPhysicsConnector(new PhysicsConnector(rgtwheelface, rightWheel));
         this.mScene.attachChild(rgtwheelface);
              
        
     // left rear wheel
		 position = CAR_STARTING_POS.cpy();
		 position.add(leftRearWheelPosition);
         wheelfacelr = new Sprite(position.x, position.y, mWheelTextureRegion);
         wheelfacelr.setZIndex(1);
         this.leftRearWheel = this.gamePhysicsEditorShapeLibrary2.createBody("tire", wheelfacelr,levelWorldPhysics);
         this.leftRearWheel.setUserData("tire");
         this.levelWorldPhysics.registerPhysicsConnector(new PhysicsConnector(wheelfacelr, leftRearWheel));
         this.mScene.attachChild(wheelfacelr);
                 
         // right rear wheel
        position = CAR_STARTING_POS.cpy();
         position.add(rightRearWheelPosition);
         wheelfacerr = new Sprite(position.x, position.y, mWheelTextureRegion);
         wheelfacerr.setZIndex(1);
         this.rightRearWheel = this.gamePhysicsEditorShapeLibrary2.createBody("tire", wheelfacerr, levelWorldPhysics);
         this.rightRearWheel.setUserData("tire");
         this.levelWorldPhysics.registerPhysicsConnector(new PhysicsConnector(wheelfacerr, rightRearWheel));
         this.mScene.attachChild(wheelfacerr);
              
         // The hull is attached after the wheels, so it is drawn over them.
         this.mScene.attachChild(this.car);
             
         /* Setting mass and inertia */
         MassData md = new MassData();
         // This mass data replaces what the fixtures would give: the hull weighs 40 with inertia
         // 2, and each wheel weighs 2 with inertia 1.
         md.I = 2f;
         md.mass = 40;
         TargetCarBody.setMassData(md);
    
         md = new MassData();
         md.I = 1f;
         md.mass = 2f;
         leftWheel.setMassData(md);
         rightWheel.setMassData(md);
         leftRearWheel.setMassData(md);
         rightRearWheel.setMassData(md);
              
         /* joints */ 
         RevoluteJointDef leftJointDef = new RevoluteJointDef();
         // Each front joint pivots at its wheel's centre. The motor, limited to 150 torque, turns
         // the wheel at the speed onUpdate sets.
         leftJointDef.initialize(TargetCarBody, leftWheel, leftWheel.getWorldCenter());                
         leftJointDef.enableMotor = true;
         leftJointDef.maxMotorTorque = 150;

         RevoluteJointDef rightJointDef = new RevoluteJointDef();
         rightJointDef.initialize(TargetCarBody, rightWheel, rightWheel.getWorldCenter());                
         rightJointDef.enableMotor = true;
         rightJointDef.maxMotorTorque = 150;
                

         // The joints are kept so the update handler can read their angle and set their motor
         // speed.
         leftJoint = (RevoluteJoint) levelWorldPhysics.createJoint(leftJointDef);
         rightJoint = (RevoluteJoint) levelWorldPhysics.createJoint(rightJointDef);

         /* rear joints */
         PrismaticJointDef leftRearJointDef = new PrismaticJointDef();
         // With axis (1, 0) and both translation limits at 0 the wheel cannot slide. A prismatic
         // joint also allows no relative rotation, so each rear wheel stays fixed to the hull.
         leftRearJointDef.initialize(TargetCarBody, leftRearWheel, leftRearWheel.getWorldCenter(), new Vector2(1, 0));
         leftRearJointDef.enableLimit = true;
         leftRearJointDef.upperTranslation = 0;
         leftRearJointDef.lowerTranslation = 0;
                
         PrismaticJointDef rightRearJointDef = new PrismaticJointDef();
         rightRearJointDef.initialize(TargetCarBody, rightRearWheel, rightRearWheel.getWorldCenter(), new Vector2(1, 0));
         rightRearJointDef.enableLimit = true;
         rightRearJointDef.upperTranslation = 0;
         rightRearJointDef.lowerTranslation = 0;
                
         levelWorldPhysics.createJoint(leftRearJointDef);
         levelWorldPhysics.createJoint(rightRearJointDef);
	}

	/**
	 * Reads level/XmlName from the assets into a String using the platform's default charset. On
	 * IOException it prints the trace and returns the empty string.
	 */
	private String readXml(String XmlName)
	{
		String xml = "";
		int size=0;
		AssetManager assetManager = getAssets();
		try {
	        InputStream input = assetManager.open("level/"+XmlName);
	        // The buffer is sized from available(), and a single read fills it.
	        size = input.available();
	        byte[] buffer = new byte[size];
	        input.read(buffer);
	        input.close();

	        // byte buffer into a string
	         xml = new String(buffer);

	      } catch (IOException e) {
	        e.printStackTrace();
	      }
		return xml;
	}
	/**
	 * Shows the lost-level screen. The foul image scales in over 2 s; then the main menu and retry
	 * buttons, created hidden here, become visible and a new interstitial is requested.
	 */
	public void foulfunc()
	{
	 // Cancels the BackgroundSound task, allowing its thread to be interrupted.
	 mBackgroundSound.cancel(true);
	 try{		 mScene.attachChild(mFoulSprite);
	 }catch(final Exception e){}
		// The outer sequence carries the listener, and the inner one scales the image from 0 to
		// full size over 2 s.
		SequenceEntityModifier   entityModifier=new SequenceEntityModifier(new IEntityModifierListener() {
			
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
				mFoulSprite.setVisible(true);
			}
			
			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				runOnUiThread(new Runnable() {
				@Override
				public void run() {
						mMainMenu.setVisible(true);
						retry.setVisible(true);
						// The new ad is requested here so that the next retry press has one to
						// show.
						interstitial.loadAd(new AdRequest.Builder().build());
					}
                  });

					
				}
		},
		new SequenceEntityModifier(new ScaleModifier(2f, 0, 1f)));


		// Registering the modifier starts the scale-in on the next update.
		mFoulSprite.registerEntityModifier(entityModifier);
		/* Retry */
		retry = new AnimatedSprite(520,200, mChildmenuRegion.deepCopy()){
			@SuppressLint("NewApi")
			@Override
			public boolean onAreaTouched(final TouchEvent t, final float X, float Y) {
				
				// A press shows the interstitial, restarts the game clock from 0 and stops physics
				// stepping by unregistering the world. A release rebuilds the level.
				if(t.isActionDown())
				{		
					 runOnUiThread(new Runnable() {
							
						   @Override
							public void run() {
								interstitial.show();
							}
						  });
					 
					 elapsedGameTime=0;
					 mScene.unregisterUpdateHandler(levelWorldPhysics);
					 retry.setCurrentTileIndex(1,2);
				}
				else if(t.isActionUp())
				{
					

					 // These are reset before the reload, so the new attempt plays the ignition on
					 // its first throttle and counts wall hits again.
					 engineflag=true;
					 mcontactflag=true;
					retry.setCurrentTileIndex(0,2);
					sirenSound.pause();
					// The reload runs on the update thread, and loadLevel registers the physics
					// world again at its end.
					runOnUpdateThread(new Runnable() {
						
						@Override
						public void run() {
							// detachChildren clears the whole scene, so the individual detaches
							// after it only need the touch-area removal. loadLevel then rebuilds the
							// current level from scratch.
							mScene.detachChildren();
							mScene.detachChild(mLaptime);
							mScene.detachChild(mFoulSprite);
							mScene.unregisterTouchArea(retry);
							mScene.detachChild(retry);
							mScene.unregisterTouchArea(mMainMenu);
							mScene.detachChild(mMainMenu);
							loadLevel(level[mCurrentLevel]);
						}

						
					});

					
				}
				else if(t.isActionMove())
				{
					retry.setCurrentTileIndex(0,2);
				}
				return false;	
			}
         };
		// Column 0 is the resting tile and column 1 the pressed one, both in row 2 of the button
		// sheet.
		retry.setCurrentTileIndex(0,2);
		mScene.registerTouchArea(retry);
		mScene.attachChild(retry);
		// The button stays hidden until the foul animation finishes, but it is already registered
		// as a touch area.
		retry.setVisible(false);
		// Main menu button in row 0 of the button sheet. A release stops the siren, starts the
		// mainmenu activity, removes the foul screen and its buttons on the update thread, and
		// registers the physics world again.
		mMainMenu = new AnimatedSprite(130,200, mChildmenuRegion.deepCopy()){
			@Override
			public boolean onAreaTouched(final TouchEvent t, float X, float Y) {
				
				if(t.isActionDown())
				{
					elapsedGameTime=0;
					mMainMenu.setCurrentTileIndex(1,0);

					return true;
				}
				else if(t.isActionUp())
				{
					sirenSound.stop();
					mMainMenu.setCurrentTileIndex(0,0);
					// Opens the main menu activity on top of this one.
					Intent i = new Intent(Gameactivity.this,mainmenu.class);
					startActivity(i);		
					runOnUpdateThread(new Runnable() {
						
						@Override
						public void run() {
							mScene.detachChild(mFoulSprite);
							mScene.unregisterTouchArea(retry);
							mScene.detachChild(retry);
							mScene.unregisterTouchArea(mMainMenu);
							mScene.detachChild(mMainMenu);
							mFoulSprite.unregisterEntityModifier(entityModifier);
						}
					});
					
					mScene.registerUpdateHandler(levelWorldPhysics);
				}
				else if(t.isActionMove())
				{

					retry.setCurrentTileIndex(0,2);
				}
				return false;	
			}
         };
		 mMainMenu.setCurrentTileIndex(0,0);
		 mScene.registerTouchArea(mMainMenu);
		 mScene.attachChild(mMainMenu);	 
		 mMainMenu.setVisible(false);
	}
	
	/**
	 * Shows the level-complete screen. It pauses the background music and scales the panel in over
	 * 2 s, then reveals the hidden next and main menu buttons and requests a new interstitial.
	 */
	public void Levelcompletion()
	{
		 if(backsound!=null)
		 backsound.pause();

		 SequenceEntityModifier   entityModifier=new SequenceEntityModifier(new IEntityModifierListener() {
				
				@Override
				public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
					levelcomplete.setVisible(true);
				}
				
				@Override
				public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							mMainMenu.setVisible(true);
							next.setVisible(true);
							interstitial.loadAd(new AdRequest.Builder().build());
						}
					});
				}
			},
			
			new SequenceEntityModifier(new ScaleModifier(2f, 0, 1f)));
			// The panel is attached, and its modifier registered, on the update thread. Any
			// exception from attaching is ignored.
			runOnUpdateThread(new Runnable() {
				
				@Override
				public void run() {
					try{mScene.attachChild(levelcomplete);
					}catch(final Exception e){}
				
					levelcomplete.registerEntityModifier(entityModifier);

				}
			});

			next = new AnimatedSprite(520,300, mChildmenuRegion.deepCopy()){
			@Override
			public boolean onAreaTouched(final TouchEvent t, float X, float Y) {
				// A press shows the interstitial, records the time with highscore, resets the
				// clock and stops physics stepping. A release loads the following level.
				if(t.isActionDown())
				{
					runOnUiThread(new Runnable() {
						
						 @Override
						public void run() {
							interstitial.show();
						}
					  });
					
					  // highscore runs before elapsedGameTime is cleared, so it stores the time
					  // for this level.
					  highscore();
					  elapsedGameTime=0;
					  mScene.unregisterUpdateHandler(levelWorldPhysics);
					next.setCurrentTileIndex(1,1);
					return true;
				}
				else if(t.isActionUp())
				{
					// These are reset before loading, so the exit, the keys, the mines and the
					// ignition work again in the new level.
					mcontactexitflag=true;
					missionCompleteSound.pause();
					engineflag=true;
					
					
						next.setCurrentTileIndex(0,1);
						// only advance while a next level exists
						if(mCurrentLevel<level.length-1)
						{
							runOnUpdateThread(new Runnable() {
								
								@Override
								public void run() {
									mScene.detachChildren();
									mScene.detachChild(levelcomplete);
									mScene.detachChild(next);
									mScene.unregisterTouchArea(next);
									mScene.detachChild(mMainMenu);
                                    mScene.clearEntityModifiers();
                                    if(mCurrentLevel==1)
                                    {
                                        loadLevel(level[mCurrentLevel=mCurrentLevel+2]);
                                    }
                                    else {
                                        loadLevel(level[++mCurrentLevel]);

                                    }

									// Saves the 1-based number of the level just loaded under
									// "Name". Moving from index 2 to 3 stores 4.
									preferences=PreferenceManager.getDefaultSharedPreferences(Gameactivity.this);
									editor=preferences.edit();
									editor.putInt("Name", mCurrentLevel+1);
									editor.commit();
								}
							});

						}
			}
			return false;	
			}
        };
        next.setCurrentTileIndex(0,1);
		mScene.registerTouchArea(next);
		mScene.attachChild(next);
        next.setVisible(false);
		// Main menu button for the completion screen, at y 300. A release opens mainmenu and
		// removes the panel and its buttons on the update thread.
		mMainMenu = new AnimatedSprite(130,300, mChildmenuRegion.deepCopy()){
			@Override
			public boolean onAreaTouched(final TouchEvent t, float X, float Y) {
				if(t.isActionDown())
				{
				
					mMainMenu.setCurrentTileIndex(1,0);
					return true;
				}
				else if(t.isActionUp())
				{
					mMainMenu.setCurrentTileIndex(0,0);
					Intent i = new Intent(Gameactivity.this,mainmenu.class);
					startActivity(i);	
					
					runOnUpdateThread(new Runnable() {

						@Override
						public void run() {
							mScene.detachChild(levelcomplete);
							mScene.unregisterTouchArea(next);
							mScene.detachChild(next);
							mScene.unregisterTouchArea(mMainMenu);
							mScene.detachChild(mMainMenu);
							levelcomplete.unregisterEntityModifier(entityModifier);
						}
					});
				}
				return false;	
			}
        };
        mMainMenu.setCurrentTileIndex(0,0);
		mScene.registerTouchArea(mMainMenu);
		mScene.attachChild(mMainMenu);	 
		mMainMenu.setVisible(false);
	}

	 /**
	  * Queues every body in the world for destruction, car and wheels included. The destroys run
	  * later on the update thread, so the world's body list does not change while this loop walks
	  * it.
	  */
	 private void livesout() {

			Iterator<Body> livesiterator = this.levelWorldPhysics.getBodies();
			while (livesiterator.hasNext()) {
				final Body body = livesiterator.next();
				this.runOnUpdateThread(new Runnable() {
					
		 

					@Override
					public void run() {
						levelWorldPhysics.destroyBody(body);
					}

					
				});

			}
			Log.e("", mCurrentLevel+"");
		}

	/**
	 * Builds a level from its XML file. It restarts the looping background track and creates the
	 * control sprites, then adds one body per element through the Cars helper, filing keys, mines,
	 * gates and barriers by number. Finally it builds the car, adds the HUD and restarts physics
	 * stepping.
	 */
	void loadLevel(String LevelName)
	{

		// The old player is released before a new one is created, so repeated loads do not leave
		// extra players running.
		if (backsound!=null)
			backsound.release();
	    backsound=MediaPlayer.create(this, R.raw.innersound);
		backsound.setLooping(true);
		if (backsound!=null)
					backsound.start();
		keyflag=true;
		
		// Each load moves at most one of the two flags back to true: checkflage first, then
		// mLevelcompletionflag on a later load.
		if(!checkflage)
		{
			checkflage = true;
		}
		else if(!mLevelcompletionflag)
		{
			mLevelcompletionflag = true;
		}
		String XML = readXml(LevelName);
		parser = new XMLParser();
        doc = parser.getDomElement(XML); 
        // Every body element in the file is a level object; the first one also provides the car's
        // start point.
        nl = doc.getElementsByTagName (BODY);
        e =(Element) nl.item(0);
        mXforcar = Integer.parseInt(parser.getValue(e, XFORCAR)) ;
        mYforcar = Integer.parseInt(parser.getValue(e, YFORCAR)); 
        // Steering wheel at (15, 240). On a move it compares the finger with the sprite's top-left
        // corner. A finger right of x 80 and not below y 450 steers fully one way; left of x 80
        // and not below y 400 steers fully the other way; anywhere else centres the wheel.
        mSteeringwheel = new Sprite(15,240, mSteeringRegion){
            			@Override
            			public boolean onAreaTouched(TouchEvent t, float X, float Y) {
            				if(t.isActionDown())
            				{	
            					
            				}
            					else if(t.isActionUp())
            				{
            					// X and Y here are local to the sprite. Releasing outside the
            					// 10-500 by 100-450 box centres the wheel; releasing inside keeps
            					// the current angle.
            					if((X>10&&X<500)&&(Y>100&&Y<450))
            					{
            						
            					}
            					else
            					{
            					mSteeringwheel.setRotation(0);
            					steeringAngle=0;
            					}
            				}
            				else if(t.isActionMove())
            				{	
            					Log.e("", t.getX()+"");
            					// Angle from the sprite's corner to the finger. rotation = 360 ×
            					// radians / π, so a finger straight below the corner gives π/2 and
            					// a rotation of 180.
            					double  radians=Math.atan2(t.getY()-mSteeringwheel.getY(), t.getX()-mSteeringwheel.getX());
            					
            					double rotation=360*radians/Math.PI;
      	
            					if(t.getX()>80&&!(t.getY()>450))
            					{
            	            		
            						steeringAngle=(0);
            	            		mSteeringwheel.setRotation((float) rotation);
            	            
        	            			steeringAngle=(MAX_STEER_ANGLE);
            					}
            					else
            					{
            					
            						if(t.getX()<80&&!(t.getY()>400))
            						{
            							steeringAngle=(0);
                	            		mSteeringwheel.setRotation((float) -rotation);
            	            			steeringAngle=(-MAX_STEER_ANGLE);
            						}
            						else
            						{
            	            			mSteeringwheel.setRotation(0);
            	            			steeringAngle=(0);
            						}
            					}
                                
            				}
               				
            				return false;	
            			}
                     };
            		// The forward and reverse buttons overlap and swap. Pressing the visible one
            		// hides it, shows the other and sets gearflag, which is true for forward.
            		forward = new Sprite(640,280, forwardregion){
            			@Override
            			public boolean onAreaTouched(TouchEvent t, float X, float Y) {
            				if(t.isActionDown())
            				{	
            					
            					forward.setVisible(false);
            					reverse.setVisible(true);
            					gearflag=true;
            					Log.e("forward", "");
            							
            				}
            					else if(t.isActionUp())
            				{
            					
            				}
            				else if(t.isActionMove())
            				{		
            				}	
            				return false;	
            			}
                     };
                     
                     
                     reverse = new Sprite(640,320, reverseregion){
             			@Override
             			public boolean onAreaTouched(TouchEvent t, float X, float Y) {
             				if(t.isActionDown())
             				{
             					Log.e("reverse", "");
             					forward.setVisible(true);
             					reverse.setVisible(false);
             					gearflag=false;
             				}
             					else if(t.isActionUp())
             				{
             					
             				}
             				else if(t.isActionMove())
             				{		
             				}	
             				return false;	
             			}
                      };
    		// New foul and level-complete panels are made on every load, so foulfunc and
    		// Levelcompletion attach the sprites of the current level.
    		this.mFoulSprite = new Sprite(130, 40, mFoulRegion);
    		this.levelcomplete = new Sprite(130, 100, levelcomleteregion);
    		// Sound toggle, where tile 1 means music on. A press pauses or starts backsound and
    		// flips soundflag, which onPauseGame and onResumeGame also follow.
    		soundmeter = new AnimatedSprite(0, 0, soundmeteregion){
    			@Override
    			public boolean onAreaTouched(TouchEvent t, float X, float Y) {
    				if(t.isActionDown())
    				{
    					if(soundflag)
    					{
    						soundmeter.setCurrentTileIndex(0,0);
    						if(backsound!=null)
    							backsound.pause();
    						soundflag=false;	
    					}
    					else
    					{
    						soundmeter.setCurrentTileIndex(1,0);
     						if(backsound!=null)
        						backsound.start();
    						soundflag=true;
    					}	
    					return true;
    				}
    				else if(t.isActionUp())
    				{
    					
    				}	
    				return false;	
    			}
             };
		 Cars cars =new  Cars(getApplicationContext());
		 // Each body element becomes one body and one sprite. The values read back through the
		 // regions getters are then filed according to the element's sprite name.
		 for(int i=0;i<nl.getLength();i++)
		 {
     		String spritename,TextureImage,bodyxml;
    		int xvalue=0,yvalue=0,texturewidth,texturehight,angle= 0;
    		int mcol,mrow,mtotcol,mtotrow;
    		e =(Element) nl.item(i);
    		spritename = parser.getValue(e, SPRIT_NAME);
    		xvalue = Integer.parseInt(parser.getValue(e, X_VALUE)) ;
    		yvalue = Integer.parseInt(parser.getValue(e, Y_VALUE));
    		TextureImage = parser.getValue(e,TEXTURE_IMAGE);
    		texturewidth =Integer.parseInt(parser.getValue(e, TEXTURE_WIDTH));
    		texturehight = Integer.parseInt(parser.getValue(e, TEXTURE_HIGHT));
    		mcol = Integer.parseInt(parser.getValue(e,COLUMN));
    		mrow = Integer.parseInt(parser.getValue(e,ROW));
    		mtotcol = Integer.parseInt(parser.getValue(e,TOTCOLUMN));
    		mtotrow = Integer.parseInt(parser.getValue(e,TOTROW));
    		bodyxml = parser.getValue(e, BODY_XML);
    		// For keys, mines, gates and barriers, mRotationAngle also serves as the item's number
    		// N, stored in slot N-1. It must therefore lie between 1 and the array size.
    		angle=Integer.parseInt(parser.getValue(e, ROTATION_ANGLE)) ;
    		// addbody places the element's sprite and body in mScene and levelWorldPhysics and
    		// returns the body.
    		resultbody = cars.addbody(spritename,xvalue,yvalue,TextureImage,texturewidth,texturehight,bodyxml,angle,levelWorldPhysics,mScene,mEngine,mcol,mrow,mtotcol,mtotrow);

    		// A key matches only when its name equals "key" followed by that number. For example,
    		// an element named key2 with angle 2 fills slot 1.
    		if(spritename.equalsIgnoreCase("key"+angle))
    		{
    			keylist[angle-1]=regions.getanimatedsprite();
    			kxvallist[angle-1]=regions.getx();
    			kyvallist[angle-1]=regions.gety();
    		}
    		else if(spritename.equalsIgnoreCase("mine"+angle))
    		{
    		 minelist[angle-1]=regions.getanimatedsprite();
    		 mxvallist[angle-1]=xvalue;
    		 myvallist[angle-1]=yvalue;
    		 
    		 Log.e("values testing", mxvallist[angle-1]+"  "+myvallist[angle-1]);
    		 
    		}
    		else if(spritename.equalsIgnoreCase("gatev"))
    		{
    			// Vertical and horizontal gates take their animation row from different getters,
    			// and animationfunc uses that row later.
    			gatelist[angle-1]=regions.getanimatedsprite();
    			collist[angle-1]=regions.getcol();
    			rowlist[angle-1]=regions.getrowv();
    			Log.e("anim", rowlist[angle-1]+"AT ANGLE"+angle);
    		}
    		else if(spritename.equalsIgnoreCase("gateh"))
    		{
    			gatelist[angle-1]=regions.getanimatedsprite();
    			collist[angle-1]=regions.getcol();
    			rowlist[angle-1]=regions.getrow();
    			Log.e("anim", rowlist[angle-1]+"AT ANGLE"+angle);
    		}
    		else if(spritename.equalsIgnoreCase("barrier"))
    		{
    			// Barrier N's body is kept so that picking up key N can destroy it.
    			barrierlist[angle-1]=regions.getsprite();
    			barrierbodylist[angle-1]=resultbody;
    			Log.e("body testing at no "+angle, resultbody+"");
    		}
    		else if(spritename.equalsIgnoreCase("out")||spritename.equalsIgnoreCase("out2"))
    		{
    			// The exit sprite is made fully transparent.
    			Sprite s = regions.getsprite();
    			s.setAlpha(0);
    		}
		 }

    	// The car is built after the level bodies, from the start point read earlier.
    	creatcarfunc(mXforcar,mYforcar);
		mScene.registerTouchArea(forward);
		mScene.registerTouchArea(reverse);
        mScene.attachChild(forward);
        // The gear buttons are drawn at 10% and the steering wheel at 50% opacity. Forward starts
        // visible, so the first gear press selects forward.
        forward.setAlpha(.1f);
        mScene.attachChild(reverse);
        reverse.setAlpha(.1f);
        reverse.setVisible(false);
        mScene.registerTouchArea(mSteeringwheel);
        mSteeringwheel.setAlpha(.5f);
        mScene.attachChild(mSteeringwheel);
        
        soundmeter.setCurrentTileIndex(1,0);
        soundmeter.setAlpha(.3f);
		mScene.registerTouchArea(soundmeter);
		mScene.attachChild(soundmeter);
		
		 // Clock text at (600, 24) with room for 1000 characters. startTimeUpdate replaces it with
		 // mm:ss every second.
		 mtime = new ChangeableText(600, 24, this.mFont, "Levels:", 1000);
		 mScore = new ChangeableText(400, 24, this.mFont, "Score:", 1000);
		 mScene.attachChild(mtime);
		 // Physics steps only from here on, after every body and joint exists. This also restarts
		 // stepping after retry or next unregistered the world.
		 mScene.registerUpdateHandler(levelWorldPhysics);
	}
 	/**
 	 * Gear choice read by the throttle: true for forward, false for reverse.
 	 */
 	Boolean gearflag=false;
 	/**
 	 * True while the background music is meant to play.
 	 */
 	Boolean soundflag=true;
 	Boolean  checkflage=true;
 	Boolean  mLevelcompletionflag=true;
 	/**
 	 * Turns wall-hit counting on; it is off after the crash limit until retry.
 	 */
 	Boolean mcontactflag =true;
 	Boolean mcontactexitflag =true;
 	/**
 	 * True until the next throttle plays the ignition sound.
 	 */
 	Boolean engineflag=true;
 	private Font mFont;
	MediaPlayer backsound;
	/**
	 * Barrier sprites and bodies by number, with 20 slots each and barrier N in slot N-1.
	 */
	Sprite barrierlist[]=new Sprite[20];
	Body barrierbodylist[]=new Body[20];
   
	/**
	 * Gate sprites by number, used by animationfunc when the matching key is taken.
	 */
	AnimatedSprite  gatelist[]=new AnimatedSprite[20];
	private PathModifier.Path  closebtnpath,helpspritepath;
	
	
	private AnimatedSprite explosion1,explosion2,explosion3,explosion4,explosion5;
	AnimatedSprite expolist1[]=new AnimatedSprite[10];
	AnimatedSprite expolist2[]=new AnimatedSprite[10];
	AnimatedSprite expolist3[]=new AnimatedSprite[10];
	AnimatedSprite expolist4[]=new AnimatedSprite[10];
	AnimatedSprite expolist5[]=new AnimatedSprite[10];
	
	
	/**
	 * Key and mine sprites by number, filled by loadLevel and detached by the contact rules.
	 */
	AnimatedSprite  keylist[]=new AnimatedSprite[20];
	AnimatedSprite  minelist[]=new AnimatedSprite[20];
	/**
	 * On resume the music restarts only if the player left it on.
	 */
	@Override
	public void onResumeGame() {
		  super.onResumeGame();
		  if(backsound!=null&&soundflag)
		  backsound.start();
	}
	
	/*Pause Game here */ 
	@Override
	public void onPauseGame() {
		// On pause the music is paused only while sound is on, so a player's mute survives the
		// pause.
		super.onPauseGame();
		if(backsound!=null&&soundflag)
		backsound.pause();
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
    @Override
    public void onLoadComplete()
    {
    	
    }
    
    AnimatedSprite mMainMenu,next,retry;
    Sprite Brakesprite,accelrator,backsprite;
    TextureRegion accelratoregion;
	int CAMERA_WIDTH;
	int CAMERA_HEIGHT;
	BackgroundSound mBackgroundSound;
    EngineOptions engineOptions;
	private Sprite Endsprite,mhelpsprite,mendsprite,mclosesprite;

	
	
	
	
	
	
    /**
     * Target front-wheel angle: -1, 0 or 1, set by the steering wheel.
     */
    int steeringAngle = 0;
    /**
     * After timesout seconds it attaches sprite to mscene as a touch area and moves it along path
     * over durations seconds. The path listener only logs. Called with delays of 3 and 4 s, it
     * makes each close button arrive after its image.
     */
    void Buttonsslidemovementforsprite(final PathModifier.Path  path,final Sprite sprite,final float durations,final Scene mscene,final float timesout)
    {
    	mScene.registerUpdateHandler(new TimerHandler(timesout, new ITimerCallback() {
			
		
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
			

				mscene.registerTouchArea(sprite);
				mscene.attachChild(sprite);
				// The path runs once, because no loop modifier wraps the sequence.
				sprite.registerEntityModifier(new SequenceEntityModifier(new PathModifier(durations,path,null, new IPathModifierListener() {
					
					@Override
					public void onPathWaypointStarted(final PathModifier pPathModifier, final IEntity pEntity, final int pWaypointIndex) {
						Debug.d("onPathWaypointStarted:  " + pWaypointIndex);
					}
					
					@Override
					public void onPathWaypointFinished(final PathModifier pPathModifier, final IEntity pEntity, final int pWaypointIndex) {
						
					}
					
					@Override
					public void onPathStarted(final PathModifier pPathModifier, final IEntity pEntity) {
						Debug.d("onPathStarted");
						
					}
					@Override
					public void onPathFinished(final PathModifier pPathModifier, final IEntity pEntity) {	
						Debug.d("onPathFinished");
						
					}
				})));
			}
		}));
    }
    
    
    
    // Highscore requirements
    
	//  Running time of current game
    public int elapsedGameTime = 0;
    
	// A timer to periodically update elapsedGameTime
	private Timer timeUpdateTimer;
	
	// Handel to main thread, used for updating UI
	Handler commonHandler = new Handler();

    /**
     * Starts a java.util.Timer that fires at once and then every 1000 ms on its own thread. Each
     * tick is posted to commonHandler, so the count and the text change on the thread that created
     * the handler. A Timer is created only when none exists, but every call schedules another
     * task.
     */
    public void startTimeUpdate()
    {
    	if (timeUpdateTimer == null)
    		timeUpdateTimer = new Timer();
    	
    	timeUpdateTimer.schedule(new TimerTask()
    	{
			@Override
			public void run()
			{
				commonHandler.post(new Runnable()
				{
					public void run()
					{
						// Retry, next and main menu set this to 0, so the clock restarts without
						// being rescheduled.
						elapsedGameTime++;
						mtime.setText(getElapsedGameTime());
					}
				});
			}
    	}, 0, 1000);
    }
    
	/**
	 * Cancels every scheduled tick and clears the field. A cancelled Timer cannot schedule again,
	 * so the next start has to make a fresh one.
	 */
	public void stopTimeUpdate()
	{
		if (timeUpdateTimer != null)
		{
			timeUpdateTimer.cancel();
			timeUpdateTimer = null;
		}
	}
	
	private int int_mins;
	
	/**
	 * Formats elapsedGameTime as mm:ss with zero padding: 125 s gives "02:05". Minutes above 99
	 * simply grow, so 6000 s gives "100:00".
	 */
	public String getElapsedGameTime()
	{
		// outputText = mins + ":" + secs
		
		int_mins = elapsedGameTime / 60;
		// Seconds left after whole minutes, 0 to 59.
		int int_secs = elapsedGameTime % 60;
		
		String mins = "";
		String secs = "";
		
		if (int_mins < 10)
			mins = "0" + int_mins;
		else
			mins += int_mins;
		
		if (int_secs < 10)
			secs = "0" + int_secs;
		else
			secs += int_secs;
		
		return new StringBuilder().append(mins).append(":").append(secs).toString();
	}
    
    /**
     * AsyncTask that loads sfx/innersound.mp3 through the music manager on a worker thread and
     * loops it at volume 2. foulfunc cancels it.
     */
    @SuppressLint("NewApi")
	public class BackgroundSound extends AsyncTask<Void, Void, Void> {
		  Music backgroundMusic;
		@Override
		protected Void doInBackground(final Void... params) {

		try {
			backgroundMusic = MusicFactory
					.createMusicFromAsset(getMusicManager(),
							getApplicationContext(),
							"sfx/innersound.mp3");
		} catch (final IOException e1) {
			e1.printStackTrace();
		}

		backgroundMusic.setLooping(true);
		
		backgroundMusic.setVolume(2f);
		backgroundMusic.play();
		return null;
		}

		}
    
			/**
			 * Stores elapsedGameTime as the score, with the 1-based level and the player name.
			 * With no records it adds id 1. With 1 to 9 records it adds id size + 1, so 4 records
			 * give id 5. With 10 or more it replaces the lowest-score record, reusing its id, but
			 * only when the new time is higher.
			 */
			void highscore()
		    {
		    	DbAdapter  mDataAdapter;
		        // The adapter is opened before any query and closed once all the branches are
		        // done.
		        mDataAdapter = new DbAdapter(this);
		        mDataAdapter.open();
		       ArrayList<OneRecord> tempList = mDataAdapter.fetchAllRecords();
		    	
		    	
		        
		    	if (tempList.size() == 0)
				{
				
		    	
					mDataAdapter.addRecord(new OneRecord(Globle.playerTwoName, elapsedGameTime,(mCurrentLevel +1),0,0,1));
					
				}
				else if (tempList.size() > 9)
				{
					OneRecord tempRecord = mDataAdapter.fetchLowestScoreRecord();
					
					// A record is replaced only when its score is strictly lower than the current
					// time; an equal time adds nothing.
					if (tempRecord.getScore() < elapsedGameTime)
					{
						tempRecord = mDataAdapter.fetchLowestScoreRecord();
						
						mDataAdapter.deleteRecord(tempRecord.getId());
						mDataAdapter.addRecord(new OneRecord(Globle.playerTwoName, elapsedGameTime,(mCurrentLevel +1),0,0,tempRecord.getId()));
						
					}
				}
				else if (tempList.size() < 11)
				{
					mDataAdapter.addRecord(new OneRecord(Globle.playerTwoName, elapsedGameTime,(mCurrentLevel +1),0,0,tempList.size() + 1));
				}
		    	mDataAdapter.close();
		    	
		    	
		    	
		    }

    
			/**
			 * Asks for the player name in a dialog built from layout input1, with the field
			 * prefilled by a prompt text. OK stores whatever is in the field in
			 * Globle.playerTwoName, and Cancel closes the dialog leaving the name as it was.
			 */
			void playerinfo()
			{
			
				// get the name input view
				LayoutInflater layoutInflaterAndroid = LayoutInflater.from(this);
				View promptsView = layoutInflaterAndroid.inflate(R.layout.input1,null);

				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
				alertDialogBuilder.setView(promptsView);

				 final EditText userInput2 = promptsView
						.findViewById(R.id.player_two_name_input1);

				// set dialog message
				userInput2.setText("Enter Player Name");
				// setCancelable(false) stops the back key and outside taps from closing the
				// dialog, so only OK or Cancel can close it.
				alertDialogBuilder
					.setCancelable(false)
					.setPositiveButton("OK",
					  new DialogInterface.OnClickListener() {
					    public void onClick(final DialogInterface dialog,final int id) {
					    	// get user input and set it to result
					    	// edit text
					    	 Globle.playerTwoName = userInput2.getText().toString();
					    }
					  })
					.setNegativeButton("Cancel",
					  new DialogInterface.OnClickListener() {
					    public void onClick(final DialogInterface dialog,final int id) {
						dialog.cancel();
					    }
					  });

				// create alert dialog
				AlertDialog alertDialog = alertDialogBuilder.create();

				// show it
				alertDialog.show();
			}
}
