/*
 * Holds one team's standing row within a World Cup group, read from RankGroup; the constructor's
 * parameters follow that query's column order, not the field order.
 */
package ir.drararia.worldcuphistory;

public class TeaminGrop {
	String GroupName;
	String TeamName;String T_FifaID;
	String T_ID;
	int GP;
	int W;
	int D;
	int L;
	int GS; //GoalScored
	int GC;
	int P;//Points
	boolean passed;
	int Year;
	
	public TeaminGrop(String GrpName,String TeamNm,int gp,int w,int d,int l
				,int gs ,int gc,int p,boolean pass, String T_Id,int year, String T_FifaID) {
		this.GroupName=GrpName;
		this.TeamName=TeamNm;
		this.GP=gp;this.W=w;this.D=d;this.L=l;
		this.GS=gs;this.GC=gc;this.P=p;this.passed =pass;
		this.T_ID = T_Id;this.Year=year;this.T_FifaID = T_FifaID;
	}
	
}
