package com.velnenor.hostapp.bsp60;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.velnenor.hostapp.bsp60.application.A3Application;
import com.velnenor.hostapp.bsp60.charging.StandInAccessory;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.List;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app under Robolectric as the phone does: the manifest's application, then the launcher
 * activity; then clicks what {@code start.click} names and prints the screen. The phone's part only:
 * it starts the activities the app asks for, hands results back and takes down finished ones; the
 * app does the rest. Properties: {@code start.setup=done} (the stand-in accessory is paired and
 * dials in, setup is done), {@code start.click=a,b} (view or menu item ids, or a view's text;
 * {@code back} presses Back, {@code android:id/home} is Up), {@code start.png=file}. README "Start
 * the app" has the command.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {StandInAccessory.Adapter.class, StandInAccessory.Device.class, RealTabHost.class,
        RealTabHost.Spec.class})
public class StartApp {

    /** The activities on screen, the top one first, each with the request it was started for. */
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final Deque<ShadowActivity.IntentForResult> requests = new ArrayDeque<>();

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(StartApp.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        A3Application app = (A3Application) RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true);
        Host.callOwnProvider(app);
        if ("done".equals(System.getProperty("start.setup"))) {
            StandInAccessory standIn = new StandInAccessory();
            app.getSettings().putString("preference_device_address", StandInAccessory.ADDRESS);
            app.getSettings().putInt("preference_setup_step", 7);
            app.getSettings().putBoolean("setup_complete", true);
            standIn.dialIn();
            Host.await(() -> app.getAccessory().isConnected());
        }
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        launch(new ShadowActivity.IntentForResult(launcher, -1, null), launcher);
        for (String name : System.getProperty("start.click", "").split(",")) {
            if (!name.isEmpty() && !stack.isEmpty()) {
                System.out.println("click " + name);
                click(name);
                settle();
            }
        }
        if (stack.isEmpty()) {
            System.out.println("The app has closed.");
            return;
        }
        Activity top = stack.peek().get();
        System.out.println("== " + top.getClass().getSimpleName() + " \"" + top.getTitle() + "\"");
        print(top.findViewById(android.R.id.content), "");
        Menu menu = shadowOf(top).getOptionsMenu();
        for (int i = 0; menu != null && i < menu.size(); i++) {
            System.out.println("menu #" + name(menu.getItem(i).getItemId()) + " \""
                    + menu.getItem(i).getTitle() + "\"");
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && !dialog.isShowing()) {
            dialog = null;
        }
        if (dialog != null) {
            System.out.println("== dialog");
            print(dialog.getWindow().getDecorView(), "");
        }
        String png = System.getProperty("start.png", "");
        if (!png.isEmpty()) {
            save(top.getWindow().getDecorView(), dialog, png);
        }
    }

    /**
     * Lets a second pass, drawing the screen's frames (scrolls move as they draw), then runs
     * posted work and started services while the app's threads answer.
     */
    private void settle() throws Exception {
        for (int frame = 0; frame < 60 && !stack.isEmpty(); frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            View screen = stack.peek().get().getWindow().getDecorView();
            screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(),
                    Bitmap.Config.ARGB_8888)));
        }
        long end = System.currentTimeMillis() + 500;
        Host.await(() -> System.currentTimeMillis() > end);
        follow();
    }

    private void launch(ShadowActivity.IntentForResult request, Intent intent) throws Exception {
        ActivityController<? extends Activity> below = stack.peek();
        if (below != null) {
            below.pause();
        }
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class);
        stack.push(Robolectric.buildActivity(type, intent).setup());
        requests.push(request);
        if (below != null) {
            below.stop();
        }
        System.out.println("started " + type.getSimpleName());
        settle();
    }

    /** Starts the app's activities that were asked for and takes down those that finished. */
    private void follow() throws Exception {
        List<ShadowActivity.IntentForResult> started = new ArrayList<>();
        ShadowActivity.IntentForResult next;
        while (!stack.isEmpty()
                && (next = shadowOf(stack.peek().get()).getNextStartedActivityForResult()) != null) {
            started.add(next);
        }
        Collections.reverse(started);
        String app = RuntimeEnvironment.getApplication().getPackageName();
        for (ShadowActivity.IntentForResult start : started) {
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                    .resolveActivity(start.intent, 0);
            if (info != null && info.activityInfo.packageName.equals(app)) {
                launch(start, new Intent(start.intent).setClassName(app, info.activityInfo.name));
            } else {
                System.out.println("started outside the app: " + start.intent.getAction() + " "
                        + start.intent.getData());
            }
        }
        while (!stack.isEmpty() && stack.peek().get().isFinishing()) {
            ActivityController<? extends Activity> done = stack.pop();
            ShadowActivity.IntentForResult request = requests.pop();
            done.pause();
            if (!stack.isEmpty()) {
                stack.peek().restart();
                if (request.requestCode >= 0) {
                    shadowOf(stack.peek().get()).receiveResult(request.intent,
                            shadowOf(done.get()).getResultCode(),
                            shadowOf(done.get()).getResultIntent());
                }
                stack.peek().resume();
            }
            done.stop().destroy();
            System.out.println("finished " + done.get().getClass().getSimpleName());
            Host.step();
            follow();
        }
    }

    /** Clicks the view with this id name, else the one showing this text, else the menu item. */
    private void click(String name) {
        Activity top = stack.peek().get();
        if (name.equals("back")) {
            top.onBackPressed();
            return;
        }
        int id = top.getResources().getIdentifier(name, "id", top.getPackageName());
        if (id == 0) {
            id = top.getResources().getIdentifier(name, "id", "android");
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        View window = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView()
                : top.getWindow().getDecorView();
        View view = find(window, id, name);
        while (view != null && !view.isClickable() && !(view.getParent() instanceof AdapterView)
                && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        if (view == null) {
            if (!shadowOf(top).clickMenuItem(id)) {
                System.out.println("nothing to click: " + name);
            }
        } else if (view.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view.getParent();
            int position = list.getPositionForView(view);
            list.performItemClick(view, position, list.getItemIdAtPosition(position));
        } else {
            view.performClick();
        }
    }

    /** The first shown view with this id, or showing this text. */
    private static View find(View view, int id, String text) {
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) {
            return null;
        }
        if (id != 0 ? view.getId() == id
                : view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), id, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Prints the views that are shown: class, id name and text. */
    private void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            line.append(" #").append(name(view.getId()));
        }
        if (view instanceof TextView) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        } else if (view.getContentDescription() != null) {
            line.append(" [").append(view.getContentDescription()).append(']');
        }
        if (!view.isEnabled()) {
            line.append(" (disabled)");
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }

    private static String name(int id) {
        try {
            return RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id);
        } catch (RuntimeException e) {
            return String.valueOf(id);
        }
    }

    /** Draws the activity's window, and the dialog's over it, into a PNG. */
    private void save(View window, Dialog dialog, String file) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        window.draw(canvas);
        if (dialog != null) {
            View box = dialog.getWindow().getDecorView();
            canvas.drawARGB(128, 0, 0, 0);
            canvas.translate((window.getWidth() - box.getWidth()) / 2f,
                    (window.getHeight() - box.getHeight()) / 2f);
            box.draw(canvas);
        }
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + file);
    }
}
