/*
 * Plugs the game into the GActivity base: startApp creates and keeps a GameCanvas, and
 * setDevelopSize reports 800×480.
 */
package com.evnovo.jszz_ss;

import quadaRa.GActivity;
import quadaRa.GCanvas;

import main.GameCanvas;

public class MainActivity extends GActivity{
	private GameCanvas gameCanvas;
	
	@Override
	public GCanvas startApp() {
		gameCanvas = new GameCanvas();
		return gameCanvas;
	}
	@Override
	public int[] setDevelopSize() {
		return new int[] {800, 480};
	}
}
