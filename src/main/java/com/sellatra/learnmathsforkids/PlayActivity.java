/*
 * Runs a children's arithmetic quiz, one round after another, using the static level and levelType
 * in LevelController. Each round picks operands and an operator picture, draws dot pictures for
 * them, and fills three answer buttons with the correct result and two different wrong values.
 * onCreate leads to setUpScreen for types 2 to 5, or to initCounting and setupCounting for type 1.
 * A button press goes to checkResult, which either starts the next round or, after ten right
 * answers in a row below level 4, saves the unlocked level in SharedPreferences and opens the
 * level-up screen. The music and sound-effect players live in LevelController and follow pause,
 * resume and destroy.
 */
package com.sellatra.learnmathsforkids;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

//this class controls the logic of the gameplay

public class PlayActivity extends Activity {

	public ImageView imgFirstNum;
	public ImageView imgSecondNum;
	public ImageView imgOperator;
	/**
	 * Holds the value behind each of the three answer buttons, in button order; 0 marks a slot as
	 * still free, and generateAnswers depends on that.
	 */
	public int[] answers;
	/**
	 * Operands are stored as a side effect of generateNumber and read later by setCorrectAnswer,
	 * checkResult and the dot layout.
	 */
	public int firstNumber;
	public int secondNumber;

	/**
	 * Counts right answers in a row; wrongAnswer sets it back to 0, and ten of them raise the
	 * level.
	 */
	public int score=0;
	
@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_play);
		
		//sets the volume keys to control the Music volume
		setVolumeControlStream(AudioManager.STREAM_MUSIC); 
		//start the main play screen
		setBackground();
		// Puts the dot_0 image in every dot box before either branch draws into only some of them.
		initDotImages();
		
		// Type 1 is counting; types 2 to 5 are plus, minus, multiply and divide, as getOperator
		// maps them.
		if(LevelController.levelType>1){
			setUpScreen(); 
		}else{
			initCounting();
			setupCounting();
		}
		
	}

	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.play, menu);
		return true;
	}
	
	
	public void setUpScreen(){
		
		// setNumbers(1) must run before setNumbers(2), because getNumberOnType reads firstNumber
		// when it picks the second operand.
		firstNumber=0;
		secondNumber=0;
		//add the first number
		ImageView firstNum=(ImageView) findViewById(R.id.imageViewFirstNumber); 
		firstNum.setImageResource(setNumbers(1));
		//add the second number
		ImageView secondNum=(ImageView) findViewById(R.id.ImageViewSecondNumber); 
		secondNum.setImageResource(setNumbers(2));
		//add symbol to screen
		ImageView operator=(ImageView) findViewById(R.id.ImageViewOperator);
		operator.setImageResource(getOperator());
		//setting up the answers
		answers=new int[3];
		// Every slot starts at 0 so that generateAnswers sees it as free; setCorrectAnswer then
		// fills one slot.
		for(int i=0;i<answers.length;i++){
			answers[i]=0;
		}
		//setting correct answers
		setCorrectAnswer(0,2);

		// The slot holding the correct result keeps its value, and the other two get distinct
		// values in 1..upperLimit(); for example, level 2 gives 1..10.
		ImageButton ans1=(ImageButton) findViewById(R.id.imageButtonAns1);
		ans1.setImageResource(generateAnswers(1,upperLimit(), 0));
		ImageButton ans2=(ImageButton) findViewById(R.id.ImageButtonAns2);
		ans2.setImageResource(generateAnswers(1,upperLimit(), 1));
		ImageButton ans3=(ImageButton) findViewById(R.id.ImageButtonAns3);
		ans3.setImageResource(generateAnswers(1,upperLimit(), 2));

		//Setting all of the dot images back to blank
		initDotImages();
		//load the dot numbers for plus/multiply only. minus has limited range
		if(LevelController.levelType==2){
			ImageView dotFirst=(ImageView) findViewById(R.id.ImageViewDotFirstNumber);
			dotFirst.setImageResource(setDotImage(firstNumber));
			ImageView dotSecond=(ImageView) findViewById(R.id.ImageViewDotSecondNumber);
			dotSecond.setImageResource(setDotImage(secondNumber));
		}
		if(LevelController.levelType==3){
			// Dot images only exist for 0 to 9, so dots are shown only when both the first number
			// and the difference fit; for 8-3, box 3 shows 5 dots and box 4 shows 3.
			if(firstNumber<10 && (firstNumber-secondNumber)<10){
				ImageView dot3=(ImageView) findViewById(R.id.ImageViewDotbox03);   
				dot3.setImageResource(setDotImage((firstNumber-secondNumber)));
				ImageView dot4=(ImageView) findViewById(R.id.ImageViewDotbox04);
				dot4.setImageResource(setDotImage(secondNumber));
			}else{
				initDotImages();
			}
		}
		if(LevelController.levelType==4){
				// Draws firstNumber groups, each holding secondNumber dots; 3x4 fills three boxes
				// with 4 dots each.
				setupDotImages(firstNumber, secondNumber);
		}
		if(LevelController.levelType==5){
			if(secondNumber<9){
				// Shows secondNumber groups, each holding the quotient; 12/3 gives 3 boxes of 4
				// dots. The check against 9 is there because setupDotImages has only eight boxes.
				setupDotImages(secondNumber, firstNumber/secondNumber);
			}
			else{initDotImages();}
		}


	}
	
	public void initCounting(){
		//first number
		ImageView firstNum=(ImageView) findViewById(R.id.imageViewFirstNumber); 
		firstNum.setImageResource(R.drawable.dot_0);
		ImageView dotFirst=(ImageView) findViewById(R.id.ImageViewDotFirstNumber);
		dotFirst.setImageResource(R.drawable.dot_0);
		//second number
		ImageView secondNum=(ImageView) findViewById(R.id.ImageViewSecondNumber); 
		secondNum.setImageResource(R.drawable.dot_0);
		ImageView dotSecond=(ImageView) findViewById(R.id.ImageViewDotSecondNumber);
		dotSecond.setImageResource(R.drawable.dot_0);
		//symbol
		ImageView ImageViewOperator=(ImageView) findViewById(R.id.ImageViewOperator);
		// In counting mode the operand pictures are blanked, and the operator view is resized
		// because setupCounting puts the dots to count there.
		LayoutParams plm = ImageViewOperator.getLayoutParams();
	    plm.height = 200;
	}
	public void setupCounting(){
		
		// Level 1 gives 3, level 2 gives 6, level 3 gives 9, and level 4 gives 12, which is cut to
		// 8. The draw below covers 1..upperLimit+1, so level 3 can give 10, and the next line
		// turns that into 9 because dot images stop at 9.
		int upperLimit=LevelController.level*3;//counting upperlimit will be based on level * 3
		if(upperLimit>9){upperLimit=8;}
		firstNumber=(int)(Math.random() * ((upperLimit) + 1))+1;
		if(firstNumber==10){firstNumber=9;}
		ImageView ImageViewOperator=(ImageView) findViewById(R.id.ImageViewOperator);
		// The dots in the operator view are what the child counts, and the right answer is
		// firstNumber (case 1 of setCorrectAnswer).
		ImageViewOperator.setImageResource(setDotImage(firstNumber));
		LayoutParams plm = ImageViewOperator.getLayoutParams();
	    plm.height = 250;
		initAnswers();
	}
	public void initAnswers(){
		// Wrong choices use the same limit as the counted number, so they come from the same
		// range.
		int upperLimit=LevelController.level*3;//counting upperlimit will be based on level * 3
		if(upperLimit>9){upperLimit=8;}
		//setting up the answers
		answers=new int[3];
		for(int i=0;i<answers.length;i++){
			answers[i]=0;
		}
		//setting correct answers
		setCorrectAnswer(0,2);
		ImageButton ans1=(ImageButton) findViewById(R.id.imageButtonAns1);
		ans1.setImageResource(generateAnswers(1,upperLimit, 0));
		ImageButton ans2=(ImageButton) findViewById(R.id.ImageButtonAns2);
		ans2.setImageResource(generateAnswers(1,upperLimit, 1));
		ImageButton ans3=(ImageButton) findViewById(R.id.ImageButtonAns3);
		ans3.setImageResource(generateAnswers(1,upperLimit, 2));
		
	}
	public void setBackground(){
		RelativeLayout rl= (RelativeLayout) findViewById(R.id.actPlay);
		// Draws from 1..level+4, so level 1 picks among 5 backgrounds and level 4 among 8; cases 9
		// and 10 reuse backgrounds 7 and 8.
		int img=(int)(Math.random()*((LevelController.level+4)) + 1);
		
		switch(img){
		case 1:img=R.drawable.bck_1;break;
		case 2:img=R.drawable.bck_2;break;
		case 3:img=R.drawable.bck_3;break;
		case 4:img=R.drawable.bck_4;break;
		case 5:img=R.drawable.bck_5;break;
		case 6:img=R.drawable.bck_6;break;
		case 7:img=R.drawable.bck_7;break;
		case 8:img=R.drawable.bck_8;break;
		case 9:img=R.drawable.bck_7;break;
		case 10:img=R.drawable.bck_8;break;
		}
		
		rl.setBackgroundResource(img);
	}
	//generate numbers will display a random number between the min and max given
	public int generateNumber(int min, int max,int numVar){
		int image = R.drawable.num_1;
		// Uniform over min..max inclusive; for example, min 2 and max 6 gives 2 to 6.
		// getNumberOnType may replace this value by the rules for the operation.
		int x=min + (int)(Math.random() * ((max - min) + 1));
	
		x=getNumberOnType(min,max,numVar,x);

		// Storing the operand here is what later checking and dot drawing depend on.
		if(numVar==1){firstNumber=x;}
		if(numVar==2){secondNumber=x;}


		// Only values 1 to 20 have number images; any other value keeps num_1.
		switch(x){
			case(1):image=R.drawable.num_1;break;
			case(2):image=R.drawable.num_2;break;
			case(3):image=R.drawable.num_3;break;
			case(4):image=R.drawable.num_4;break;
			case(5):image=R.drawable.num_5;break;
			case(6):image=R.drawable.num_6;break;
			case(7):image=R.drawable.num_7;break;
			case(8):image=R.drawable.num_8;break;
			case(9):image=R.drawable.num_9;break;
			case(10):image=R.drawable.num_10;break;
			case(11):image=R.drawable.num_11;break;
			case(12):image=R.drawable.num_12;break;
			case(13):image=R.drawable.num_13;break;
			case(14):image=R.drawable.num_14;break;
			case(15):image=R.drawable.num_15;break;
			case(16):image=R.drawable.num_16;break;
			case(17):image=R.drawable.num_17;break;
			case(18):image=R.drawable.num_18;break;
			case(19):image=R.drawable.num_19;break;
			case(20):image=R.drawable.num_20;break;
		}
		return image;
	}
	
	//generate answers checks the answers array to ensure there are no duplicate answers, if the number is already in the array it will generate another.
	public int generateAnswers(int min, int max,int numVar){
		int image = R.drawable.num_1;
		
		int x = 1;
		boolean freeSlot=false;
		
		// A slot that is already nonzero, such as the correct answer from setCorrectAnswer, is
		// shown as it is.
		if(answers[numVar]==0){
			while(freeSlot==false){
				 x=min + (int)(Math.random() * ((max - min) + 1));

				 // A candidate is stored only when it differs from all three slots, and the outer
				 // loop draws again until one does; with {0,7,0}, a draw of 7 is rejected and a
				 // draw of 3 is stored.
				 for(int i=0;i<answers.length;i++){
					 if(answers[i]==0){
						if(answers[0]!=x&& answers[1]!=x && answers[2]!=x){
							answers[numVar]=x;
							freeSlot=true;
						}
					}
				}
			}
		}else{
			x=answers[numVar];
		}
		
		switch(x){
			case(1):image=R.drawable.num_1;break;
			case(2):image=R.drawable.num_2;break;
			case(3):image=R.drawable.num_3;break;
			case(4):image=R.drawable.num_4;break;
			case(5):image=R.drawable.num_5;break;
			case(6):image=R.drawable.num_6;break;
			case(7):image=R.drawable.num_7;break;
			case(8):image=R.drawable.num_8;break;
			case(9):image=R.drawable.num_9;break;
			case(10):image=R.drawable.num_10;break;
			case(11):image=R.drawable.num_11;break;
			case(12):image=R.drawable.num_12;break;
			case(13):image=R.drawable.num_13;break;
			case(14):image=R.drawable.num_14;break;
			case(15):image=R.drawable.num_15;break;
			case(16):image=R.drawable.num_16;break;
			case(17):image=R.drawable.num_17;break;
			case(18):image=R.drawable.num_18;break;
			case(19):image=R.drawable.num_19;break;
			case(20):image=R.drawable.num_20;break;
		}
		return image;
	}
	//this function is called from inside generate number to ensure that the correct number is generated
	public int getNumberOnType(int min, int max, int numVar, int x){
		
	
		switch(LevelController.levelType){
		
		// For subtraction, the second operand is drawn again until it is below firstNumber, so the
		// difference is at least 1. Adding 2 to the first operand keeps it at least min+2, so a
		// smaller value exists in min..max and the loop can end.
		case(3):
			if(numVar==2){
				//whilst the second number is higher than the first number keep generating randoms
				while(x>=firstNumber){
					x=min + (int)(Math.random() * ((max - min) + 1));
				}
			}else{
				x=min + (int)(Math.random() * ((max - min) + 1));
				//added the +2 so that there's always an option to take away to get 0
				x=x+2;
				//added if incase x added to +2 goes over 20.
				if(x>20){
					x=20;
				}
			}
			break;
		// For multiplication, the first operand is drawn from 1..level+2. The second keeps its
		// value from generateNumber unless the product is over 20; then it is drawn again with max
		// level+1 until the product fits or 20 divides evenly by it. A draw equal to min becomes
		// 2, and first operands of 6 or 5 cap the second at 2 or 3.
		case(4):
				if(numVar==1){
					max=LevelController.level+2;
					min=1;
					x=min + (int)(Math.random() * ((max - min) + 1));
					
				}
				if(numVar==2){
					int y=1;
					max=LevelController.level+1;
					while(y!=0 && (firstNumber*x)>20){
						x=min + (int)(Math.random() * ((max - min) + 1));
						y=20%x;
						if(x==min){x=2;}
						if(firstNumber==6){
							if(x>3){
								x=2;
							}
						}
						if(firstNumber==5){
							if(x>4){
								x=3;
							}
						}
						
					}
				}
			break;
		// For division, the first operand comes from 7..upperLimit(), and any prime in the listed
		// set becomes 20 so it has other divisors. The second is drawn until it divides the first,
		// and a draw of 1 becomes 2, so the quotient is at most half the first.
		case(5):
			if(numVar==1){
				max=upperLimit();
				min=7;
				x=min + (int)(Math.random() * ((max - min) + 1));
				if(x==2 ||x==3 ||x==5 ||x==7 ||x==11 ||x==13 ||x==17 ||x==19){x=20;}
			}
			if(numVar==2){
				max=upperLimit();
				min=1;
				while(firstNumber%x!=0){
					x=min + (int)(Math.random() * ((max - min) + 1));
					if(x==min)x=2;
				}
			}
			break;
			}
		
		return x;
	}
	//set correct answer puts the correct result into a random slot of the answers array
	public void setCorrectAnswer(int min, int max){

		int i=0;
		// With the arguments (0,2), the index is 0, 1 or 2, one per answer button.
		int x=min + (int)(Math.random() * ((max - min) + 1));
		switch(LevelController.levelType){
		case(1):i=firstNumber;
				break;
		case(2):i=firstNumber+secondNumber;
				break;
		case(3):i=firstNumber-secondNumber;
				break;
		case(4):i=firstNumber*secondNumber;
				break;
		case(5):i=firstNumber/secondNumber;
				break;
		}
		answers[x]=i;
		
	}
	//returns the dot image for the number, blank when out of range
	public int setDotImage(int dotNumber){
		// Images exist only for 0 to 9; anything else, including negative values, shows dot_0.
		int i=0;
		switch(dotNumber){
		case(0): i=R.drawable.dot_0;break;
		case(1): i=R.drawable.dot_1;break;
		case(2): i=R.drawable.dot_2;break;
		case(3): i=R.drawable.dot_3;break;
		case(4): i=R.drawable.dot_4;break;
		case(5): i=R.drawable.dot_5;break;
		case(6): i=R.drawable.dot_6;break;
		case(7): i=R.drawable.dot_7;break;
		case(8): i=R.drawable.dot_8;break;
		case(9): i=R.drawable.dot_9;break;
		default: i=R.drawable.dot_0;
		}
		
		return i;
		
	}
	//this function sets the numbers dependant on the level and type
	public int setNumbers(int numVar){
		int min=0;
		int max=0;
		int result=0;
		
		//setting the min and max based on levels and level types
		switch(LevelController.level){
		//level one min and max needed
		case (1): 
			//+ level one
			if(LevelController.levelType==2){min=1;max=4;}
			//- level one
			if(LevelController.levelType==3){min=2; max=6;}
			//x level one
			if(LevelController.levelType==4){min=2;max=6;}
			//: level one
			if(LevelController.levelType==5){min=2;max=6;}
			//generate the number
			result=generateNumber(min, max,numVar);
			break;
		case (2):
		
			//+ level two
			if(LevelController.levelType==2){min=3;max=6;}
			//- level two
			if(LevelController.levelType==3){min=6; max=12;}
			//x level two
			if(LevelController.levelType==4){min=6;max=10;}
			//: level two
			if(LevelController.levelType==5){min=6;max=12;}
			//generate the number
			result=generateNumber(min, max,numVar);
			break;
		case (3):
			
			//+ level three
			if(LevelController.levelType==2){min=6;max=9;}
			//- level three
			if(LevelController.levelType==3){min=12; max=20;}
			//x level three
			if(LevelController.levelType==4){min=2;max=10;}
			//: level three
			if(LevelController.levelType==5){min=2;max=16;}
			//generate the number
			result=generateNumber(min, max,numVar);
			break;
		case (4):

			//+ level 4
			if(LevelController.levelType==2){min=1;max=9;}
			//- level 4
			if(LevelController.levelType==3){min=3; max=10;}
			//x level 4
			if(LevelController.levelType==4){min=2;max=20;}
			//: level 4
			if(LevelController.levelType==5){min=10;max=20;}
			//generate the number
			result=generateNumber(min, max,numVar);
			break;
		}
		return result;
	}
	/**
	 * Gives 2*level*level+2: 4 at level 1, 10 at level 2 and 20 at level 3; level 4 is fixed at
	 * 20.
	 */
	public int upperLimit(){
		int upperLimit;
		if(LevelController.level==4){upperLimit=20;}else{
			upperLimit=((2*(LevelController.level*LevelController.level))+2);}
		return upperLimit;
	}
	//this gets the operator for the screen
	public int getOperator(){
		int operator= 0;
		
		switch(LevelController.levelType){
		case (2): operator=R.drawable.icon_plus;break;
		case (3): operator=R.drawable.icon_minus;break;
		case (4): operator=R.drawable.icon_multiply;break;
		case (5): operator=R.drawable.icon_divide;break;
		}
		return operator;
	}
	
	//Check results of each button
	public void checkResultAns1(View view){
		checkResult(answers[0]);
	}
	public void checkResultAns2(View view){
		checkResult(answers[1]);
	}
	public void checkResultAns3(View view){
		checkResult(answers[2]);
	}
	/**
	 * Works out the expected result again from the stored operands instead of trusting the slot.
	 * Integer division for type 5 is exact, because getNumberOnType only accepts divisors.
	 */
	public boolean checkResult(int answer){
		
		switch(LevelController.levelType){
			case(1):
				if(firstNumber==answer){
					rightAnswer();
				}else{
					wrongAnswer();
				}
				break;
			case(2):
				if((firstNumber+secondNumber)==answer){
					rightAnswer();
				}else{
					wrongAnswer();
				}
				break;
			case(3):
				if((firstNumber-secondNumber)==answer){
					rightAnswer();
				}else{
					wrongAnswer();
				}
				break;
			case(4):
				if((firstNumber*secondNumber)==answer){
					rightAnswer();
				}else{
					wrongAnswer();
				}
				break;
			case(5):
				if((firstNumber/secondNumber)==answer){
					rightAnswer();
				}else{
					wrongAnswer();
				}
				break;
		}
		
		return false;
		
	}
	
	public void wrongAnswer(){
		// A wrong answer ends the streak and turns the score text black again, undoing the green
		// that checkHighScores may have set.
		score=0;
		if(LevelController.soundFX){
			playSound(1);
			}
		updateScore();
		TextView tv = (TextView) findViewById(R.id.textViewScore);
		tv.setTextColor(Color.parseColor("#000000"));
	}
	
	public void rightAnswer(){
		if(LevelController.soundFX){
			playSound(2);
			}

		score=score+1;
		updateScore();
		// Level 4 is the last one, so there each right answer is compared with the stored best
		// score instead.
		if(LevelController.level==4){
			checkHighScores();
		}
		
		// The level is raised before unlockNextLevel, so the new level is what gets stored; score
		// 10 at level 2 stores 3 under the key for the operation.
		if(score>9 && LevelController.level<4){
			LevelController.level=LevelController.level+1;
			unlockNextLevel();
			score=0;
			levelUpScreen();
		}
		else {if(LevelController.levelType>1){
			setUpScreen();
			
		}else{
			setupCounting();
		}}
		
	}
	
