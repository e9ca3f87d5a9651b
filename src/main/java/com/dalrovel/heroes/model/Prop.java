package com.dalrovel.heroes.model;

/**
 * Base of the store and package items. imageRes is a drawable id.
 */
public class Prop {

	public int id;
	public String name;
	public int level;
	public int price;
	public int imageRes;
}
