package app.game.com.renderedideas.platform;

/** A list of messages: the same list as ObjectList. */
public final class MessageList extends ObjectList {
}
