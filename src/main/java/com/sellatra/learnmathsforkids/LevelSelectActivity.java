/*
 * Shows the difficulty choices for the operation in LevelController.levelType. The star 2 and star
 * 3 buttons are enabled only when that operation's saved progress allows it. Any choice sets
 * LevelController.level and then opens PlayActivity. Progress is read again in onResume, so
 * returning after a level-up shows newly unlocked stars.
 */
package com.sellatra.learnmathsforkids;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

public class LevelSelectActivity extends Activity {
	private MediaPlayer mediaPlayer;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_levelselect);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		
		// Must run after setContentView, because it looks up buttons in the inflated layout.
		checkUnlockedLevels();
		setOpIcon();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.level_select, menu);
		return true;
	}
	
	public void checkUnlockedLevels()
	{
		String lvlChecker =  levelCheckType();				
		SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

		// The default of 1 means an operation with no stored progress unlocks only the one-star
		// level; a stored 3, for example, unlocks both the two-star and three-star buttons.
		int lastlvl = sharedPref.getInt(lvlChecker, 1);
		
		if (lastlvl >= 2)
			{
			((ImageButton)findViewById(R.id.ImageButton2star)).setImageResource(R.drawable.star_2);
			ImageButton buttonTwoStar = (ImageButton) findViewById(R.id.ImageButton2star);
			    buttonTwoStar.setOnClickListener(
			     new View.OnClickListener() { 
			    	 public void onClick(View v) {
			    		 LevelController.level = 2;
			    		 startGame(v);
			    	 }
			     });
			// Nested inside the level-2 check, so three stars unlock only when two stars are also
			// unlocked; buttons that stay locked get no click listener here.
			if (lastlvl >= 3)
				{
				((ImageButton)findViewById(R.id.ImageButton3star)).setImageResource(R.drawable.star_3);
				ImageButton buttonThreeStar = (ImageButton) findViewById(R.id.ImageButton3star);
				    buttonThreeStar.setOnClickListener(
				    		new View.OnClickListener() { 
				    			public void onClick(View v) {
				    				LevelController.level = 3;
				    				startGame(v);
				    	}
				    });
				}
			}
		}
	
	
	/**
	 * Maps levelType 1–5 to the preference key that stores that operation's highest unlocked
	 * level; any other value matches no case and returns the initial value.
	 */
	public String levelCheckType() {
		String lvlChecker = "";
		switch (LevelController.levelType) 
		{
		case 1:
			lvlChecker = "lvlcount";
			break;
		case 2:
			lvlChecker = "lvlplus";
			break;
		case 3:
			lvlChecker = "lvlminus";
			break;		
		case 4:
			lvlChecker = "lvlmultiply";
			break;
		case 5:
			lvlChecker = "lvldivide";
			break;
		}
		return lvlChecker;
	}
	
	public void playSound()
	{
		// Releases the previous select-sound player before creating a new one, so repeated taps
		// don't pile up players.
		if (mediaPlayer != null) {mediaPlayer.release();}
		mediaPlayer = MediaPlayer.create(this, R.raw.au_select);
		mediaPlayer.setLooping(false);
		mediaPlayer.start();
	}
	
	public void onOneStarsbtnClicked(View view) {
		LevelController.level = 1;
		startGame(view);
	}
	
	public void onTestMebtnClicked(View view) {
		LevelController.level = 4;
		startGame(view);
	}
	
    public void setOpIcon() {
		// The counting icon is the default, so it is also shown when levelType is outside 1–5.
		int opRes = R.drawable.icon_count;	
		switch (LevelController.levelType) {
		case 1:
			opRes = R.drawable.icon_count;		
			break;	
		case 2:
			opRes = R.drawable.icon_plus;		
			break;
		case 3:
			opRes = R.drawable.icon_minus;		
			break;			
		case 4:
			opRes = R.drawable.icon_multiply;		
			break;
		case 5:
			opRes = R.drawable.icon_divide;		
			break;			
		}
		ImageView levelOperation = ((ImageView)findViewById(R.id.imageViewOperation));
    	levelOperation.setImageResource(opRes);		
	}
	
	public void startGame(View view) {
		// The chosen level reaches the next screen only through LevelController.level, not through
		// the Intent, so callers must set it before calling this.
		if (LevelController.soundFX) {playSound();}
		Intent intent = new Intent(this, PlayActivity.class);
		startActivity(intent);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Re-checks on resume so that a level unlocked while this screen was in the background
		// gets its star image and listener.
		checkUnlockedLevels();
	}
	
}
