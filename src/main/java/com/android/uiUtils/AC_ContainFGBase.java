package com.android.uiUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.FrameLayout;

/**
 * Activity that hosts one fragment, named by class in the intent built by createIntent. The
 * fragment gets the intent's bundle as its arguments and fills a container view made in code.
 */
public class AC_ContainFGBase extends AC_Base
{
    /**
     * Other code reads these extras by their string values ("fragmentClassName" is checked in
     * tests). Renaming a key changes the intent format.
     */
    private static final String KEY_FRAGMENT_NAME = "fragmentClassName";
    private static final String KEY_TITLE = "title";
    private static final String KEY_BUNDLE = "bundle";

    /**
     * Id of the container view; fixed, so fragments restored after a re-creation find it again.
     * Below 0x01000000, so it never equals an aapt resource id.
     */
    private static final int CONTAINER_ID = 0x00fc0001;

    private OnKeyDownListener onKeyDownListener;
    private OnKeyDownListenerForWebView onKeyDownListenerForWebView;

    /**
     * The bundle's values are also put into the intent itself, since some fragments read them
     * through getActivity().getIntent().
     */
    public static Intent createIntent(Context context, String strFragmentFullName, String strTitle, Bundle bData, Class<?> activityClass)
    {
        Intent intent = new Intent(context, activityClass);
        if (bData != null)
        {
            // The bundle's keys are put first, so a bundle key named "fragmentClassName" or
            // "title" is overwritten by the puts below.
            intent.putExtras(bData);
            intent.putExtra(KEY_BUNDLE, bData);
        }
        intent.putExtra(KEY_FRAGMENT_NAME, strFragmentFullName);
        intent.putExtra(KEY_TITLE, strTitle);
        return intent;
    }

    public static Intent createIntent(Context context, String strFragmentFullName, String strTitle, Bundle bData)
    {
        return createIntent(context, strFragmentFullName, strTitle, bData, AC_ContainFGBase.class);
    }

    /**
     * For AndroidAnnotations fragments: hosts the generated subclass, whose name ends with "_".
     */
    public static Intent createAnotationIntent(Context context, String strClsFullName, String strTitle)
    {
        // No bundle, so the fragment gets empty arguments.
        return createIntent(context, strClsFullName + "_", strTitle, null, AC_ContainFGBase.class);
    }

    public static Intent createAnotationIntent(Context context, String strClsFullName, String strTitle, Bundle bData)
    {
        return createIntent(context, strClsFullName + "_", strTitle, bData, AC_ContainFGBase.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(CONTAINER_ID);
        setContentView(container);

        Intent intent = getIntent();
        String title = intent.getStringExtra(KEY_TITLE);
        // A null or empty title keeps the activity's own title.
        if (!TextUtils.isEmpty(title))
        {
            setTitle(title);
        }

        // After a re-creation the fragment manager has restored the fragment already; an activity
        // started by its own class (Scan_Activity) names none and fills itself.
        if (savedInstanceState == null && intent.hasExtra(KEY_FRAGMENT_NAME))
        {
            String fragmentName = intent.getStringExtra(KEY_FRAGMENT_NAME);
            Bundle bundle = intent.getBundleExtra(KEY_BUNDLE);
            // Without a bundle the fragment gets empty arguments, which fragments read in onCreate.
            Fragment fragment = Fragment.instantiate(this, fragmentName, bundle != null ? bundle : new Bundle());
            // commit() runs later on the main thread, so the fragment's views do not exist yet
            // when onCreate returns.
            getSupportFragmentManager().beginTransaction().add(CONTAINER_ID, fragment).commit();
        }
    }

    public void setOnKeyDownListener(OnKeyDownListener onKeyDownListener)
    {
        this.onKeyDownListener = onKeyDownListener;
    }

    /**
     * This overload shares its name with the one above, so clearing it with a bare null does not
     * compile without a cast.
     */
    public void setOnKeyDownListener(OnKeyDownListenerForWebView onKeyDownListenerForWebView)
    {
        this.onKeyDownListenerForWebView = onKeyDownListenerForWebView;
    }

    /**
     * The back key goes to the fragment that registered a listener: a web view listener decides
     * itself whether the key is consumed, a plain listener always consumes it.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            // While this listener is set, the plain listener never sees back. If this listener
            // declines the key, it falls to the default back handling.
            if (onKeyDownListenerForWebView != null)
            {
                if (onKeyDownListenerForWebView.onKeyDown(keyCode, event))
                {
                    return true;
                }
            }
            else if (onKeyDownListener != null)
            {
                onKeyDownListener.onKeyDown(keyCode, event);
                return true;
            }
        }
        // Other keys, and back with no listener set, get the default handling.
        return super.onKeyDown(keyCode, event);
    }
}
