package com.velnenor.hostapp.bsp60.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.view.ViewPager;
import android.widget.TabHost;
import android.widget.TabWidget;

import com.velnenor.hostapp.bsp60.R;
import com.velnenor.hostapp.bsp60.RealTabHost;
import com.velnenor.hostapp.bsp60.activity.fragment.SetupStatusFragment;
import com.velnenor.hostapp.bsp60.activity.fragment.extensions.ManageExtensionsFragment;
import com.velnenor.hostapp.bsp60.activity.fragment.settings.MainSettingsFragment;
import com.velnenor.hostapp.bsp60.application.A3Application;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * The launcher activity: the setup wizard on the first run, then the tabs, the pager and the menu.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHost.class, RealTabHost.Spec.class})
public class MainScreenTest {

    private A3Application app;

    @Before
    public void onPhone() {
        app = (A3Application) RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true);
    }

    private ActivityController<MainActivity> launch() {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    private void setupDone() {
        app.getSettings().putInt("preference_setup_step", 7);
        app.getSettings().putBoolean("setup_complete", true);
    }

    @Test
    public void firstRunOpensTheSetupWizardWhoseEndClosesTheTabs() {
        MainActivity main = launch().get();
        ShadowActivity.IntentForResult setup = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(SetupActivity.class.getName(), setup.intent.getComponent().getClassName());
        Robolectric.buildActivity(SetupActivity.class, setup.intent).setup();
        assertFalse(main.isFinishing());
        shadowOf(main).receiveResult(setup.intent, Activity.RESULT_CANCELED, null);
        assertTrue(main.isFinishing());
    }

    @Test
    public void tabsAndPagerStayInStepAndBackReturnsToStart() {
        setupDone();
        MainActivity main = launch().get();
        assertEquals(null, shadowOf(main).getNextStartedActivity());
        TabHost tabs = main.findViewById(android.R.id.tabhost);
        TabWidget widget = main.findViewById(android.R.id.tabs);
        ViewPager pager = main.findViewById(R.id.pager);
        assertEquals(3, widget.getTabCount());
        MainPagerAdapter pages = (MainPagerAdapter) pager.getAdapter();
        assertEquals(3, pages.getCount());
        assertTrue(pages.getFragmentAt(0) instanceof SetupStatusFragment);
        assertTrue(pages.getFragmentAt(1) instanceof MainSettingsFragment);
        assertTrue(pages.getFragmentAt(2) instanceof ManageExtensionsFragment);
        widget.getChildTabViewAt(1).performClick();
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(2);
        assertEquals(2, tabs.getCurrentTab());
        main.onBackPressed();
        assertEquals(0, pager.getCurrentItem());
        assertEquals(0, tabs.getCurrentTab());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void extensionsTabOnlyWithTelephony() {
        setupDone();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY, false);
        MainActivity main = launch().get();
        assertEquals(2, ((TabWidget) main.findViewById(android.R.id.tabs)).getTabCount());
        assertEquals(2, ((ViewPager) main.findViewById(R.id.pager)).getAdapter().getCount());
    }

    @Test
    public void menuOpensUserGuideAndAbout() {
        setupDone();
        MainActivity main = launch().get();
        shadowOf(main).clickMenuItem(R.id.menu_user_guide);
        Intent guide = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, guide.getAction());
        assertEquals(main.getString(R.string.user_guide_url), guide.getDataString());
        shadowOf(main).clickMenuItem(R.id.menu_about);
        assertEquals(AboutActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
