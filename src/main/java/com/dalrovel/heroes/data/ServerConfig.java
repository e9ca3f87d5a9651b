package com.dalrovel.heroes.data;

/**
 * A gem pack on sale: amount gems for price. The chosen pack is kept in GlobalState.gameConfig
 * while the payment runs.
 */
public final class ServerConfig {

	public int id;
	public int amount;
	public String price;
	public String name;
}
