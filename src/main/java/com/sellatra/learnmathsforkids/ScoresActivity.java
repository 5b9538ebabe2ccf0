package com.sellatra.learnmathsforkids;

import android.app.Activity;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.widget.TextView;

public class ScoresActivity extends Activity {
	public String[] hscores; //array to store the highscores

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_scores);
		
		// Runs after setContentView so the views exist, and before writeScores, which reads
		// hscores.
		getHighScores();
		writeScores();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.scores, menu);
		return true;
	}
	
	//assign values to the score array
	public void getHighScores() {
		hscores = new String[6];
		//get the saved high scores or set it to 0 i.e. (no scores)
		String sc = "0 0 0 0 0 0 0"; 
		String storedscores = PreferenceManager.getDefaultSharedPreferences(this).getString("highscores", "");
		if (storedscores != "")
			sc = storedscores;
		//convert the saved string into separate variables
		String[] parts = sc.split(" ");
		// The stored string needs at least six space-separated fields, or this throws
		// ArrayIndexOutOfBoundsException; extra fields are ignored.
		for(int i=0; i<hscores.length; i++) {
			hscores[i] = parts[i];
		}
		
	}
	
	//assign individual highest scores to the textviews
	public void writeScores() {
		// Slot 0 is loaded but never shown; slots 1 to 5 fill the five score views.
		TextView s1View = (TextView)findViewById(R.id.textViewS1);
		s1View.setText(hscores[1]);
		TextView s2View = (TextView)findViewById(R.id.TextViewS2);
		s2View.setText(hscores[2]);
		TextView s3View = (TextView)findViewById(R.id.TextViewS3);
		s3View.setText(hscores[3]);
		TextView s4View = (TextView)findViewById(R.id.TextViewS4);
		s4View.setText(hscores[4]);
		TextView s5View = (TextView)findViewById(R.id.TextViewS5);
		s5View.setText(hscores[5]);
	}

}
