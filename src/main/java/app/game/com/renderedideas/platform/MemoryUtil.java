/*
 * Heap in use, in bytes: the runtime's total memory minus its free memory.
 */
package app.game.com.renderedideas.platform;

public final class MemoryUtil {

    public static long usedMemory() {
        Runtime runtime = Runtime.getRuntime();
        return runtime.totalMemory() - runtime.freeMemory();
    }
}
