/*
 * Main menu. It loads the stored music and effects settings into LevelController and into the two
 * checkboxes, and saves each toggle back immediately. Each operation button stores levelType 1–5
 * and then opens LevelSelectActivity, which reads that value. Settings are integer flags in the
 * default SharedPreferences, so a missing key counts as sound on.
 */
package com.sellatra.learnmathsforkids;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.NavUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;

public class MenuActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_menu);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		// Runs after setContentView because it looks up the checkboxes; it also resets the static
		// sound flags from storage each time the menu is created.
		getandsetSoundPrefs();
	}

	public void getandsetSoundPrefs() {
		
		CheckBox chkMus = (CheckBox) findViewById(R.id.checkBoxSoundMusic);
		// The checkbox and the static flag are always set together, so the screen matches what the
		// other activities read.
		if (checkStoredSoundMusicPrefs() == false) {
			LevelController.soundMusic = false;
			chkMus.setChecked(false);
		} else {
			LevelController.soundMusic = true;
			chkMus.setChecked(true);
		}

		CheckBox chkFx = (CheckBox) findViewById(R.id.checkBoxSoundFx);
		if (checkStoredSoundFXPrefs() == false) {
			LevelController.soundFX = false;
			chkFx.setChecked(false);
		} else {
			LevelController.soundFX = true;
			chkFx.setChecked(true);
		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// android.R.id.home is the action bar Up item; any other item falls through to the default
		// handling.
		switch (item.getItemId()) {
		case android.R.id.home:
			// Up button navigates to the parent activity
			NavUtils.navigateUpFromSameTask(this);
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	public void onCountingbtnClicked(View view) {
		LevelController.levelType = 1;
		chooseLevel(view);
	}

	public void onPlusbtnClicked(View view) {
		LevelController.levelType = 2;
		chooseLevel(view);
	}

	public void onMinusbtnClicked(View view) {
		LevelController.levelType = 3;
		chooseLevel(view);
	}

	public void onMultiplybtnClicked(View view) {
		LevelController.levelType = 4;
		chooseLevel(view);
	}

	public void onDividebtnClicked(View view) {
		LevelController.levelType = 5;
		chooseLevel(view);
	}

	public void toggleFX(View view) {
		CheckBox chkFx = (CheckBox) findViewById(R.id.checkBoxSoundFx);
		// By the time the click handler runs, the checkbox already shows its new state, so
		// unchecked means effects off, which is stored as 1.
		if (chkFx.isChecked() == false) {
			LevelController.soundFX = false;
			saveSoundfxPref(1);
		} else {
			LevelController.soundFX = true;
			saveSoundfxPref(0);
		}
	}

	public void toggleMusic(View view) {
		CheckBox chkMus = (CheckBox) findViewById(R.id.checkBoxSoundMusic);
		if (chkMus.isChecked() == false) {
			LevelController.soundMusic = false;
			saveSoundPref(1);
		} else {
			LevelController.soundMusic = true;
			saveSoundPref(0);
		}
	}

	// stored value 0 means sound on, 1 means sound off
	public void saveSoundPref(int x) {
		SharedPreferences sharedPref = PreferenceManager
				.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = sharedPref.edit();
		editor.putInt("soundmusic", x);
		// commit writes synchronously, so the setting is saved before the user leaves the menu.
		editor.commit();
	}

	public void saveSoundfxPref(int x) {
		SharedPreferences sharedPref = PreferenceManager
				.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = sharedPref.edit();
		editor.putInt("soundfx", x);
		editor.commit();
	}

	public boolean checkStoredSoundMusicPrefs() {
		SharedPreferences sharedPref = PreferenceManager
				.getDefaultSharedPreferences(this);

		// The default of 0 means music is on at first run; any nonzero stored value, for example 1
		// from saveSoundPref, counts as off.
		int soundmusicSet = sharedPref.getInt("soundmusic",0);
		boolean soundMusicStatus = false;
		if (soundmusicSet == 0) {
			soundMusicStatus = true;
		}
		return soundMusicStatus;
	}
	
	public boolean checkStoredSoundFXPrefs() {
		SharedPreferences sharedPref = PreferenceManager
				.getDefaultSharedPreferences(this);

		// Uses the same mapping as music: a missing key or 0 means effects on, anything else means
		// off.
		int soundfxSet = sharedPref.getInt("soundfx",0);
		boolean soundfxStatus = false;
		if (soundfxSet == 0) {
			soundfxStatus = true;
		}
		return soundfxStatus;
	}


	public void chooseLevel(View view) {
		// The caller has already set levelType, so LevelSelectActivity can pick the matching icon
		// and progress key from LevelController.
		if (LevelController.soundFX) {playSound();}
		Intent intent = new Intent(this, LevelSelectActivity.class);
		startActivity(intent);
	}

	/**
	 * Unlike chooseLevel, this opens the scores screen without playing the select sound.
	 */
	public void viewHighScores(View view) {
		Intent intent = new Intent(this, ScoresActivity.class);
		startActivity(intent);
	}
	
	public void playSound()
	{
		// Each tap releases the previous player and replaces the shared reference with a new one.
		if (LevelController.mediaPlayerFX != null) {LevelController.mediaPlayerFX.release();}
		LevelController.mediaPlayerFX = MediaPlayer.create(this, R.raw.au_select);
		LevelController.mediaPlayerFX.setLooping(false);
		LevelController.mediaPlayerFX.start();
	}

}
