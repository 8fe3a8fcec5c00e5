/*
 * Pairs a loaded Frame array with the hit count Assets uses when evicting.
 */
package app.game;

import app.game.com.renderedideas.platform.Frame;

final class CachedFrames{
	Frame[] frames;
	int useCount;
	
	CachedFrames(Frame[] frames, int useCount){
		this.frames = frames;
		this.useCount = 1;
	}
}
