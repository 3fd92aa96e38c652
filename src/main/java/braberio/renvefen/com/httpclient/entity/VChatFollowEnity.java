package braberio.renvefen.com.httpclient.entity;

import braberio.renvefen.com.daobase.db.entity.VChatEnity;

/**
 * A followed VChat host as the follow list answers him: the fields of a VChat list entry.
 */
public class VChatFollowEnity extends VChatEnity {
}
