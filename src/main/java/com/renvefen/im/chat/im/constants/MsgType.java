/*
 * Integer codes for message content kinds: text, image, location, voice, file, HTML and video. The
 * values run 2, 3 and 5 to 9, with no constant for 4.
 */
package com.renvefen.im.chat.im.constants;

	public class MsgType {
		/** 文本消息 **/
		public final static int	MEG_TXT			= 2;
		/** 图片消息 **/
		public final static int	MEG_IMAGE		= 3;
		/** 文件消息 **/
		public final static int	MEG_FILE			= 7;
		/** html消息 **/
		public final static int	MEG_HTML			= 8;

		/** 语音消息 **/
		public final static int	MEG_VOICE		= 6;
		/** 视频消息 **/
		public final static int	MEG_VIDEO		= 9;

		/** 位置消息 **/
		public final static int	MEG_LOCATION	= 5;
	}