/**
 * Resets all eight dot boxes, the two operand boxes and boxes 1, 3, 4, 6, 7 and 8, to dot_0.
 */
public void initDotImages(){

	ImageView dotFirst=(ImageView) findViewById(R.id.ImageViewDotFirstNumber);
	dotFirst.setImageResource(R.drawable.dot_0);
	ImageView dotSecond=(ImageView) findViewById(R.id.ImageViewDotSecondNumber);
	dotSecond.setImageResource(R.drawable.dot_0);
	ImageView dot1=(ImageView) findViewById(R.id.ImageViewDotbox01);
	dot1.setImageResource(R.drawable.dot_0);
	ImageView dot3=(ImageView) findViewById(R.id.ImageViewDotbox03);
	dot3.setImageResource(R.drawable.dot_0);
	ImageView dot4=(ImageView) findViewById(R.id.ImageViewDotbox04);
	dot4.setImageResource(R.drawable.dot_0);
	ImageView dot6=(ImageView) findViewById(R.id.ImageViewDotbox06);
	dot6.setImageResource(R.drawable.dot_0);
	ImageView dot7=(ImageView) findViewById(R.id.ImageViewDotbox07);
	dot7.setImageResource(R.drawable.dot_0);
	ImageView dot8=(ImageView) findViewById(R.id.ImageViewDotbox08);
	dot8.setImageResource(R.drawable.dot_0);

}
//fills one box per group with the dots for the second value, up to eight groups
public void setupDotImages(int first, int second){
	
	
	
	// Boxes fill in the fixed order 3, 4, first-number, second-number, 1, 6, 7, 8, one per group;
	// the call (3,4) fills the first three boxes with 4 dots each.
	initDotImages();
	
	
	//box 3
	if(first>=1){
		
		ImageView dot3=(ImageView) findViewById(R.id.ImageViewDotbox03);   
		dot3.setImageResource(setDotImage(second));
	}
	//box 4
	if(first>=2){
	
	    ImageView dot4=(ImageView) findViewById(R.id.ImageViewDotbox04);
		dot4.setImageResource(setDotImage(second));
	}
	//first number dot box
	if(first>=3){
		ImageView dotFirst=(ImageView) findViewById(R.id.ImageViewDotFirstNumber);
		dotFirst.setImageResource(setDotImage(second));
	
	}
	//second number dot box
	if(first>=4){
	
		ImageView dotSecond=(ImageView) findViewById(R.id.ImageViewDotSecondNumber);
		dotSecond.setImageResource(setDotImage(second));
	}
	//box 1
	if(first>=5){
	
		ImageView dot1=(ImageView) findViewById(R.id.ImageViewDotbox01);
		dot1.setImageResource(setDotImage(second));
	}
	//box 6
	if(first>=6){
	
		ImageView dot6=(ImageView) findViewById(R.id.ImageViewDotbox06);
		dot6.setImageResource(setDotImage(second));
	
	}
	//box 7
	if(first>=7){
	
		ImageView dot7=(ImageView) findViewById(R.id.ImageViewDotbox07);
		dot7.setImageResource(setDotImage(second));
	
	}
	//box 8
	if(first>=8){
		
		ImageView dot8=(ImageView) findViewById(R.id.ImageViewDotbox08);
		dot8.setImageResource(setDotImage(second));
		
	}
return;
}
	
	public void updateScore(){
		TextView tv = (TextView) findViewById(R.id.textViewScore);
		String displayScore=Integer.toString(score);
		tv.setText(displayScore);
	}
	/**
	 * Music is stopped before the new screen starts, and finish takes this round off the back
	 * stack.
	 */
	public void levelUpScreen(){
		if(LevelController.soundMusic){
			LevelController.mediaPlayerBGM.stop();
		}
		Intent intent = new Intent(this, LevelUpActivity.class);
		startActivity(intent);
		finish();
	}
	public void unlockNextLevel(){
		// Each operation has its own preference key, so progress is saved separately for each.
		String lvlChecker=levelCheckType();
		SharedPreferences settings=PreferenceManager.getDefaultSharedPreferences(this);
   		SharedPreferences.Editor ed=settings.edit();
   		

		//checks if the next level has been released
		if(checkStoredLevel()){
			ed.putInt(lvlChecker, LevelController.level);
		}	
		ed.commit();
	}
	public boolean checkStoredLevel(){
		//checks whether the stored level is below the current level
		boolean released=false;
	
		String lvlChecker=levelCheckType();
		
		SharedPreferences settings=PreferenceManager.getDefaultSharedPreferences(this);
		// A key that was never saved reads as 0, so the first level-up always saves.
		int storedLevel=settings.getInt(lvlChecker,0);
		if(storedLevel<LevelController.level){
		 released=true;
		}
		return released;

	}
	public String levelCheckType(){
		String lvlChecker="";
	
		switch(LevelController.levelType){
		case(1):lvlChecker="lvlcount";break;
		case(2):lvlChecker="lvlplus";break;
		case(3):lvlChecker="lvlminus";break;
		case(4):lvlChecker="lvlmultiply";break;
		case(5):lvlChecker="lvldivide";break;
		}
		return lvlChecker;
	}

	public void resetLevel(View view){
		SharedPreferences settings=PreferenceManager.getDefaultSharedPreferences(this);
	   	SharedPreferences.Editor ed=settings.edit();
		ed.putInt("Level", 1);
		   
		ed.commit();
   	
		
	}
	public void checkHighScores(){
		String storedscores="";
		// Scores are kept as one space-separated string. The default's leading space makes split
		// give an empty token at index 0, then six "0" tokens, so levelType 1 to 5 index their own
		// entries.
		String sc=" 0 0 0 0 0 0";
		SharedPreferences settings=PreferenceManager.getDefaultSharedPreferences(this);
		storedscores=settings.getString("highscores", "");
		if(storedscores!=""){sc=storedscores;}
		
		String[]scoreArray=sc.split(" ");
		int  scores=Integer.parseInt(scoreArray[LevelController.levelType]);
		if(scores<score){
			scoreArray[LevelController.levelType]=Integer.toString(score);
			TextView tv = (TextView) findViewById(R.id.textViewScore);
			tv.setTextColor(Color.parseColor("#33ffaa"));
		}

		sc="";
		// Rebuilding with a space after each token keeps the leading empty token, so indices stay
		// aligned the next time it is split; the trailing space is dropped by split.
		for(int i=0;i<scoreArray.length;i++){
			sc=sc+scoreArray[i]+" ";
		}
		SharedPreferences.Editor ed=settings.edit();
		
		ed.putString("highscores", sc);
		   
		ed.commit();
   	
		
	}
	public void playSound(int type){
		// The previous effect player is released before a new one is created, so at most one is
		// kept.
		if(LevelController.mediaPlayerFX!=null){LevelController.mediaPlayerFX.release();}
		LevelController.mediaPlayerFX= MediaPlayer.create(this, getSoundFile(type));
		LevelController.mediaPlayerFX.setLooping(false);
		LevelController.mediaPlayerFX.start();
	}
	public int getSoundFile(int type){
		// Type 2 is the right-answer sound; every other type plays the wrong-answer sound.
		int file =R.raw.au_wrong;
		switch(type){
		case(2):
			file=R.raw.au_right;
			break;
		}
		
		return file;
	}
	
	//playBackground Music will play music on repeat
	public void playBackgroundMusic(){
		LevelController.mediaPlayerBGM= MediaPlayer.create(this, getATune());
		LevelController.mediaPlayerBGM.setLooping(true);
		LevelController.mediaPlayerBGM.start();
	}
	
	public int getATune(){
		// Picks from 1..level, so level 1 always plays the first tune and level 4 picks among four
		// cases.
		int x=(int)(Math.random() * ((LevelController.level - 1) + 1))+1;
		
		switch(x){
		case 1:x=R.raw.coolbass;break;
		case 2:x=R.raw.bouncypop;break;
		case 3:x=R.raw.coolbasscleaned;break;
		case 4:x=R.raw.coolbasscleaned;break;
		case 5:x=R.raw.coolbasscleaned;break;
		}
		
		return x;
	}

	@Override
	public void onPause(){
		super.onPause();
		// Releasing here pairs with onResume creating a new player, so one is released before the
		// next is made.
		if(LevelController.soundMusic){
		LevelController.mediaPlayerBGM.release();
		}
	}
	
	//Ensures the music plays again if the user pauses the game/puts it on standby
	@Override
	public void onResume(){
		super.onResume();
		// onResume also runs after onCreate, so this is what starts the music when the screen
		// first appears.
		if(LevelController.soundMusic){
			playBackgroundMusic();
		}
	}
	
	//when exiting the game ensures the music stops on exit
	@Override
	public void onDestroy(){
		super.onDestroy();
		if(LevelController.soundMusic){
		LevelController.mediaPlayerBGM.release();
		}
	}
	
}
