package sj.keyboard.interfaces;

/**
 * Stand-in for the XhsEmoticonsKeyboard library (not served by a registry): the listener type of
 * a click on an emoticon or app cell. The app only hands it on, so it has no members.
 */
public interface EmoticonClickListener {
}
