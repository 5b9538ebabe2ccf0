/*
 * Runs the app from the manifest's launcher entry, checking MenuActivity's two sound check boxes
 * and their stored values. It also follows each operation button through LevelSelectActivity,
 * PlayActivity and LevelUpActivity and back into PlayActivity. start resolves each intent through
 * the package manager and sets up whatever class the intent names, so the chain follows real
 * intents instead of naming classes. setUp turns both sound flags off, so launcherStartsMenu can
 * see the menu turn them on.
 */
package com.sellatra.learnmathsforkids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.preference.PreferenceManager;
import android.widget.CheckBox;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {

	@Before
	public void setUp() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
		LevelController.soundMusic = false;
		LevelController.soundFX = false;
		LevelController.levelType = 0;
	}

	/** Sets up the activity that the manifest resolves the intent to, as Android would start it. */
	private static Activity start(Intent intent) throws Exception {
		// If no activity matches, resolveActivity returns null and the chained field access
		// throws, which fails the test.
		ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager()
				.resolveActivity(intent, 0).activityInfo;
		// The intent is handed to buildActivity, so the activity's getIntent returns the intent
		// that was resolved.
		return Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class), intent)
				.setup().get();
	}

	/** The manifest's MAIN/LAUNCHER entry. */
	private static Intent launcher() {
		// Returns the package's MAIN/LAUNCHER intent, or null if the manifest declares none.
		return RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.sellatra.learnmathsforkids");
	}

	/** The start, as the README runs it: the manifest's launcher entry, resolved and set up. */
	@Test
	public void launcherStartsMenu() throws Exception {
		Activity menu = start(launcher());

		// With no stored settings, both boxes start checked and the static flags follow them.
		assertTrue(menu instanceof MenuActivity);
		assertTrue(((CheckBox) menu.findViewById(R.id.checkBoxSoundMusic)).isChecked());
		assertTrue(((CheckBox) menu.findViewById(R.id.checkBoxSoundFx)).isChecked());
		assertTrue(LevelController.soundMusic);
		assertTrue(LevelController.soundFX);
	}

	/** Choosing an operation, then a round played through to the next level, for each operation. */
	@Test
	public void eachOperationButtonOpensItsLevelsAndPlaysOn() throws Exception {
		Activity menu = start(launcher());
		// Listed in levelType order, counting 1 to divide 5, so i + 1 is the type each click
		// should set.
		int[] buttons = {R.id.imageButtonCounting, R.id.imageButtonPlus, R.id.imageButtonMinus,
				R.id.imageButtonMultiply, R.id.imageButtonDivide};
		for (int i = 0; i < buttons.length; i++) {
			// Taken before the click; from the second button on, the click is expected to release
			// this earlier effects player.
			MediaPlayer previous = LevelController.mediaPlayerFX;
			menu.findViewById(buttons[i]).performClick();
			if (i > 0) assertEquals(ShadowMediaPlayer.State.END, shadowOf(previous).getState());
			assertEquals(i + 1, LevelController.levelType);
			assertEquals(R.raw.au_select, shadowOf(LevelController.mediaPlayerFX).getSourceResId());
			// getNextStartedActivity also removes the intent it returns, and start builds the next
			// screen from it.
			Activity select = start(shadowOf(menu).getNextStartedActivity());
			assertTrue(select instanceof LevelSelectActivity);
			select.findViewById(R.id.imageButton1star).performClick();
			PlayActivity play = (PlayActivity) start(shadowOf(select).getNextStartedActivity());
			// Ten right answers in a row finish level 1. answerButton finds each right answer by
			// comparing shown numbers with the computed result.
			for (int right = 0; right < 10; right++) PlayActivityTest.answerButton(play, true).performClick();
			Activity levelUp = start(shadowOf(play).getNextStartedActivity());
			levelUp.findViewById(R.id.imageButtonStarUnlocked).performClick();
			assertTrue(start(shadowOf(levelUp).getNextStartedActivity()) instanceof PlayActivity);
			// The star is expected to keep level 2, which the ten-answer streak set.
			assertEquals(2, LevelController.level);
		}
		menu.findViewById(R.id.imageButtonScores).performClick();
		assertTrue(start(shadowOf(menu).getNextStartedActivity()) instanceof ScoresActivity);

		// The click unchecks effects; the field is cleared so any later non-null value could only
		// come from a new player.
		menu.findViewById(R.id.checkBoxSoundFx).performClick();
		LevelController.mediaPlayerFX = null;
		menu.findViewById(R.id.imageButtonPlus).performClick();
		// With effects off, choosing an operation should create no player.
		assertNull(LevelController.mediaPlayerFX);
	}

	@Test
	public void soundSettingsAreStoredAndRestored() {
		MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(menu);

		menu.findViewById(R.id.checkBoxSoundMusic).performClick();
		menu.findViewById(R.id.checkBoxSoundFx).performClick();
		// A stored 1 means off and 0 means on; reading with -1 as the default shows the click
		// really wrote the key.
		assertEquals(1, prefs.getInt("soundmusic", -1));
		assertEquals(1, prefs.getInt("soundfx", -1));
		assertFalse(LevelController.soundMusic);
		assertFalse(LevelController.soundFX);

		// A fresh menu is expected to restore both boxes from the stored values.
		MenuActivity next = Robolectric.buildActivity(MenuActivity.class).setup().get();
		assertFalse(((CheckBox) next.findViewById(R.id.checkBoxSoundMusic)).isChecked());
		assertFalse(((CheckBox) next.findViewById(R.id.checkBoxSoundFx)).isChecked());

		next.findViewById(R.id.checkBoxSoundMusic).performClick();
		next.findViewById(R.id.checkBoxSoundFx).performClick();
		assertEquals(0, prefs.getInt("soundmusic", -1));
		assertEquals(0, prefs.getInt("soundfx", -1));
		assertTrue(LevelController.soundMusic);
		assertTrue(LevelController.soundFX);
	}
}
