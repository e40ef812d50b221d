package com.android.uiUtils;

import android.os.Handler;
import android.support.v4.app.Fragment;

/**
 * Base of the project's fragments.
 */
public class FG_Base extends Fragment
{
    /**
     * Bound to the main thread; used to post results of background work back to the UI.
     */
    protected Handler handler = new Handler();

    /**
     * Closes the hosting activity, if the fragment is still attached to one.
     */
    public void finishActivity()
    {
        // getActivity() is null before attach and after detach, for example when work finishes
        // late.
        if (getActivity() != null)
        {
            getActivity().finish();
        }
    }
}
