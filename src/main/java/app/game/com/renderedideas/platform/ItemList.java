package app.game.com.renderedideas.platform;

/** A list of menu items: the same list as ObjectList. */
public final class ItemList extends ObjectList {
}
