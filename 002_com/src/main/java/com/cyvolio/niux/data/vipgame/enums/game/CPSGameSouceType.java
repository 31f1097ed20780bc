/*
 * Integer codes for a game's source, held as plain int constants.
 */
package com.cyvolio.niux.data.vipgame.enums.game;

public class CPSGameSouceType {

	//0：其他，1：小米，2：360
	public static final int _OTHER = 0;
	public static final int _XIAOMI = 1;
	public static final int _360 = 2;	
}
