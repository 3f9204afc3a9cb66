package com.velnenor.hostapp.bsp60.activity;

/**
 * The main Activity that shows the tabbed start, settings and extensions pages.
 */
public class MainActivity extends TabbedActivity {

}
