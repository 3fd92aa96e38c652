/*
 * Declares an empty class with no fields, constructors or methods.
 */
package braberio.renvefen.com.daobase.db.entity;

public class ChatMsgEntity {
}
