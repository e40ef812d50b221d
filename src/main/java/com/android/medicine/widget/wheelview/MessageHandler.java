/*
 * Routes handler messages to a LoopView by their what code: 1000 triggers a redraw, 2000 runs the
 * static smoothScroll step, and 3000 calls itemSelected.
 */
package com.android.medicine.widget.wheelview;

import android.os.Handler;
import android.os.Message;

final class MessageHandler extends Handler
{
	MessageHandler(LoopView loopview)
	{
		super();
		this.loopview = loopview;
	}

	public final void handleMessage(Message message)
	{
		if (message.what == 1000)
			loopview.invalidate();

		if (message.what == 2000)
			LoopView.smoothScroll(loopview);
		else
			if (message.what == 3000)
				loopview.itemSelected();

		super.handleMessage(message);
	}

	final LoopView loopview;
}
