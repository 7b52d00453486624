/*
 * Holds a single static player-two name, shared by every class in the package.
 */
package com.lanbera.cartheft.prisonbreak.underground;

public class Globle {
	protected static String playerTwoName;

}
