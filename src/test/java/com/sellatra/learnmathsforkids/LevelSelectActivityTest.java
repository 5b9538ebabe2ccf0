/*
 * Drives LevelSelectActivity under Robolectric and checks three things: how the "lvlplus" count in
 * default shared preferences decides which star levels are open, the level and next activity each
 * level button produces, and which operation icon LevelController.levelType selects. Tests share
 * state through LevelController's static fields and the preferences. setUp resets the fields, and
 * storeUnlocked writes the preferences before each screen is built, so every newly built screen is
 * expected to reflect the stored count.
 */
package com.sellatra.learnmathsforkids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.preference.PreferenceManager;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class LevelSelectActivityTest {

	@Before
	public void setUp() {
		// Gives every media source a 100 ms duration and no preparation delay. Without this,
		// Robolectric's shadow player treats sources as unknown and cannot prepare or start them.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
		// Sound effects are on, so level button clicks are expected to create a player;
		// levelButtonsSetLevelAndStartPlay reads that player back.
		LevelController.soundFX = true;
		// Fixes the operation so these tests don't depend on a type left behind by another test
		// class.
		LevelController.levelType = 2;
		LevelController.level = 0;
	}

	/**
	 * commit writes synchronously, so the count is in place before the next activity is built and
	 * reads it.
	 */
	private static void storeUnlocked(int count) {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putInt("lvlplus", count).commit();
	}

	@Test
	public void storedCountUnlocksStarLevels() {
		// Stored 0 skips the write, which covers an absent key; stored 1 writes the key. Both are
		// expected to keep the two- and three-star levels locked.
		for (int stored : new int[] {0, 1}) {
			if (stored > 0) storeUnlocked(stored);
			LevelSelectActivity screen = Robolectric.buildActivity(LevelSelectActivity.class).setup().get();
			assertEquals(R.drawable.star_locked_2, PlayActivityTest.shownImage(screen, R.id.ImageButton2star));
			assertEquals(R.drawable.star_locked_3, PlayActivityTest.shownImage(screen, R.id.ImageButton3star));
			screen.findViewById(R.id.ImageButton2star).performClick();
			screen.findViewById(R.id.ImageButton3star).performClick();
			// getNextStartedActivity also removes the intent it returns, so null here means
			// neither click on a locked star started anything.
			assertNull(shadowOf(screen).getNextStartedActivity());
		}

		// A count of 2 opens the two-star level only; a count of 3 opens the three-star level as
		// well.
		storeUnlocked(2);
		LevelSelectActivity screen = Robolectric.buildActivity(LevelSelectActivity.class).setup().get();
		assertEquals(R.drawable.star_2, PlayActivityTest.shownImage(screen, R.id.ImageButton2star));
		assertEquals(R.drawable.star_locked_3, PlayActivityTest.shownImage(screen, R.id.ImageButton3star));

		storeUnlocked(3);
		screen = Robolectric.buildActivity(LevelSelectActivity.class).setup().get();
		assertEquals(R.drawable.star_3, PlayActivityTest.shownImage(screen, R.id.ImageButton3star));
		screen.findViewById(R.id.ImageButton3star).performClick();
		// Clicking an open three-star level is expected to set level 3 before PlayActivity starts.
		assertEquals(3, LevelController.level);
		assertEquals(PlayActivity.class.getName(),
				shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void levelButtonsSetLevelAndStartPlay() {
		LevelSelectActivity screen = Robolectric.buildActivity(LevelSelectActivity.class).setup().get();
		// Each pair is a button id and the level its click should set; the test-me button maps to
		// level 4.
		int[][] buttons = {{R.id.imageButton1star, 1}, {R.id.imageButtonTestMe, 4}};
		MediaPlayer previous = null;
		for (int[] button : buttons) {
			screen.findViewById(button[0]).performClick();
			// From the second click on, each click is expected to release the player made by the
			// previous click, which leaves it in END.
			if (previous != null) assertEquals(ShadowMediaPlayer.State.END, shadowOf(previous).getState());
			// Reads the private field by reflection to keep a handle on this click's player for
			// the next round.
			previous = ReflectionHelpers.getField(screen, "mediaPlayer");
			assertEquals(button[1], LevelController.level);
			assertEquals(PlayActivity.class.getName(),
					shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void operationIconFollowsLevelType() {
		// Indexed by levelType: types 0 and 1 both show the counting icon, and types 2 to 5 show
		// plus, minus, multiply and divide.
		int[] icons = {R.drawable.icon_count, R.drawable.icon_count, R.drawable.icon_plus,
				R.drawable.icon_minus, R.drawable.icon_multiply, R.drawable.icon_divide};
		for (int type = 0; type < icons.length; type++) {
			LevelController.levelType = type;
			// A new screen is built for each type, because the icon is chosen when the screen is
			// set up.
			LevelSelectActivity screen = Robolectric.buildActivity(LevelSelectActivity.class).setup().get();
			assertEquals(icons[type], PlayActivityTest.shownImage(screen, R.id.imageViewOperation));
		}
	}
}
