/*
 * Float maths helpers: squared distance, clamping, and degree-based sine and cosine read from 0 to
 * 90 degree lookup tables. It also rotates a point about a centre and grows a two-dimensional
 * array by one row.
 */
package app.game;

import app.game.com.renderedideas.platform.Frame;

public final class MathUtil {
  /**
   * 91 entries, one for each whole degree from 0 to 90 inclusive, filled once by the static block.
   */
  private static float[] sinTable = new float[91];
  private static float[] cosTable = new float[91];
  private static float[] tanTable = new float[91];

  static {
    for(int i = 0; i <= 90; ++i) {
      sinTable[i] = (float)Math.sin(Math.toRadians((double)i));
      cosTable[i] = (float)Math.cos(Math.toRadians((double)i));
      tanTable[i] = (float)Math.tan(Math.toRadians((double)i));
    }

  }

  /**
   * Skips the square root, so compare the result with a squared radius.
   */
  public static float distanceSquared(float x1, float y1, float x2, float y2) {
    return (x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2);
  }

  public static int[][] growIntRows(int[][] rows, int row) {
    // The copy keeps the existing row references. Its new last row is null until the caller
    // assigns it.
    int[][] grown = new int[rows.length + 1][];
    System.arraycopy(rows, 0, grown, 0, rows.length);
    return grown;
  }

  public static Frame[][] growHandleRows(Frame[][] rows, int row) {
    Frame[][] grown = new Frame[rows.length + 1][];
    System.arraycopy(rows, 0, grown, 0, rows.length);
    return grown;
  }

  public static float clamp(float value, float min, float max) {
    // A value equal to min returns min, and one at or above max returns max.
    if(value <= min) {
      return min;
    } else {
      return value >= max?max:value;
    }
  }

  public static float sin(float angle) {
    angle = normalizeAngle(angle);
    // Angles above 90 use sin(a) = cos(a - 90), which recurses through cos until the angle is at
    // most 90. The fractional degree is truncated for the table index. Example: sin(200) =
    // cos(110) = -sin(20), about -0.342.
    return angle > 90.0F?cos(angle - 90.0F):sinTable[(int)angle];
  }

  public static float cos(float angle) {
    angle = normalizeAngle(angle);
    // Uses cos(a) = -sin(a - 90). Example: cos(120) = -sin(30) = -0.5.
    return angle > 90.0F?-sin(angle - 90.0F):cosTable[(int)angle];
  }

  /**
   * Maps any angle into [0, 360) and keeps its fraction. Examples: 725 gives 5, -30 gives 330, and
   * -360 gives 360, which is then set to 0.
   */
  private static float normalizeAngle(float angle) {
    if(angle >= 360.0F) {
      angle -= (float)((int)(angle / 360.0F) * 360);
    }

    if(angle < 0.0F) {
      int turns = (int)((float)(-angle / 360.0F) + 1.0F);
      if((angle += (float)(turns * 360)) == 360.0F) {
        angle = 0.0F;
      }
    }

    return angle;
  }

  public static float rotatePointX(float centerX, float centerY, float x, float y, float angle) {
    // Rotation by angle degrees about the centre. Example: (cx + 10, cy) at 90 degrees gives about
    // (cx, cy - 10).
    return centerX + (x - centerX) * cos(angle) + (y - centerY) * sin(angle);
  }

  public static float rotatePointY(float centerX, float centerY, float x, float y, float angle) {
    return centerY - (x - centerX) * sin(angle) + (y - centerY) * cos(angle);
  }
}
