/*
 * Converts between a grid cell (row i, column j) and a 1-based level number k = i*maxJ+j+1, and
 * back; e.g. i=1, j=2, maxJ=6 gives k=9, and k=9 gives j=8%6=2 and i=8/6=1. Out-of-range inputs
 * return -1.
 */
package com.taldevel.functions;

public class Function {
	public static int IJtoSingleK(int i,int j, int maxJ){
		if(j>=maxJ || i<0 || j<0)
			return -1;
		return (i*maxJ+j+1);
	}
	
	public static int getJfromK(int k,int maxJ){
		if(k<=0 || maxJ<=0)
			return -1;
		return (k-1)%maxJ;
	}
	
	public static int getIfromK(int k,int maxJ){
		if(k<=0 || maxJ<=0)
			return -1;
		return (k-1)/maxJ;
	}
	
	/**
	 * Picks a grid side by which level-count band maxLevel falls in; counts above 25 get -1.
	 */
	public static int getSuitableI(int maxLevel){
		int tempi=-1;
		if(maxLevel<=4){
			tempi=2;			// for 4/2=2 ====== 2*2=4
		}
		else if(maxLevel<=9){
			tempi=3;			//for 9/3=3 = 3*3=9
		}
		else if(maxLevel<=16){
			tempi=4;
		}else if(maxLevel<=25){
			tempi=4;
		}
		else
			return tempi;
		return tempi;
	}
	public static int getSuitableJ(int maxLevel){
		int tempi=-1;
		if(maxLevel<=4){
			tempi=2;			// for 4/2=2 ====== 2*2=4
		}
		else if(maxLevel<=9){
			tempi=3;			//for 9/3=3 = 3*3=9
		}
		else if(maxLevel<=16){
			tempi=4;
		}else if(maxLevel<=20){
			tempi=5;
		}
		else if(maxLevel<=24 ){
			tempi=6;
		}else
			return tempi;
		return tempi;
	}

}
