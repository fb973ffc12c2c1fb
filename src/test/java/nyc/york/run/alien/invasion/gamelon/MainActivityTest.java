/*
 * Robolectric tests that drive MainActivity against stub ad, +1 and Unity classes. Each test
 * builds the activity through create, start and resume, then drains the main looper so that stub
 * ad loads and posted UI work finish before asserting. Ad behaviour is checked through the
 * activity's adcount field and through log tags captured by ShadowLog.
 */
package nyc.york.run.alien.invasion.gamelon;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.google.android.gms.plus.PlusOneButton;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Before
	public void showLog() {
		// Echoes captured log lines to the console; the assertions read them back by tag.
		ShadowLog.stream = System.out;
	}

	@Test
	public void startsWithUnityPlayerAsContent() {
		ViewGroup content = start().findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof UnityPlayer);
	}

	@Test
	public void showsOpeningAdOnceLoaded() {
		assertEquals(1, start().adcount);
		assertFalse(ShadowLog.getLogsForTag("admob loading").isEmpty());
	}

	@Test
	public void launchShowsEverySecondCallUntilAdsRunOut() throws Exception {
		MainActivity activity = start();
		for (int call = 1; call <= 10; call++) {
			// The game's scripts call Launch() off the UI thread.
			Thread game = new Thread(activity::Launch);
			// Joining and then idling lets any work the call posted to the main looper run before
			// the count is checked.
			game.start();
			game.join();
			idle();
			// The expected count climbs every second call and stops at five: call 1 gives 1, call
			// 3 gives 2, call 8 gives 5, call 10 gives min(5, 6) = 5.
			assertEquals(Math.min(5, 1 + call / 2), activity.adcount);
			// The "admob not yet" tag must be absent until the tenth call.
			assertEquals(call == 10, !ShadowLog.getLogsForTag("admob not yet").isEmpty());
		}
	}

	@Test
	public void plusOneButtonOverlaysUnityViewAndOpensMarket() throws Exception {
		MainActivity activity = start();
		PlusOneButton button = awaitPlusOne(activity);
		assertTrue(button.isEnabled());
		button.performClick();
		IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_VIEW, started.intent.getAction());
		assertEquals("https://market.android.com/details?id=nyc.york.run.alien.invasion.gamelon", started.intent.getDataString());
		assertEquals(0, started.requestCode);
	}

	@Test
	public void pauseStopsLookingForUnityViewAndResumeRestarts() throws Exception {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup().pause();
		// The wait is long enough for the view finder's timer to have fired if pausing had not
		// stopped it.
		Thread.sleep(1500);
		idle();
		assertNull(controller.get().findViewById(R.id.plus_one_medium_button));
		assertNotNull(awaitPlusOne(controller.resume().get()));
	}

	private static MainActivity start() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		idle();
		return activity;
	}

	private static void idle() {
		// Runs every task queued on the main looper, including the stub ad's posted load callback.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Waits up to three seconds for the view finder's timer to add the +1 button. */
	private static PlusOneButton awaitPlusOne(MainActivity activity) throws InterruptedException {
		for (int i = 0; i < 30 && activity.findViewById(R.id.plus_one_medium_button) == null; i++) {
			Thread.sleep(100);
			idle();
		}
		return activity.findViewById(R.id.plus_one_medium_button);
	}
}
