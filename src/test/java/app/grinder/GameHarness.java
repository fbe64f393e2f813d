/*
 * Each test gets fresh Gdx globals from setUpGdx and must call start before anything reads the
 * screen. frame, frames and waitUntil then advance the game, and Timer tasks reach it only through
 * the posted queue that frame drains. Lookups walk the current screen's stage depth first, and
 * taps enter through the input multiplexer as window-pixel touches. The preferences object lives
 * for one test, so a second start in the same test reads what the first saved.
 */
package app.grinder;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;
import static org.mockito.Mockito.withSettings;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.headless.HeadlessFiles;
import com.badlogic.gdx.backends.headless.HeadlessPreferences;
import com.badlogic.gdx.backends.headless.mock.audio.MockAudio;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.FileTextureData;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.GdxNativesLoader;
import com.badlogic.gdx.utils.Timer;

import java.io.File;
import java.nio.IntBuffer;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.junit.Before;
import org.junit.BeforeClass;

import app.game.GameApp;
import app.game.GameListener;

/**
 * Runs the game as the desktop launcher does, on libGDX's headless pieces with a mocked GL:
 * frames with a fixed delta, Timer tasks run on the frame loop, input through the current
 * processor.
 */
public abstract class GameHarness {
	/**
	 * Every frame reports this delta, so frames(1) renders ten frames whatever the wall clock
	 * does.
	 */
	static final float DELTA = 0.1f;
	/**
	 * postRunnable may be called from the Timer's thread, hence a concurrent queue; frame empties
	 * it on the test thread.
	 */
	final Queue<Runnable> posted = new ConcurrentLinkedQueue<Runnable>();
	Application application;
	Preferences preferences;
	Net net;
	GameApp app;

	@BeforeClass
	public static void loadNatives() {
		GdxNativesLoader.load();
	}

	@Before
	public void setUpGdx() throws Exception {
		application = mock(Application.class);
		when(application.getType()).thenReturn(Application.ApplicationType.HeadlessDesktop);
		// Runnables are queued instead of run, so timed work lands on the frame loop in the order
		// it was posted.
		doAnswer(call -> posted.add(call.getArgument(0))).when(application).postRunnable(any());
		// Only the path is kept, so the preferences start with no file and therefore empty;
		// deleteOnExit removes whatever a flush writes.
		File file = File.createTempFile("prefs", ".xml");
		file.delete();
		file.deleteOnExit();
		Gdx.app = application;
		Gdx.files = new HeadlessFiles();
		preferences = new HeadlessPreferences(Gdx.files.absolute(file.getPath()));
		// The same object comes back on every call within a test, which lets a second start
		// restore what pause saved.
		when(application.getPreferences("AppStatePreferences")).thenReturn(preferences);
		Gdx.audio = new MockAudio();
		Gdx.net = net = mock(Net.class);
		Graphics graphics = mock(Graphics.class);
		// 1280 by 720 matches the launcher window and the resize in start, so tap converts to the
		// same pixels as on the desktop.
		when(graphics.getWidth()).thenReturn(1280);
		when(graphics.getHeight()).thenReturn(720);
		when(graphics.getBackBufferWidth()).thenReturn(1280);
		when(graphics.getBackBufferHeight()).thenReturn(720);
		when(graphics.getDeltaTime()).thenReturn(DELTA);
		Gdx.graphics = graphics;
		// The override keeps the processor the game sets, so input() and screen() can read it
		// back.
		Gdx.input = new MockInput() {
			private InputProcessor processor;

			@Override
			public void setInputProcessor(InputProcessor processor) {
				this.processor = processor;
			}

			@Override
			public InputProcessor getInputProcessor() {
				return processor;
			}
		};
		Gdx.gl = Gdx.gl20 = mockGl();
		Gdx.gl30 = null;
		// Timer's instance outlives a test, so tasks scheduled by an earlier test are cleared
		// here.
		Timer.instance().clear();
	}

	private static GL20 mockGl() {
		// stubOnly records no calls, which saves memory over long tests but means this mock cannot
		// be verified.
		GL20 gl = mock(GL20.class, withSettings().stubOnly());
		// Handles start at 2 and grow by one per call, so each shader, program, texture and buffer
		// gets its own nonzero name.
		AtomicInteger handles = new AtomicInteger(1);
		doAnswer(call -> {
			// Only compile and link status read back as 1, so shaders compile and link; every
			// other query reads 0.
			int name = call.getArgument(1);
			((IntBuffer) call.getArgument(2)).put(0, name == GL20.GL_COMPILE_STATUS || name == GL20.GL_LINK_STATUS ? 1 : 0);
			return null;
		}).when(gl).glGetShaderiv(anyInt(), anyInt(), any());
		doAnswer(call -> {
			int name = call.getArgument(1);
			((IntBuffer) call.getArgument(2)).put(0, name == GL20.GL_LINK_STATUS ? 1 : 0);
			return null;
		}).when(gl).glGetProgramiv(anyInt(), anyInt(), any());
		when(gl.glCreateShader(anyInt())).thenAnswer(call -> handles.incrementAndGet());
		when(gl.glCreateProgram()).thenAnswer(call -> handles.incrementAndGet());
		when(gl.glGenTexture()).thenAnswer(call -> handles.incrementAndGet());
		when(gl.glGenBuffer()).thenAnswer(call -> handles.incrementAndGet());
		when(gl.glGetShaderInfoLog(anyInt())).thenReturn("");
		when(gl.glGetProgramInfoLog(anyInt())).thenReturn("");
		return gl;
	}

