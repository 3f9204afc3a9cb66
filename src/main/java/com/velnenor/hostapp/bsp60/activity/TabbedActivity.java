/*
 * Hosts the main screen: a ViewPager of MainPagerAdapter pages kept in step with a TabHost row of
 * matching tabs, plus a background thread that starts the accessory. Swipes reach onPageSelected,
 * which fades the background and selects the tab, and tab presses reach TabChangeListener, which
 * moves the pager. Each resume reads the stored setup step and either returns the user to
 * SetupActivity, or shows the introduction while setup is incomplete and posts message 1 so
 * AccessoryMessageCallback can start a stopped accessory. onActivityResult decides from those two
 * activities' results whether this one finishes. Permission callbacks and back presses go to the
 * fragment on screen through the adapter's fragment map.
 */
package com.velnenor.hostapp.bsp60.activity;

import android.app.ActionBar;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.velnenor.hostapp.bsp60.R;
import com.velnenor.hostapp.bsp60.activity.fragment.dialogs.ExtensionPermissionListener;
import com.velnenor.hostapp.bsp60.activity.fragment.extensions.Availability;
import com.velnenor.hostapp.bsp60.application.SettingsStore;
import com.velnenor.hostapp.bsp60.extension.Extension;
import com.velnenor.hostapp.bsp60.utils.views.FadeFrameLayout;

/**
 * The main Activity that shows tabs for the start page, the settings and, on devices with
 * telephony, the extensions.
 */
