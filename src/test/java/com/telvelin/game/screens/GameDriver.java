package com.telvelin.game.screens;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Point;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.telvelin.fruitsblast2.MyActivity;
import com.telvelin.game.MyGame;
import com.telvelin.game.actors.Effects;
import com.telvelin.game.utils.Algorithm;

import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.opengles.GL10;

import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

/**
 * Does the host's part for the tests: starts MyActivity as Android does, hands the game a 480x800
 * surface, and draws frames of 1/30 s each, passing on touches and keys as the view gets them.
 */
public class GameDriver {

	public final MyActivity activity;
	public final MyGame game;
	private final AndroidGraphics graphics;
	private final GL10 gl = (GL10) EGL10.EGL_NO_CONTEXT.getGL();
	private final Field lastFrameTime;

	public GameDriver() throws Exception {
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		activity = Robolectric.buildActivity(MyActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		graphics = (AndroidGraphics) activity.getGraphics();
		game = (MyGame) activity.getApplicationListener();
		lastFrameTime = AndroidGraphics.class.getDeclaredField("lastFrameTime");
		lastFrameTime.setAccessible(true);
		graphics.onSurfaceCreated(gl, null);
		graphics.onSurfaceChanged(gl, 480, 800);
		// the asset manager loads on its own thread
		long deadline = System.currentTimeMillis() + 60000;
		while (!(game.getScreen() instanceof MenuScreen) && System.currentTimeMillis() < deadline) {
			frames(1);
			Thread.sleep(2);
		}
		assertTrue("loading reaches the menu", game.getScreen() instanceof MenuScreen);
		frames(2);
	}

	public Screen screen() {
		return game.getScreen();
	}

	public void frames(int count) throws Exception {
		for (int i = 0; i < count; i++) {
			lastFrameTime.setLong(graphics, System.nanoTime() - 1000000000L / 30);
			graphics.onDrawFrame(gl);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** Taps the middle of the actor as it stands on the screen. */
	public void tap(Actor actor) throws Exception {
		tap(actor, 16);
	}

	/** Taps the middle of the actor and draws the given number of frames, the first of which takes the tap. */
	public void tap(Actor actor, int frames) throws Exception {
		Vector2 middle = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
		tap(middle.x, middle.y, frames);
	}

	/** Taps a difficulty button of the menu and lets the new board drop in. */
	public GameScreen play(String difficulty) throws Exception {
		tap((Actor) ReflectionHelpers.getField(screen(), difficulty));
		frames(10);
		return (GameScreen) screen();
	}

	/** The fruit actor at the board's cell (x, y). */
	public Actor fruit(int x, int y) {
		Group candys = ReflectionHelpers.getField(game.gameScreen, "candys");
		return candys.findActor(Algorithm.point2ActorName(new Point(x, y)));
	}

	/** The cells of the group of equal fruits that holds (x, y), read from the board's map. */
	public static Set<Point> group(int x, int y) {
		Set<Point> group = new HashSet<Point>();
		ArrayDeque<Point> next = new ArrayDeque<Point>();
		next.add(new Point(x, y));
		while (!next.isEmpty()) {
			Point p = next.poll();
			if (p.x < 0 || p.y < 0 || p.x >= Algorithm.xCount || p.y >= Algorithm.yCount || group.contains(p)
					|| Algorithm.map[p.x][p.y] % 10 != Algorithm.map[x][y] % 10)
				continue;
			group.add(p);
			next.add(new Point(p.x + 1, p.y));
			next.add(new Point(p.x - 1, p.y));
			next.add(new Point(p.x, p.y + 1));
			next.add(new Point(p.x, p.y - 1));
		}
		return group;
	}

	/**
	 * The first cell whose group has the size asked for (0: two or more) and holds no bonus marker;
	 * where every such group holds one, the markers are laid anew.
	 */
	public Point cell(int size) {
		while (true) {
			for (int x = 0; x < Algorithm.xCount; x++)
				for (int y = 0; y < Algorithm.yCount; y++) {
					Set<Point> group = group(x, y);
					boolean marked = false;
					for (Point p : group)
						marked |= Algorithm.effect[p.x][p.y] > 0;
					if (!marked && (size == 0 ? group.size() > 1 : group.size() == size))
						return new Point(x, y);
				}
			((Effects) ReflectionHelpers.getField(game.gameScreen, "effects")).effect_init();
		}
	}

	/** The texture an Image draws. */
	public static Texture texture(Actor image) {
		return ((TextureRegionDrawable) ((Image) image).getDrawable()).getRegion().getTexture();
	}

	/** The number an ImageNumber shows, read from the digits it draws. */
	public static int shown(Group number) {
		int value = 0;
		for (Actor digit : number.getChildren()) {
			TextureRegion region = ((TextureRegionDrawable) ((Image) digit).getDrawable()).getRegion();
			value = value * 10 + region.getRegionX() / region.getRegionWidth();
		}
		return value;
	}

	/** How many sounds the game has played so far. */
	public int soundsPlayed() {
		Object soundPool = ReflectionHelpers.getField(Gdx.audio, "soundPool");
		List<?> played = ReflectionHelpers.getField(Shadow.extract(soundPool), "playedSounds");
		return played.size();
	}

	/** Taps the point (x, y) of the 480x800 game, y growing upward, and lets a button's 0.4 s pulse play. */
	public void tap(float x, float y) throws Exception {
		tap(x, y, 16);
	}

	private void tap(float x, float y, int frames) throws Exception {
		touch(MotionEvent.ACTION_DOWN, x, y);
		frames(1);
		touch(MotionEvent.ACTION_UP, x, y);
		frames(frames);
	}

	private void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, 800 - y, 0);
		view().dispatchTouchEvent(event);
		event.recycle();
	}

	public void back() throws Exception {
		view().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		view().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		frames(2);
	}

	private View view() {
		return graphics.getView();
	}
}
