/*
 * Receives multipoint touch events and passes each changed pointer's press, drag or release, with
 * its id and coordinates, into the game's pointer handling. The constructor registers it as a
 * listener. release unregisters it, and callbacks continue until then.
 */
package app.game;

import app.game.com.renderedideas.platform.GameMIDlet;

import com.nokia.mid.ui.multipointtouch.MultipointTouch;
import com.nokia.mid.ui.multipointtouch.MultipointTouchListener;

class MultiTouchHandler extends MultiTouchSupport implements MultipointTouchListener {
   private MultipointTouch touchInput = MultipointTouch.getInstance();

   MultiTouchHandler() {
      this.touchInput.addMultipointTouchListener(this);
   }

   public final void release() {
      this.touchInput.removeMultipointTouchListener(this);
   }

   public void pointersChanged(int[] pointerIds) {
      for(int i = 0; i < pointerIds.length; ++i) {
         int pointerId = pointerIds[i];
         // Reads the current state and coordinates for each id in the batch, so one callback can
         // handle several fingers.
         int state = MultipointTouch.getState(pointerId);
         int x = MultipointTouch.getX(pointerId);
         int y = MultipointTouch.getY(pointerId);
         switch(state) {
         // Presses go through the canvas pointer handler, while drags and releases go straight to
         // static Screen methods. Other states are ignored.
         case MultipointTouch.POINTER_PRESSED:
            GameMIDlet.instance.gameCanvas.pointerHandler.pointerPressed(pointerId, x, y);
            break;
         case MultipointTouch.POINTER_DRAGGED:
            Screen.pointerDragged(pointerId, x, y);
            break;
         case MultipointTouch.POINTER_RELEASED:
            Screen.pointerReleased(pointerId, x, y);
         }
      }

   }
}
