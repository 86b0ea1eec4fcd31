/*
 * Holds the settings for one image animation: the start and end position, the start and end size,
 * and a step count, in public fields that the constructor sets.
 */
package impact.peacemaker.gui;

import java.awt.Image;

public class AnimationParams{
	public Image image;
	public int startx;
	public int starty;
	public int endx;
	public int endy;
	public int startWidth;
	public int startHeight;
	public int endWidth;
	public int endHeight;
	/**
	 * Number of steps between the start and end states; no range is checked here.
	 */
	public int steps;
	public AnimationParams(Image image, int startx, int starty,
			int endx, int endy, int startWidth, int startHeight,
			int endWidth, int endHeight, int steps) {
		super();
		this.image = image;
		this.startx = startx;
		this.starty = starty;
		this.endx = endx;
		this.endy = endy;
		this.startWidth = startWidth;
		this.startHeight = startHeight;
		this.endWidth = endWidth;
		this.endHeight = endHeight;
		this.steps = steps;
	}
}
