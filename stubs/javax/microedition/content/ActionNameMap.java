/*
 * Part of the JSR 211 stand-in (see Registry): only the type of a register() parameter.
 */
package javax.microedition.content;

public final class ActionNameMap {
}
