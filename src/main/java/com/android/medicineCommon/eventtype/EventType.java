package com.android.medicineCommon.eventtype;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.EventBusException;

/**
 * Chat message events and the EventBus register helpers.
 */
public class EventType {

	/**
	 * Registers the subscriber once; a second call, or a subscriber without onEvent methods,
	 * leaves the bus unchanged.
	 */
	public static void registerEventBus(Object subscriber) {
		EventBus bus = EventBus.getDefault();
		if (!bus.isRegistered(subscriber)) {
			try {
				bus.register(subscriber);
			} catch (EventBusException e) {
				// no onEvent methods: nothing to deliver to
			}
		}
	}

	public static void unRegisterEventBus(Object subscriber) {
		EventBus bus = EventBus.getDefault();
		if (bus.isRegistered(subscriber)) {
			bus.unregister(subscriber);
		}
	}

	/** Upload progress of an image message, -1 when the upload ended. */
	public static class ET_ImgUploading {
		public int progress;
		public String msgId;

		public ET_ImgUploading(int progress, String msgId) {
			this.progress = progress;
			this.msgId = msgId;
		}
	}

	/** Upload progress of a voice message. */
	public static class ET_AudioUploading {
		public int progress;
		public String msgId;

		public ET_AudioUploading(int progress, String msgId) {
			this.progress = progress;
			this.msgId = msgId;
		}
	}

	public static class ET_ImgUploadFinished {
		public String msgId;

		public ET_ImgUploadFinished(String msgId) {
			this.msgId = msgId;
		}
	}

	public static class ET_AudioUploadFinished {
		public String msgId;

		public ET_AudioUploadFinished(String msgId) {
			this.msgId = msgId;
		}
	}

	/** Playback of the voice message with this id ended. */
	public static class ET_AudioPlayFinish {
		public long msgId;

		public ET_AudioPlayFinish(long msgId) {
			this.msgId = msgId;
		}
	}

	/** A message was sent: msgNewId is the server id, null when sending failed. */
	public static class ET_MessageSendFinished {
		public String msgLocalId;
		public String msgNewId;

		public ET_MessageSendFinished(String msgLocalId, String msgNewId) {
			this.msgLocalId = msgLocalId;
			this.msgNewId = msgNewId;
		}
	}

	public static class ET_MessageReSend {
		public String msgId;

		public ET_MessageReSend(String msgId) {
			this.msgId = msgId;
		}
	}

	/** Delete a message; directDelete skips the confirm dialog. */
	public static class ET_MessageDelete {
		public String msgId;
		public boolean directDelete;

		public ET_MessageDelete(String msgId) {
			this.msgId = msgId;
		}

		public ET_MessageDelete(String msgId, boolean directDelete) {
			this.msgId = msgId;
			this.directDelete = directDelete;
		}
	}

	/** Send again the drug message (PRO) with this id. */
	public static class ET_MessageSendPro {
		public String msgId;

		public ET_MessageSendPro(String msgId) {
			this.msgId = msgId;
		}
	}

	/** Send again the drug message (MPRO) with this id. */
	public static class ET_MessageSendMPro {
		public String msgId;

		public ET_MessageSendMPro(String msgId) {
			this.msgId = msgId;
		}
	}

	/** Send again the promotion message (PMT) with this id. */
	public static class ET_MessageSendPmt {
		public String msgId;

		public ET_MessageSendPmt(String msgId) {
			this.msgId = msgId;
		}
	}
}
