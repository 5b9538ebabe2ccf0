/*
 * Checks LevelUpActivity in three ways: the reward image shown for the level just reached, the
 * level-complete sound played through the static LevelController.mediaPlayerLevelUp, and where its
 * two buttons send play next. A player is expected only while soundMusic is on, and destroying the
 * screen is expected to release it.
 */
package com.sellatra.learnmathsforkids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageButton;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class LevelUpActivityTest {

	@Before
	public void setUp() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
		LevelController.soundMusic = true;
		// Cleared so a player left from an earlier test can't satisfy the sound assertions.
		LevelController.mediaPlayerLevelUp = null;
	}

	@Test
	public void showsTheRewardForTheNewLevelWithTheLevelCompleteSound() {
		// Indexed by level minus 2: level 2 shows star_2, level 3 shows star_3, and level 4 shows
		// char_happy_bibi.
		int[] rewards = {R.drawable.star_2, R.drawable.star_3, R.drawable.char_happy_bibi};
		for (int level = 2; level <= 4; level++) {
			LevelController.level = level;
			LevelUpActivity screen = Robolectric.buildActivity(LevelUpActivity.class).setup().get();
			ImageButton star = (ImageButton) screen.findViewById(R.id.imageButtonStarUnlocked);
			assertEquals(rewards[level - 2], shadowOf(star.getDrawable()).getCreatedFromResId());
			assertEquals(R.raw.au_levelcomplete, shadowOf(LevelController.mediaPlayerLevelUp).getSourceResId());
			assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(LevelController.mediaPlayerLevelUp).getState());
		}
		// Runs a full lifecycle through destroy; the shared player is expected to end up released,
		// in END.
		Robolectric.buildActivity(LevelUpActivity.class).setup().pause().stop().destroy();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(LevelController.mediaPlayerLevelUp).getState());

		// With music off, no player should be created, so the cleared field stays null.
		LevelController.soundMusic = false;
		LevelController.mediaPlayerLevelUp = null;
		Robolectric.buildActivity(LevelUpActivity.class).setup().pause().stop().destroy();
		assertNull(LevelController.mediaPlayerLevelUp);
	}

	@Test
	public void starPlaysOnAndGoBackReplaysTheLevelBefore() {
		// From level 3, the star is expected to keep level 3, while go back lowers it to 2. Both
		// buttons start PlayActivity and finish this screen.
		LevelController.level = 3;
		LevelUpActivity screen = Robolectric.buildActivity(LevelUpActivity.class).setup().get();
		screen.findViewById(R.id.imageButtonStarUnlocked).performClick();
		assertEquals(3, LevelController.level);
		assertEquals(PlayActivity.class.getName(),
				shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		assertTrue(screen.isFinishing());

		screen = Robolectric.buildActivity(LevelUpActivity.class).setup().get();
		screen.findViewById(R.id.imageButtonGoBack).performClick();
		assertEquals(2, LevelController.level);
		assertEquals(PlayActivity.class.getName(),
				shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		assertTrue(screen.isFinishing());
	}
}
