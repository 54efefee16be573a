/*
 * Holds one level's grid of track tiles, supplies bitmaps for each tile and for the game's buttons
 * and overlays, and works out whether two cells are joined by track and how far apart they are
 * along it. The constructor takes the grid size from MapDesigneer, copies the caller's tile array
 * and decodes every image once. It scales tile images to one cell and the other images to fixed
 * fractions of the screen. findLink walks the track cell by cell through matrixReturn or
 * matrixReturnReverse, and both check each step with isValidBound and isMatchedPlate.
 * changeConnector rotates corners in place, so later walks and getLine calls see the new shape;
 * cleane drops every bitmap, while the grid stays usable.
 */
package com.taldevel.traindrive;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class Map {
	//===============For Design====================================================================
	enum mapEnum
	{	
		/**
		 * Tile kinds held in plate. Rows are the first index x and columns the second index y, so
		 * LINE_H joins the cells at y-1 and y+1 and LINE_V those at x-1 and x+1. STOP_H and STOP_V
		 * have no step rule in matrixReturn, and isMatchedPlate never accepts them as the next
		 * cell, so a walk ends before a stop and ends at once if it starts on one.
		 */
		LINE_H,
		LINE_V,
		STOP_H,
		STOP_V,
		/**
		 * Each corner joins two sides, as matrixReturn and isMatchedPlate read them: ANGLE_0 joins
		 * y-1 and x+1, ANGLE_1 joins y+1 and x+1, ANGLE_2 joins y+1 and x-1, and ANGLE_3 joins y-1
		 * and x-1. changeConnector cycles them in this order.
		 */
		ANGLE_0,
		ANGLE_1,
		ANGLE_2,
		ANGLE_3
	}
	/**
	 * Used to build MapDesigneer and to reach the drawable resources.
	 */
	private Context context;
	//--------------------------------
	private MapDesigneer md;
	//-------------------------------
	private int highFrameNo,widthFrameNo;
	/**
	 * Grid rows and columns from MapDesigneer; isValidBound checks against these, and highFrameNo
	 * and widthFrameNo hold the same two numbers.
	 */
	private int maxI,maxJ;
	private float screenHeight, screenWidth;
	/**
	 * Size of one cell in pixels: the screen split evenly by rows and by columns, kept as float
	 * and truncated to int only when bitmaps are scaled.
	 */
	private float frameHeight, frameWidth;
	//--------------------------------
	private mapEnum [][] plate;
	/**
	 * Tile and engine images are one cell in size, and the others are fixed fractions of the
	 * screen set in the constructor. All of them are null after cleane.
	 */
	private Bitmap p_line_v,engg,engg_h,p_line_h,line_stop_v,line_stop_h,
				c_0,c_1,c_2,c_3,frame, next_on,next_off,again_on,again_off,
				resume_on, resume_off, exit_on, exit_off,back_shadow, pause_on,
				pause_off, fb,sound_on, sound_off;
	
	Map(Context ctx, float sW, float sH,mapEnum[][] pl, int levelNo){

		this.context=ctx;
		screenWidth=sW;
		screenHeight=sH;		
		////////////////
		md=new MapDesigneer(levelNo,context);
		maxI=md.getMaxI();
		maxJ=md.getMaxJ();
		///////////////
		highFrameNo=maxI;
		// Example: a 720-pixel-high screen with 6 rows gives a frameHeight of 120.
		frameHeight=screenHeight/highFrameNo;
		///////////////
		widthFrameNo=maxJ;
		frameWidth=screenWidth/widthFrameNo;
		
		// Copies the grid cell by cell, so changeConnector changes this map's own array and not
		// pl. pl must be at least maxI by maxJ, or the copy throws ArrayIndexOutOfBoundsException.
		plate= new mapEnum[highFrameNo][widthFrameNo];
		for(int i=0;i<maxI;i++){
			for(int j=0;j<maxJ;j++){
				plate[i][j]=pl[i][j];
			}		
		}
		//////////////
		p_line_v=BitmapFactory.decodeResource(context.getResources(), R.drawable.line_plain_v);
		engg=BitmapFactory.decodeResource(context.getResources(), R.drawable.enginne_e);
		engg_h=BitmapFactory.decodeResource(context.getResources(), R.drawable.enginne);
		p_line_h=BitmapFactory.decodeResource(context.getResources(), R.drawable.line_plain_h);
		frame=BitmapFactory.decodeResource(context.getResources(), R.drawable.frame_shado);
		line_stop_v=BitmapFactory.decodeResource(context.getResources(), R.drawable.line_stop_v);
		line_stop_h=BitmapFactory.decodeResource(context.getResources(), R.drawable.line_stop_h);
		c_0=BitmapFactory.decodeResource(context.getResources(), R.drawable.line_joiner1);
		c_1=BitmapFactory.decodeResource(context.getResources(), R.drawable.line_joiner2);
		c_2=BitmapFactory.decodeResource(context.getResources(), R.drawable.line_joiner3);
		c_3=BitmapFactory.decodeResource(context.getResources(), R.drawable.line_joiner4);
		/////////
		next_on=BitmapFactory.decodeResource(context.getResources(), R.drawable.next_on);
		next_off=BitmapFactory.decodeResource(context.getResources(), R.drawable.next_off);
		again_on=BitmapFactory.decodeResource(context.getResources(), R.drawable.again_on);
		again_off=BitmapFactory.decodeResource(context.getResources(), R.drawable.again_off);
		
		/////////
		resume_on=BitmapFactory.decodeResource(context.getResources(), R.drawable.resume_on);
		resume_off=BitmapFactory.decodeResource(context.getResources(), R.drawable.resume_off);
		exit_on=BitmapFactory.decodeResource(context.getResources(), R.drawable.exit_on);
		exit_off=BitmapFactory.decodeResource(context.getResources(), R.drawable.exit_off);
		back_shadow = BitmapFactory.decodeResource(context.getResources(), R.drawable.background_shadow);
		
		pause_on = BitmapFactory.decodeResource(context.getResources(), R.drawable.puse_button_on);
		pause_off = BitmapFactory.decodeResource(context.getResources(), R.drawable.puse_button_off);
		
		fb = BitmapFactory.decodeResource(context.getResources(), R.drawable.fb_icon);
		sound_on = BitmapFactory.decodeResource(context.getResources(), R.drawable.sound_img_on);
		sound_off = BitmapFactory.decodeResource(context.getResources(), R.drawable.sound_img_off);
		
		/////////		
		engg=Bitmap.createScaledBitmap(engg, (int)frameWidth, (int)frameHeight, false);
		engg_h=Bitmap.createScaledBitmap(engg_h, (int)frameWidth, (int)frameHeight, false);
		p_line_v=Bitmap.createScaledBitmap(p_line_v, (int)frameWidth, (int)frameHeight, false);
		p_line_h=Bitmap.createScaledBitmap(p_line_h, (int)frameWidth, (int)frameHeight, false);
		line_stop_v=Bitmap.createScaledBitmap(line_stop_v, (int)frameWidth, (int)frameHeight, false);
		line_stop_h=Bitmap.createScaledBitmap(line_stop_h, (int)frameWidth, (int)frameHeight, false);
		///////////////////
		c_0=Bitmap.createScaledBitmap(c_0, (int)frameWidth, (int)frameHeight, false);
		c_1=Bitmap.createScaledBitmap(c_1, (int)frameWidth, (int)frameHeight, false);
		c_2=Bitmap.createScaledBitmap(c_2, (int)frameWidth, (int)frameHeight, false);
		c_3=Bitmap.createScaledBitmap(c_3, (int)frameWidth, (int)frameHeight, false);
		/////////////////////
		next_on=Bitmap.createScaledBitmap(next_on, (int)screenWidth/4, (int)screenHeight/4, false);
		next_off=Bitmap.createScaledBitmap(next_off, (int)screenWidth/4, (int)screenHeight/4, false);
		again_on=Bitmap.createScaledBitmap(again_on, (int)screenWidth/4, (int)screenHeight/4, false);
		again_off=Bitmap.createScaledBitmap(again_off, (int)screenWidth/4, (int)screenHeight/4, false);
		//////////
		frame=Bitmap.createScaledBitmap(frame, (int)screenWidth/2, (int)screenHeight/2, false);
		/////////
		resume_on=Bitmap.createScaledBitmap(resume_on, (int)screenWidth/3, (int)screenHeight/4, false);
		resume_off=Bitmap.createScaledBitmap(resume_off, (int)screenWidth/3, (int)screenHeight/4, false);
		exit_on=Bitmap.createScaledBitmap(exit_on, (int)screenWidth/3, (int)screenHeight/4, false);
		exit_off=Bitmap.createScaledBitmap(exit_off, (int)screenWidth/3, (int)screenHeight/4, false);
		
		back_shadow = Bitmap.createScaledBitmap(back_shadow, (int)screenWidth, (int)screenHeight, false);
		
		// Pause, sound and fb icons are square and sized from the screen height alone, so their
		// width does not follow the screen width.
		pause_on = Bitmap.createScaledBitmap(pause_on, (int)screenHeight/9, (int)screenHeight/9, false);
		pause_off = Bitmap.createScaledBitmap(pause_off, (int)screenHeight/9, (int)screenHeight/9, false);
		
		fb = Bitmap.createScaledBitmap(fb, (int)screenHeight/8, (int)screenHeight/8, false);
		
		sound_on = Bitmap.createScaledBitmap(sound_on, (int)screenHeight/9, (int)screenHeight/9, false);
		sound_off = Bitmap.createScaledBitmap(sound_off, (int)screenHeight/9, (int)screenHeight/9, false);
	}	
	
	/**
	 * Returns the image for the tile at row i, column j. A null cell falls through to the
	 * horizontal line image. i and j must lie inside the grid.
	 */
	public Bitmap getLine(int i,int j){
		if(plate[i][j]==mapEnum.LINE_H) return p_line_h;
		else if(plate[i][j]==mapEnum.LINE_V) return p_line_v;
		else if(plate[i][j]==mapEnum.STOP_H) return line_stop_h;
		else if(plate[i][j]==mapEnum.STOP_V) return line_stop_v;
		else if(plate[i][j]==mapEnum.ANGLE_0) return c_0;
		else if(plate[i][j]==mapEnum.ANGLE_1) return c_1;
		else if(plate[i][j]==mapEnum.ANGLE_2) return c_2;
		else if(plate[i][j]==mapEnum.ANGLE_3) return c_3;
		else return p_line_h;
	}
	
	/**
	 * Gives engg for a LINE_H cell and engg_h for any other tile, including a null cell.
	 */
	public Bitmap getEngine(int i,int j){
		if(plate[i][j]==mapEnum.LINE_H) return engg;
		else return engg_h;
	}
	
	/**
	 * Returns the horizontal stop image on a LINE_H cell and the vertical one for any other tile.
	 */
	public Bitmap getStopH(int i,int j){
		if(plate[i][j]==mapEnum.LINE_H) return line_stop_h;
		else return line_stop_v;
	}
	
	/**
	 * Turns a corner one step, with ANGLE_3 wrapping back to ANGLE_0, so four calls restore it.
	 * For any other tile it returns false and leaves the cell as it is.
	 */
	public boolean changeConnector(int i,int j){
		boolean temp=true;
		if(plate[i][j]==mapEnum.ANGLE_0) plate[i][j]=mapEnum.ANGLE_1;
		else if(plate[i][j]==mapEnum.ANGLE_1) plate[i][j]=mapEnum.ANGLE_2;
		else if(plate[i][j]==mapEnum.ANGLE_2) plate[i][j]=mapEnum.ANGLE_3;
		else if(plate[i][j]==mapEnum.ANGLE_3) plate[i][j]=mapEnum.ANGLE_0;
		else temp=false;
		return temp;
	}
	
	public int getHightFrameNo(){
		return highFrameNo;
	}
	public int getWidthFrameNo(){
		return widthFrameNo;
	}
	public float getFrameHeight(){
		return frameHeight;
	}
	public float getFrameWidth(){
		return frameWidth;
	}
	
	/**
	 * Returns the number of steps along the track from node_s to node_d, or -1. It first walks the
	 * way matrixReturn goes from a standing start. If that walk leaves the grid or stops without
	 * meeting node_d, it walks from node_s again the other way with matrixReturnReverse. A walk
	 * that comes back to node_s is a closed loop without node_d, so the method returns -1 at once
	 * without trying the other way.
	 */
	public int findLink(VectorSD node_s, VectorSD node_d){
		int temp1=-1;
		VectorSD current = node_s;
		VectorSD last = node_s;
		VectorSD next=new VectorSD(0,0);
		
		int iteration=0;
		// When no step is possible, matrixReturn gives (-1,-1); that fails isValidBound and ends
		// the loop. An out-of-grid node_s skips both loops and gives -1.
		while(isValidBound(current)){
			next=matrixReturn(current,last);
			last = current;
			current = next; 
			iteration++;
			
			// This check runs before the node_d check, so when node_s equals node_d the result is
			// always -1.
			if(current.x==node_s.x && current.y==node_s.y){
				return temp1;
			}
			// Example: node_s at (2,0) with (2,0), (2,1) and (2,2) all LINE_H, and node_d at
			// (2,2). The first step from rest goes to (2,1), the second goes to (2,2), so the
			// method returns 2.
			if(current.x==node_d.x && current.y==node_d.y){
				temp1=iteration;
				return temp1;
			}
		}		
		
		// Resets the walk for the second direction; temp1 is still -1 at this point.
		current = node_s;
		last = node_s;
		next=new VectorSD(0,0);
		iteration=0;
		while(isValidBound(current)){
			next=matrixReturnReverse(current,last);
			last = current;
			current = next; 
			iteration++;
			
			if(current.x==node_s.x && current.y==node_s.y){
				return temp1;
			}
			if(current.x==node_d.x && current.y==node_d.y){
				temp1=iteration;
				return temp1;
			}
		}		
		
		return temp1;
	}
	/**
	 * Returns the cell after current, given the cell last the walk came from. It returns (-1,-1)
	 * if the step would leave the grid or enter a tile with no opening back toward current. A
	 * straight tile keeps going away from last, and a corner leaves by the side it did not enter.
	 * When last equals current, at the start of a walk, LINE_H goes to y+1, LINE_V goes to x+1 and
	 * each corner goes to its y side. A stop or null cell has no branch, so next stays (-1,-1).
	 */
	public VectorSD matrixReturn(VectorSD current,VectorSD last){
		VectorSD next=new VectorSD(-1,-1);
		VectorSD nxt=new VectorSD(-1,-1);
				
		if(plate[current.x][current.y]==mapEnum.LINE_H){			
			if(last.y==current.y-1 || (last.y==current.y && last.x==current.x)){
				next.y=current.y+1;
				next.x=current.x;
			}
			else{
				next.y=current.y-1;
				next.x=current.x;
			}			
		}
		else if(plate[current.x][current.y]==mapEnum.LINE_V){			
			if(last.x==current.x-1 || (last.y==current.y && last.x==current.x)){
				next.y=current.y;
				next.x=current.x+1;
			}
			else{
				next.y=current.y;
				next.x=current.x-1;
			}			
		}
		else if(plate[current.x][current.y]==mapEnum.ANGLE_0){			
			// Entered from y-1, so the walk leaves by the other opening, x+1. Otherwise, including
			// the first step, it leaves by y-1.
			if(last.y==current.y-1){
				next.y=current.y;
				next.x=current.x+1;
				
			}
			else{
				next.y=current.y-1;
				next.x=current.x;
			}			
		}
		else if(plate[current.x][current.y]==mapEnum.ANGLE_1){			
			if(last.y==current.y+1){
				next.y=current.y;
				next.x=current.x+1;
			}
			else{
				next.y=current.y+1;
				next.x=current.x;
			}			
		}
		else if(plate[current.x][current.y]==mapEnum.ANGLE_2){			
			if(last.y==current.y+1){
				next.y=current.y;
				next.x=current.x-1;
			}
			else{
				next.y=current.y+1;
				next.x=current.x;
			}			
		}
		else if(plate[current.x][current.y]==mapEnum.ANGLE_3){			
			if(last.y==current.y-1){
				next.y=current.y;
				next.x=current.x-1;
			}
			else{
				next.y=current.y-1;
				next.x=current.x;
			}		
		}		

		// isValidBound must run first: isMatchedPlate indexes plate at next, and && skips that
		// call when next is off the grid.
		if(isValidBound(next)==true && isMatchedPlate(current,next)) nxt=next;		
		return nxt;		
	}	
	/**
	 * Follows the same rules as matrixReturn except on the first step. With last equal to current,
	 * LINE_H heads to y-1, LINE_V to x-1 and a corner to its x opening, the opposite of matrixReturn.
	 */
	public VectorSD matrixReturnReverse(VectorSD current,VectorSD last){
		VectorSD next=new VectorSD(-1,-1);
		VectorSD nxt=new VectorSD(-1,-1);
				
		if(plate[current.x][current.y]==mapEnum.LINE_H){			
			if(last.y==current.y-1){
				next.y=current.y+1;
				next.x=current.x;
			}
			else{
				next.y=current.y-1;
				next.x=current.x;
			}			
		}
		else if(plate[current.x][current.y]==mapEnum.LINE_V){			
			if(last.x==current.x-1){
				next.y=current.y;
				next.x=current.x+1;
			}
			else{
				next.y=current.y;
				next.x=current.x-1;
			}			
		}
		else if(plate[current.x][current.y]==mapEnum.ANGLE_0){			
			if(last.y==current.y-1 || (last.y==current.y && last.x==current.x)){
				next.y=current.y;
				next.x=current.x+1;
				
			}
			else{
				next.y=current.y-1;
				next.x=current.x;
			}			
		}
		else if(plate[current.x][current.y]==mapEnum.ANGLE_1){			
			if(last.y==current.y+1 || (last.y==current.y && last.x==current.x)){
				next.y=current.y;
				next.x=current.x+1;
			}
			else{
				next.y=current.y+1;
				next.x=current.x;
			}			
		}
		else if(plate[current.x][current.y]==mapEnum.ANGLE_2){			
			if(last.y==current.y+1 || (last.y==current.y && last.x==current.x)){
				next.y=current.y;
				next.x=current.x-1;
			}
			else{
				next.y=current.y+1;
				next.x=current.x;
			}			
		}
		else if(plate[current.x][current.y]==mapEnum.ANGLE_3){			
			if(last.y==current.y-1 || (last.y==current.y && last.x==current.x)){
				next.y=current.y;
				next.x=current.x-1;
			}
			else{
				next.y=current.y-1;
				next.x=current.x;
			}		
		}		

		// Same guard as in matrixReturn: bounds first, so isMatchedPlate never indexes outside
		// plate.
		if(isValidBound(next)==true && isMatchedPlate(current,next)) nxt=next;		
		return nxt;		
	}	
	/**
	 * Tells whether next has an opening facing current, so track pieces that only touch are not
	 * treated as joined. It finds the side next lies on, then accepts only the tiles that open
	 * toward that side. If current is a stop or a null cell, it gives false.
	 */
	private boolean isMatchedPlate(VectorSD current,VectorSD next){
		if(plate[current.x][current.y]==mapEnum.LINE_H){			
			// Two horizontal lines always join. The side is not checked here because matrixReturn
			// only steps from a LINE_H to y-1 or y+1.
			if(plate[current.x][current.y]==mapEnum.LINE_H && plate[next.x][next.y]==mapEnum.LINE_H)
				return true;
			// Moving to y-1, next must open toward y+1, and ANGLE_1 and ANGLE_2 do.
			if(current.y==next.y+1){
				if(plate[next.x][next.y]==mapEnum.ANGLE_1 || plate[next.x][next.y]==mapEnum.ANGLE_2)
					return true;
				else return false;
			}
			else if(current.y==next.y-1){
				if(plate[next.x][next.y]==mapEnum.ANGLE_0 || plate[next.x][next.y]==mapEnum.ANGLE_3)
					return true;
				else return false;
			}
		}
		else if(plate[current.x][current.y]==mapEnum.LINE_V){
			if(plate[current.x][current.y]==mapEnum.LINE_V && plate[next.x][next.y]==mapEnum.LINE_V)
				return true;
			if(current.x==next.x+1){
				if(plate[next.x][next.y]==mapEnum.ANGLE_0 || plate[next.x][next.y]==mapEnum.ANGLE_1)
					return true;	
				else return false;
			}
			else if(current.x==next.x-1){
				if(plate[next.x][next.y]==mapEnum.ANGLE_2 || plate[next.x][next.y]==mapEnum.ANGLE_3)
					return true;
				else return false;
			}		
		}
		else if(plate[current.x][current.y]==mapEnum.ANGLE_0){			
			if(current.y==next.y+1){
				if(plate[next.x][next.y]==mapEnum.ANGLE_1 || plate[next.x][next.y]==mapEnum.ANGLE_2 || plate[next.x][next.y]==mapEnum.LINE_H)
					return true;
				else return false;
			}
			else if(current.x==next.x-1){
				if(plate[next.x][next.y]==mapEnum.ANGLE_2 || plate[next.x][next.y]==mapEnum.ANGLE_3 || plate[next.x][next.y]==mapEnum.LINE_V)
					return true;
				else return false;
			}
			else return false;		
		}
		else if(plate[current.x][current.y]==mapEnum.ANGLE_1){
			if(current.y==next.y-1){
				if(plate[next.x][next.y]==mapEnum.ANGLE_0 || plate[next.x][next.y]==mapEnum.ANGLE_3 || plate[next.x][next.y]==mapEnum.LINE_H)
					return true;
				else return false;
			}
			else if(current.x==next.x-1){
				if(plate[next.x][next.y]==mapEnum.ANGLE_2 || plate[next.x][next.y]==mapEnum.ANGLE_3 || plate[next.x][next.y]==mapEnum.LINE_V)
					return true;
				else return false;
			}
			else return false;
		}
		else if(plate[current.x][current.y]==mapEnum.ANGLE_2){
			if(current.x==next.x+1){
				if(plate[next.x][next.y]==mapEnum.ANGLE_0 || plate[next.x][next.y]==mapEnum.ANGLE_1 || plate[next.x][next.y]==mapEnum.LINE_V)
					return true;
				else return false;
			}
			else if(current.y==next.y-1){
				if(plate[next.x][next.y]==mapEnum.ANGLE_0 || plate[next.x][next.y]==mapEnum.ANGLE_3 || plate[next.x][next.y]==mapEnum.LINE_H)
					return true;
				else return false;
			}
			else return false;
		}
		else if(plate[current.x][current.y]==mapEnum.ANGLE_3){			
			if(current.x==next.x+1){
				if(plate[next.x][next.y]==mapEnum.ANGLE_0 || plate[next.x][next.y]==mapEnum.ANGLE_1 || plate[next.x][next.y]==mapEnum.LINE_V)
					return true;
				else return false;
			}
			else if(current.y==next.y+1){
				if(plate[next.x][next.y]==mapEnum.ANGLE_1 || plate[next.x][next.y]==mapEnum.ANGLE_2 || plate[next.x][next.y]==mapEnum.LINE_H)
					return true;
				else return false;
			}
			else return false;
		}
		return false;
	}

	/**
	 * True only for 0 <= x < maxI and 0 <= y < maxJ; the (-1,-1) from matrixReturn fails the first
	 * test.
	 */
	public boolean isValidBound(VectorSD target){
		if(target.x>=0 && target.y>=0){
			if(target.x<maxI && target.y<maxJ){
				return true;
			}
			return false;
		}
		return false;
	}
	////////////
	public void resizeMap(float w, float h){
		screenWidth=w;
		screenHeight=h;
		
		frameHeight=screenHeight/highFrameNo;
		frameWidth=screenWidth/widthFrameNo;

		engg=Bitmap.createScaledBitmap(engg, (int)frameWidth, (int)frameHeight, false);
		engg_h=Bitmap.createScaledBitmap(engg_h, (int)frameWidth, (int)frameHeight, false);
		p_line_v=Bitmap.createScaledBitmap(p_line_v, (int)frameWidth, (int)frameHeight, false);
		p_line_h=Bitmap.createScaledBitmap(p_line_h, (int)frameWidth, (int)frameHeight, false);
		line_stop_v=Bitmap.createScaledBitmap(line_stop_v, (int)frameWidth, (int)frameHeight, false);
		line_stop_h=Bitmap.createScaledBitmap(line_stop_h, (int)frameWidth, (int)frameHeight, false);		
		c_0=Bitmap.createScaledBitmap(c_0, (int)frameWidth, (int)frameHeight, false);
		c_1=Bitmap.createScaledBitmap(c_1, (int)frameWidth, (int)frameHeight, false);
		c_2=Bitmap.createScaledBitmap(c_2, (int)frameWidth, (int)frameHeight, false);
		c_3=Bitmap.createScaledBitmap(c_3, (int)frameWidth, (int)frameHeight, false);
	}
	/**
	 * Each on/off getter returns its first image for true and its second for false.
	 */
	public Bitmap getNextImage(boolean val){
		if(val) return next_on;
		else return next_off;
	}
	public Bitmap getPlayAgainImage(boolean val){
		if(val) return again_on;
		else return again_off;
	}
	public Bitmap getExitImage(boolean val){
		if(val) return exit_on;
		else return exit_off;

	}
	public Bitmap getResumeImage(boolean val){
		if(val) return resume_on;
		else return resume_off;
	}
	public Bitmap getPauseImage(boolean val){
		if(val) return pause_on;
		else return pause_off;
	}
	public Bitmap getFrame(){
		return frame;
	}
	public Bitmap getBackShadow(){
		return back_shadow;
	}
	public Bitmap getFbIcon(){
		return fb;
	}
	
	/**
	 * Drops every bitmap reference without calling recycle, leaving the memory to the garbage
	 * collector. Afterwards every image getter returns null, but plate is kept, so findLink and
	 * changeConnector still work.
	 */
	public void cleane(){
		p_line_h = null;
		p_line_v = null;
		line_stop_h = null;
		line_stop_v = null;
		engg = null;
		engg_h = null;
		c_0 = null;
		c_1 = null;
		c_2 = null;
		c_3 = null;
		next_on = null;
		next_off = null;
		again_on = null;
		again_off = null;
		frame = null;
		resume_off = null;
		resume_on = null;
		exit_off = null;
		exit_on = null;
		back_shadow = null;
		pause_off = null;
		pause_on = null;
		fb = null;
		sound_on = null;
		sound_off = null;
	}
	
	/**
	 * Returns sound_on for true and sound_off for false; like the other images, it is null after
	 * cleane.
	 */
	public Bitmap getSoundImg(boolean val){
		if(val) return sound_on;
		else return sound_off;
	}
}
