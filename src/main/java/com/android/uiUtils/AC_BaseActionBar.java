/*
 * Base ActionBarActivity that keeps the support action bar in a protected field for subclasses. On
 * pre-14 devices it gives the bar a resource color, and it shows the app icon as a home button.
 * Pressing that icon finishes the activity.
 */
package com.android.uiUtils;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;

import com.android.devModel.library_structrue.R;

@SuppressLint("NewApi")
public class AC_BaseActionBar extends ActionBarActivity
{
    /**
     * Null when the theme supplies no action bar; the code here checks for null before each use.
     */
    protected ActionBar sherlockActionBar;

    @TargetApi(Build.VERSION_CODES.DONUT)
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        sherlockActionBar = this.getSupportActionBar();
        if (sherlockActionBar != null)
        {
            int iv = Build.VERSION.SDK_INT;
            // On older platforms the main and split bars take the same color resource, with a
            // separate drawable loaded for each.
            if (iv < Build.VERSION_CODES.ICE_CREAM_SANDWICH)
            {
                // 兼容2.3..
                ColorDrawable drawable = (ColorDrawable) this.getResources().getDrawable(R.color.color_02);
                sherlockActionBar.setBackgroundDrawable(drawable);

                ColorDrawable tabdrawable = (ColorDrawable) this.getResources().getDrawable(R.color.color_02);
                sherlockActionBar.setSplitBackgroundDrawable(tabdrawable);
            }

            // 应用程序图标
            sherlockActionBar.setDisplayShowHomeEnabled(true);
            sherlockActionBar.setHomeButtonEnabled(true);
            // The icon stays clickable through setHomeButtonEnabled but shows no up arrow.
            sherlockActionBar.setDisplayHomeAsUpEnabled(false);
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // The home icon closes the activity and reports the item as handled; other items go to the
        // superclass, and its result is returned.
        boolean bResult = true;
        switch (item.getItemId())
        {
            case android.R.id.home: // 顶部应用程序图标
                this.finish();
                break;
            default:
                bResult = super.onOptionsItemSelected(item);
                break;
        }
        return bResult;
    }
}