	// Starts the game as the launcher does: listeners, create, resize to the window, a first frame.
	GameApp start(GameListener... listeners) {
		// A new GameApp each call while the globals and preferences stay, so a second start in one
		// test acts like a relaunch.
		app = new GameApp();
		for (GameListener listener : listeners) {
			app.addListener(listener);
		}
		// The same order as a desktop start, so screens have their size before the first render.
		app.create();
		app.resize(1280, 720);
		frame();
		return app;
	}

	// One frame: what Timer posted runs first, then the render.
	void frame() {
		Runnable runnable;
		// Posted work runs first, so a task that came due since the last frame shows in this
		// frame's render.
		while ((runnable = posted.poll()) != null) {
			runnable.run();
		}
		app.render();
	}

	void frames(float seconds) {
		// With DELTA 0.1, frames(10.5) runs about 105 frames; float rounding can add one.
		for (float t = 0; t < seconds; t += DELTA) {
			frame();
		}
	}

	// Frames until the condition holds, for at most ten seconds of the wall clock that Timer uses.
	boolean waitUntil(BooleanSupplier condition) throws InterruptedException {
		// Timer fires on real time, not on the fixed delta; a false return after ten seconds
		// leaves the assert to the test.
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
			// The sleep gives the Timer thread time to post due tasks before the frame drains
			// them.
			Thread.sleep(20);
			frame();
		}
		return condition.getAsBoolean();
	}

	InputMultiplexer input() {
		return (InputMultiplexer) Gdx.input.getInputProcessor();
	}

	BaseScreen screen() {
		// The current screen sits second in the game's multiplexer; the cast fails if that slot
		// holds anything else.
		return (BaseScreen) input().getProcessors().get(1);
	}

	<T extends Actor> T find(Class<T> type) {
		return type.cast(find(screen().stage.getRoot(), type::isInstance));
	}

	// The first actor on the stage, at any depth, that matches.
	Actor find(Group group, Predicate<Actor> match) {
		for (Actor actor : group.getChildren()) {
			// A matching group is returned before its children are searched; a null from a subtree
			// moves on to the next sibling.
			Actor found = match.test(actor) ? actor : actor instanceof Group ? find((Group) actor, match) : null;
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	// The label that shows the text, as a player reads it.
	Label text(String text) {
		// Only an exact text match counts.
		return (Label) find(screen().stage.getRoot(), actor -> actor instanceof Label && ((Label) actor).textEquals(text));
	}

	// The button or image that shows the file, as a player sees it.
	Actor image(String file) {
		return find(screen().stage.getRoot(), actor -> {
			Drawable drawable = actor instanceof Button ? ((Button) actor).getStyle().up : actor instanceof Image ? ((Image) actor).getDrawable() : null;
			// For a button only the up drawable is checked, so a toggle is found by its unchecked
			// image even while checked.
			return drawable instanceof TextureRegionDrawable && file(((TextureRegionDrawable) drawable).getRegion()).equals(file);
		});
	}

	static String file(TextureRegion region) {
		// The cast assumes a file-loaded texture; the path is the one the game loaded, such as
		// start_button.png.
		return ((FileTextureData) region.getTexture().getTextureData()).getFileHandle().path();
	}

	// A tap at the actor's centre, in window pixels, through the current input processor.
	void tap(Actor actor) {
		// The centre goes from actor units to stage units, then to window pixels with y counted
		// from the top, as touchDown expects.
		Vector2 point = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
		screen().stage.stageToScreenCoordinates(point);
		touch((int) point.x, (int) point.y);
	}

	void touch(int x, int y) {
		// Down and up at the same point with pointer 0, so a button sees a full click.
		input().touchDown(x, y, 0, Input.Buttons.LEFT);
		input().touchUp(x, y, 0, Input.Buttons.LEFT);
	}

	void back() {
		// Only keyDown is sent, so the game must act on the press.
		input().keyDown(Input.Keys.BACK);
	}
}
