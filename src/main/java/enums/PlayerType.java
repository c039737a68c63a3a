/*
 * Five player kinds; their ordinals follow declaration order, HUMAN first.
 */
package enums;

public enum PlayerType {
	HUMAN, KI, KI_J, KI_G, NETWORK
}
