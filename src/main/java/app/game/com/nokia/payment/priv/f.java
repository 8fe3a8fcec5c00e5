/*
 * A package-private interface that declares no members.
 */
package app.game.com.nokia.payment.priv;

interface f {
}
