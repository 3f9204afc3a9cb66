/*
 * Shows the setup introduction as four swipeable slides in a ViewPager, with a page indicator and
 * Back, Next and Done buttons whose visibility follows the page. onCreate fills the fragment list
 * first, then hands it to the pager adapter and sizes the indicator from the adapter's count. Page
 * changes from swiping or from the buttons arrive in onPageSelected, which updates the buttons,
 * the indicator and the selected fragment. finishSetup stores completion and returns RESULT_OK.
 * Pressing back on the first slide leaves without setting a result, so the caller sees
 * RESULT_CANCELED.
 */
package com.velnenor.hostapp.bsp60.activity;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import com.velnenor.hostapp.bsp60.R;
import com.velnenor.hostapp.bsp60.activity.fragment.pairing.BaseFragment;
import com.velnenor.hostapp.bsp60.activity.fragment.pairing.IntroAnimationFragment;
import com.velnenor.hostapp.bsp60.activity.fragment.pairing.LayoutFragment;
import com.velnenor.hostapp.bsp60.activity.fragment.pairing.NfcPairFragment;
import com.velnenor.hostapp.bsp60.application.SettingsProvider;
import com.velnenor.hostapp.bsp60.utils.views.ViewPagerIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity presenting usage instructions slides.
 */
public class SetupIntroductionActivity extends Activity implements ViewPager.OnPageChangeListener {

    private final static Class TAG = SetupIntroductionActivity.class;

    /**
     * The pager widget, which handles animation and allows swiping horizontally to access previous
     * and next wizard steps.
     */
    public ViewPager viewPager;

    /**
     * The pager adapter, which provides the pages to the view pager widget.
     */
    public SetupPagerAdapter pagerAdapter;

    /**
     * List of fragments for the pager adapter and page indicator.
     */
    List fragments = new ArrayList();

    /**
     * The ViewPagerIndicator.
     */
    private ViewPagerIndicator pageIndicator;
    /**
     * Found in onCreate, and updateButtons changes their visibility, so it must not run before
     * they are assigned.
     */
    private Button backButton;
    private Button nextButton;
    private Button doneButton;

    /**
     * Marks the setup as complete and finishes the activity with RESULT_OK.
     */
    static void finishSetup(SetupIntroductionActivity activity) {
        ((SettingsProvider) activity.getApplication()).getSettings()
                .putBoolean("setup_complete", true);
        // TabbedActivity launches this activity only while setup_complete reads false, and it
        // keeps itself open on RESULT_OK.
        activity.setResult(RESULT_OK);
        activity.finish();
    }

    private static int[] getResourceIds(Context context, int resourceId) {
        // Reads an array resource whose entries are resource references, and an entry that is not
        // a reference yields 0. The TypedArray must be recycled after use.
        TypedArray array = context.getResources().obtainTypedArray(resourceId);
        int[] resources = new int[array.length()];
        for (int i = 0; i < array.length(); ++i) {
            resources[i] = array.getResourceId(i, 0);
        }
        array.recycle();
        return resources;
    }

    private void updateButtons(int page) {
        // With the four slides, page 0 shows Next only, pages 1 and 2 show Back and Next, and page
        // 3 shows Back and Done. The first check wins, so a one-slide list would show Next, not
        // Done.
        if (page == 0) {
            backButton.setVisibility(View.GONE);
            nextButton.setVisibility(View.VISIBLE);
            doneButton.setVisibility(View.GONE);
        } else if (page == fragments.size() - 1) {
            backButton.setVisibility(View.VISIBLE);
            nextButton.setVisibility(View.GONE);
            doneButton.setVisibility(View.VISIBLE);
        } else {
            backButton.setVisibility(View.VISIBLE);
            nextButton.setVisibility(View.VISIBLE);
            doneButton.setVisibility(View.GONE);
        }
    }

    /**
     * Moves to the next page on the UI thread.
     */
    public final void goToNextPage() {
        // Can be called from any thread, because the page change is posted to the UI thread as a
        // NextPageRunnable.
        runOnUiThread(new NextPageRunnable(this));
    }

    /**
     * Called when a page is selected; updates the buttons, the indicator and the page's fragment.
     */
    @Override
    public final void onPageSelected(int position) {
        updateButtons(position);
        pageIndicator.setSelectedPage(position);
        // Every entry in fragments must be a BaseFragment, or this cast throws.
        BaseFragment fragment = (BaseFragment) fragments.get(position);
        fragment.onSelected();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Navigates to the previous setup step.
     */
    public final void goToPreviousPage() {
        runOnUiThread(new PreviousPageRunnable(this));
    }

    @Override
    public void onBackPressed() {
        // Back steps one slide back, and only on the first slide does it leave the activity.
        if (viewPager.getCurrentItem() > 0) {
            goToPreviousPage();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setup_introduction);

        // The order of adding is the slide order, and the last entry added is the page that
        // updateButtons treats as final.
        fragments.add(new NfcPairFragment());
        fragments.add(LayoutFragment.newInstance(R.layout.fragment_intro_navigate));
        fragments.add(IntroAnimationFragment.newInstance(
                getResourceIds(this, R.array.animation_interact_resources),
                getResources().getIntArray(R.array.animation_interact_durations),
                getResourceIds(this, R.array.animation_interact_subtitles)));
        fragments.add(LayoutFragment.newInstance(R.layout.fragment_intro_answer_end_call));

        viewPager = (ViewPager) findViewById(R.id.pager);
        // The adapter is given the list built above, so slides must be added before this line.
        pagerAdapter = new SetupPagerAdapter(getFragmentManager(), fragments);
        pageIndicator = (ViewPagerIndicator) findViewById(R.id.pager_indicator);

        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(this);
        pageIndicator.setNumberOfPages(pagerAdapter.getCount());

        backButton = (Button) findViewById(R.id.btn_back);
        backButton.setOnClickListener(new IntroBackClickListener(this));
        nextButton = (Button) findViewById(R.id.btn_next);
        nextButton.setOnClickListener(new IntroNextClickListener(this));
        doneButton = (Button) findViewById(R.id.btn_done);
        doneButton.setOnClickListener(new IntroDoneClickListener(this));
        // Sets the buttons for the first page directly, since onPageSelected has not run for page
        // 0.
        updateButtons(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The log message is built but not written anywhere
        new StringBuilder("onResume(): ").append(this);
    }

}
