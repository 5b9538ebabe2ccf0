/*
 * Holds static state shared by all activities: the chosen operation and difficulty, the sound
 * toggles, the score, touch coordinates, and the shared media player references.
 */
package com.sellatra.learnmathsforkids;

import android.media.MediaPlayer;

public class LevelController {
	public static int level = 0;
	public static int levelType = 0;
	public static boolean soundFX = true;
	public static boolean soundMusic = true;
	public static int gameScore = 0;
	public static float currentTouchX = 100;
	public static float currentTouchY = 100;
	// each activity handles its own music
	public static MediaPlayer mediaPlayerFX; 
	public static MediaPlayer mediaPlayerBGM;
	public static MediaPlayer mediaPlayerLevelUp;
}
