/*
 * Holds one game's data in package-visible fields: the year, group, two team names with their goal
 * counts, the winner, and further text, link and id strings. The only constructor copies each of
 * its twenty-two arguments into the field of the same name and does nothing else.
 */
package ir.drararia.worldcuphistory;

public class Game {
	String Year, GroupName, Team1Name, Team2Name,WinnerName;
	int Game_id,GoalsTeam1,GoalsTeam2;
	String Info,ResultLink,Team1Coach,Team2Coach,Refree,Team1Analays,Team2Analays,G_Venue,G_VenueLink,Attendance,T_ID1,T_ID2,T_FifaID1,T_FifaID2;
	/**
	 * The argument order differs from the field declarations. Game_id is the twentieth argument,
	 * after T_ID2 and before T_FifaID1. Most neighbouring parameters are Strings, so swapping two
	 * of them still compiles and stores the wrong values silently.
	 */
	public Game(String Year, String GroupName, String Team1Name,String Team2Name,int GoalsTeam1,int GoalsTeam2, String WinnerName,String Info,String ResultLink
			,String Team1Coach,String Team2Coach,String Refree,String Team1Analays,String Team2Analays,String G_Venue,String G_VenueLink,String Attendance,
			String T_ID1, String T_ID2, int Game_id, String T_FifaID1, String T_FifaID2)
	{
			this.Year=Year;
			this.GroupName=GroupName;
			this.Team1Name=Team1Name;
			this.Team2Name=Team2Name;
			this.GoalsTeam1=GoalsTeam1;
			this.GoalsTeam2=GoalsTeam2;
			this.WinnerName=WinnerName;
			this.Info=Info;
			this.ResultLink=ResultLink;
			this.Team1Coach=Team1Coach;
			this.Team2Coach=Team2Coach;
			this.Refree=Refree;
			this.Team1Analays=Team1Analays;
			this.Team2Analays=Team2Analays;
			this.G_Venue=G_Venue;
			this.G_VenueLink=G_VenueLink;
			this.Attendance=Attendance;
			this.T_ID1=T_ID1;
			this.T_ID2=T_ID2;
			this.Game_id=Game_id;
			this.T_FifaID1=T_FifaID1;
			this.T_FifaID2=T_FifaID2;

	}
	
}
