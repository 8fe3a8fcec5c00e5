/*
 * An empty abstract base with no members; BacklightKeeper extends it.
 */
package app.game;

public abstract class Task {
}
