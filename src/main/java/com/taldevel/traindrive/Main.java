/*
 * Runs one puzzle level as a full-screen activity: it reads the level and unlock data from the
 * launching intent, lays out a score strip over the top tenth of the screen with the board below
 * it, and redraws everything about every 33 ms by replacing the content view with a fresh
 * AnimationView. Each press on a board cell asks Map to change that cell's connector, counts a
 * move and calls findLink between the start and end cells; a result other than -1 ends the game.
 * The fields gameWin and isGamePause are shared by drawing and touch handling, and decide which
 * overlay is shown and which buttons respond. Records and unlocking go through LevelLockUnlock,
 * and the play-again and next buttons relaunch this activity with a new bundle.
 */
package com.taldevel.traindrive;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class Main extends Activity
{
	private String levelText="";
	private String gameResultText="";
	private String bestScoreText="";
	private boolean gameWin=false;
	private boolean isopenable=false;
	private boolean isGamePause=false;
	private boolean isBackPressed=false;
	private boolean isSoundOn=true;
	private Paint borderPaint=new Paint();
	private Paint levelTextPaint=new Paint();
	private Paint gameResultTextPaint=new Paint();
	private Paint bestResultTextPaint=new Paint();
	private Typeface textfont;
	private Bitmap score_board;
	private Bitmap background;
	private Bitmap playagain_button;
	private Bitmap next_button;
	/**
	 * Sized ten by sixteen only until onCreate replaces it with the grid returned by initilizer().
	 */
	private Map.mapEnum plate[][]=new Map.mapEnum[10][16];
	private MapDesigneer md;
	private Map map;
	/**
	 * Row in x and column in y of the last pressed cell; set back to -1,-1 after a connector
	 * change.
	 */
	private VectorSD touch= new VectorSD(-1,-1);
	private RectF drawRect= new RectF();
	private int level=1;
	private int move=0;
	/**
	 * Link length from findLink; -1 means start and end are not yet joined.
	 */
	private int length=-1;
	private float screenHeight;
	private float screenWidth;
	/**
	 * The board spans from paintStart to paintEnd in screen pixels; paintEnd shrinks once after a
	 * win.
	 */
	private float paintStartX;
	private float paintStartY;
	private float paintEndX;
	private float paintEndY;
	private int season=0;
	private int openToLevel=0;
	private int openToseason=0;
	private float playAgain_button_X;
	private float playAgain_button_Y;
	private float next_button_X;
	private float next_button_Y;
	private float fb_button_X;
	private float fb_button_Y;
	private int subLevel=0;
	/**
	 * Stored records for this level; 0 means none saved yet, which preferenceHandle treats as
	 * beaten by any result.
	 */
	private int bestMove=0;
	private int bestLength=0;
	private SoundPool soundMove;
	int trackChangeSound;
	
	/**
	 * The handler binds to the looper of the thread creating the activity, the main thread, so
	 * update and its redraws run there.
	 */
	public Main()
	{
		mRedrawHandler = new RefreshHandler();
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
		                      WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		//Bundle Initilization
        Bundle getBasket=getIntent().getExtras();
        // The "id" value selects the grid for MapDesigneer and Map, while "season" and "level" key
        // the records and the caption.
        level=getBasket.getInt("id");
        isopenable=getBasket.getBoolean("isOpenable");
        // Unlock targets are read only for an openable level; otherwise they stay 0 and are only
        // passed along by playAgain.
        if(isopenable){
        	openToseason=getBasket.getInt("openToSeason");
        	openToLevel=getBasket.getInt("openToLevel");
        }
        season=getBasket.getInt("season");
        subLevel=getBasket.getInt("level");
        
        LevelLockUnlock llul=new LevelLockUnlock(this);
        bestMove=llul.getBestMove(season, subLevel);
        bestLength=llul.getBestLength(season, subLevel);
        isSoundOn=llul.isSoundOn();
		// displaySettings must run first, because rectPaintSettings uses paintStartY as the text
		// size and Map is sized from the board bounds; the bitmaps come after Map because the
		// buttons are taken from it.
		displaySettings();
        rectPaintSettings();
        
        md=new MapDesigneer(level,this);
		plate=md.initilizer();
		map= new Map(this,paintEndX-paintStartX,paintEndY- paintStartY,plate,level);
		bitmapInitilizeAndResizing();//Oder is important
        AnimationView view= new AnimationView(this);
        setContentView(view);        
    }
	private void rectPaintSettings(){
		
		textfont = Typeface.createFromAsset(getAssets(),"turtles.ttf");
		borderPaint.setARGB(180,170,170,170);
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setStrokeWidth(4);
		
		// Text size equals the strip height, e.g. 48 px on a 480 px tall screen.
		levelTextPaint.setARGB(200, 5, 100, 150);
		levelTextPaint.setAntiAlias(true);
		levelTextPaint.setTextSize(paintStartY);
		levelTextPaint.setTextAlign(Align.CENTER);
		levelTextPaint.setTypeface(textfont);
		
		gameResultTextPaint.setARGB(200, 5, 100, 150);
		gameResultTextPaint.setAntiAlias(true);
		gameResultTextPaint.setTextSize(paintStartY);
		gameResultTextPaint.setTextAlign(Align.CENTER);
		gameResultTextPaint.setTypeface(textfont);
		
		bestResultTextPaint.setARGB(200, 50, 55, 10);
		bestResultTextPaint.setAntiAlias(true);
		bestResultTextPaint.setTextSize(paintStartY);
		bestResultTextPaint.setTextAlign(Align.CENTER);
		bestResultTextPaint.setTypeface(textfont);
		
	    levelText="S " +season+"  Level: "+subLevel+"   Move: "+move;
	    drawRect.set(paintStartX,paintStartY,paintEndX,paintEndY);
	}
	//Bitmap resize according to the screen size.
    private void bitmapInitilizeAndResizing(){
   	    initilizeBackground(season);
   		score_board =BitmapFactory.decodeResource(getResources(), R.drawable.score_board);
   		// The score board is stretched over the full width and the strip height.
   		score_board=Bitmap.createScaledBitmap(score_board, (int)screenWidth,(int) paintStartY, false);
   		playagain_button=map.getPlayAgainImage(true);
   		next_button=map.getNextImage(true);
   		// Play again starts at half the width and next at three quarters; both are centred on a
   		// quarter of the screen height, pushed down by half the strip height.
   		playAgain_button_X=(screenWidth/4)*2;
   		next_button_X=(screenWidth/4)*3;
   		playAgain_button_Y=(screenHeight/4)-(playagain_button.getHeight()/2)+(paintStartY/2);
   		next_button_Y=(screenHeight/4)-(next_button.getHeight()/2)+(paintStartY/2);
   		fb_button_X=((screenWidth/4)*3)-(map.getFbIcon().getWidth()/2);
   		fb_button_Y=(screenHeight/2)-(map.getFbIcon().getHeight()/2);
   		// Up to five streams can play at once; the returned id is what onTouchEvent plays.
   		soundMove = new SoundPool(5, AudioManager.STREAM_MUSIC,0);
		trackChangeSound = soundMove.load(this, R.raw.trac_change, 1); // Loaded Sound		
    }
	
	private void displaySettings(){
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		screenWidth=displaymetrics.widthPixels;
		screenHeight=displaymetrics.heightPixels;
		
		
		paintStartX=0;
		// The top tenth is the score strip, e.g. 48 of 480 pixels, and the board fills the full
		// width below it.
		paintStartY=screenHeight/10;
		paintEndX=screenWidth;
		paintEndY=screenHeight;
	}
	class AnimationView extends View {
		public AnimationView(Context context) {
			super(context);
		}
		@Override
		public void onDraw(Canvas canvas) {
			
			canvas.drawBitmap(background,paintStartX,paintStartY, null);
			canvas.drawBitmap(score_board,0,0, null);
			
			// After a win the grid is inset by 1/22 of the frame width and 1/14 of its height, so
			// it sits inside the frame bitmap drawn later; before a win it starts at the board
			// corner.
			if(gameWin){
				for(int i=0;i<md.getMaxI();i++)
					for(int j=0;j<md.getMaxJ();j++){
						// Column j maps to x and row i to y, matching the conversion in
						// onTouchEvent.
						canvas.drawBitmap(map.getLine(i,j),paintStartX+(map.getFrame().getWidth()/22)+(j*map.getFrameWidth()),paintStartY+(map.getFrame().getHeight()/14)+( i*map.getFrameHeight()), null);
					}
				
				canvas.drawBitmap(map.getStopH(md.getEnd().x,md.getEnd().y),paintStartX+(map.getFrame().getWidth()/22)+(md.getEnd().y*map.getFrameWidth()),paintStartY+(map.getFrame().getHeight()/14)+(md.getEnd().x*map.getFrameHeight()), null);
			}
			else{
				for(int i=0;i<md.getMaxI();i++)
					for(int j=0;j<md.getMaxJ();j++){
						canvas.drawBitmap(map.getLine(i,j),paintStartX+(j*map.getFrameWidth()),paintStartY+( i*map.getFrameHeight()), null);
					}
				canvas.drawBitmap(map.getStopH(md.getEnd().x,md.getEnd().y),paintStartX+(md.getEnd().y*map.getFrameWidth()),paintStartY+(md.getEnd().x*map.getFrameHeight()), null);
			}
			//Draw Rectangle
		    canvas.drawRect(drawRect, borderPaint);
		    
		    canvas.drawText(levelText,screenWidth/2,paintStartY-5,levelTextPaint);
		   
		    //End Game
		    if(gameWin){
		    	// Once won, the engine is drawn on the end cell and the frame is drawn over the
		    	// grid.
		    	canvas.drawBitmap(map.getEngine(md.getEnd().x,md.getEnd().y),paintStartX+(map.getFrame().getWidth()/22)+(md.getEnd().y*map.getFrameWidth()),paintStartY+(map.getFrame().getHeight()/14)+(md.getEnd().x*map.getFrameHeight()), null);
    			canvas.drawBitmap(map.getFrame(),paintStartX,paintStartY, null);
    			canvas.drawBitmap(playagain_button,playAgain_button_X,playAgain_button_Y, null);
    			canvas.drawBitmap(next_button,next_button_X,next_button_Y, null);
    			canvas.drawBitmap(map.getFbIcon(),fb_button_X,fb_button_Y, null);
    			canvas.drawText(gameResultText,screenWidth/2,(screenHeight*2)/3,gameResultTextPaint);
    			canvas.drawText(bestScoreText,screenWidth/2,(screenHeight*4)/5,bestResultTextPaint);
    			
    			// Runs once, since afterwards paintEndX is below half the width. With an 800 by
    			// 480 screen and an 880 px frame, factorX is 80, so paintEndX becomes
    			// 400-80-1=319, paintEndY becomes 239, and resizeMap receives 319 by 191.
    			if(paintEndX>(screenWidth/2)&&paintEndY>(screenHeight/2)){
    				float factorX=map.getFrame().getWidth()/11;
    				paintEndX=(paintEndX/2)-factorX;
        			paintEndY=(screenHeight/2);
        			paintEndX-=1;
        			paintEndY-=1;
        			map.resizeMap(paintEndX-paintStartX,paintEndY-paintStartY);
    			}
    		}
		    else{
		    	// While playing, the engine sits on the start cell, and the pause and sound icons
		    	// go in the strip corners that onTouchEvent tests.
		    	canvas.drawBitmap(map.getEngine(md.getStart().x,md.getStart().y),paintStartX+(md.getStart().y*map.getFrameWidth()),paintStartY+(md.getStart().x*map.getFrameHeight()), null);		    
		    	if(!isGamePause){
		    		canvas.drawBitmap(map.getPauseImage(true),screenWidth-paintStartY,0, null);
		    		canvas.drawBitmap(map.getSoundImg(isSoundOn),0,0, null);
		    	}
		    }
		    // The pause overlay is drawn last so it covers the board; resume and exit sit at a
		    // third of the width, at a quarter and half of the height, matching
		    // setGameoverFunctionalButtons.
		    if(isGamePause){
		    	canvas.drawBitmap(map.getBackShadow(),0,paintStartY, null);
		    	canvas.drawBitmap(map.getResumeImage(true),screenWidth/3,screenHeight/4, null);
		    	canvas.drawBitmap(map.getExitImage(true),screenWidth/3,screenHeight/2, null);
		    }
			// Calling update from each draw, as well as from the handler, keeps the redraw loop
			// running.
			update();
		}
	}

/**************************************
* Animation Loop
**************************************/
	class RefreshHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			update();
		}
		public void sleep(long delayMillis) {
			// Removing message 0 first keeps at most one refresh queued, however often update
			// runs.
			this.removeMessages(0);
			sendMessageDelayed(obtainMessage(0), delayMillis);
		}};
		public long mLastMove;
		public RefreshHandler mRedrawHandler;
		public void update() {
			long now = System.currentTimeMillis();
			// A new AnimationView is installed only if more than 33 ms have passed, about 30
			// frames per second; the next refresh is scheduled either way.
			if (now - mLastMove > 33) {
				setContentView(new AnimationView(this));
				mLastMove = now;
			}
			mRedrawHandler.sleep(33);
		}
