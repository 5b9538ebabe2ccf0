/*
 * Celebrates a completed level: plays the level-complete sound when music is on and shows the
 * image matching LevelController.level. It then returns to PlayActivity, either for that level or,
 * through goBack, for the level before it. The shared mediaPlayerLevelUp is created in screenSetup
 * and is stopped and released in onStop/onDestroy only when the music flag is set. Both navigation
 * methods finish this activity, so it does not stay on the back stack.
 */
package com.sellatra.learnmathsforkids;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ImageButton;

public class LevelUpActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_level_up);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
			
		screenSetup();	
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.level_up, menu);
		return true;
	}
	
	public void screenSetup() {
		if (LevelController.soundMusic) {playBackgroundMusic();}
		
		// Level 1 and any value other than 2–4 leave the image unchanged.
		if (LevelController.level == 2) 
		{
			ImageButton imageButtonStarUnlocked = ((ImageButton)findViewById(R.id.imageButtonStarUnlocked));
			imageButtonStarUnlocked.setImageResource(R.drawable.star_2);
		}

		else if (LevelController.level == 3)
		{
			ImageButton imageButtonStarUnlocked = ((ImageButton)findViewById(R.id.imageButtonStarUnlocked));
			imageButtonStarUnlocked.setImageResource(R.drawable.star_3);
		}
		else if (LevelController.level == 4)
		{
			ImageButton imageButtonStarUnlocked = ((ImageButton)findViewById(R.id.imageButtonStarUnlocked));
			imageButtonStarUnlocked.setImageResource(R.drawable.char_happy_bibi);
		}
	}
	
	public void playBackgroundMusic()
	{
		// Kept in the shared field rather than a local variable so that onStop and onDestroy can
		// reach it to stop and release it.
		LevelController.mediaPlayerLevelUp = MediaPlayer.create(this, R.raw.au_levelcomplete);
		LevelController.mediaPlayerLevelUp.setLooping(false);
		LevelController.mediaPlayerLevelUp.start();
	}
	
    public void goBack(View view) {
		// Decrements before launching so PlayActivity replays the previous level; for example,
		// after reaching level 3, goBack plays level 2.
		LevelController.level--;
		Intent intent = new Intent(this, PlayActivity.class);
		startActivity(intent);
		finish();
	}
    
	public void startGame(View view) {
		Intent intent = new Intent(this, PlayActivity.class);
		startActivity(intent);
		finish();
	}
	
	public void stopMusic()
	{
		// Uses the same guard as screenSetup, because the player is created only when music is on.
		if (LevelController.soundMusic) 
			LevelController.mediaPlayerLevelUp.stop();
	}
    
	@Override
	public void onStop() {
		super.onStop();
	        stopMusic();

	    }
	    
	@Override
	public void onDestroy() {
		super.onDestroy();
	        stopMusic();
		if (LevelController.soundMusic) 
			LevelController.mediaPlayerLevelUp.release();
	    }
	
}
