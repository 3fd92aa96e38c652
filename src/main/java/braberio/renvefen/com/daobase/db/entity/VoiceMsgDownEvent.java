/*
 * Pairs a message id with a local voice file path set by the constructor; toString prints both.
 */
package braberio.renvefen.com.daobase.db.entity;

public class VoiceMsgDownEvent {
	public VoiceMsgDownEvent(String msgID, String voicePath) {
		this.msgID = msgID;
		this.voicePath = voicePath;
	}
	public String msgID;
	public String voicePath;
	@Override
	public String toString() {
		return "VoiceMsgDownEvent{" +
				"msgID='" + msgID + '\'' +
				", voicePath='" + voicePath + '\'' +
				'}';
	}
}
