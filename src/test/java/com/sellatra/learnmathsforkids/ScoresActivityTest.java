/*
 * Checks that ScoresActivity fills its five score views from the stored "highscores" string, in
 * order, and shows zeros when nothing is stored.
 */
package com.sellatra.learnmathsforkids;

import static org.junit.Assert.assertEquals;

import android.preference.PreferenceManager;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScoresActivityTest {

	/**
	 * In stored order, counting first; index i of scores is compared with view i.
	 */
	private static final int[] VIEWS = {R.id.textViewS1, R.id.TextViewS2, R.id.TextViewS3,
			R.id.TextViewS4, R.id.TextViewS5};

	private static void assertShown(String... scores) {
		// A new screen is built on each call, so it reads whatever is stored at that moment.
		ScoresActivity screen = Robolectric.buildActivity(ScoresActivity.class).setup().get();
		for (int i = 0; i < VIEWS.length; i++) {
			assertEquals(scores[i], ((TextView) screen.findViewById(VIEWS[i])).getText().toString());
		}
	}

	@Test
	public void showsTheFiveStoredScoresOrZeros() {
		assertShown("0", "0", "0", "0", "0");

		// The form PlayActivity.checkHighScores writes: a leading space, then counting to divide.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("highscores", " 11 12 13 14 15 0 ").commit();
		// Only the first five values are shown; the sixth, 0, has no view.
		assertShown("11", "12", "13", "14", "15");
	}
}