/*********************************************************************************
* Motion Event
**********************************************************************************/
	
	@Override
	public boolean onTouchEvent(MotionEvent m) {
		int eventaction = m.getAction();
		switch (eventaction) {
		case MotionEvent.ACTION_DOWN:
			float touchX = m.getX();
			float touchY = m.getY();
			// These handlers run before the state check but act only when the game is won or
			// paused; the check reads the pause state from before them, so resume turns no piece.
			boolean wasPaused=isGamePause;
			setGameoverFunctionalButtons(touchX,touchY);
			fbFunctionalButton(touchX,touchY);
			if (!gameWin && !wasPaused) {
				//Touch inside the board
				if(touchX>paintStartX&&touchY>paintStartY&&touchX<paintEndX&&touchY<paintEndY){
					touchX-=paintStartX;
					touchY-=paintStartY;
					// Y gives the row and X the column: with cells 50 wide and 40 tall, a press
					// 130 px right of and 102 px below the board corner selects row 2, column 2.
					touch.x= (int)((touchY) / map.getFrameHeight());
					touch.y= (int)(touchX/ map.getFrameWidth());
					if(map.isValidBound(touch)){
						// Only a true result, meaning a changed connector, counts as a move, plays
						// the sound and triggers the link check.
						if(map.changeConnector(touch.x,touch.y)){
							move++;
							levelText="S " +season+"  Level: "+subLevel+"   Move: "+move;
							if(isSoundOn)
								soundMove.play(trackChangeSound, 1F, 1F, 0, 0, 1.0F);
							touch.x= -1;
							touch.y= -1;
							length= map.findLink(md.getStart(),md.getEnd());
							
							// Setting gameWin stops further board presses, since the outer test
							// needs it false.
							if(length!=-1){
								gameWin=true;
								preferenceHandle(length);
							}
						}
					}
				}
				//Pause Button
				else if(touchX>(screenWidth-paintStartY)){
					isGamePause=true;
					isBackPressed=true;
				}
				//Sound Button
				else if(touchX<paintStartY){
					// The sound choice is saved through setSoundOn only when playAgain or playNext
					// leaves.
					if(isSoundOn)
						isSoundOn=false;
					else
						isSoundOn=true;
				}
			}
			break;
		}
		return false;
	}
	private void setGameoverFunctionalButtons(float x, float y){
		
		// isGamePause is tested in both branches, so while paused only the resume and exit buttons
		// respond, even after a win.
		if(!isGamePause&&gameWin){
			if(x>playAgain_button_X){
				// One band, from the top of play again to the bottom of next, serves both buttons,
				// and the split at next_button_X picks which one; the pressed image is set before
				// leaving.
				if(y>playAgain_button_Y&&y<next_button_Y+playagain_button.getHeight()){
					levelTextPaint.setARGB(200,240,25,25);
					levelText="Please Wait....";
					if(x>next_button_X){
							next_button=map.getNextImage(false);
							playNext();
					}
					else{
						playagain_button=map.getPlayAgainImage(false);
						playAgain();
					}
				}
			}
		}
		else if(isGamePause){
			if(x>(screenWidth/3)&&x<((screenWidth*2/3))){
				// Both the resume and exit bands use the resume image height.
				if(y>(screenHeight/4)&&y<(screenHeight/4)+map.getResumeImage(true).getHeight()){
					isGamePause=false;
					isBackPressed=false;
				}
				else if(y>(screenHeight/2)&&y<(screenHeight/2)+map.getResumeImage(true).getHeight()){
					levelTextPaint.setARGB(200,240,25,25);
					levelText="Please Wait While Exit....";
					finish();
				}
				
			}
		}
	
	}
	private void fbFunctionalButton(float x, float y){
		if(!isGamePause&&gameWin){
			// A hit inside the share icon opens a chooser for a plain-text send intent.
			if(x>fb_button_X&&y>fb_button_Y&&x<fb_button_X+map.getFbIcon().getWidth()&&y<fb_button_Y+map.getFbIcon().getHeight()){
				Intent intent = new Intent(android.content.Intent.ACTION_SEND);
				intent.setType("text/plain");
				intent.putExtra(android.content.Intent.EXTRA_TEXT, "Download New Puzzle Game https://play.google.com/store/apps/details?id=YOUR_APP_ID");
				intent.putExtra(android.content.Intent.EXTRA_SUBJECT, "");
				startActivity(Intent.createChooser(intent, "Share..."));
			}		
		}	
	}
	private void preferenceHandle(int length){
		LevelLockUnlock llul=new LevelLockUnlock(this);
		// Lower is better for both records: with bestLength 12 and length 10, 10 is saved and
		// shown; a stored 0 is always replaced.
		if(bestLength>length||bestLength==0){
			llul.saveBestLength(season,subLevel,length);
			bestLength=length;
		}
		if(bestMove>move||bestMove==0){
			llul.saveBestMove(season,subLevel,move);
			bestMove=move;
		}
		gameResultText="Length: "+length+"  Move: "+move;
		bestScoreText="Best:"+bestLength+"  Best:"+bestMove;
		// The target level is unlocked on every win of an openable level.
		if(isopenable)
			llul.unlock(openToseason,openToLevel);		
	}
	private void playAgain(){
		// The sound setting is stored before relaunch so the new instance reads it in onCreate.
		new LevelLockUnlock(this).setSoundOn(isSoundOn);
		Bundle bundle=new Bundle();
		// Relaunches with the same keys onCreate reads, and finish removes this instance.
		Intent play=new Intent(Main.this,Main.class);
		bundle.putInt("id",level);
		bundle.putBoolean("isOpenable",isopenable);
		bundle.putInt("openToSeason",openToseason);
		bundle.putInt("openToLevel",openToLevel);
		bundle.putInt("season",season);
		bundle.putInt("level",subLevel);
		play.putExtras(bundle);
		startActivity(play);
		finish();
	}
	private void playNext(){
		new LevelLockUnlock(this).setSoundOn(isSoundOn);
		Bundle bundle=new LevelLockUnlock(this).getNextLevelInfo(season, subLevel);
		// An id of -1 from getNextLevelInfo means no further level; the activity stays on the win
		// screen with a notice.
		if(bundle.getInt("id")==-1){
			levelTextPaint.setARGB(200,240,25,25);
			levelText="Sorry This is Final Level....";
		}
		else{
			Intent play=new Intent(Main.this,Main.class);
			play.putExtras(bundle);
			startActivity(play);
			finish();
		}
	}
	private void initilizeBackground(int season){
		// Seasons 6 and above share one background, and seasons 1 to 5 each use their own.
		if(season>=6){
			background =BitmapFactory.decodeResource(getResources(), R.drawable.back_4);
		}
		else if(season==5){
			background =BitmapFactory.decodeResource(getResources(), R.drawable.back_3);
		}
		else if(season==4){
			background =BitmapFactory.decodeResource(getResources(), R.drawable.back_2);
		}
		else if(season==3){
			background =BitmapFactory.decodeResource(getResources(), R.drawable.back_1);
		}
		else if(season==2){
			background =BitmapFactory.decodeResource(getResources(), R.drawable.back_6);
		}
		else if(season==1){
			background =BitmapFactory.decodeResource(getResources(), R.drawable.back_5);
		}
		// Scaled to the board area, which at this point is the full area below the strip.
		background=Bitmap.createScaledBitmap(background, (int)(paintEndX-paintStartX), (int)(paintEndY-paintStartY), false);
	}
	@Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping the queued refresh stops the handler from calling update after the activity is
        // gone.
        mRedrawHandler.removeMessages(0);
        map.cleane();
        cleaneActivityHeap();
    }
	private void cleaneActivityHeap(){
		score_board=null;
		background=null;
        playagain_button=null;
        next_button=null;
        soundMove.release();
        soundMove=null;
        trackChangeSound=0;
	}
	@Override
    public void onBackPressed() {
        // Back toggles the pause; isBackPressed and isGamePause are always set together, so the
        // flag records whether the next press resumes.
        if(isBackPressed){
        	isBackPressed=false;
        	isGamePause=false;
        }
        else{
        	isBackPressed=true;
        	isGamePause=true;
        }
    }
}
