/*
 * Robolectric tests of WhistleActivity2's tone choice, touch handling, ads, menu and back button,
 * and of MainActivity's hand-off. Before each test, setUp makes every shadow MediaPlayer accept
 * its source, keeps the newest player in player, and builds a default activity. whistle(intent)
 * rebuilds the activity, after which player and activity refer to the new ones. Ads are counted
 * from the log lines the stub SDKs write under "Appnext" and "StartApp". Started intents are read
 * back from the activity's shadow.
 */
package us.sysario.smokingit;

import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_UP;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.*;
import android.widget.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.*;
import org.robolectric.shadows.ShadowMediaPlayer.State;

@RunWith(RobolectricTestRunner.class)
public class WhistleTest {
	private MediaPlayer player;
	private ActivityController<WhistleActivity2> controller;
	private WhistleActivity2 activity;

	@Before
	public void setUp() {
		// Every source gets a 1000 ms duration and no preparation delay, so no test has to
		// register media per raw resource.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		// Each new player overwrites the field, so after a rebuild or a resume it holds the latest
		// one.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> this.player = player);
		whistle(new Intent());
	}

	/**
	 * setup() drives the activity through create, start and resume, so its player exists on
	 * return; the previous activity is left as it was.
	 */
	private void whistle(Intent intent) {
		controller = Robolectric.buildActivity(WhistleActivity2.class, intent).setup();
		activity = controller.get();
	}

	private void assertTone(int tone, Intent intent) {
		whistle(intent);
		assertEquals(tone, shadowOf(player).getSourceResId());
	}

	private State state() {
		return shadowOf(player).getState();
	}

	/**
	 * Sends each action in order to the whistle image at (0,0).
	 */
	private void touch(int... actions) {
		for (int action : actions)
			activity.findViewById(R.id.imageView1).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
	}

	/**
	 * ShadowLog keeps lines for the whole test, so this count only grows.
	 */
	private static int ads(String tag) {
		return ShadowLog.getLogsForTag(tag).size();
	}

	/**
	 * Builds a fresh options menu on each call, so it needs no earlier menu state. It returns the
	 * next started intent, or null when nothing was started.
	 */
	private Intent select(int item) {
		RoboMenu menu = new RoboMenu(activity);
		activity.onCreateOptionsMenu(menu);
		activity.onOptionsItemSelected(menu.findItem(item));
		return shadowOf(activity).getNextStartedActivity();
	}

	private Intent click(int view) {
		activity.findViewById(view).performClick();
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void mainStartsTheWhistleWithItsSettings() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		((SeekBar) main.findViewById(R.id.seekBar1)).setProgress(20);
		((CheckBox) main.findViewById(R.id.checkBox1)).setChecked(true);
		main.findViewById(R.id.button1).performClick();
		Intent started = shadowOf(main).getNextStartedActivity();
		// MainActivity targets WhistleActivity2 itself, not the WhistleActivity subclass.
		assertEquals(WhistleActivity2.class.getName(), started.getComponent().getClassName());
		assertTrue(started.getBooleanExtra("continous", false));
		assertEquals(20, started.getIntExtra("frequency", 0));
	}

	@Test
	public void frequencyPicksItsToneSample() {
		// An intent with no extras gives f12, but one carrying only "continous" gives f8.
		// Frequency 7 gives f10 and 28 gives f22.
		assertTone(R.raw.f12, new Intent());
		assertTone(R.raw.f10, new Intent().putExtra("frequency", 7));
		assertTone(R.raw.f22, new Intent().putExtra("frequency", 28));
		assertTone(R.raw.f8, new Intent().putExtra("continous", false));
	}

	@Test
	public void holdingPlaysTheLoopingTone() {
		ImageView button = activity.findViewById(R.id.imageView1);
		View icon = activity.findViewById(R.id.imageView2);
		// The colour filter is present at rest, removed while the image is held, and restored on
		// release.
		assertNotNull(button.getColorFilter());
		touch(ACTION_DOWN);
		assertEquals(State.STARTED, state());
		assertTrue(player.isLooping());
		assertEquals(View.INVISIBLE, icon.getVisibility());
		assertNull(button.getColorFilter());
		touch(ACTION_UP);
		assertEquals(State.PAUSED, state());
		assertEquals(View.VISIBLE, icon.getVisibility());
		assertNotNull(button.getColorFilter());
	}

	@Test
	public void continuousPressesAlternateStartAndPause() {
		// In continuous mode, a release does not pause. Each later press toggles between playing
		// and paused.
		whistle(new Intent().putExtra("continous", true));
		touch(ACTION_DOWN, ACTION_UP);
		assertEquals(State.STARTED, state());
		touch(ACTION_DOWN);
		assertEquals(State.PAUSED, state());
		touch(ACTION_DOWN);
		assertEquals(State.STARTED, state());
	}

	@Test
	public void everySecondReleaseShowsAnAd() {
		touch(ACTION_DOWN, ACTION_UP);
		assertEquals(0, ads("Appnext") + ads("StartApp"));
		touch(ACTION_DOWN, ACTION_UP);
		assertEquals(1, ads("Appnext"));
		// The stub clears its loaded flag on every show and calls the error callback when shown
		// unloaded. These two direct calls add one StartApp line and no Appnext line.
		activity.interstitialAd.showAd();
		activity.interstitialAd.showAd();
		assertEquals(1, ads("StartApp"));
		for (int i = 0; i < 4; i++)
			touch(ACTION_DOWN, ACTION_UP);
		assertEquals(3, ads("Appnext"));
		assertEquals(2, ads("StartApp"));
	}

	@Test
	public void shareSendsTheStoreLink() {
		Intent send = select(R.id.action_share).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals(activity.getString(R.string.app_name), send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("https://play.google.com/store/apps/details?id=us.sysario.smokingit", send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void moreAppsSearchesThePublisher() {
		Intent more = select(R.id.action_more);
		assertEquals(Intent.ACTION_VIEW, more.getAction());
		assertEquals("market://search?q=pub:" + MainActivity.publisherName, more.getDataString());
	}

	@Test
	public void rateOpensTheStorePage() {
		Intent rate = click(R.id.imageView4);
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals("market://details?id=us.sysario.smokingit", rate.getDataString());
	}

	@Test
	public void anAdShowsWhereNoAppTakesTheIntent() {
		// With this flag, a start that no activity resolves throws. Each of the three actions is
		// expected to fall back to an Appnext ad instead.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		select(R.id.action_share);
		select(R.id.action_more);
		click(R.id.imageView4);
		assertEquals(3, ads("Appnext"));
	}

	@Test
	public void whistleButtonStartsTheDefaultWhistle() {
		// The whistle image starts the subclass, which runs without extras.
		assertEquals(WhistleActivity.class.getName(), click(R.id.imageView3).getComponent().getClassName());
	}

	@Test
	public void backShowsTheBackAdAndFinishes() {
		activity.onBackPressed();
		assertEquals(1, ads("StartApp"));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void pauseReleasesThePlayerAndResumeBuildsANewOne() {
		whistle(new Intent().putExtra("frequency", 20));
		MediaPlayer first = player;
		// Pausing ends the first player. Resuming builds a different one from the same frequency,
		// so 20 still maps to f18.
		controller.pause().resume();
		assertEquals(State.END, shadowOf(first).getState());
		assertEquals(R.raw.f18, shadowOf(player).getSourceResId());
		assertNotSame(first, player);
	}
}
