/*
 * Groups a player id and name, six int values and an info string into one package-private class
 * with public fields. The constructor copies each argument into the field of the same name.
 */
package ir.drararia.worldcuphistory;

class PlayerOfPlay {
	public String P_ID;
	public int POP_Number, POP_Mode, POP_YellowCardTime,POP_RedCardTime, POP_OuterTime, POP_InnerTime;
	public String POP_Info, PlayerName;

	public PlayerOfPlay(String P_ID, int POP_Number, int POP_Mode,
			int POP_YellowCardTime, int POP_RedCardTime, int POP_OuterTime,
			int POP_InnerTime, String POP_Info, String PlayerName) {
		super();
		this.P_ID = P_ID;
		this.POP_Number = POP_Number;
		this.POP_Mode = POP_Mode;
		this.POP_YellowCardTime = POP_YellowCardTime;
		this.POP_RedCardTime = POP_RedCardTime;
		this.POP_OuterTime = POP_OuterTime;
		this.POP_InnerTime = POP_InnerTime;
		this.POP_Info = POP_Info;
		this.PlayerName = PlayerName;
		
	}
	
	
}