public class TabbedActivity extends android.support.v7.app.AppCompatActivity
        implements ActionBar.TabListener, ViewPager.OnPageChangeListener, ExtensionPermissionListener {

    /**
     * Package-private so that TabChangeListener can move it when a tab is pressed.
     */
    ViewPager pager;

    private MainPagerAdapter pagerAdapter;

    private SettingsStore settings;

    /**
     * The page shown before the latest onPageSelected, used to decide whether the background must
     * change.
     */
    private int currentPage;

    /**
     * The thread and handler exist from onCreate to onDestroy, and the handler runs
     * AccessoryMessageCallback on this thread, off the UI thread.
     */
    private HandlerThread handlerThread = null;

    private Handler handler = null;

    /**
     * Called when a page is selected; updates the background and the selected tab.
     */
    @Override
    public final void onPageSelected(int position) {
        FadeFrameLayout fadeFrameLayout = (FadeFrameLayout) findViewById(R.id.fade);
        if (fadeFrameLayout != null) {
            // For example, moving from 0 to 1 fades to the plain background because currentPage is
            // still 0, moving from 1 to 2 leaves it alone, and any move to 0 fades to the space
            // background. currentPage is updated only at the end, so this check sees the old page.
            if (position == 0) {
                int backgroundId = R.drawable.main_background_space_color;
                fadeFrameLayout.setBackgroundResourceWithFade(backgroundId);
            } else {
                if (currentPage == 0) {
                    int backgroundId = R.drawable.main_background_color;
                    fadeFrameLayout.setBackgroundResourceWithFade(backgroundId);
                }
            }
        }
        TabHost tabHost = (TabHost) findViewById(android.R.id.tabhost);
        if (tabHost != null) {
            // Keeps the tab row on the same index as the pager, while TabChangeListener moves the
            // pager the other way.
            tabHost.setCurrentTab(position);
        }

        currentPage = position;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPermissionGranted(Extension event) {
        // getFragmentAt returns null for a page that was never instantiated, and instanceof is
        // false for null, so the event is then dropped.
        Fragment fragment = pagerAdapter.getFragmentAt(pager.getCurrentItem());
        if (fragment instanceof ExtensionPermissionListener) {
            ((ExtensionPermissionListener) fragment).onPermissionGranted(event);
        }
    }

    @Override
    public final void onPermissionCancelled() {
        Fragment fragment = pagerAdapter.getFragmentAt(pager.getCurrentItem());
        if (fragment instanceof ExtensionPermissionListener) {
            ((ExtensionPermissionListener) fragment).onPermissionCancelled();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 4096 is the request code that onResume uses for SetupActivity, and any result from it
        // finishes this activity.
        if (requestCode == 4096) {
            finish();
        } else if (requestCode == (574754878 & 0xffff)) {
            if (resultCode == RESULT_CANCELED) {
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = pagerAdapter.getFragmentAt(pager.getCurrentItem());
        // A page that is an Availability and reports itself available swallows back entirely.
        // Otherwise back from a later page returns to the start page, and only the start page
        // leaves the activity.
        if ((fragment instanceof Availability) && ((Availability) fragment).isAvailable()) {
            return;
        } else if (pager.getCurrentItem() == 0) {
            super.onBackPressed();
        } else {
            pager.setCurrentItem(0);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ScreenStyle.applyTheme(this);
        final Window androidWindow = getWindow();
        final View androidDecorView = androidWindow.getDecorView();
        // Clears the window background so only the background ImageView is drawn behind the
        // layout.
        androidDecorView.setBackground(null);
        ImageView background = (ImageView) findViewById(R.id.background);
        background.setImageResource(R.drawable.background_normal);

        Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
        if (toolbar != null) {
            toolbar.setTitle(getResources()
                    .getString(R.string.host_strings_app_name_title_txt));
            // Use the toolbar as action bar without the up button
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }

        // Get view pager and connect the pager adapter
        pager = (ViewPager) findViewById(R.id.pager);
        pagerAdapter = new MainPagerAdapter(getFragmentManager(), this);
        pager.setAdapter(pagerAdapter);
        // With at most three pages, this keeps every page instantiated, so they stay in the
        // adapter's fragment map and getFragmentAt finds them.
        pager.setOffscreenPageLimit(3);

        // Get tab host, tab widget and add tabs to the host
        TabHost tabHost = (TabHost) findViewById(android.R.id.tabhost);
        TabWidget tabWidget = (TabWidget) findViewById(android.R.id.tabs);
        tabHost.setup();
        // Adds one tab per pager page, so without telephony there is no extensions tab. Tab ids
        // are the page index as text, which TabChangeListener turns back into a number with
        // Integer.parseInt.
        for (int i = 0; i < pagerAdapter.getCount(); ++i) {
            TabHost.TabSpec spec = tabHost.newTabSpec(String.valueOf(i));
            LayoutInflater inflater = LayoutInflater.from(this);
            View view = inflater.inflate(R.layout.tab_widget, tabWidget, false);
            TextView titleTextView = (TextView) view.findViewById(android.R.id.title);
            titleTextView.setText(pagerAdapter.getPageTitle(i));
            spec.setIndicator(view);
            // Every tab points at the same content id, because the pager, not the TabHost, shows
            // the page content.
            spec.setContent(android.R.id.tabcontent);
            tabHost.addTab(spec);
        }

        tabHost.setOnTabChangedListener(new TabChangeListener(this));
        pager.setOnPageChangeListener(this);
        tabWidget.setStripEnabled(false);
        tabWidget.setShowDividers(LinearLayout.SHOW_DIVIDER_NONE);

        // Styles the tab indicator views inflated above, which exist only after the tabs are
        // added.
        int count = tabWidget.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = tabWidget.getChildTabViewAt(i);
            TextView titleTextView = (TextView) view.findViewById(android.R.id.title);
            titleTextView.setTextAppearance(this, R.style.HostAppToolbarTabText);
            view.setBackgroundResource(R.drawable.actionbar_tab_indicator);
        }

        final ActionBar actionBar = getActionBar();
        ScreenStyle.applyTheme(actionBar);

        settings = ((SetupHost) getApplication()).getSettings();
        // The thread must be started before getLooper is called, since a HandlerThread has no
        // looper until it runs.
        handlerThread = new HandlerThread(getClass().getSimpleName());
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper(), new AccessoryMessageCallback(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (handler != null) {
            // Pending start requests are dropped and the looper is quit, which lets the handler
            // thread end.
            handler.removeMessages(1);
            handler.getLooper().quit();
            handler = null;
        }

        if (handlerThread != null) {
            handlerThread = null;
        }
    }

    /**
     * Method that is called when different items in the Options Menu are pressed.
     * We should respond to the different items here.
     * @param item The item that has been pressed.
     * @return boolean telling whether the click has been processed or not.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;

        if (item.getItemId() == R.id.menu_user_guide) {
            // The user guide opens in whichever app handles ACTION_VIEW for that URI.
            String uri = getString(R.string.user_guide_url);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(uri));
            startActivity(intent);
            result = true;
        } else if (item.getItemId() == R.id.menu_about) {
            Intent intent = new Intent(this, AboutActivity.class);
            startActivity(intent);
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }


    @Override
    protected void onResume() {
        super.onResume();

        // onActivityResult runs before onResume, so once it has called finish this check keeps
        // setup or the introduction from being launched again.
        if (!isFinishing()) {
            final int step = settings.getInt("preference_setup_step");
            // For example, a stored step of 3 returns to SetupActivity, while any other value,
            // such as 0 or 5, falls to the default branch.
            switch (step) {
                // Setup steps 1 to 4 return to the setup
                case 1:
                case 2:
                case 3:
                case 4:
                    Intent intent = new Intent(this, SetupActivity.class);
                    startActivityForResult(intent, 4096);
                    break;
                default:
                    // The introduction slides follow once; cancelling them finishes this activity.
                    // A FragmentActivity takes only the lower 16 bits of a request code.
                    if (!settings.getBoolean("setup_complete", false)) {
                        startActivityForResult(new Intent(this, SetupIntroductionActivity.class),
                                574754878 & 0xffff);
                    }
                    // Sent on every resume past setup, even while the introduction is being
                    // launched, and the callback starts the accessory only if it is stopped.
                    handler.sendEmptyMessage(1);
                    break;
            }
        }
    }

    @Override
    public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
    }

    @Override
    public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
        // ActionBar tabs are mapped to pages by position, the same way as the TabHost tabs.
        pager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
    }

}
