/*
 * Plays rounds of PlayActivity and checks them against its firstNumber, secondNumber and answers
 * fields. It covers what a round shows for each levelType and level, scoring and the streak
 * colour, unlocking after ten right answers, high-score storage, background music and the reset
 * button. The helpers read each shown value back from the drawable's resource name, so num_N or
 * dot_N stands for N. LevelSelectActivityTest and MenuActivityTest reuse shownImage and
 * answerButton to drive their screens. Level type and level must be set in LevelController before
 * the activity is built, which play does.
 */
package com.sellatra.learnmathsforkids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import java.util.ArrayList;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class PlayActivityTest {

	/**
	 * The three answer button ids; assertAnswersHold and answerButton read them in this order.
	 */
	private static final int[] ANSWERS = {R.id.imageButtonAns1, R.id.ImageButtonAns2, R.id.ImageButtonAns3};

	@Before
	public void setUp() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
		LevelController.soundFX = true;
		LevelController.soundMusic = true;
		// Cleared so musicLoopsWhileShownOnlyWhenOn sees only the player its own screen creates.
		LevelController.mediaPlayerBGM = null;
	}

	/** Starts the play screen as LevelSelectActivity does, once levelType and level are set. */
	private static PlayActivity play(int levelType, int level) {
		LevelController.levelType = levelType;
		LevelController.level = level;
		return Robolectric.buildActivity(PlayActivity.class).setup().get();
	}

	static int shownImage(Activity screen, int id) {
		// getCreatedFromResId is Robolectric's record of which resource id the drawable was loaded
		// from.
		return shadowOf(((ImageView) screen.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	/** The value a num_N or dot_N image shows. */
	private static int shownNumber(PlayActivity screen, int id) {
		// For an entry named num_7, the text after the underscore is "7", parsed to 7. A name with
		// no number after the underscore throws NumberFormatException.
		String name = screen.getResources().getResourceEntryName(shownImage(screen, id));
		return Integer.parseInt(name.substring(name.indexOf('_') + 1));
	}

	private static int result(PlayActivity screen) {
		int first = screen.firstNumber;
		int second = screen.secondNumber;
		// Computes the expected answer: 2 adds, 3 subtracts, 4 multiplies and 5 divides as
		// integers, while counting (1) and any other type answer with firstNumber. For example,
		// type 3 with 8 and 3 gives 5.
		switch (LevelController.levelType) {
		case 2: return first + second;
		case 3: return first - second;
		case 4: return first * second;
		case 5: return first / second;
		default: return first;
		}
	}

	/** The three answers shown are distinct and one of them is the result. */
	private static void assertAnswersHold(PlayActivity screen, int result) {
		int a = shownNumber(screen, ANSWERS[0]), b = shownNumber(screen, ANSWERS[1]), c = shownNumber(screen, ANSWERS[2]);
		// Because the three values are pairwise distinct, at most one of them can equal the
		// result.
		assertTrue(a != b && b != c && a != c);
		assertTrue(a == result || b == result || c == result);
	}

	static View answerButton(PlayActivity screen, boolean right) {
		for (int id : ANSWERS) {
			// Returns the first button whose match with the result equals right, so passing false
			// picks the first wrong answer shown.
			if ((shownNumber(screen, id) == result(screen)) == right) return screen.findViewById(id);
		}
		// Reached only when no shown answer fits the request, such as asking for the right answer
		// when none is shown.
		throw new AssertionError("no such answer shown");
	}

	private static SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	private static String score(PlayActivity screen) {
		return ((TextView) screen.findViewById(R.id.textViewScore)).getText().toString();
	}

	@Test
	public void countingRoundShowsDotsToCountAndOneRightAnswer() {
		for (int level = 1; level <= 4; level++) {
			PlayActivity screen = play(1, level);
			// A counting round shows from 1 to 9 dots through ImageViewOperator, and that image's
			// value must equal firstNumber.
			assertTrue(screen.firstNumber >= 1 && screen.firstNumber <= 9);
			assertEquals(screen.firstNumber, shownNumber(screen, R.id.ImageViewOperator));
			assertAnswersHold(screen, screen.firstNumber);
		}
	}

	@Test
	public void arithmeticRoundShowsBothNumbersTheOperatorAndOneRightAnswer() {
		int[] operators = {R.drawable.icon_plus, R.drawable.icon_minus, R.drawable.icon_multiply, R.drawable.icon_divide};
		for (int type = 2; type <= 5; type++) {
			for (int level = 1; level <= 4; level++) {
				PlayActivity screen = play(type, level);
				assertEquals(screen.firstNumber, shownNumber(screen, R.id.imageViewFirstNumber));
				assertEquals(screen.secondNumber, shownNumber(screen, R.id.ImageViewSecondNumber));
				assertEquals(operators[type - 2], shownImage(screen, R.id.ImageViewOperator));
				// A division round must divide exactly, so the integer division in result loses
				// nothing; for example, 12 and 4 gives 3.
				if (type == 5) assertEquals(0, screen.firstNumber % screen.secondNumber);
				// Plus rounds also show the first number as dots.
				if (type == 2) assertEquals(screen.firstNumber, shownNumber(screen, R.id.ImageViewDotFirstNumber));
				assertAnswersHold(screen, result(screen));
			}
		}
	}

	@Test
	public void rightAnswerScoresAndWrongAnswerResetsTheStreak() {
		PlayActivity screen = play(2, 1);
		// Keeps the old array, so assertNotSame can check that a right answer replaces the array
		// instead of reusing it.
		int[] before = screen.answers;
		answerButton(screen, true).performClick();
		assertEquals("1", score(screen));
		MediaPlayer right = LevelController.mediaPlayerFX;
		assertEquals(R.raw.au_right, shadowOf(right).getSourceResId());
		assertNotSame(before, screen.answers);

		TextView scoreView = (TextView) screen.findViewById(R.id.textViewScore);
		// Making the text green first shows that the black colour afterwards comes from the wrong
		// answer resetting it.
		scoreView.setTextColor(Color.GREEN);
		answerButton(screen, false).performClick();
		assertEquals("0", score(screen));
		assertEquals(R.raw.au_wrong, shadowOf(LevelController.mediaPlayerFX).getSourceResId());
		// The wrong-answer sound replaces the right-answer one, and the earlier player is expected
		// to be released.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(right).getState());
		assertEquals(Color.BLACK, scoreView.getCurrentTextColor());
	}

	@Test
	public void tenRightInARowUnlocksTheNextLevelWithoutLoweringIt() {
		// Stored 0 (no key) and stored 3 are both tried. After the unlock the count is max(2,
		// stored), so 0 becomes 2 but 3 stays 3 and is never lowered.
		for (int stored : new int[] {0, 3}) {
			if (stored > 0) prefs().edit().putInt("lvlplus", stored).commit();
			PlayActivity screen = play(2, 1);
			for (int i = 0; i < 10; i++) answerButton(screen, true).performClick();
			assertEquals(2, LevelController.level);
			assertEquals(Math.max(2, stored), prefs().getInt("lvlplus", 0));
			assertEquals(LevelUpActivity.class.getName(),
					shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
			assertTrue(screen.isFinishing());
		}
	}

	@Test
	public void testLevelStreakAboveTheStoredScoreIsWritten() {
		// Stored scores are space separated after a leading space. The 2 is the minus score that
		// play(3, 4) must beat, and the others are zero.
		prefs().edit().putString("highscores", " 0 0 2 0 0 0").commit();
		PlayActivity screen = play(3, 4);
		TextView scoreView = (TextView) screen.findViewById(R.id.textViewScore);
		int green = Color.parseColor("#33ffaa");
		for (int i = 0; i < 2; i++) answerButton(screen, true).performClick();
		// Two right answers only equal the stored 2, so the score isn't green yet; the third makes
		// 3, which is above 2.
		assertNotEquals(green, scoreView.getCurrentTextColor());
		answerButton(screen, true).performClick();
		assertEquals(green, scoreView.getCurrentTextColor());

		ScoresActivity scores = Robolectric.buildActivity(ScoresActivity.class).setup().get();
		// Only the played operation's entry changes: plus stays 0 and minus becomes 3.
		assertEquals("0", ((TextView) scores.findViewById(R.id.TextViewS2)).getText().toString());
		assertEquals("3", ((TextView) scores.findViewById(R.id.TextViewS3)).getText().toString());
	}

	@Test
	public void musicLoopsWhileShownOnlyWhenOn() {
		LevelController.levelType = 2;
		LevelController.level = 1;
		// setup runs create, start and resume, and the music is expected to be playing by the end.
		ActivityController<PlayActivity> controller = Robolectric.buildActivity(PlayActivity.class).setup();
		ShadowMediaPlayer tune = shadowOf(LevelController.mediaPlayerBGM);
		assertEquals(R.raw.coolbass, tune.getSourceResId());
		assertTrue(LevelController.mediaPlayerBGM.isLooping());
		assertEquals(ShadowMediaPlayer.State.STARTED, tune.getState());
		// Pausing is expected to release the tune, leaving it in END, not merely paused.
		controller.pause();
		assertEquals(ShadowMediaPlayer.State.END, tune.getState());

		LevelController.soundMusic = false;
		LevelController.mediaPlayerBGM = null;
		// With music off, no player should be created, even across the whole lifecycle.
		Robolectric.buildActivity(PlayActivity.class).setup().pause().stop().destroy();
		assertNull(LevelController.mediaPlayerBGM);
	}

	@Test
	public void resetStoresLevelOne() {
		PlayActivity screen = play(2, 3);
		ArrayList<View> reset = new ArrayList<View>();
		// The reset control is found by its text instead of an id; get(0) throws if nothing
		// matches.
		screen.findViewById(R.id.actPlay).findViewsWithText(reset, "Reset", View.FIND_VIEWS_WITH_TEXT);
		reset.get(0).performClick();
		// Reset is expected to write level 1 under the "Level" key.
		assertEquals(1, prefs().getInt("Level", 0));
	}
}
