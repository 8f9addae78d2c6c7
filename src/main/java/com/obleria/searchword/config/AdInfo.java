package com.obleria.searchword.config;

/**
 * An app that is promoted inside the game: its package, the name of its drawables and its size in dp.
 */
public class AdInfo {

	private final String packageName;
	private final String name;
	private final int width;
	private final int height;
	private boolean available = true;
	private boolean installed = false;

	public AdInfo(String packageName, String name, int width, int height) {
		this.packageName = packageName;
		this.name = name;
		this.width = width;
		this.height = height;
	}

	public String getPackageName() { return packageName; }
	public String getName() { return name; }
	public int getWidth() { return width; }
	public int getHeight() { return height; }
	public boolean isAvailable() { return available; }
	public void setAvailable(boolean available) { this.available = available; }
	public boolean isInstalled() { return installed; }
	public void setInstalled(boolean installed) { this.installed = installed; }
}
